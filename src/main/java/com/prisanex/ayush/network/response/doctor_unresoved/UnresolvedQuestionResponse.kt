/*
 * Pairs a question count with a QuestionCounDataResponse value, both Serializable.
 */
package com.prisanex.ayush.network.response.doctor_unresoved

import java.io.Serializable

data class UnresolvedQuestionResponse(val questions_count:Integer
  , val  questions:QuestionCounDataResponse
):Serializable
