/*
 * Wraps a single PrakritiData value in one Serializable response object.
 */
package com.prisanex.ayush.model

import java.io.Serializable

data class PrakritiAPIResopnse(val data: PrakritiData) : Serializable
