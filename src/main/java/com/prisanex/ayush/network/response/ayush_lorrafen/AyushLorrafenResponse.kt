/*
 * Holds a list of DataImagesResponse entries as one Serializable value.
 */
package com.prisanex.ayush.network.response.ayush_lorrafen

import java.io.Serializable

data class AyushLorrafenResponse(
    val data: List<DataImagesResponse>
): Serializable {
}
