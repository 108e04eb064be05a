package com.prisanex.ayush.model;

import a8.a_2;
import a8.c_2;

import java.util.List;

/**
 * The paging fields are boxed Integer or String, so each may be null and must be checked before
 * unboxing.
 */
public final class StateControlRoom {
    @a_2
    @c_2("current_page")
    private Integer currentPage;

    private String errorMessage;

    @a_2
    @c_2("first_page_url")
    private String firstPageUrl;

    @a_2
    @c_2("from")
    private Integer from;

    @a_2
    @c_2("last_page")
    private Integer lastPage;

    @a_2
    @c_2("last_page_url")
    private String lastPageUrl;

    @a_2
    @c_2("next_page_url")
    private String nextPageUrl;

    @a_2
    @c_2("path")
    private String path;

    @a_2
    @c_2("per_page")
    private Integer perPage;

    @a_2
    @c_2("prev_page_url")
    private String prevPageUrl;

    /**
     * getRooms returns this exact list reference, so changes made through it are visible to every
     * later reader of this object.
     */
    @a_2
    @c_2("data")
    private List<RoomItem> rooms;

    @a_2
    @c_2("to")
    private Integer to;

    @a_2
    @c_2("total")
    private Integer total;

    public final Integer getCurrentPage() {
        return this.currentPage;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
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

    public final List<RoomItem> getRooms() {
        return this.rooms;
    }

    public final Integer getTo() {
        return this.to;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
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

    public final void setRooms(List<RoomItem> rooms) {
        this.rooms = rooms;
    }

    public final void setTo(Integer to) {
        this.to = to;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
