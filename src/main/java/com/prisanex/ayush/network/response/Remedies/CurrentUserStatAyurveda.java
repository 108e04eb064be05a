/*
 * Holds a user's counters for one remedy; this is the type that Remedies nests under its
 * current_user_stat key. Gson fills it from snake_case JSON keys. It has the same fields as
 * CurrentUserStat plus a shares count, and its accessors are plain reads and writes with no
 * checks.
 */
package com.prisanex.ayush.network.response.Remedies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CurrentUserStatAyurveda {

    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("immunity_remedy_id")
    @Expose
    private Integer immunityRemedyId = 0;
    @SerializedName("like_dislike")
    @Expose
    private Integer likeDislike = 0;
    /**
     * Like the other counters, shares starts at 0 and keeps that value when the key is absent from
     * the JSON. An explicit null in the JSON still replaces it with null.
     */
    @SerializedName("shares")
    @Expose
    private Integer shares = 0;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("user_id")
    @Expose
    private Integer userId = 0;
    @SerializedName("views")
    @Expose
    private Integer views = 0;

    /**
     * Gson creates the object through this no-argument constructor, and that is what runs the = 0
     * initializers. If the class had only constructors with parameters, Gson could allocate the
     * object without running the initializers, and absent counters would come back null.
     */
    public CurrentUserStatAyurveda() {
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getImmunityRemedyId() {
        return this.immunityRemedyId;
    }

    public Integer getLikeDislike() {
        return this.likeDislike;
    }

    public Integer getShares() {
        return this.shares;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public Integer getViews() {
        return this.views;
    }

    public void setCreatedAt(final String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setImmunityRemedyId(final Integer immunityRemedyId) {
        this.immunityRemedyId = immunityRemedyId;
    }

    public void setLikeDislike(final Integer likeDislike) {
        this.likeDislike = likeDislike;
    }

    public void setShares(final Integer shares) {
        this.shares = shares;
    }

    public void setUpdatedAt(final String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(final Integer userId) {
        this.userId = userId;
    }

    public void setViews(final Integer views) {
        this.views = views;
    }
}
