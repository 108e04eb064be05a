/*
 * Holds one nullable, mutable url string, so callers must check it for null before use.
 */
package com.prisanex.ayush.network.response

import java.io.Serializable

data class SignedUrl(
    var url: String?
) : Serializable
