/*
 * Wraps a list of DispensaryItem records in one Serializable response object.
 */
package com.prisanex.ayush.model

import java.io.Serializable

data class DispensarySearchResponse(val data: List<DispensaryItem>) : Serializable
