/*
 * Gson-mapped question, read alone through ExpertSingleQuestionsModel and as list entries through
 * ExpertQuestionsModel. It holds the question text, its description, the poster's id, a raw
 * created_at string and several counts. A nested current_user_stat object is mapped to
 * CurrentUserDetails. The counts are boxed Integers, so a missing key gives null rather than 0,
 * and callers must check before unboxing.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.SerializedName;

public final class Questions {

    /**
     * comments_count and discussion_count come from separate keys into separate fields; nothing
     * here keeps them equal.
     */
    @SerializedName("comments_count")
    private Integer commentsCount;

    @SerializedName("created_at")
    private String createdAt;

    /**
     * Null when the JSON has no current_user_stat object.
     */
    @SerializedName("current_user_stat")
    private CurrentUserDetails currentUserDetails;

    @SerializedName("description")
    private String description;

    @SerializedName("discussion_count")
    private Integer discussionCount;

    @SerializedName("dislikes_count")
    private Integer dislikesCount;

    @SerializedName("id")
    private Integer id;

    @SerializedName("likes_count")
    private Integer likesCount;

    @SerializedName("question")
    private String question;

    @SerializedName("user_id")
    private Integer userId;

    /**
     * The "views" count is held as a String here, while CurrentUserDetails reads its own "views"
     * key as an Integer. Gson fills a String field from a JSON number as well, so this value must
     * be parsed before any arithmetic.
     */
    @SerializedName("views")
    private String watcherCount;

    public final Integer getCommentsCount() {
        return this.commentsCount;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final CurrentUserDetails getCurrentUserDetails() {
        return this.currentUserDetails;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Integer getDiscussionCount() {
        return this.discussionCount;
    }

    public final Integer getDislikesCount() {
        return this.dislikesCount;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getLikesCount() {
        return this.likesCount;
    }

    public final String getQuestion() {
        return this.question;
    }

    public final Integer getUserId() {
        return this.userId;
    }

    public final String getWatcherCount() {
        return this.watcherCount;
    }

    public final void setCommentsCount(Integer commentsCount) {
        this.commentsCount = commentsCount;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setCurrentUserDetails(CurrentUserDetails currentUserDetails) {
        this.currentUserDetails = currentUserDetails;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDiscussionCount(Integer discussionCount) {
        this.discussionCount = discussionCount;
    }

    public final void setDislikesCount(Integer dislikesCount) {
        this.dislikesCount = dislikesCount;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    public final void setQuestion(String question) {
        this.question = question;
    }

    public final void setUserId(Integer userId) {
        this.userId = userId;
    }

    public final void setWatcherCount(String watcherCount) {
        this.watcherCount = watcherCount;
    }
}
