package com.prisanex.ayush.network.response.Remedies;

import a8.a_2;
import a8.c_2;

import java.util.List;

/**
 * One page of Remedies items with its paging fields. It has no explicit constructor, so only total
 * starts at 0; every other field is null until set.
 */
public final class RemediesListingResponse {

    @c_2("current_page")
    @a_2
    private Integer currentPage;
    /**
     * May be null rather than empty, so check before iterating.
     */
    @c_2("data")
    @a_2
    private List<Remedies> data;
    @c_2("first_page_url")
    @a_2
    private String firstPageUrl;
    @c_2("from")
    @a_2
    private Integer from;
    @c_2("last_page")
    @a_2
    private Integer lastPage;
    @c_2("last_page_url")
    @a_2
    private String lastPageUrl;
    /**
     * This and prevPageUrl are typed Object, not String. Check for null and the runtime type
     * before treating either as a link.
     */
    @c_2("next_page_url")
    @a_2
    private Object nextPageUrl;
    @c_2("path")
    @a_2
    private String path;
    /**
     * Held as a String here, whereas SimpleProcedureResponse holds it as an Integer. Arithmetic
     * needs parsing first, and parsing a non-numeric value throws.
     */
    @c_2("per_page")
    @a_2
    private String perPage;
    @c_2("prev_page_url")
    @a_2
    private Object prevPageUrl;
    @c_2("to")
    @a_2
    private Integer to;
    /**
     * Starts at 0, so a fresh instance reads as zero items rather than unknown.
     */
    @c_2("total")
    @a_2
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
