/*
 * Reads the JSON key "max_value" into maxValue, which is null when the key is absent.
 */
package com.prisanex.ayush.network.response

import com.google.gson.annotations.SerializedName

data class MaxGenderValueResponse(
    @SerializedName("max_value")
    val maxValue: Int?,
)
