/*
 * Wraps the complete comment list under data, reusing the top-comment entry type.
 */
package com.prisanex.ayush.network.response.ask_expert

import java.io.Serializable

data class ReadAllCommentsResponse(
    val data: List<TopCommentResponse>
        ) : Serializable{}
