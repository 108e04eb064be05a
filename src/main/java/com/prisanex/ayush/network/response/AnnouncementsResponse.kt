/*
 * Wraps the list of Announcement records under data; Serializable like its elements.
 */
package com.prisanex.ayush.network.response

import java.io.Serializable

data class AnnouncementsResponse(
    val data: List<Announcement>
):Serializable
