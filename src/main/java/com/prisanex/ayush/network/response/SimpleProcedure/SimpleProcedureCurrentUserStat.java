package com.prisanex.ayush.network.response.SimpleProcedure;

import a8.a_2;
import a8.c_2;

/**
 * Only likeDislike starts at 0. getShares can return null on a fresh instance, so unboxing it may
 * throw.
 */
public final class SimpleProcedureCurrentUserStat {
    @c_2("like_dislike")
    @a_2
    private Integer likeDislike = 0;
    @c_2("shares")
    @a_2
    private Integer shares;
    @c_2("simple_procedure_id")
    @a_2
    private Integer simpleProcedureId;
    @c_2("views")
    @a_2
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
