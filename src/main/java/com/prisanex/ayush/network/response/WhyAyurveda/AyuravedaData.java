package com.prisanex.ayush.network.response.WhyAyurveda;

import a8.a_2;
import a8.c_2;

import com.prisanex.ayush.model.CurrentUserStatAyurveda;

/**
 * Parsed item for one entry. Only the engagement fields (likes, dislikes, shares, views, user stat
 * and the two by-me flags) have setters, so everything else is read-only once the object is built.
 */
public final class AyuravedaData {

    @c_2("created_at")
    @a_2
    private String createdAt;
    @c_2("current_user_stat")
    @a_2
    private CurrentUserStatAyurveda currentUserStat;
    /**
     * Typed as Object, so it can hold any JSON shape. Callers must check the runtime type before
     * casting.
     */
    @c_2("deleted_at")
    @a_2
    private Object deletedAt;
    @c_2("description")
    @a_2
    private String description;
    @c_2("description_html")
    @a_2
    private String descriptionHtml;
    /**
     * Counts are boxed and stay null when not filled, so check them before unboxing.
     */
    @c_2("dislikes_count")
    @a_2
    private Integer dislikesCount;
    @c_2("id")
    @a_2
    private Integer id;
    /**
     * Unlike the other fields, these two carry no annotations. Within this class only
     * setDislikedByMe and setLikedByMe write them.
     */
    private boolean isDislikedByMe;
    private boolean isLikedByMe;
    @c_2("likes_count")
    @a_2
    private Integer likesCount;
    @a_2
    private String shares;
    @c_2("title")
    @a_2
    private String title;
    @c_2("updated_at")
    @a_2
    private String updatedAt;
    @c_2("url")
    @a_2
    private String url;
    @c_2("url_2")
    @a_2
    private Object url2;
    /**
     * Views and shares are Strings, not numbers, so they are shown as received with no formatting.
     */
    @c_2("views")
    @a_2
    private String views;

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final CurrentUserStatAyurveda getCurrentUserStat() {
        return this.currentUserStat;
    }

    public final Object getDeletedAt() {
        return this.deletedAt;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDescriptionHtml() {
        return this.descriptionHtml;
    }

    public final Integer getDislikesCount() {
        return this.dislikesCount;
    }

    public final Integer getId() {
        return this.id;
    }


    public final Integer getLikesCount() {
        return this.likesCount;
    }

    public final String getShares() {
        return this.shares;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUrl() {
        return this.url;
    }

    public final Object getUrl2() {
        return this.url2;
    }

    public final String getViews() {
        return this.views;
    }

    public final boolean isDislikedByMe() {
        return this.isDislikedByMe;
    }

    public final boolean isLikedByMe() {
        return this.isLikedByMe;
    }

    public final void setCurrentUserStat(CurrentUserStatAyurveda currentUserStat) {
        this.currentUserStat = currentUserStat;
    }

    public final void setDislikedByMe(boolean isDislikedByMe) {
        this.isDislikedByMe = isDislikedByMe;
    }

    public final void setDislikesCount(Integer dislikesCount) {
        this.dislikesCount = dislikesCount;
    }

    public final void setLikedByMe(boolean isLikedByMe) {
        this.isLikedByMe = isLikedByMe;
    }

    public final void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    public final void setShares(String shares) {
        this.shares = shares;
    }

    public final void setViews(String views) {
        this.views = views;
    }

}
