/*
 * Immutable holder for a single mobile number string.
 */
package com.prisanex.ayush.network.request;

public final class LoginWithMobileRequest {
    private final String mobileNumber;

    public LoginWithMobileRequest(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }
}
