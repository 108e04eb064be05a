/*
 * Stats of one user_id on a kavach_article_id; like_dislike alone is mutable after creation.
 */
package com.prisanex.ayush.network.response.natural_disease

import java.io.Serializable

data class CurrentUserStatKavachArticleResponse (
    val id: Int,
    val user_id : Int,
     var like_dislike: Int,
    val views : Int,
    val shares: Int,
    val kavach_article_id : Int
 ): Serializable
