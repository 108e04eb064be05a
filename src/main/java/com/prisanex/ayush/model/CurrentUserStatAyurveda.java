/*
 * Gson-mapped per-user stat record for an immunity remedy, with timestamps kept as raw strings.
 * The class has only the implicit no-argument constructor, so Gson runs the field initializers,
 * and the five fields set to 0 keep 0 when their key is absent. createdAt, updatedAt and id stay
 * null in that case. An explicit JSON null still overwrites a 0.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.SerializedName;

public final class CurrentUserStatAyurveda {

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("id")
    private Integer id;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("immunity_remedy_id")
    private Integer immunityRemedyId = 0;

    @SerializedName("user_id")
    private Integer userId = 0;

    @SerializedName("like_dislike")
    private Integer likeDislike = 0;

    private Integer views = 0;

    /**
     * Likewise keyed by its field name, "shares".
     */
    private Integer shares = 0;

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getImmunityRemedyId() {
        return this.immunityRemedyId;
    }

    public final Integer getLikeDislike() {
        return this.likeDislike;
    }

    public final Integer getShares() {
        return this.shares;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final Integer getUserId() {
        return this.userId;
    }

    public final Integer getViews() {
        return this.views;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setImmunityRemedyId(Integer immunityRemedyId) {
        this.immunityRemedyId = immunityRemedyId;
    }

    public final void setLikeDislike(Integer likeDislike) {
        this.likeDislike = likeDislike;
    }

    public final void setShares(Integer shares) {
        this.shares = shares;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setUserId(Integer userId) {
        this.userId = userId;
    }

    public final void setViews(Integer views) {
        this.views = views;
    }
}
