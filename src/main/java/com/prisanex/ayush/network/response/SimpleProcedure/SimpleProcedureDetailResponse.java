package com.prisanex.ayush.network.response.SimpleProcedure;

import a8.a_2;
import a8.c_2;

/**
 * Wraps a single SimpleProcedureData item. getData returns null until setData is called.
 */
public final class SimpleProcedureDetailResponse {

    @c_2("data")
    @a_2
    private SimpleProcedureData data;

    public SimpleProcedureDetailResponse() {
    }

    public SimpleProcedureData getData() {
        return this.data;
    }

    public void setData(final SimpleProcedureData data) {
        this.data = data;
    }
}
