/*
 * Gson-mapped page of warriors that carries the full set of paging keys: page numbers, the first,
 * last, next and previous page URLs, the base path, the page size, the from and to values, and the
 * total. The "data" array maps to a list of WarriorItem. Every field is a nullable boxed type with
 * a getter and setter, so any key missing from the JSON reads back as null.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ModelWarrior {

    @Expose
    @SerializedName("current_page")
    private Integer currentPage;

    @Expose
    @SerializedName("first_page_url")
    private String firstPageUrl;

    @Expose
    @SerializedName("from")
    private Integer from;

    @Expose
    @SerializedName("last_page")
    private Integer lastPage;

    @Expose
    @SerializedName("last_page_url")
    private String lastPageUrl;

    /**
     * nextPageUrl and prevPageUrl are null when their key is absent or sent as null.
     */
    @Expose
    @SerializedName("next_page_url")
    private String nextPageUrl;

    @Expose
    @SerializedName("path")
    private String path;

    /**
     * An Integer, so a fractional JSON value here makes Gson reject the whole response.
     */
    @Expose
    @SerializedName("per_page")
    private Integer perPage;

    @Expose
    @SerializedName("prev_page_url")
    private String prevPageUrl;

    @Expose
    @SerializedName("to")
    private Integer to;

    @Expose
    @SerializedName("total")
    private Integer total;

    /**
     * Named warriors in code but read from the "data" key; WarriorItem decides how each entry is
     * mapped.
     */
    @Expose
    @SerializedName("data")
    private List<WarriorItem> warriors;

    public final Integer getCurrentPage() {
        return this.currentPage;
    }

    public final String getFirstPageUrl() {
        return this.firstPageUrl;
    }

    public final Integer getFrom() {
        return this.from;
    }

    public final Integer getLastPage() {
        return this.lastPage;
    }

    public final String getLastPageUrl() {
        return this.lastPageUrl;
    }

    public final String getNextPageUrl() {
        return this.nextPageUrl;
    }

    public final String getPath() {
        return this.path;
    }

    public final Integer getPerPage() {
        return this.perPage;
    }

    public final String getPrevPageUrl() {
        return this.prevPageUrl;
    }

    public final Integer getTo() {
        return this.to;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final List<WarriorItem> getWarriors() {
        return this.warriors;
    }

    public final void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public final void setFirstPageUrl(String firstPageUrl) {
        this.firstPageUrl = firstPageUrl;
    }

    public final void setFrom(Integer from) {
        this.from = from;
    }

    public final void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public final void setLastPageUrl(String lastPageUrl) {
        this.lastPageUrl = lastPageUrl;
    }

    public final void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setPerPage(Integer perPage) {
        this.perPage = perPage;
    }

    public final void setPrevPageUrl(String prevPageUrl) {
        this.prevPageUrl = prevPageUrl;
    }

    public final void setTo(Integer to) {
        this.to = to;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    public final void setWarriors(List<WarriorItem> warriors) {
        this.warriors = warriors;
    }
}
