/*
 * Gson maps the JSON key is_volunteer onto isVolunteer, which defaults to null.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import com.google.gson.annotations.SerializedName

data class VolunteerStatusResponse(
    @SerializedName("is_volunteer")
    var isVolunteer: Boolean? = null
)
