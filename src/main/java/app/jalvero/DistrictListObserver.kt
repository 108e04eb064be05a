/*
 * Adapts a district-list response to a plain callback: on success it passes the response's data
 * list only when it is non-null, and failures are ignored.
 */
package app.jalvero

import com.prisanex.ayush.network.BaseCallbackObserver
import com.prisanex.ayush.network.response.yogadaychallenge.DistrictList
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaDistrictByState

class DistrictListObserver(private val callback: (List<DistrictList>) -> Unit) :
    BaseCallbackObserver<MiroViaDistrictByState>() {
    override fun onPass(response: MiroViaDistrictByState) {
        val data = response.data
        if (data != null) {
            callback(data)
        }
    }

    override fun onFail(e: Throwable, map: Map<String, Any?>?) {}
}
