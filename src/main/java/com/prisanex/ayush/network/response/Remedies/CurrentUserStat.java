/*
 * Holds one user's counters for a single remedy, filled by Gson, with @SerializedName mapping each
 * snake_case JSON key onto a camelCase field. The getters and setters only read and write fields;
 * nothing is computed or checked. It carries the same fields as CurrentUserStatAyurveda except for
 * the shares count.
 */
package com.prisanex.ayush.network.response.Remedies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CurrentUserStat {

    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Gson builds this object through the no-argument constructor, so the = 0 initializers do run.
     * A key missing from the JSON therefore leaves 0, but an explicit JSON null overwrites the
     * value with null. That means these Integer getters can still return null.
     */
    @SerializedName("immunity_remedy_id")
    @Expose
    private Integer immunityRemedyId = 0;
    @SerializedName("like_dislike")
    @Expose
    private Integer likeDislike = 0;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("user_id")
    @Expose
    private Integer userId = 0;
    @SerializedName("views")
    @Expose
    private Integer views = 0;

    public CurrentUserStat() {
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
