package com.prisanex.ayush.model;

import a8.c_2;

/**
 * Only commentData can be replaced through a setter. error and message are read-only here.
 */
public final class SingleCommentData {
    @c_2("data")
    private CommentsData commentData;
    @c_2("errors")
    private ErrorMessage error;
    @c_2("message")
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
