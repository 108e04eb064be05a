/*
 * Carries a nullable status flag and a nullable message in one Serializable value.
 */
package com.prisanex.ayush.model

import java.io.Serializable

data class GenericBoolenResponse(val status: Boolean?, val message: String?) : Serializable
