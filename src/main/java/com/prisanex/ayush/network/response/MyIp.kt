/*
 * Holds a single ip string as a plain value object.
 */
package com.prisanex.ayush.network.response

data class MyIp(val ip: String)
