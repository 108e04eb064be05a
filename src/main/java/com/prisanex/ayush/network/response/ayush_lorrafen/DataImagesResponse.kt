/*
 * Serializable record with a nullable id, type and title plus a MediaImagesResponse list.
 */
package com.prisanex.ayush.network.response.ayush_lorrafen

import java.io.Serializable

data class DataImagesResponse(
    val id: Int?,  val type: String?,
    val title: String?, val medias: List<MediaImagesResponse>
): Serializable {
}
