package com.prisanex.ayush.network.response.Remedies;

import a8.a_2;
import a8.c_2;

import com.prisanex.ayush.network.response.WhyAyurveda.AyuravedaData;

/**
 * Wraps a single AyuravedaData item from the WhyAyurveda package. getAyurveda returns null until
 * setAyurveda is called.
 */
public final class WhyAyurvedaDetailResponse {

    @c_2("data")
    @a_2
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
