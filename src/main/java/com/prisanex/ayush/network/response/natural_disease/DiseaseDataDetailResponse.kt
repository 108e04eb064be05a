/*
 * Detail of one article: counters, title, creation time, its description, the current user's stats
 * and its media.
 */
package com.prisanex.ayush.network.response.natural_disease

import java.io.Serializable

data class DiseaseDataDetailResponse (
     val id: Int,
     val user_id : Int,
    var likes_count : Int,
     val views : Int,
     val shares: Int,
    val is_user_favourite:  Int,
     val title: String,
    val created_at: String,
    val description: DescriptionDetailResponse,
    val current_user_stat:CurrentUserStatKavachArticleResponse,
    val medias: List<MediaRecentArticlesImages>
): Serializable
