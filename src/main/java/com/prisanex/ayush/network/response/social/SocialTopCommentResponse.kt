/*
 * One comment on a post, linked by social_id, with its author as a UserReplyResponse.
 */
package com.prisanex.ayush.network.response.social

import com.prisanex.ayush.network.response.ask_expert.UserReplyResponse
import java.io.Serializable

data class SocialTopCommentResponse(
    val id: Integer,
    val user_id: Integer,
    val social_id: Integer,
    val comment: String,
    val created_at: String,
    val user: UserReplyResponse
):Serializable
