/*
 * Maps the JSON keys "id", "login_contact" and "app_contact" onto nullable fields that default to
 * null when unset, so each one must be checked before use.
 */
package com.prisanex.ayush.network.response

import com.google.gson.annotations.SerializedName

data class SupportResponseData(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("login_contact")
    var loginContact: String? = null,
    @SerializedName("app_contact")
    var appContact: String? = null
)
