/*
 * Pairs a user id and category with a record id for quiz participation, all nullable.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class QuizParticipateResponse(
    val user_id: Int?,
    val category: String?,
    val id: Int?
): Serializable
