/*
 * Holds a login reply with a success string and an integer auth value; Serializable lets it be
 * stored with Java serialization.
 */
package com.prisanex.ayush.network.response

import java.io.Serializable

data class LoginResponse(val success: String, val auth: Int) : Serializable
