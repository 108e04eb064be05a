/*
 * Holds nullable ayurved, homoeopathy and unani strings in one immutable value.
 */
package com.prisanex.ayush.model

data class Dispensary(val ayurved: String?, val homoeopathy: String?, val unani: String?)
