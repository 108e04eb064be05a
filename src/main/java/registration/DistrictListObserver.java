/*
 * Hands the district list from a district-by-state response to a stored callback. A passing
 * response with data calls the callback once with that list; a null list or a failure produces no
 * call at all.
 */
package registration;

import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.response.yogadaychallenge.DistrictList;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaDistrictByState;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class DistrictListObserver extends BaseCallbackObserver<MiroViaDistrictByState> {
    final Function1<List<DistrictList>, Unit> callback;

    DistrictListObserver(Function1<? super List<DistrictList>, Unit> callback) {
        super();
        this.callback = (Function1) callback;
    }

    @Override
    public void onPass(MiroViaDistrictByState response) {
        Intrinsics.checkNotNullParameter(response, "response");
        List<DistrictList> data = response.getData();
        // A response without data is dropped silently, so the caller cannot tell it apart from a
        // failure.
        if (data == null) return;
        callback.invoke(data);
    }

    @Override
    public void onFail(Throwable e, Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(e, "e");
    }
}
