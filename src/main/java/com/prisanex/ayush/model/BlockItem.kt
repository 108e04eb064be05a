/*
 * Holds a single nullable block string as an immutable value.
 */
package com.prisanex.ayush.model

data class BlockItem(val block: String?)
