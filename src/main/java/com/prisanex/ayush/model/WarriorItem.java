/*
 * Holds one record that Gson reads from JSON, with nine fields bound to keys such as "mobile",
 * "district" and "modified_at" and read through getters. Every field carries @Expose, so all of
 * them are kept even when the Gson instance excludes unannotated fields.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WarriorItem {

    /**
     * Boxed, so an absent key leaves null. Unlike the other fields, id has a getter but no setter.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("designation")
    private String designation;

    @Expose
    @SerializedName("district")
    private String district;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * The key is "modified_at", not the "updated_at" that RoomItem and UserStats use. Changing
     * this annotation string to match them would stop the value from being read.
     */
    @Expose
    @SerializedName("modified_at")
    private String modifiedAt;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getDesignation() {
        return this.designation;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final String getEmail() {
        return this.email;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getModifiedAt() {
        return this.modifiedAt;
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setDesignation(String designation) {
        this.designation = designation;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
