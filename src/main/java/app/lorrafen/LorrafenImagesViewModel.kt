/*
 * Starts an authenticated request for the Lorrafen content list and passes the parsed image list
 * to the caller's callback on the main thread. While the request runs, loaderStatus reports
 * loading true, and it goes back to false when the request ends either way.
 */
package app.lorrafen

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prisanex.ayush.model.LoaderStatus
import com.prisanex.ayush.network.BaseCallbackObserver
import com.prisanex.ayush.network.WebService
import com.prisanex.ayush.network.response.ayush_lorrafen.AyushLorrafenResponse
import com.prisanex.ayush.network.response.ayush_lorrafen.DataImagesResponse

class LorrafenImagesViewModel : ViewModel() {

    val loaderStatus = MutableLiveData<LoaderStatus>()

    fun fetchImages(
        token: String?,
        callback: (ArrayList<DataImagesResponse>) -> Unit
    ) {
        // Loading is set before subscribing, so observers show progress before any network work
        // starts.
        loaderStatus.value = LoaderStatus(true, null)

        WebService.createWithAuth()
            .getAllContentAyushLorrafen(token.orEmpty())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<AyushLorrafenResponse>() {

                override fun onPass(response: AyushLorrafenResponse) {
                    loaderStatus.value = LoaderStatus(false, null)
                    // If data is null the callback is never invoked, so the caller gets no result
                    // and only sees loading end.
                    if (response.data != null) {
                        callback(response.data as ArrayList<DataImagesResponse>)
                    }
                }

                override fun onFail(
                    e: Throwable,
                    map: Map<String, Any>?
                ) {
                    // The failure map is logged and the loader is cleared, but the caller's
                    // callback is not told about the failure.
                    Log.e("msff", map.toString())
                    loaderStatus.value = LoaderStatus(false, null)
                }
            })
    }
}
