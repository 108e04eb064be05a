/*
 * Wraps a SignedUrl under data; both data and its url may be null, so callers check each level.
 */
package com.prisanex.ayush.network.response

import java.io.Serializable

data class SignedUrlResponse(
    var data: SignedUrl?
) : Serializable
