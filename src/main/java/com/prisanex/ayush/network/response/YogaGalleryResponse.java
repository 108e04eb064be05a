package com.prisanex.ayush.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Generic envelope for one page of a paginated list: the page's items in data, plus numbers and
 * URLs describing the page and its neighbours. There is no no-arg constructor, so Gson allocates
 * instances without running any constructor. Every field missing from the JSON therefore stays
 * null. The item type T is only honoured when Gson receives the full parameterized type, as
 * Retrofit does from a declared return type such as YogaGalleryResponse<Item>. Otherwise data
 * holds generic maps.
 */
public final class YogaGalleryResponse<T> {

    @SerializedName("current_page")
    private Integer currentPage;

    @SerializedName("data")
    private List<? extends T> data;

    @SerializedName("first_page_url")
    private String firstPageUrl;

    @SerializedName("from")
    private Integer from;

    @SerializedName("last_page")
    private Integer lastPage;

    @SerializedName("last_page_url")
    private String lastPageUrl;

    /**
     * Typed Object, so Gson stores whatever shape the JSON holds: a String for a URL, null for
     * JSON null, a Double for a number, or a map for an object.
     */
    @SerializedName("next_page_url")
    private Object nextPageUrl;

    @SerializedName("path")
    private String path;

    @SerializedName("per_page")
    private Integer perPage;

    @SerializedName("prev_page_url")
    private Object prevPageUrl;

    @SerializedName("to")
    private Integer to;

    @SerializedName("total")
    private Integer total;

    /**
     * All-args constructor for building an instance in code. It stores the list reference as
     * given, without copying it.
     */
    public YogaGalleryResponse(Integer currentPage, List<? extends T> data, String firstPageUrl, Integer from, Integer lastPage, String lastPageUrl, Object nextPageUrl, String path, Integer perPage, Object prevPageUrl, Integer to, Integer total) {
        this.currentPage = currentPage;
        this.data = data;
        this.firstPageUrl = firstPageUrl;
        this.from = from;
        this.lastPage = lastPage;
        this.lastPageUrl = lastPageUrl;
        this.nextPageUrl = nextPageUrl;
        this.path = path;
        this.perPage = perPage;
        this.prevPageUrl = prevPageUrl;
        this.to = to;
        this.total = total;
    }

    public final Integer getCurrentPage() {
        return this.currentPage;
    }

    public final void setCurrentPage(Integer num) {
        this.currentPage = num;
    }

    /**
     * Unchecked cast that returns the stored list itself. Callers can read items as T, and any
     * change made through the returned list alters this response's data.
     */
    public final List<T> getData() {
        return (List<T>) this.data;
    }

    public final void setData(List<? extends T> list) {
        this.data = list;
    }

    public final String getFirstPageUrl() {
        return this.firstPageUrl;
    }

    public final void setFirstPageUrl(String str) {
        this.firstPageUrl = str;
    }

    public final Integer getFrom() {
        return this.from;
    }

    public final void setFrom(Integer num) {
        this.from = num;
    }

    public final Integer getLastPage() {
        return this.lastPage;
    }

    public final void setLastPage(Integer num) {
        this.lastPage = num;
    }

    public final String getLastPageUrl() {
        return this.lastPageUrl;
    }

    public final void setLastPageUrl(String str) {
        this.lastPageUrl = str;
    }

    public final Object getNextPageUrl() {
        return this.nextPageUrl;
    }

    public final void setNextPageUrl(Object obj) {
        this.nextPageUrl = obj;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String str) {
        this.path = str;
    }

    public final Integer getPerPage() {
        return this.perPage;
    }

    public final void setPerPage(Integer num) {
        this.perPage = num;
    }

    public final Object getPrevPageUrl() {
        return this.prevPageUrl;
    }

    public final void setPrevPageUrl(Object obj) {
        this.prevPageUrl = obj;
    }

    public final Integer getTo() {
        return this.to;
    }

    public final void setTo(Integer num) {
        this.to = num;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setTotal(Integer num) {
        this.total = num;
    }
}
