/*
 * Wraps a list of DistrictItem entries in one Serializable response object.
 */
package com.prisanex.ayush.model

import java.io.Serializable

data class DistrictResponse(val data: List<DistrictItem>) : Serializable
