/*
 * Gson model of one kitchen post: its counters, media list, and the current user's stat record;
 * likesCount is mutable after parsing.
 */
package com.prisanex.ayush.network.response.ayush_kitchen

import com.google.gson.annotations.SerializedName

data class AyushKitchenItem(
    val id: Int,
    @SerializedName("user_id")
    val userId: Int,
    val title: String,
    @SerializedName("likes_count")
    var likesCount: Int,
    val views: Int,
    val shares:Int,
    val created_at:String,
    val medias:List<AyushKitchenMediaItem>,
    val current_user_stat:CurrentUserStat
)
