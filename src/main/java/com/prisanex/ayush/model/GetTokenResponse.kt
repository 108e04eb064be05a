/*
 * Carries nullable status, token and message fields in one Serializable value.
 */
package com.prisanex.ayush.model

import java.io.Serializable

data class GetTokenResponse(val status: Boolean?, val token: String?, val message: String?) : Serializable
