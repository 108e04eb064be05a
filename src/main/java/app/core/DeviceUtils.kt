package app.core

import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * Device id sent as device_name with the sign-up and sign-in requests.
 */
class DeviceUtils {
    companion object {
        fun getDeviceUniqueId(context: Context): String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: Build.MODEL
    }
}
