/*
 * Wraps a nullable list of YogaArtChallenge items with a nullable registration status flag.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class YogaArtChallengeGallery<T>(
    val data: List<YogaArtChallenge>?,
    val registration_status: Boolean?
): Serializable
