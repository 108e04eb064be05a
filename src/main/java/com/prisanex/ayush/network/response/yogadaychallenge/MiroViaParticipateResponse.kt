/*
 * Pairs a nullable participation result with a nullable message returned alongside it.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class MiroViaParticipateResponse(
    val data: ParticipateResponse?,
    val message: String?
):Serializable
