/*
 * Has the same shape as MiroViaParticipateResponse: a nullable participation result and a nullable
 * message.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class YogaArtParticipateResponse (
    val data: ParticipateResponse?,
    val message: String?
):Serializable
