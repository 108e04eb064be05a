/*
 * Gson target for a response whose "data" array holds NewDatum entries, each a district name with
 * a total. data stays null when the key is absent.
 */
package com.prisanex.ayush.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.prisanex.ayush.network.response.NewDatum;

import java.util.List;

public final class NewMidaLinDistrictResponse {

    @Expose
    @SerializedName("data")
    private List<NewDatum> data;

    public final void setData(List<NewDatum> data) {
        this.data = data;
    }

    public final List<NewDatum> getData() {
        return this.data;
    }
}
