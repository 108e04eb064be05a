/*
 * One district name with its total, filled by Gson and Serializable so it can go through Java
 * serialization.
 */
package com.prisanex.ayush.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class NewDatum implements Serializable {
    @Expose
    @SerializedName("district")
    private String district;
    @Expose
    @SerializedName("total")
    private Integer total = 0;

    public final void setTotal(Integer num) {
        this.total = num;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setDistrict(String str) {

        this.district = str;
    }

    public final String getDistrict() {

        return this.district;
    }
}
