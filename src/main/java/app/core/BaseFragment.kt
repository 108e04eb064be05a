/*
 * Base fragment for screens hosted by MainActivity. It forwards progress-dialog calls to that
 * activity and saves bitmaps as shareable JPEG content URIs.
 */
package app.core

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

open class BaseFragment :Fragment() {

    /**
     * Converts bit map to uri
     */
    fun saveBitmapToUri(bitmap: Bitmap?): Uri? {
        // This does the same steps as MainActivity.saveBitmapToUri, but through the fragment's
        // context. The fragment must be attached, because context!! throws otherwise and that
        // exception is not caught. It returns null on IOException, and a null bitmap still yields
        // an empty file and a URI.
        var uri:Uri? = null
        try {
            val file = File(this.context!!.externalCacheDir, "${System.currentTimeMillis()}.jpg")
            val stream = FileOutputStream(file)
            bitmap?.apply {
                compress(Bitmap.CompressFormat.JPEG, 90, stream)
            }
            stream.close()
            uri = FileProvider.getUriForFile(
                this.context!!,
                "com.prisanex.ayush.fileprovider",
                file)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return uri
    }

    fun hideProgress(){
        // This does nothing when the fragment is detached or its host is not a MainActivity.
        activity.apply {
            if(this is MainActivity)
                hideProgress()
        }
    }

    fun showProgress(){
        activity.apply {
            if(this is MainActivity)
                showProgress()
        }
    }
}
