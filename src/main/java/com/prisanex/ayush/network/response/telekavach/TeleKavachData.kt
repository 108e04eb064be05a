/*
 * Outer serializable holder whose data field nests the ResponseMainData list wrapper.
 */
package com.prisanex.ayush.network.response.telekavach

import java.io.Serializable

data class TeleKavachData(
    val data: ResponseMainData
):Serializable{

}
