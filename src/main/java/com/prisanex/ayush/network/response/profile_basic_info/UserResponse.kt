/*
 * Wraps the single user profile found under the JSON data key.
 */
package com.prisanex.ayush.network.response.profile_basic_info

import java.io.Serializable

data class UserResponse(
    val data: SingleUserResponse
):Serializable
