/*
 * Pairs a type string with a key string in one immutable value.
 */
package com.prisanex.ayush.model

data class AppKeys(val type: String, val key: String)
