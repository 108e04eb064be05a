/*
 * Gson-mapped stats read from a "current_user_stat" object, holding an id, a like_dislike value
 * and a view count. Every field is a nullable Integer, so absent keys read back as null.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.SerializedName;

public final class CurrentUserDetails {
    @SerializedName("id")
    private Integer id;

    @SerializedName("like_dislike")
    private Integer likeDislike;

    /**
     * The JSON key is "views", but the field and its accessors are named watchers.
     */
    @SerializedName("views")
    private Integer watchers;

    public final Integer getId() {
        return this.id;
    }

    public final Integer getLikeDislike() {
        return this.likeDislike;
    }

    public final Integer getWatchers() {
        return this.watchers;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setLikeDislike(Integer likeDislike) {
        this.likeDislike = likeDislike;
    }

    public final void setWatchers(Integer watchers) {
        this.watchers = watchers;
    }
}
