/*
 * Holds an id and text pair for one quick answer, set once by the constructor and read back
 * through getters.
 */
package com.ralrenor.android.presentation.models;

public class QuickAnswerListItem {

    private String mQuickAnswerId;
    private String mQuickAnswerText;

    public QuickAnswerListItem(String pQuickAnswerId, String pQuickAnswerText) {
        this.mQuickAnswerId = pQuickAnswerId;
        this.mQuickAnswerText = pQuickAnswerText;
    }

    public String getQuickAnswerID() {
        return mQuickAnswerId;
    }

    public String getQuickAnswerText() {
        return mQuickAnswerText;
    }

}
