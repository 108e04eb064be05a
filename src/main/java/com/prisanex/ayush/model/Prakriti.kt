/*
 * Holds one question with four answer texts, and its mutable answer defaults to "1".
 */
package com.prisanex.ayush.model

import java.io.Serializable

data class Prakriti(val id: Int, val que: String, val sort_order: Int, val ans1: String, val ans2: String, val ans3: String, val ans4: String, var answer: String? = "1") : Serializable {
}
