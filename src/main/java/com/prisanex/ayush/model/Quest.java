/*
 * Holds one quiz question, three option texts and an answer string. The constructor fills the
 * question and options; answer starts at "1" and changes only through setAnswer.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.SerializedName;

public final class Quest {
    @SerializedName("QUESTION")
    private String question;

    /**
     * option1, option2 and option3 are tied to the keys VATA, PITTA and KAPHA in that order, so
     * getOption1 returns the text stored under VATA.
     */
    @SerializedName("VATA")
    private String option1;

    @SerializedName("PITTA")
    private String option2;

    @SerializedName("KAPHA")
    private String option3;

    /**
     * Starts as "1" because the constructor never sets it.
     */
    @SerializedName("PITTA")
    private String answer = "1";

    public Quest(String question, String option1, String option2, String option3) {
        this.question = question;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final String getOption1() {
        return this.option1;
    }

    public final String getOption2() {
        return this.option2;
    }

    public final String getOption3() {
        return this.option3;
    }

    public final String getQuestion() {
        return this.question;
    }

    public final void setAnswer(String answer) {
        this.answer = answer;
    }

    public final void setOption1(String option1) {
        this.option1 = option1;
    }

    public final void setOption2(String option2) {
        this.option2 = option2;
    }

    public final void setOption3(String option3) {
        this.option3 = option3;
    }

    public final void setQuestion(String question) {
        this.question = question;
    }
}
