/*
 * Serializable list entry whose likes_count and shares can change in place; its other properties,
 * including current_user_stat, are val.
 */
package com.prisanex.ayush.network.response.covid19care

import java.io.Serializable

data class MidaLinListItem(
    val id: Int,
    val title: String,
    val category: String,
    val type: String,
    val url: String,
    val created_at: String,
    val updated_at: String,
    var likes_count: Int,
    var shares: Int,
    val current_user_stat: CovidCurrentUserStatus
) : Serializable
