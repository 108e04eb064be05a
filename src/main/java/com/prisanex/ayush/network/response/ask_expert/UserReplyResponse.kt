/*
 * Author of a comment or discussion entry; unlike the entries, no property is nullable.
 */
package com.prisanex.ayush.network.response.ask_expert

import java.io.Serializable

data class UserReplyResponse(
    val id: Int,
    val name: String,
    val user_type : String,
    val image_url : String
) : Serializable{}
