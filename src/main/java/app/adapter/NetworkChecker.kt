/*
 * Checks whether the active network is connected and shows long Snackbar messages; neither method
 * keeps any state, so every instance behaves alike.
 */
package app.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.google.android.material.snackbar.Snackbar

class NetworkChecker {
    /** Null when there is no context to ask. */
    fun isConnected(context: Context?): Boolean? {
        // A null context, or a service that is not a ConnectivityManager, returns null rather than
        // false.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        // With no active network this gives false, not null.
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun showMessage(message: String, view: View) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }
}
