/*
 * Models one page of a paginated JSON response. Its "data" key holds RoomItem entries, and Gson
 * binds the page numbers, item counts and page URLs beside it by their snake_case keys. Every
 * field is a boxed Integer, String or List, so a key missing from the JSON leaves its field null,
 * and callers that unbox currentPage, lastPage or total must check for null first.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class StateControlRoom {
    @Expose
    @SerializedName("current_page")
    private Integer currentPage;

    private String errorMessage;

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

    @Expose
    @SerializedName("next_page_url")
    private String nextPageUrl;

    @Expose
    @SerializedName("path")
    private String path;

    @Expose
    @SerializedName("per_page")
    private Integer perPage;

    @Expose
    @SerializedName("prev_page_url")
    private String prevPageUrl;

    /**
     * Bound to the "data" key, not "rooms". Renaming the Java field is harmless, but changing the
     * annotation string would stop the list from being read and leave it null.
     */
    @Expose
    @SerializedName("data")
    private List<RoomItem> rooms;

    @Expose
    @SerializedName("to")
    private Integer to;

    @Expose
    @SerializedName("total")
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
