/*
 * One media item linked by kavach_article_id, with its type and URL.
 */
package com.prisanex.ayush.network.response.natural_disease

import java.io.Serializable

data class ArticleVideosDataResponse (
    val id: Int,
    val kavach_article_id : Int,
    val media_type: String,
    val url : String
): Serializable
