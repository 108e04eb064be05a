/*
 * Gson-mapped single comment, with its text, a raw created_at string, the comment and author ids,
 * and a nested user object. Ids are boxed Integers, so a missing key leaves null rather than 0.
 * created_at and user have getters but no setters, so only deserialization fills them.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.SerializedName;

import com.prisanex.ayush.network.response.ask_expert.UserReplyResponse;

public final class CommentsData {
    @SerializedName("comment")
    private String comment;

    @SerializedName("created_at")
    private String created_at;

    @SerializedName("id")
    private Integer id;

    /**
     * Read from the JSON key ask_expert_id, even though the field is named questionId.
     */
    @SerializedName("ask_expert_id")
    private Integer questionId;

    @SerializedName("user")
    private UserReplyResponse user;

    @SerializedName("user_id")
    private Integer userId;

    public final String getComment() {
        return this.comment;
    }

    public final String getCreated_at() {
        return this.created_at;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getQuestionId() {
        return this.questionId;
    }

    public final UserReplyResponse getUser() {
        return this.user;
    }

    public final Integer getUserId() {
        return this.userId;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public final void setUserId(Integer userId) {
        this.userId = userId;
    }
}
