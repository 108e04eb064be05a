/*
 * Models one page of a paginated simple-procedure list as parsed by Gson. The items are in data,
 * alongside page numbers, positions, the total and the URLs of neighbouring pages. It matches
 * RemediesListingResponse in its JSON keys, but here per_page is an Integer, and per_page, to and
 * total default to 0 through the no-argument constructor. The accessors only read and write
 * fields, with no checks between them.
 */
package com.prisanex.ayush.network.response.SimpleProcedure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SimpleProcedureResponse {

    @SerializedName("current_page")
    @Expose
    private Integer currentPage;
    /**
     * If the JSON has no data key, this list is null instead of empty, so check it before looping.
     */
    @SerializedName("data")
    @Expose
    private List<SimpleProcedureData> data;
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
     * Typed as Object: a JSON string arrives as a String and a JSON null stays null. Check for
     * null before casting, or compare currentPage with lastPage to decide whether more pages
     * remain.
     */
    @SerializedName("next_page_url")
    @Expose
    private Object nextPageUrl;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("prev_page_url")
    @Expose
    private Object prevPageUrl;
    /**
     * Gson's Integer reading also accepts a quoted number, so "10" and 10 both give 10. A
     * non-numeric string makes parsing fail with an exception.
     */
    @SerializedName("per_page")
    @Expose
    private Integer perPage = 0;
    /**
     * The 0 defaults hold only for absent keys; an explicit JSON null sets these fields to null.
     * currentPage, from and lastPage have no default at all.
     */
    @SerializedName("to")
    @Expose
    private Integer to = 0;
    @SerializedName("total")
    @Expose
    private Integer total = 0;

    public SimpleProcedureResponse() {
    }

    public Integer getCurrentPage() {
        return this.currentPage;
    }

    public List<SimpleProcedureData> getData() {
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

    public Integer getPerPage() {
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

    public void setData(final List<SimpleProcedureData> data) {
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

    public void setPerPage(final Integer perPage) {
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
