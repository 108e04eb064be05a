/*
 * One comment entry; text and timestamp are mutable, and all three properties may be null.
 */
package com.prisanex.ayush.network.response.ask_expert

import java.io.Serializable

data class TopCommentResponse(
    var comment: String?,
    var created_at: String?,
    val user: UserReplyResponse?
) : Serializable{}
