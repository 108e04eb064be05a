/*
 * Models one simple procedure as parsed by Gson, returned alone in SimpleProcedureDetailResponse
 * or inside the data list of SimpleProcedureResponse. It mirrors Remedies in its JSON keys but
 * nests a SimpleProcedureCurrentUserStat, and none of its Integer counters has a default. The
 * accessors are plain field reads and writes. createdAt, updatedAt and deletedAt are parsed but
 * have no getter or setter here.
 */
package com.prisanex.ayush.network.response.SimpleProcedure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SimpleProcedureData {
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("current_user_stat")
    @Expose
    private SimpleProcedureCurrentUserStat currentUserStat;

    /**
     * Typed as Object, so its runtime type follows the JSON value: null, a String, a Double or a
     * map.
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
     * No counter here has an = 0 default, so an absent key leaves null. Unboxing dislikesCount,
     * likesCount or views into an int would then throw NullPointerException, so check for null
     * first.
     */
    @SerializedName("dislikes_count")
    @Expose
    private Integer dislikesCount;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("likes_count")
    @Expose
    private Integer likesCount;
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
    private Integer views;

    private Integer shares;


    public SimpleProcedureData() {
    }

    public SimpleProcedureCurrentUserStat getCurrentUserStat() {
        return this.currentUserStat;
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
        return shares;
    }

    public String getTitle() {
        return this.title;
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

    public void setCurrentUserStat(final SimpleProcedureCurrentUserStat currentUserStat) {
        this.currentUserStat = currentUserStat;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setDislikesCount(final Integer dislikesCount) {
        this.dislikesCount = dislikesCount;
    }

    public void setId(final Integer id) {
        this.id = id;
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
