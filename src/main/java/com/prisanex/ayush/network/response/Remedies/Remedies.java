/*
 * Models one remedy item as parsed by Gson, whether it arrives alone in RemediesDetailResponse or
 * inside the data list of RemediesListingResponse. Server keys map to fields through
 * @SerializedName. The per-user counters sit nested as a CurrentUserStatAyurveda under
 * current_user_stat. Two boolean flags and a shares count have no JSON key mapping; they sit next
 * to the parsed data, and the app sets them through the setters.
 */
package com.prisanex.ayush.network.response.Remedies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Remedies {

    private boolean isDislikedByMe;
    private boolean isLikedByMe;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("current_user_stat")
    @Expose
    private CurrentUserStatAyurveda currentUserStat;
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("description_html")
    @Expose
    private String descriptionHtml;
    /**
     * The counters default to 0 through the no-argument constructor and stay 0 when their key is
     * missing. An explicit JSON null still sets them to null.
     */
    @SerializedName("dislikes_count")
    @Expose
    private Integer dislikesCount = 0;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("likes_count")
    @Expose
    private Integer likesCount = 0;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("url_2")
    @Expose
    private String url2;
    @SerializedName("views")
    @Expose
    private Integer views = 0;
    private Integer shares = 0;

    public Remedies() {
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public CurrentUserStatAyurveda getCurrentUserStat() {
        return this.currentUserStat;
    }

    public Object getDeletedAt() {
        return this.deletedAt;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDescriptionHtml() {
        return this.descriptionHtml;
    }

    public Integer getDislikesCount() {
        return this.dislikesCount;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getLikesCount() {
        return this.likesCount;
    }

    public Integer getShares() {
        return this.shares;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUrl2() {
        return this.url2;
    }

    public Integer getViews() {
        return this.views;
    }

    public boolean isDislikedByMe() {
        return this.isDislikedByMe;
    }

    public boolean isLikedByMe() {
        return this.isLikedByMe;
    }

    public void setCreatedAt(final String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentUserStat(final CurrentUserStatAyurveda currentUserStat) {
        this.currentUserStat = currentUserStat;
    }

    public void setDeletedAt(final Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setDislikedByMe(final boolean isDislikedByMe) {
        this.isDislikedByMe = isDislikedByMe;
    }

    public void setDislikesCount(final Integer dislikesCount) {
        this.dislikesCount = dislikesCount;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setLikedByMe(final boolean isLikedByMe) {
        this.isLikedByMe = isLikedByMe;
    }

    public void setLikesCount(final Integer likesCount) {
        this.likesCount = likesCount;
    }

    public void setShares(final Integer shares) {
        this.shares = shares;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setUpdatedAt(final String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setUrl2(final String url2) {
        this.url2 = url2;
    }

    public void setViews(final Integer views) {
        this.views = views;
    }
}
