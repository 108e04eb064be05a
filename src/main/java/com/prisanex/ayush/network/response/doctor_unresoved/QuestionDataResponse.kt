/*
 * Holds one question's id, title text and description as Serializable data.
 */
package com.prisanex.ayush.network.response.doctor_unresoved

import java.io.Serializable

data class QuestionDataResponse(
    val id:Integer,
    val  question:String,
    val description:String
):Serializable
