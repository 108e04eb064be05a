/*
 * One slider image: id, file URL, type, sort order and creation time as a string.
 */
package com.prisanex.ayush.network.response

import java.io.Serializable

data class DashboardSliderImages(
    val id: Int,
    val file_url: String,
    val type: String,
    val sort_order: Int,
    val created_at: String
) : Serializable
