/*
 * Lets the presenter switch the quick answers screen between the list, a blank or prefilled answer
 * form, and closing, in answer to the load, back, create and edit events it receives.
 */
package com.ralrenor.android.presentation.ui.settings.ui.quickAnswers;

import com.ralrenor.android.presentation.ui.base.BaseView;

public interface QuickAnswersContract {
    interface View extends BaseView {
        void finishActivity();

        void showCreateAnswer();

        void showEditAnswer(String shortCut, String answer);

        void showQuickAnswersList();
    }

    interface Presenter {
        void loadQuickAnswers();

        void onBackButtonClicked();

        void onCreateAnswerClicked();

        void onEditAnswerClicked(String shortCut, String answer);
    }
}
