/*
 * Holds an identifier and its display text for a quick answer; both are set once in the
 * constructor and read through two getters.
 */
package com.ralrenor.android.domain.models;

public class QuickAnswer {
    private String mQuickAnswerId;
    private String mQuickAnswerText;


    public QuickAnswer(String quickAnswerId, String quickAnswerText){

        mQuickAnswerId = quickAnswerId;
        mQuickAnswerText = quickAnswerText;

    }


    public String getQuickAnswerID() {
        return mQuickAnswerId;
    }

    public String getQuickAnswerText() {
        return mQuickAnswerText;
    }

}
