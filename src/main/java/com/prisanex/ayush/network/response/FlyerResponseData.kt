/*
 * One flyer: id, type, title, URL and creation time, named createdAt in camelCase.
 */
package com.prisanex.ayush.network.response

import java.io.Serializable

data class FlyerResponseData(
    val id: Int,
    val type: String,
    val title: String,
    val url: String,
    val createdAt: String
) : Serializable
