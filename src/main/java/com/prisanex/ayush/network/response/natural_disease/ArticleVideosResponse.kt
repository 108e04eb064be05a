/*
 * Wraps the list of ArticleVideosDataResponse entries in one data property.
 */
package com.prisanex.ayush.network.response.natural_disease

import java.io.Serializable

data class ArticleVideosResponse(
    val data: List<ArticleVideosDataResponse>
) : Serializable
