/*
 * Loads districts, blocks or dispensary search results for one stream and answers through a
 * callback instead of LiveData. All three calls go through load. load runs the request off the
 * main thread and calls back on it once, with either the server's answer or an empty response of
 * the same type.
 */
package dispensary

import androidx.lifecycle.ViewModel
import com.prisanex.ayush.model.BlockResponse
import com.prisanex.ayush.model.DispensarySearchResponse
import com.prisanex.ayush.model.DistrictResponse
import com.prisanex.ayush.network.BaseCallbackObserver
import com.prisanex.ayush.network.WebService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Districts, blocks and dispensaries of one stream (dispensary type).
 */
class DispensarySearchViewModel : ViewModel() {
    fun fetchDistricts(stream: String, callback: (DistrictResponse) -> Unit) =
        load(WebService.createWithAuth().getDistrict(stream), DistrictResponse(emptyList()), callback)

    fun fetchBlocks(stream: String, callback: (BlockResponse) -> Unit) =
        load(WebService.createWithAuth().getBlock(stream), BlockResponse(emptyList()), callback)

    fun searchDispensaries(stream: String, pincode: String, district: String, block: String, callback: (DispensarySearchResponse) -> Unit) =
        load(WebService.createWithAuth().searchDispensary(stream, pincode, district, block), DispensarySearchResponse(emptyList()), callback)

    /** A failed load answers as an empty one, so the screen hides its progress as on success. */
    private fun <T : Any> load(call: Observable<T>, empty: T, callback: (T) -> Unit) {
        // The callback runs on the main thread, so it may update views directly.
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<T>() {
                override fun onPass(response: T) = callback(response)

                // The exception and field errors are dropped. A caller cannot tell a failed
                // request from one that found nothing.
                override fun onFail(exception: Throwable, fieldErrors: Map<String, Any>?) = callback(empty)
            })
    }
}
