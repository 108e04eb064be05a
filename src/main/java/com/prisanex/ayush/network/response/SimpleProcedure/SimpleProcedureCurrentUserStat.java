/*
 * Holds a user's counters for one simple procedure; SimpleProcedureData nests it under
 * current_user_stat. Only likeDislike and shares have getters, and only likeDislike has a setter.
 */
package com.prisanex.ayush.network.response.SimpleProcedure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SimpleProcedureCurrentUserStat {
    @SerializedName("like_dislike")
    @Expose
    private Integer likeDislike = 0;
    /**
     * This field has no initializer, so shares is null when its key is absent. likeDislike, by
     * contrast, starts at 0.
     */
    @SerializedName("shares")
    @Expose
    private Integer shares;
    @SerializedName("simple_procedure_id")
    @Expose
    private Integer simpleProcedureId;
    @SerializedName("views")
    @Expose
    private Integer views;

    public SimpleProcedureCurrentUserStat() {
    }

    public Integer getLikeDislike() {
        return this.likeDislike;
    }

    public Integer getShares() {
        return shares;
    }

    public void setLikeDislike(final Integer likeDislike) {
        this.likeDislike = likeDislike;
    }

}
