package com.prisanex.ayush.network.response.yogadaychallenge

import a8.c_2

/**
 * The list defaults to empty, so it can be iterated without a null check.
 */
data class YogaMonthRegistrationResponse(

    @c_2("data")
    var data: ArrayList<YogaMonthRegistration> = arrayListOf()
)
