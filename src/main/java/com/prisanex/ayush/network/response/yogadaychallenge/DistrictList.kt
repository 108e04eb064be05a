/*
 * Nullable id, name and state_id, compared by value as a data class.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class DistrictList(
    val id: Int?,
    val name: String?,
    val state_id: Int?
): Serializable{}
