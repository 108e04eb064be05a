/*
 * Models one page of a paginated remedy list as parsed by Gson. The data field holds the Remedies
 * items, and the other fields carry page numbers, item positions, the total and the URLs of
 * neighbouring pages. No constructor is declared, so Gson uses the implicit no-argument one and
 * the total initializer runs. The accessors only read and write fields, and nothing checks that
 * the page values agree with one another.
 */
package com.prisanex.ayush.network.response.Remedies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RemediesListingResponse {

    @SerializedName("current_page")
    @Expose
    private Integer currentPage;
    /**
     * This is null, not an empty list, when the JSON omits data, so iterate only after a null
     * check.
     */
    @SerializedName("data")
    @Expose
    private List<Remedies> data;
    @SerializedName("first_page_url")
    @Expose
    private String firstPageUrl;
    @SerializedName("from")
    @Expose
    private Integer from;
    @SerializedName("last_page")
    @Expose
    private Integer lastPage;
    @SerializedName("last_page_url")
    @Expose
    private String lastPageUrl;
    /**
     * Typed as Object, so a JSON string arrives as a String and a JSON null stays null. Test for
     * null before casting to String, or compare currentPage with lastPage instead.
     */
    @SerializedName("next_page_url")
    @Expose
    private Object nextPageUrl;
    @SerializedName("path")
    @Expose
    private String path;
    /**
     * Held as a String while the other counts are Integer. Gson's string reading accepts a bare
     * JSON number, so 10 arrives as "10" and must be parsed before any arithmetic.
     */
    @SerializedName("per_page")
    @Expose
    private String perPage;
    @SerializedName("prev_page_url")
    @Expose
    private Object prevPageUrl;
    @SerializedName("to")
    @Expose
    private Integer to;
    /**
     * Only total has a default, so an absent key gives 0 here. The same case gives null for
     * currentPage, lastPage, from and to.
     */
    @SerializedName("total")
    @Expose
    private Integer total = 0;


    public Integer getCurrentPage() {
        return this.currentPage;
    }

    public List<Remedies> getData() {
        return this.data;
    }

    public String getFirstPageUrl() {
        return this.firstPageUrl;
    }

    public Integer getFrom() {
        return this.from;
    }

    public Integer getLastPage() {
        return this.lastPage;
    }

    public String getLastPageUrl() {
        return this.lastPageUrl;
    }

    public Object getNextPageUrl() {
        return this.nextPageUrl;
    }

    public String getPath() {
        return this.path;
    }

    public String getPerPage() {
        return this.perPage;
    }

    public Object getPrevPageUrl() {
        return this.prevPageUrl;
    }

    public Integer getTo() {
        return this.to;
    }

    public Integer getTotal() {
        return this.total;
    }

    public void setCurrentPage(final Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(final List<Remedies> data) {
        this.data = data;
    }

    public void setFirstPageUrl(final String firstPageUrl) {
        this.firstPageUrl = firstPageUrl;
    }

    public void setFrom(final Integer from) {
        this.from = from;
    }

    public void setLastPage(final Integer lastPage) {
        this.lastPage = lastPage;
    }

    public void setLastPageUrl(final String lastPageUrl) {
        this.lastPageUrl = lastPageUrl;
    }

    public void setNextPageUrl(final Object nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public void setPerPage(final String perPage) {
        this.perPage = perPage;
    }

    public void setPrevPageUrl(final Object prevPageUrl) {
        this.prevPageUrl = prevPageUrl;
    }

    public void setTo(final Integer to) {
        this.to = to;
    }

    public void setTotal(final Integer total) {
        this.total = total;
    }
}
