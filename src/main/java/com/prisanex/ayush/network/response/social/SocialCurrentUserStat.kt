/*
 * Per-user stats for one post; like_dislike can change in place, views cannot.
 */
package com.prisanex.ayush.network.response.social

import java.io.Serializable

data class SocialCurrentUserStat(
    val social_id: Integer,
    var like_dislike: Int,
    val views: Integer
):Serializable
