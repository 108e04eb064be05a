/*
 * Same shape as a comment entry, but every property is read-only and nullable.
 */
package com.prisanex.ayush.network.response.ask_expert

import java.io.Serializable

data class TopDiscussionResponse(
    val comment: String?,
    val created_at: String?,
    val user: UserReplyResponse?
) : Serializable{}
