/*
 * Holds one media item's type and URL, linked to an article by its id.
 */
package com.prisanex.ayush.network.response.natural_disease

import java.io.Serializable

data class MediaRecentArticlesImages(
    val id : Int,
    val kavach_article_id : Int,
    val media_type : String,
    val url : String,

): Serializable
