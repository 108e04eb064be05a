/*
 * Holds one room entry that Gson reads from JSON. Each field is bound to a snake_case key through
 * @SerializedName and is read or replaced through plain accessors, and StateControlRoom carries a
 * list of these under its "data" key.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RoomItem {
    @Expose
    @SerializedName("contact_number")
    private String contactNumber;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    public final String getContactNumber() {
        return this.contactNumber;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
