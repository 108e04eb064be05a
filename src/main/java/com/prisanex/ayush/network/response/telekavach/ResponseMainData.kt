/*
 * Wraps a non-null list of ResponseDataList entries in one serializable data holder.
 */
package com.prisanex.ayush.network.response.telekavach

import java.io.Serializable

data class ResponseMainData(
    val data: List<ResponseDataList>
):Serializable{}
