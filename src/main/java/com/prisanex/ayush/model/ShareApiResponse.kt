/*
 * Wraps a single text value under the property name data.
 */
package com.prisanex.ayush.model

data class ShareApiResponse(
    val data: String
)
