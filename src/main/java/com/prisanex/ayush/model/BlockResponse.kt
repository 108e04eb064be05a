/*
 * Wraps a list of BlockItem entries in one Serializable response object.
 */
package com.prisanex.ayush.model

import java.io.Serializable

data class BlockResponse(val data: List<BlockItem>) : Serializable
