/*
 * Wraps the AyuravedaData object that Gson reads from the data key of a detail response, even
 * though this class sits in the Remedies package. getAyurveda returns null when data is absent or
 * null.
 */
package com.prisanex.ayush.network.response.Remedies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.prisanex.ayush.network.response.WhyAyurveda.AyuravedaData;

public final class WhyAyurvedaDetailResponse {

    @SerializedName("data")
    @Expose
    private AyuravedaData ayurveda;

    public WhyAyurvedaDetailResponse() {
    }

    public AyuravedaData getAyurveda() {
        return this.ayurveda;
    }

    public void setAyurveda(final AyuravedaData ayurveda) {
        this.ayurveda = ayurveda;
    }
}
