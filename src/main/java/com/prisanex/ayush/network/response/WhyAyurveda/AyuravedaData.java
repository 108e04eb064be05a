/*
 * Holds one item of a JSON list response as Gson fills it: each annotated field maps a snake_case
 * key onto a property, and getters expose the values. Setters exist only for the like and dislike
 * counts, the two per-user flags, the user stat object, shares and views. Those are therefore the
 * only values the class lets callers change after parsing, and everything else stays as received.
 */
package com.prisanex.ayush.network.response.WhyAyurveda;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.prisanex.ayush.model.CurrentUserStatAyurveda;

public final class AyuravedaData {

    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("current_user_stat")
    @Expose
    private CurrentUserStatAyurveda currentUserStat;
    /**
     * Typed Object so Gson keeps whatever JSON value arrives, such as null, a string or a map, and
     * callers must check the runtime type before casting; url2 works the same way.
     */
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
     * Counts are boxed Integer, so a key missing from the JSON leaves null rather than 0, and
     * unboxing without a check throws.
     */
    @SerializedName("dislikes_count")
    @Expose
    private Integer dislikesCount;
    @SerializedName("id")
    @Expose
    private Integer id;
    private boolean isDislikedByMe;
    private boolean isLikedByMe;
    @SerializedName("likes_count")
    @Expose
    private Integer likesCount;
    @Expose
    private String shares;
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
    private Object url2;
    @SerializedName("views")
    @Expose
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
