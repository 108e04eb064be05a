package com.prisanex.ayush.network.response.Remedies;

import a8.a_2;
import a8.c_2;

/**
 * Wraps a single Remedies item. getRemedies returns null until setRemedies is called.
 */
public final class RemediesDetailResponse {

    @c_2("data")
    @a_2
    private Remedies remedies;

    public RemediesDetailResponse() {}

    public Remedies getRemedies() {
        return this.remedies;
    }

    public void setRemedies(final Remedies remedies) {
        this.remedies = remedies;
    }
}
