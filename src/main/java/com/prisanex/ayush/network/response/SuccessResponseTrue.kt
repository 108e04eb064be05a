/*
 * Carries a boolean success flag and an optional message that may be null.
 */
package com.prisanex.ayush.network.response

import java.io.Serializable

data class SuccessResponseTrue(val success: Boolean, val message: String?) : Serializable
