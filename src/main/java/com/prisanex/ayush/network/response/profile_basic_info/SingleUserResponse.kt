/*
 * Carries one user's profile fields, all as strings except the numeric id.
 */
package com.prisanex.ayush.network.response.profile_basic_info

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SingleUserResponse(
    val id:Int,
    val name: String,
    val mobile_no: String,
    val userType: String,
    val fcmId: String,
    val appInstalledOn: String,
    val email: String,
    val address: String,
    val gender: String,
    val dob: String,
    @SerializedName("image_url")
    val image: String,
    val created_at: String,
    val updated_at: String,

    ):Serializable
