/*
 * Carries one challenge participation record: participant, category, age group, district, video
 * and image links.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

/**
 * Only status is non-nullable; all other fields accept null.
 */
data class ParticipateResponse(
    val user_id: Int?,
    val title: String?,
    val name_of_participant: String?,
    val category: String?,
    val age_group: String?,
    val video_url: String?,
    val district_id: String?,
    val participant_image_url: String?,
    val status: String,
    val id: Int?
): Serializable
