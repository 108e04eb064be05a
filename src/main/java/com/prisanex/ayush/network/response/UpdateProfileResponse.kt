/*
 * Holds a user profile whose property names match their keys as written, with no @SerializedName
 * mapping; id and age use the boxed java.lang.Integer type.
 */
package com.prisanex.ayush.network.response

import java.io.Serializable

data class UpdateProfileResponse(
    val id: Integer,
    val name: String,
    val mobile_no: String,
    val user_type: String,
    val dob: String,
    val gender: String,
    val email: String,
    val address: String,
    val age: Integer
) : Serializable {

}
