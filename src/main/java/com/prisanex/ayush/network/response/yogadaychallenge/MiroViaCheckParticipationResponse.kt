/*
 * Wraps a status flag, a message and a non-null list of participation records.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable
import java.util.ArrayList

data class MiroViaCheckParticipationResponse (
    val status:Boolean,
    val message:String,
    val data:ArrayList<MiroViaCheckParticipation>

):Serializable
