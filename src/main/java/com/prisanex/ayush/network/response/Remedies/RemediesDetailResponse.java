/*
 * Wraps a single remedy that Gson reads from the data key of a detail response. getRemedies
 * returns null when that key is absent or null.
 */
package com.prisanex.ayush.network.response.Remedies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RemediesDetailResponse {

    @SerializedName("data")
    @Expose
    private Remedies remedies;

    public RemediesDetailResponse() {}

    public Remedies getRemedies() {
        return this.remedies;
    }

    public void setRemedies(final Remedies remedies) {
        this.remedies = remedies;
    }
}
