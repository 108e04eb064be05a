/*
 * Holds the key strings used in JSON and form payloads exchanged with the server.
 * BaseCallbackObserver reads FieldErrors to locate per-field validation messages.
 */
package com.prisanex.ayush.network;

/**
 * Field names used during communication with the server.
 */
public final class FormDataFieldKt {


    public static final String FieldName = "name";
    public static final String mobile = "mobile";
    public static final String FieldOtp = "otp";

    public static final String FieldError = "error";
    /**
     * If the value under this key is not a JSON object, BaseCallbackObserver ignores it and
     * reports no field errors.
     */
    public static final String FieldErrors = "errors";
    public static final String FieldProviderUserId = "provider_user_id";
    public static final String FieldProvider = "provider";
    public static final String FieldDeviceName = "device_name";
    public static final String FieldMobileNumber = "mobile_no";
    public static final String FieldPassword = "password";
    public static final String FieldPasswordConfirm = "password_confirm";

}
