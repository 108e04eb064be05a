/*
 * Serializable holder for a single count that may be null.
 */
package com.prisanex.ayush.network.response

import java.io.Serializable

data class ArogyaSetuCountResponse(val count:Int?):Serializable
