/*
 * Holds three nullable Int flags bound by Gson to JSON keys of the same name; absent keys stay
 * null.
 */
package com.prisanex.ayush.network.response

import com.google.gson.annotations.SerializedName

data class AppSettingsResponse(
  @SerializedName("aysActive")
  var aysActive: Int? = null,
  @SerializedName("hdhgActive")
  var hdhgActive: Int?=null,
  @SerializedName("hgayActive")
  var hgayActive: Int?=null

)
