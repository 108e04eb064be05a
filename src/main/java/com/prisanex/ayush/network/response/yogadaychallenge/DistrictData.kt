/*
 * Nullable id and name pair that can be serialized and compares equal by both fields.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class DistrictData(
    val id: Int?,
    val name: String?
):Serializable
