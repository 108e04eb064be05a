/*
 * Wraps a list of posts under a single data field.
 */
package com.prisanex.ayush.network.response.social

import java.io.Serializable

data class SocialResponse (
    val data : List<SocialDataResponse>
):Serializable
