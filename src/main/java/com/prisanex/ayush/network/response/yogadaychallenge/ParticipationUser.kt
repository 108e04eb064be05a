/*
 * Carries a participating user's name, image link and id, each possibly null.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class ParticipationUser(
    val name: String?,
    val image_url: String?,
    val id: Int?
): Serializable
