/*
 * Wraps a status flag and a non-null list of challenge results.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable
import java.util.ArrayList

data class MiroViaResultsResponse (
    val status:Boolean,
    val data:ArrayList<MiroViaResult>

):Serializable
