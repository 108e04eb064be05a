package com.prisanex.ayush.model;

import a8.a_2;
import a8.c_2;

/**
 * Field values are set only through the setters below, and id has a getter but no setter, so code
 * using this class can never change id.
 */
public final class RoomItem {
    @a_2
    @c_2("contact_number")
    private String contactNumber;

    @a_2
    @c_2("created_at")
    private String createdAt;

    @a_2
    @c_2("id")
    private Integer id;

    @a_2
    @c_2("name")
    private String name;

    @a_2
    @c_2("updated_at")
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
