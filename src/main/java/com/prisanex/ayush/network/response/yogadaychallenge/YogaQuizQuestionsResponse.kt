/*
 * Wraps the quiz questions returned by the server; the list may be null.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

data class YogaQuizQuestionsResponse(
        val data: List<QuizQuestion>?
)
