package com.prisanex.ayush.network.response.yogadaychallenge

import a8.c_2

/**
 * Every field is a nullable var that defaults to null, so it can be built with no arguments. Any
 * field may be absent, including the counts, which stay null rather than zero.
 */
data class YogaMonthRegistration(

    @c_2("id")
    var id: Int? = null,
    @c_2("date")
    var date: String? = null,
    @c_2("name")
    var name: String? = null,
    @c_2("district_id")
    var districtId: Int? = null,
    @c_2("orgazination_name")
    var orgazinationName: String? = null,
    @c_2("user_id")
    var userId: Int? = null,
    @c_2("is_group")
    var isGroup: Int? = null,
    @c_2("gender_m")
    var genderM: Int? = null,
    @c_2("gender_f")
    var genderF: Int? = null,
    @c_2("gender_o")
    var genderO: Int? = null,
    @c_2("no_of_participants")
    var noOfParticipants: Int? = null,
    @c_2("mobile_no")
    var mobileNo: String? = null,
    @c_2("image")
    var image: String? = null,
    @c_2("enter_from")
    var enterFrom: String? = null,
    @c_2("created_at")
    var createdAt: String? = null,
    @c_2("updated_at")
    var updatedAt: String? = null
)
