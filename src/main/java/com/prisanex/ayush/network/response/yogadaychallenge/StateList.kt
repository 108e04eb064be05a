/*
 * Pairs a state id with its name, both nullable.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class StateList(
    val id: Int?,
    val name: String?
): Serializable
