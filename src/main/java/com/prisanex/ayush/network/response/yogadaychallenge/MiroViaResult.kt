/*
 * Names one challenge result: its challenge, its result file and an optional publish date.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

data class MiroViaResult(
    val challenge_name:String,
    val result_file:String,
    val publish_date:String?
)
