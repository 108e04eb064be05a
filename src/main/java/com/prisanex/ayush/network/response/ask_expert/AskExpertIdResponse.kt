/*
 * Wraps a single question record under a data property.
 */
package com.prisanex.ayush.network.response.ask_expert

import java.io.Serializable

data class AskExpertIdResponse(val data: AskExpertDataResponse) : Serializable {}
