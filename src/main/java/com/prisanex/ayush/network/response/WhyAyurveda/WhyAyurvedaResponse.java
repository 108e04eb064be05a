/*
 * Models one page of a paginated list: data carries the AyuravedaData items, and the remaining
 * keys describe page numbers, counts and neighbouring page links, of which only data, to and total
 * have getters.
 */
package com.prisanex.ayush.network.response.WhyAyurveda;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WhyAyurvedaResponse {

    /**
     * The implicit no-arg constructor runs these = 0 initializers, so a missing key reads as 0.
     * When the key is present, Gson writes the final field reflectively and the JSON value
     * replaces the 0.
     */
    @SerializedName("current_page")
    @Expose
    private final Integer currentPage = 0;
    @SerializedName("data")
    @Expose
    private List<AyuravedaData> data;
    @SerializedName("first_page_url")
    @Expose
    private String firstPageUrl;
    @SerializedName("from")
    @Expose
    private final Integer from = 0;
    @SerializedName("last_page")
    @Expose
    private final Integer lastPage = 0;
    @SerializedName("last_page_url")
    @Expose
    private String lastPageUrl;
    @SerializedName("next_page_url")
    @Expose
    private Object nextPageUrl;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("per_page")
    @Expose
    private final Integer perPage = 0;
    @SerializedName("prev_page_url")
    @Expose
    private final Object prevPageUrl = 0;
    @SerializedName("to")
    @Expose
    private Integer to;
    @SerializedName("total")
    @Expose
    private final Integer total = 0;

    public final List<AyuravedaData> getData() {
        return this.data;
    }

    public final Integer getTo() {
        return this.to;
    }

    public final Integer getTotal() {
        return this.total;
    }
}
