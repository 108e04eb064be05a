/*
 * Describes one art challenge entry with plain fields, getters and setters. Display helpers derive
 * a vote label, a string id and compact share and view counts from the stored fields without
 * changing them.
 */
package com.prisanex.ayush.network.response.yogadaychallenge;

import app.core.CompactNumberFormatter;

import kotlin.jvm.internal.Intrinsics;

public class YogaArtChallenge {
   
    private String art_url;
    private String category;
    private Integer id;
    private Integer likes;
    private String name_of_participant;
    private String participant_image_url;
    private Integer shares;
    private String status;
    private Integer user_id;
    private Integer views;

    public final String getArt_url() {
        return this.art_url;
    }

    public final String getCategory() {
        return this.category;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getLikes() {
        return this.likes;
    }

    public final String getName_of_participant() {
        return this.name_of_participant;
    }

    public final String getParticipant_image_url() {
        return this.participant_image_url;
    }

    public final Integer getShares() {
        return this.shares;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Integer getUser_id() {
        return this.user_id;
    }

    public final Integer getViews() {
        return this.views;
    }

    /**
     * Returns false unconditionally; no like state is stored here.
     */
    public final boolean isLiked() {
        return false;
    }

    /**
     * Built by string concatenation, so 7 likes reads 7 votes and an unset count reads null votes.
     */
    public final String likesCountString() {
        return this.likes + " votes";
    }

    /**
     * Converts the boxed id with String.valueOf, so an unset id yields the text null instead of
     * throwing.
     */
    public final String registerationId() {
        return String.valueOf(this.id);
    }

    public final void setArt_url(String art_url) {
        this.art_url = art_url;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setLikes(Integer likes) {
        this.likes = likes;
    }

    public final void setName_of_participant(String name_of_participant) {
        this.name_of_participant = name_of_participant;
    }

    public final void setParticipant_image_url(String participant_image_url) {
        this.participant_image_url = participant_image_url;
    }

    public final void setShares(Integer shares) {
        this.shares = shares;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public final void setViews(Integer views) {
        this.views = views;
    }

    /**
     * checkNotNull throws NullPointerException when shares is unset; otherwise the unboxed count
     * goes to CompactNumberFormatter and its result is turned into a string.
     */
    public final String shareCount() {
        Integer shares = this.shares;
        Intrinsics.checkNotNull(shares);
        return CompactNumberFormatter.format(shares.intValue()).toString();
    }

    /**
     * Applies the same null check to views and appends the word views, with a leading space, to
     * the formatted number.
     */
    public final String viewCount() {
        Integer views = this.views;
        Intrinsics.checkNotNull(views);
        return Intrinsics.stringPlus(CompactNumberFormatter.format(views.intValue()), " views");
    }

}
