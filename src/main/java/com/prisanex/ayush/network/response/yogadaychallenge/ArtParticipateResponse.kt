/*
 * Participant record in which every field is nullable except status, which must be non-null when
 * an instance is built.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class ArtParticipateResponse(
    val user_id: Int?,
    val name_of_participant: String?,
    val category: String?,
    val art_url: String?,
    val participant_image_url: String?,
    val status: String,
    val id: Int?
):Serializable{}
