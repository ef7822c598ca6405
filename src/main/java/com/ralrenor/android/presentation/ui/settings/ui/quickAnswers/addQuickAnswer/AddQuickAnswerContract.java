/*
 * Defines the two sides of the screen that creates or edits quick answers. The presenter decides
 * which cards and buttons appear. The view builds editable cards, fills the first one and hands
 * back their text on save.
 */
package com.ralrenor.android.presentation.ui.settings.ui.quickAnswers.addQuickAnswer;

import com.ralrenor.android.presentation.ui.base.BaseView;

import java.util.ArrayList;

public interface AddQuickAnswerContract {
    public interface View extends BaseView {

        void addEditableElementToList();

        void showCreateAnswerButton();

        void hideCreateAnswerButton();

        void returnToQuickAnswerList();

        void setFirstCardToEdit(String text);
    }

    public interface Presenter {

        void onAddQuickAnswerClicked();

        void onSaveButtonClicked(ArrayList<String> listOfAnswers);

        void onInitialize(String quickAnswerId, String quickAnswerText);

        void onResume();
    }
}
