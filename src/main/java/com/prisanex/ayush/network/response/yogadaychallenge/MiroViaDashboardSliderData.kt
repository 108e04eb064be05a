/*
 * Wraps a nullable list of dashboard slider entries, so callers must handle a missing list.
 */
package com.prisanex.ayush.network.response.yogadaychallenge

import java.io.Serializable

data class MiroViaDashboardSliderData (
    val data:List<DataResponse>?
):Serializable
