/*
 * Wraps a single SimpleProcedureData that Gson reads from the data key of a detail response.
 * getData returns null when that key is absent or null.
 */
package com.prisanex.ayush.network.response.SimpleProcedure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SimpleProcedureDetailResponse {

    @SerializedName("data")
    @Expose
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
