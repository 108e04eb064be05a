package com.prisanex.ayush.network.response.Remedies;

import a8.a_2;
import a8.c_2;

/**
 * One remedy item as used by both the detail and the listing responses. Counters default to 0;
 * text fields, id and the nested stat stay null until set.
 */
public final class Remedies {

    /**
     * This flag and isLikedByMe carry no annotation, unlike the fields below. They start false and
     * change only through their setters. Nothing here stops both from being true at once.
     */
    private boolean isDislikedByMe;
    private boolean isLikedByMe;
    @c_2("created_at")
    @a_2
    private String createdAt;
    @c_2("current_user_stat")
    @a_2
    private CurrentUserStatAyurveda currentUserStat;
    @c_2("deleted_at")
    @a_2
    private Object deletedAt;
    @c_2("description")
    @a_2
    private String description;
    @c_2("description_html")
    @a_2
    private String descriptionHtml;
    @c_2("dislikes_count")
    @a_2
    private Integer dislikesCount = 0;
    @c_2("id")
    @a_2
    private Integer id;
    @c_2("likes_count")
    @a_2
    private Integer likesCount = 0;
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
    private String url2;
    @c_2("views")
    @a_2
    private Integer views = 0;
    /**
     * Has no annotation, unlike the annotated views above. It starts at 0 and changes only via
     * setShares.
     */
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

    /**
     * Stores the value as given. Nothing here keeps it in step with isDislikedByMe or rejects
     * negatives or null.
     */
    public void setDislikesCount(final Integer dislikesCount) {
        this.dislikesCount = dislikesCount;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setLikedByMe(final boolean isLikedByMe) {
        this.isLikedByMe = isLikedByMe;
    }

    /**
     * Stores the value as given. Nothing here keeps it in step with isLikedByMe or rejects
     * negatives or null.
     */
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
