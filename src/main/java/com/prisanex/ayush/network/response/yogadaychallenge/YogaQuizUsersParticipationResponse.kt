/*
 * Holds the user's own participation, attempt count, marks and registration status, plus other
 * users' participations, all nullable.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class YogaQuizUsersParticipationResponse<T>(
        val users_participation: YogaQuizParticipation?,
        val users_attempt: Int?,
        val user_obtained_marks: Int?,
        val registration_status: Boolean?,
        val others_participation: List<YogaQuizParticipation>?
) : Serializable
