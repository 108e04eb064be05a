/*
 * Wraps a list of question entries as one Serializable value.
 */
package com.prisanex.ayush.network.response.doctor_unresoved

import java.io.Serializable

data class AskExpertResponse(val  data:List<QuestionDataResponse>) : Serializable
