/*
 * Wraps a nullable list of districts belonging to one state.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class MiroViaDistrictByState(
    val data: List<DistrictList>?
):Serializable
