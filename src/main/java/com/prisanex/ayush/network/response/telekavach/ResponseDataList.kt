/*
 * Holds one entry's id, name, mobile number and image URL, and can be written with Java
 * serialization.
 */
package com.prisanex.ayush.network.response.telekavach

import java.io.Serializable

data class ResponseDataList(
    val id: Int,
    val name: String,
    val mobile_no: String,
    val image_url: String
) : Serializable {}
