/*
 * Pairs a nullable QuizParticipateResponse payload with a nullable message string.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class YogaQuizParticipateResponse(
    val data: QuizParticipateResponse?,
    val message: String?
):Serializable
