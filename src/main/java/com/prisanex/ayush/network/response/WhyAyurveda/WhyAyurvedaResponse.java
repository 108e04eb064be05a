package com.prisanex.ayush.network.response.WhyAyurveda;

import a8.a_2;
import a8.c_2;

import java.util.List;

/**
 * Page wrapper around the item list. Only data, to and total have getters; the other pagination
 * fields are parsed but not exposed.
 */
public final class WhyAyurvedaResponse {

    @c_2("current_page")
    @a_2
    private final Integer currentPage = 0;
    /**
     * No initializer, so data and to stay null unless filled. Null-check getData before iterating.
     */
    @c_2("data")
    @a_2
    private List<AyuravedaData> data;
    @c_2("first_page_url")
    @a_2
    private String firstPageUrl;
    @c_2("from")
    @a_2
    private final Integer from = 0;
    @c_2("last_page")
    @a_2
    private final Integer lastPage = 0;
    @c_2("last_page_url")
    @a_2
    private String lastPageUrl;
    @c_2("next_page_url")
    @a_2
    private Object nextPageUrl;
    @c_2("path")
    @a_2
    private String path;
    @c_2("per_page")
    @a_2
    private final Integer perPage = 0;
    @c_2("prev_page_url")
    @a_2
    private final Object prevPageUrl = 0;
    @c_2("to")
    @a_2
    private Integer to;
    @c_2("total")
    @a_2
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
