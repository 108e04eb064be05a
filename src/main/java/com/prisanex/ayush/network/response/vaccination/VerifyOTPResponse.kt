/*
 * Serializable holder for a single non-null token string value.
 */
package com.prisanex.ayush.network.response.vaccination

import java.io.Serializable

data class VerifyOTPResponse(val token: String):Serializable
