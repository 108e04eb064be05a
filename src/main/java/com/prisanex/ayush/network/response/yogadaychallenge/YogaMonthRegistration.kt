/*
 * Describes one yoga month registration record as Gson reads it from JSON, with each
 * SerializedName mapping a snake_case key onto a camelCase property, so each key string must match
 * the JSON exactly. Dates, mobile number and image are kept as raw strings.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so Kotlin generates a no-argument constructor that Gson can
 * use, and any key missing from the JSON leaves its property null.
 */
data class YogaMonthRegistration(

    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("district_id")
    var districtId: Int? = null,
    @SerializedName("orgazination_name")
    var orgazinationName: String? = null,
    @SerializedName("user_id")
    var userId: Int? = null,
    @SerializedName("is_group")
    var isGroup: Int? = null,
    @SerializedName("gender_m")
    var genderM: Int? = null,
    @SerializedName("gender_f")
    var genderF: Int? = null,
    @SerializedName("gender_o")
    var genderO: Int? = null,
    @SerializedName("no_of_participants")
    var noOfParticipants: Int? = null,
    @SerializedName("mobile_no")
    var mobileNo: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("enter_from")
    var enterFrom: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null
)
