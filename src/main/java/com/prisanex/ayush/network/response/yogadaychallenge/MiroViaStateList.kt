/*
 * Wraps a nullable list of StateList entries in a Serializable response.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class MiroViaStateList(
    val data: List<StateList>?
): Serializable
