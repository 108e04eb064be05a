package com.prisanex.ayush.network.response.Remedies;

import a8.a_2;
import a8.c_2;

/**
 * One user's stat record for a remedy. Counters start at 0, but id and both timestamps stay null
 * until set. A setter may also store null, so unboxing a getter result can throw.
 */
public final class CurrentUserStat {

    @c_2("created_at")
    @a_2
    private String createdAt;
    @c_2("id")
    @a_2
    private Integer id;
    @c_2("immunity_remedy_id")
    @a_2
    private Integer immunityRemedyId = 0;
    @c_2("like_dislike")
    @a_2
    private Integer likeDislike = 0;
    @c_2("updated_at")
    @a_2
    private String updatedAt;
    @c_2("user_id")
    @a_2
    private Integer userId = 0;
    @c_2("views")
    @a_2
    private Integer views = 0;

    /**
     * Leaves the 0 defaults in place. Nothing else is initialised.
     */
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

    /**
     * Returns whatever was last set, which may be null. The code applies no range to the value.
     */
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
