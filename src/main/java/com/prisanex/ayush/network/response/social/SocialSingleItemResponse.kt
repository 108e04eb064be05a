/*
 * Wraps one post under a data field, unlike SocialResponse's list.
 */
package com.prisanex.ayush.network.response.social

import java.io.Serializable

data class SocialSingleItemResponse(
    val data: SocialDataResponse
):Serializable
