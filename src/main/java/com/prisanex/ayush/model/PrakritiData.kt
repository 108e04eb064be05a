/*
 * Bundles a status, a message and a Prakriti list; Serializable, so Java serialization can carry
 * it.
 */
package com.prisanex.ayush.model

import java.io.Serializable

data class PrakritiData(
    val status:String,
    val msg:String,
    val data:List<Prakriti>
): Serializable
