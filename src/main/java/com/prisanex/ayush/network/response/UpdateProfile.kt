/*
 * Wraps a non-null UpdateProfileResponse under data, so a caller reads the profile through that
 * one field.
 */
package com.prisanex.ayush.network.response

import java.io.Serializable

data class UpdateProfile(val data: UpdateProfileResponse) : Serializable {

}
