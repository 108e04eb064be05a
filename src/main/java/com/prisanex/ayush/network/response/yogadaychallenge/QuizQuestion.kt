/*
 * Holds a quiz question, four options and the answer, plus the user's choice.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

/**
 * Only the last three fields are var, so choice and skip state can change after construction;
 * unlike its neighbours, this class is not Serializable.
 */
data class QuizQuestion(
    val id: Int?,
    val category: String?,
    val que: String?,
    val que_image: String?,
    val opt_a: String?,
    val opt_b: String?,
    val opt_c: String?,
    val opt_d: String?,
    val ans: String?,
    val created_at: String?,
    var userSelectedAnswer: Int?,
    var userSelectedOption: String?,
    var skipped: Int?,
)
