/*
 * Wraps a response about one comment: Gson fills the comment from "data", an ErrorMessage from
 * "errors" and a text from "message". Only the comment has a setter, while the other two have only
 * getters.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.SerializedName;

public final class SingleCommentData {
    @SerializedName("data")
    private CommentsData commentData;
    @SerializedName("errors")
    private ErrorMessage error;
    @SerializedName("message")
    private String message;

    public final CommentsData getCommentData() {
        return commentData;
    }

    public final ErrorMessage getError() {
        return error;
    }

    public final String getMessage() {
        return message;
    }

    public final void setCommentData(CommentsData commentsData) {
        commentData = commentsData;
    }
}
