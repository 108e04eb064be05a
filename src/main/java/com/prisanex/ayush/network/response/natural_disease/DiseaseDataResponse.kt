/*
 * Summary of one disease entry: names, image URL, counters and media; is_user_notified and
 * likesCount are mutable.
 */
package com.prisanex.ayush.network.response.natural_disease

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DiseaseDataResponse (
     val id: Int,
     var is_user_notified: Int,
    val title : String,
     val name : String,
     val image_url : String,
    @SerializedName("likes_count")
    var likesCount : Int,
     val views : Int,
     val shares: Int,
     val medias: List<MediaRecentArticlesImages>
): Serializable
