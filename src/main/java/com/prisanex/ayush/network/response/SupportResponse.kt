/*
 * Maps the JSON key "data" to a SupportResponseData, which defaults to an empty instance but can
 * still become null.
 */
package com.prisanex.ayush.network.response

import com.google.gson.annotations.SerializedName

data class SupportResponse(
    @SerializedName("data")
    var data: SupportResponseData? = SupportResponseData()
)
