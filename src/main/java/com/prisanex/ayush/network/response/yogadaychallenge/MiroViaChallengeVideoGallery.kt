/*
 * Holds a nullable list of gallery videos and a nullable registration flag; either may be absent.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class MiroViaChallengeVideoGallery<T>(
    val data:List<MiroViaChallengeVideoList>?,
    val registration_status:Boolean?
):Serializable
