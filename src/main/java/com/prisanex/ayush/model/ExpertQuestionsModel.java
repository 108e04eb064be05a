/*
 * Gson-mapped page of expert questions: the "data" array becomes a list of Questions, with the
 * current page number, the next page link and the "total" count beside it. Every field is
 * nullable, so an absent key reads back as null rather than 0 or an empty list.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ExpertQuestionsModel {

    @SerializedName("current_page")
    private Integer currentPage;

    @SerializedName("next_page_url")
    private String nextPageUrl;

    /**
     * Read from "data"; each entry is mapped through Questions.
     */
    @SerializedName("data")
    private List<Questions> questionsData;

    /**
     * Read from the JSON key "total", exposed as totalQuestions.
     */
    @SerializedName("total")
    private Integer totalQuestions;

    public final Integer getCurrentPage() {
        return this.currentPage;
    }

    public final String getNextPageUrl() {
        return this.nextPageUrl;
    }

    public final List<Questions> getQuestionsData() {
        return this.questionsData;
    }

    public final Integer getTotalQuestions() {
        return this.totalQuestions;
    }

    public final void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public final void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public final void setQuestionsData(List<Questions> questionsData) {
        this.questionsData = questionsData;
    }

    public final void setTotalQuestions(Integer totalQuestions) {
        this.totalQuestions = totalQuestions;
    }
}
