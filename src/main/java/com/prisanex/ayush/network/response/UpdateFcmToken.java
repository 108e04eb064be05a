/*
 * Gson target for a reply whose only field, success, is false when the key is absent.
 */
package com.prisanex.ayush.network.response;

public final class UpdateFcmToken {
    private boolean success;

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
