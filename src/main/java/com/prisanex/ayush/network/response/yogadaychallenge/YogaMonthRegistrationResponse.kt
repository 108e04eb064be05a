/*
 * Wraps the registrations found under the JSON key data; the list starts empty.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import com.google.gson.annotations.SerializedName

data class YogaMonthRegistrationResponse(

    @SerializedName("data")
    var data: ArrayList<YogaMonthRegistration> = arrayListOf()
)
