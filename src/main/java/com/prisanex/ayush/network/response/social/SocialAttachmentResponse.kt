/*
 * One media item attached to a social post, linked through social_id.
 */
package com.prisanex.ayush.network.response.social

import java.io.Serializable

data class SocialAttachmentResponse (
    val id: Integer,
    val social_id: Integer,
    val type: String,
    val url: String,
    val created_at: String
):Serializable
