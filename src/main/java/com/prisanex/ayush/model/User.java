/*
 * Holds a user record that Gson reads from JSON, with each field bound to a snake_case key and
 * exposed through getters and setters. VideoLiveSession carries one under its "user" key, and its
 * userName method reads the name from it. Several fields are typed Object, so their Java type
 * depends on what the JSON holds for that key.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.SerializedName;

public final class User {
    @SerializedName("app_installed_on")
    private String appInstalledOn;
    /**
     * Fields typed Object take whatever Gson's default handling produces for the JSON value: a
     * String, a Double for any number, a List, a Map for a nested object, or null. Callers must
     * check the type before casting.
     */
    @SerializedName("deleted_at")
    private Object deletedAt;
    @SerializedName("department")
    private Object department;
    @SerializedName("designation")
    private Object designation;
    @SerializedName("fcm_id")
    private String fcmId;
    /**
     * Primitive int, so an absent or null "id" key leaves 0 rather than null, and that case cannot
     * be told apart from a real id of 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("image_url")
    private Object imageUrl;
    @SerializedName("medical_sector")
    private Object medicalSector;
    @SerializedName("mobile_no")
    private String mobileNo;
    @SerializedName("name")
    private String name;
    /**
     * Gson binds by this annotation string, which must match the key in the JSON exactly. The Java
     * field can be renamed freely, but this value cannot change unless the JSON changes too.
     */
    @SerializedName("orgazination_name")
    private Object orgazinationName;
    @SerializedName("user_type")
    private String userType;

    /**
     * The class has no no-argument constructor, so Gson does not call this constructor when
     * reading JSON. Unless an InstanceCreator is registered, Gson allocates the object directly,
     * and fields absent from the JSON keep null or 0.
     */
    public User(String appInstalledOn, Object deletedAt, Object department, Object designation, String fcmId, int id, Object imageUrl, Object medicalSector, String mobileNo, String name, Object orgazinationName, String userType) {
        this.appInstalledOn = appInstalledOn;
        this.deletedAt = deletedAt;
        this.department = department;
        this.designation = designation;
        this.fcmId = fcmId;
        this.id = id;
        this.imageUrl = imageUrl;
        this.medicalSector = medicalSector;
        this.mobileNo = mobileNo;
        this.name = name;
        this.orgazinationName = orgazinationName;
        this.userType = userType;
    }

    public final String getAppInstalledOn() {
        return this.appInstalledOn;
    }

    public final Object getDeletedAt() {
        return this.deletedAt;
    }

    public final Object getDepartment() {
        return this.department;
    }

    public final Object getDesignation() {
        return this.designation;
    }

    public final String getFcmId() {
        return this.fcmId;
    }

    public final int getId() {
        return this.id;
    }

    public final Object getImageUrl() {
        return this.imageUrl;
    }

    public final Object getMedicalSector() {
        return this.medicalSector;
    }

    public final String getMobileNo() {
        return this.mobileNo;
    }

    public final String getName() {
        return this.name;
    }

    public final Object getOrgazinationName() {
        return this.orgazinationName;
    }

    public final String getUserType() {
        return this.userType;
    }

    public final void setAppInstalledOn(String appInstalledOn) {
        this.appInstalledOn = appInstalledOn;
    }

    public final void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public final void setDepartment(Object department) {
        this.department = department;
    }

    public final void setDesignation(Object designation) {
        this.designation = designation;
    }

    public final void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setMedicalSector(Object medicalSector) {
        this.medicalSector = medicalSector;
    }

    public final void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrgazinationName(Object orgazinationName) {
        this.orgazinationName = orgazinationName;
    }

    public final void setUserType(String userType) {
        this.userType = userType;
    }
}
