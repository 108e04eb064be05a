/*
 * Holds counters and a like state for one item, read by Gson from snake_case keys, and Video keeps
 * one under "current_user_stat". Video.isLiked and isDisLiked compare likeDislike with LikeStatus
 * values, and Video.shareCount reads shares.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.SerializedName;

public final class UserStats {
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("id")
    private Integer id;
    /**
     * Boxed, so an absent or null key stays null, and Video.isLiked and isDisLiked then report
     * neither liked nor disliked.
     */
    @SerializedName("like_dislike")
    private Integer likeDislike;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("user_id")
    private Integer userId;
    /**
     * views and shares are primitive, so a missing or null key leaves 0. Video.shareCount
     * therefore reports "0" both for a count of zero and for a missing value.
     */
    @SerializedName("views")
    private int views;
    @SerializedName("shares")
    private int shares;
    @SerializedName("yoga_gallery_id")
    private Integer yogaGalleryId;

    /**
     * As with User, Gson does not run this constructor when deserializing because no no-argument
     * constructor exists. It runs only for objects built directly in code.
     */
    public UserStats(String createdAt, Integer id, Integer likeDislike, String updatedAt, Integer userId, int views, int shares, Integer yogaGalleryId) {
        this.createdAt = createdAt;
        this.id = id;
        this.likeDislike = likeDislike;
        this.updatedAt = updatedAt;
        this.userId = userId;
        this.views = views;
        this.shares = shares;
        this.yogaGalleryId = yogaGalleryId;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getLikeDislike() {
        return this.likeDislike;
    }

    public final int getShares() {
        return this.shares;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final Integer getUserId() {
        return this.userId;
    }

    public final int getViews() {
        return this.views;
    }

    public final Integer getYogaGalleryId() {
        return this.yogaGalleryId;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setLikeDislike(Integer likeDislike) {
        this.likeDislike = likeDislike;
    }

    public final void setShares(int shares) {
        this.shares = shares;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setUserId(Integer userId) {
        this.userId = userId;
    }

    public final void setViews(int views) {
        this.views = views;
    }

    public final void setYogaGalleryId(Integer yogaGalleryId) {
        this.yogaGalleryId = yogaGalleryId;
    }
}
