/*
 * Image record that can be passed both as Serializable and as an Android Parcel, writing and
 * reading its three nullable fields in one fixed order.
 */
package com.prisanex.ayush.network.response.ayush_lorrafen

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class MediaImagesResponse (
    val id: Int?,
    val lorrafen_id: Int?,
    val image_url: String?
): Parcelable, Serializable {
    /**
     * Reads the fields in the same order writeToParcel wrote them; a null written by writeValue
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(lorrafen_id)
        parcel.writeString(image_url)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaImagesResponse> {
        override fun createFromParcel(parcel: Parcel): MediaImagesResponse {
            return MediaImagesResponse(parcel)
        }

        override fun newArray(size: Int): Array<MediaImagesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
