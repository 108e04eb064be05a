package com.prisanex.ayush.model;

import a8.c_2;

/**
 * Holds one DoctorsList value, which may be null.
 */
public final class SingleDoctorDetailsModel {
    @c_2("data")
    private DoctorsList doctorData;

    public final DoctorsList getDoctorData() {
        return this.doctorData;
    }

    public final void setDoctorData(DoctorsList doctorsList) {
        this.doctorData = doctorsList;
    }
}
