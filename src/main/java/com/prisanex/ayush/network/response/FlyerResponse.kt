/*
 * Wraps the FlyerResponseData list under data; Serializable like its elements.
 */
package com.prisanex.ayush.network.response

import java.io.Serializable

data class FlyerResponse(
    val data: List<FlyerResponseData>
) : Serializable
