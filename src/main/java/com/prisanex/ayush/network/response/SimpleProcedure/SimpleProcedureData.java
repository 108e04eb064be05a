package com.prisanex.ayush.network.response.SimpleProcedure;

import a8.a_2;
import a8.c_2;

/**
 * One simple procedure item. No field has a default, so every Integer getter can return null and
 * should be checked before unboxing.
 */
public final class SimpleProcedureData {
    @c_2("created_at")
    @a_2
    private String createdAt;
    /**
     * May be null. Check it before reading the user's likeDislike or shares through it.
     */
    @c_2("current_user_stat")
    @a_2
    private SimpleProcedureCurrentUserStat currentUserStat;

    /**
     * Typed as Object, so any use must check the runtime type first.
     */
    @c_2("deleted_at")
    @a_2
    private Object deletedAt;
    @c_2("description")
    @a_2
    private String description;
    @c_2("description_html")
    @a_2
    private String descriptionHtml;
    @c_2("dislikes_count")
    @a_2
    private Integer dislikesCount;
    @c_2("id")
    @a_2
    private Integer id;
    @c_2("likes_count")
    @a_2
    private Integer likesCount;
    @c_2("title")
    @a_2
    private String title;
    @c_2("updated_at")
    @a_2
    private String updatedAt;

    @c_2("url")
    @a_2
    private String url;
    @c_2("url_2")
    @a_2
    private String url2;
    @c_2("views")
    @a_2
    private Integer views;

    /**
     * Has no annotation, unlike the fields above. It changes only through setShares and is null
     * until then.
     */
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
