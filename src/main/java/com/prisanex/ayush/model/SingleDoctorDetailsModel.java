/*
 * Wraps one DoctorsList object that Gson reads from the "data" key of a response, and exposes it
 * through a getter and a setter.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.SerializedName;

public final class SingleDoctorDetailsModel {
    @SerializedName("data")
    private DoctorsList doctorData;

    public final DoctorsList getDoctorData() {
        return this.doctorData;
    }

    public final void setDoctorData(DoctorsList doctorsList) {
        this.doctorData = doctorsList;
    }
}
