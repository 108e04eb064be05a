package com.prisanex.ayush.network.response.covid19care

import java.io.Serializable

/**
 * covid_care_id is a String while MidaLinListItem.id is Int; convert before comparing.
 */
data class CovidCurrentUserStatus(var like_dislike: Int, var shares: Int, val covid_care_id: String) : Serializable
