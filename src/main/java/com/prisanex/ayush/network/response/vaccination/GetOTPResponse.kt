/*
 * Serializable holder for a single non-null txnId string value.
 */
package com.prisanex.ayush.network.response.vaccination

import java.io.Serializable

data class GetOTPResponse(val txnId: String):Serializable
