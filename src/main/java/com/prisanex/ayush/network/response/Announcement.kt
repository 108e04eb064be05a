/*
 * One announcement: id, type, text, and creation and update timestamps kept as strings.
 */
package com.prisanex.ayush.network.response

import java.io.Serializable

data class Announcement(
    val id: Int,
    val type: String,
    val announcement: String,
    val created_at: String,
    val updated_at: String
):Serializable
