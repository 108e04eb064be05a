/*
 * Returns the device's Settings.Secure ANDROID_ID, or an empty string when the system gives null.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

class DeviceUtils {
    companion object {
        @SuppressLint("HardwareIds")
        fun getDeviceUniqueId(context: Context): String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
