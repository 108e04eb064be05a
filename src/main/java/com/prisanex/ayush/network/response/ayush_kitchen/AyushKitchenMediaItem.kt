/*
 * Gson model of one media entry, linked to its post by the kavach_article_id key.
 */
package com.prisanex.ayush.network.response.ayush_kitchen

import com.google.gson.annotations.SerializedName

data class AyushKitchenMediaItem(
    val id: Int,
    @SerializedName("kavach_article_id")
    val KavachArticleId: Int,
    val media_type: String,
    val url:String
)
