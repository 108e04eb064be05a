/*
 * Gson maps the JSON key data onto this nullable string.
 */
package com.prisanex.ayush.network.response

import com.google.gson.annotations.SerializedName

data class CountResponse(
  @SerializedName("data")
  var data: String?
)
