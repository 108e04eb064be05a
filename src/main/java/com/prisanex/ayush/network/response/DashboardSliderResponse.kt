/*
 * Wraps the DashboardSliderImages list under data; Serializable like its elements.
 */
package com.prisanex.ayush.network.response

import java.io.Serializable

data class DashboardSliderResponse(
    val data: List<DashboardSliderImages>
) : Serializable
