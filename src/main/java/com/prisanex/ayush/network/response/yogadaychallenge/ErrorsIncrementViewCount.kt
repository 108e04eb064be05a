/*
 * Holds an optional list of error strings, where null is distinct from an empty list.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class ErrorsIncrementViewCount(
    val error: List<String>?
) : Serializable
