/*
 * Text description of an article, linked back by kavach_article_id.
 */
package com.prisanex.ayush.network.response.natural_disease

import java.io.Serializable

data class DescriptionDetailResponse (
    val id: Int,
    val kavach_article_id : Int,
    val description: String
): Serializable
