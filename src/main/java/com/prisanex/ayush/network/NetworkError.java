/*
 * Event object that BaseCallbackObserver posts on EventBus, carrying only which of three failure
 * kinds occurred.
 */
package com.prisanex.ayush.network;

public final class NetworkError {

    private final ErrorType errorType;

    public NetworkError(ErrorType type) {
        this.errorType = type;
    }

    public final NetworkError.ErrorType getErrorType() {
        return this.errorType;
    }

    public static enum ErrorType {
        Network,
        UNKNOWN,
        UNAUTH;
    }
}
