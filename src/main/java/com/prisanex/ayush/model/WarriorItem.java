package com.prisanex.ayush.model;

import a8.a_2;
import a8.c_2;

/**
 * Every field is boxed or a String and may be null. id has a getter but no setter.
 */
public final class WarriorItem {

    @a_2
    @c_2("id")
    private Integer id;

    @a_2
    @c_2("name")
    private String name;

    @a_2
    @c_2("mobile")
    private String mobile;

    @a_2
    @c_2("designation")
    private String designation;

    @a_2
    @c_2("district")
    private String district;

    @a_2
    @c_2("email")
    private String email;

    @a_2
    @c_2("type")
    private String type;

    /**
     * The last-change timestamp here is modifiedAt, while the other models use updatedAt.
     */
    @a_2
    @c_2("modified_at")
    private String modifiedAt;

    @a_2
    @c_2("created_at")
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
