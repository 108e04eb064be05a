/*
 * Combines a nullable integer data value, a message and a nested ErrorsIncrementViewCount error
 * holder.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class IncrementMiroViaVideoGallery(
    val data: Int?,
    val message: String?,
    val errors: ErrorsIncrementViewCount?
) : Serializable
