/*
 * Gson-mapped page of doctors from a paged listing: the "data" array becomes a list of
 * DoctorsList. Alongside it are the current page number, the link to the next page, and the
 * numeric "to" and "total" values. All fields are nullable, so any key the JSON omits reads back
 * as null.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DoctorsListResponseModel {

    @SerializedName("current_page")
    private Integer currentPage;

    /**
     * Read from the "data" key; each element is mapped through DoctorsList.
     */
    @SerializedName("data")
    private List<DoctorsList> doctorData;

    /**
     * Null when the key is absent or sent as null.
     */
    @SerializedName("next_page_url")
    private String nextPageUrl;

    @SerializedName("to")
    private Integer to;

    /**
     * Read from "total", exposed as totalDoctors.
     */
    @SerializedName("total")
    private Integer totalDoctors;

    public final Integer getCurrentPage() {
        return this.currentPage;
    }

    public final List<DoctorsList> getDoctorData() {
        return this.doctorData;
    }

    public final String getNextPageUrl() {
        return this.nextPageUrl;
    }

    public final Integer getTo() {
        return this.to;
    }

    public final Integer getTotalDoctors() {
        return this.totalDoctors;
    }

    public final void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public final void setDoctorData(List<DoctorsList> doctorData) {
        this.doctorData = doctorData;
    }

    public final void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public final void setTo(Integer to) {
        this.to = to;
    }

    public final void setTotalDoctors(Integer totalDoctors) {
        this.totalDoctors = totalDoctors;
    }
}
