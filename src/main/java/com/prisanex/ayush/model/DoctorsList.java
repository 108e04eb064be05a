/*
 * Gson-mapped doctor entry, used as one item of the "data" list in DoctorsListResponseModel. It
 * holds profile text fields such as name, department, designation, sector and organization, plus
 * an image URL and a mobile number as strings. Experience and id are nullable Integers. Every
 * field has a getter and setter, and any key missing from the JSON reads back as null.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.SerializedName;

public final class DoctorsList {
    @SerializedName("department")
    private String department;
    @SerializedName("designation")
    private String designation;
    /**
     * Gson parses this from a JSON number or a numeric string; a fractional value such as 5.5
     * makes the whole response fail to parse.
     */
    @SerializedName("experience")
    private Integer experience;
    @SerializedName("id")
    private Integer id;
    @SerializedName("image_url")
    private String image_url;
    @SerializedName("medical_sector")
    private String medical_sector;
    /**
     * Kept as a String, so leading zeros or a leading plus sign in the number are kept as sent.
     */
    @SerializedName("mobile_no")
    private String mobile_no;
    @SerializedName("name")
    private String name;
    /**
     * Gson matches this key letter for letter, so the annotation string must stay exactly as the
     * JSON spells it, even if the field or its accessors are renamed.
     */
    @SerializedName("orgazination_name")
    private String orgazination_name;

    public final String getDepartment() {
        return this.department;
    }

    public final String getDesignation() {
        return this.designation;
    }

    public final Integer getExperience() {
        return this.experience;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getImage_url() {
        return this.image_url;
    }

    public final String getMedical_sector() {
        return this.medical_sector;
    }

    public final String getMobile_no() {
        return this.mobile_no;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOrgazination_name() {
        return this.orgazination_name;
    }

    public final void setDepartment(String department) {
        this.department = department;
    }

    public final void setDesignation(String designation) {
        this.designation = designation;
    }

    public final void setExperience(Integer experience) {
        this.experience = experience;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public final void setMedical_sector(String medical_sector) {
        this.medical_sector = medical_sector;
    }

    public final void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrgazination_name(String orgazination_name) {
        this.orgazination_name = orgazination_name;
    }
}
