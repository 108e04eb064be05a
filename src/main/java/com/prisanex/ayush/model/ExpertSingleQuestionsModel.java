/*
 * Gson-mapped wrapper whose "data" key holds one Questions object rather than the list that
 * ExpertQuestionsModel reads.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.SerializedName;

public final class ExpertSingleQuestionsModel {

    @SerializedName("data")
    private Questions questionsData;

    public final Questions getQuestionsData() {
        return this.questionsData;
    }

    public final void setQuestionsData(Questions questions) {
        this.questionsData = questions;
    }
}
