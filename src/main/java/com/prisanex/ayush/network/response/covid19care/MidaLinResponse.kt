/*
 * Serializable page of MidaLinListItem entries with fields named for paging; its numeric fields
 * use java.lang.Integer rather than Kotlin Int.
 */
package com.prisanex.ayush.network.response.covid19care

import java.io.Serializable

data class MidaLinResponse(
    val current_page: Integer,
    val data: List<MidaLinListItem>,
    val first_page_url: String,
    val from: Integer,
    val last_page: Integer,
    val last_page_url: String,
    val path: String,
    val per_page: Integer,
    val to: Integer,
    val total: Integer
):Serializable
