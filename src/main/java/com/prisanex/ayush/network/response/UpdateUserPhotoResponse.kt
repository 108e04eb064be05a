/*
 * Holds a single nullable data string from a photo update response.
 */
package com.prisanex.ayush.network.response

import java.io.Serializable

data class UpdateUserPhotoResponse(
    var data: String?
) : Serializable
