/*
 * Gson model of the current user's stats on one post; like_dislike is mutable after parsing.
 */
package com.prisanex.ayush.network.response.ayush_kitchen

import com.google.gson.annotations.SerializedName

data class CurrentUserStat(
    val id: Int,
    @SerializedName("kavach_article_id")
    val KavachArticleId: Int,
    @SerializedName("user_id")
    val userId: Int,
    var like_dislike:Int,
    val views: Int,
    val shares:Int
)
