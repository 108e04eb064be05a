/*
 * One social post with its counts, text, author, attachments, top comments and current-user stats.
 */
package com.prisanex.ayush.network.response.social

import com.prisanex.ayush.network.response.ask_expert.UserReplyResponse
import java.io.Serializable

/**
 * likes_count, description, description_html, shares and current_user_stat are var, so code can
 * update a held instance in place; the other fields are read-only.
 */
data class SocialDataResponse (
    val  id : Int,
    val  user_id : Integer,
    var  likes_count : Int,
    val  dislikes_count : Integer,
    val   comments_count: Integer,
    val   current_user_comments_count: Int,
    val   attachments_count: Integer,
    var   description : String,
    var   description_html : String,
    var   shares : String,
    val   url : String,
    val  created_at : String,
    val  user : UserReplyResponse,
    val  attachments : List<SocialAttachmentResponse>,
    val  socialTopCommentResponse : List<SocialTopCommentResponse>,
    var  current_user_stat : SocialCurrentUserStat
):Serializable
