/*
 * Adapts an RxJava observer so subclasses get successes through onPass and failures through
 * onFail, with optional per-field errors. onError sorts a throwable into four groups: connection
 * problems, HTTP 401, other HTTP failures and anything else. The first three groups also post a
 * NetworkError on the default EventBus. A 401 posts UNAUTH and skips onFail. When the isError flag
 * set at construction is false, errors are dropped without any event or onFail.
 */
package com.prisanex.ayush.network;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import retrofit2.HttpException;
import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public abstract class BaseCallbackObserver<T> extends DisposableObserver<T> {

    private final boolean isError;

    public BaseCallbackObserver() {
        this.isError = true;
    }

    public BaseCallbackObserver(boolean isError) {
        this.isError = isError;
    }

    // Kotlin's default-argument form, as Java callers write it: bit 0 of mask set = isError defaulted (true).
    public BaseCallbackObserver(boolean isError, int mask, Object marker) {
        // Example: mask 1 with isError false still yields true, while mask 0 keeps the passed
        // value.
        this((mask & 1) != 0 || isError);
    }

    public final boolean isError() {
        return isError;
    }

    @Override
    public void onNext(T t) {
        onPass(t);
    }

    public abstract void onPass(T t);

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

        if (!(isError)) {
            return;
        }

        if ((e instanceof ConnectException) || (e instanceof UnknownHostException) || (e instanceof SocketTimeoutException)) {
            handleGenericErrors(e, null, NetworkError.ErrorType.Network);
            return;
        }

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;

            if (httpException.code() == 401) {
                EventBus.getDefault().post(new NetworkError(NetworkError.ErrorType.UNAUTH));
            } else {

                ResponseBody responseBody = null;
                Response<?> response = httpException.response();

                if (response != null) {
                    responseBody = response.errorBody();
                }

                // An HttpException without a response or error body still posts UNKNOWN and
                // reaches onFail, with null field errors.
                if (responseBody == null) {

                    handleGenericErrors(e, null, NetworkError.ErrorType.UNKNOWN);
                    return;
                }

                Map<String, Object> fieldErrors = getErrorMessage(responseBody);

                handleGenericErrors(e, fieldErrors, NetworkError.ErrorType.UNKNOWN);

            }
            return;

        }

        // Any other throwable reaches onFail directly, with no event posted and no field errors.
        onFail(e, null);
    }

    /**
     * Maps Network to a Network event and every other type to UNKNOWN, then calls onFail, so the
     * event is always posted before the callback runs.
     */
    private void handleGenericErrors(Throwable rxException, Map<String, ? extends Object> fieldErrors, NetworkError.ErrorType errorType) {

        switch (errorType) {
            case Network:
                EventBus.getDefault().post(new NetworkError(NetworkError.ErrorType.Network));
                break;
            default:
                EventBus.getDefault().post(new NetworkError(NetworkError.ErrorType.UNKNOWN));
                break;
        }

        onFail(rxException, fieldErrors);
    }

    /**
     * Reads the error body into a string, which consumes it, then parses it as JSON. The "errors"
     * value goes to NetworkUtilsKt.parserErrorKeys only when it is itself an object. Example:
     * {"errors":{"mobile_no":["taken"]}} passes the inner object, while {"errors":"bad"} or
     * non-JSON text returns null.
     */
    private Map<String, Object> getErrorMessage(ResponseBody responseBody) {

        Map<String, Object> fieldErrors = null;

        try {

            String errorResponse = responseBody.string();
            JSONObject jsonObject = new JSONObject(errorResponse);

            if (jsonObject.has(FormDataFieldKt.FieldErrors) && jsonObject.get(FormDataFieldKt.FieldErrors) instanceof JSONObject) {
                jsonObject = jsonObject.getJSONObject(FormDataFieldKt.FieldErrors);
                fieldErrors = NetworkUtilsKt.parserErrorKeys(jsonObject);
            }


        } catch (Exception e) {
            // an unreadable error body yields no field errors
        }

        return fieldErrors;

    }

    public abstract void onFail(Throwable exception, Map<String, ? extends Object> fieldErrors);




}
