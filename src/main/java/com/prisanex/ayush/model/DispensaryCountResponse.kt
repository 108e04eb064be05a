/*
 * Wraps a list of Dispensary entries in one Serializable response object.
 */
package com.prisanex.ayush.model

import java.io.Serializable

data class DispensaryCountResponse(val data: List<Dispensary>) : Serializable
