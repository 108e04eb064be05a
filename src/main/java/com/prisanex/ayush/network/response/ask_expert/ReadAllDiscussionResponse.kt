/*
 * Wraps the complete discussion list under data, reusing the top-discussion entry type.
 */
package com.prisanex.ayush.network.response.ask_expert

import java.io.Serializable

data class ReadAllDiscussionResponse(
    val data: List<TopDiscussionResponse>
    ) : Serializable{}
