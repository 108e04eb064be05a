/*
 * Gson-mapped page of comments: the "data" array becomes a list of CommentsData, and
 * "next_page_url" holds the link to the following page. Either field stays null when its key is
 * absent.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Comments {
    @SerializedName("data")
    private List<CommentsData> data;

    @SerializedName("next_page_url")
    private String nextPageUrl;

    public final List<CommentsData> getData() {
        return this.data;
    }

    public final String getNextPageUrl() {
        return this.nextPageUrl;
    }

    public final void setData(List<CommentsData> data) {
        this.data = data;
    }

    public final void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }
}
