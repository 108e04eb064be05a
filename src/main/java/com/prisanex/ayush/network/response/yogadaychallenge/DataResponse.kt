/*
 * Serializable record of an optional id, file URL, type and sort order.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class DataResponse(
    val id: Int?,
    val file_url: String?,
    val type: String?,
    val sort_order: Int?
) : Serializable
