/*
 * Defines both sides of the quick answers list screen. The presenter loads the answers and deletes
 * one by id. It then switches the list, empty placeholder, progress indicator and create button on
 * the view.
 */
package com.ralrenor.android.presentation.ui.settings.ui.quickAnswers.quickAnswersList;

import com.ralrenor.android.presentation.models.QuickAnswerListItem;
import com.ralrenor.android.presentation.ui.base.BaseView;

import java.util.ArrayList;

public interface QuickAnswersListContract {
    public interface View extends BaseView {

        void showQuickAnswersList(ArrayList<QuickAnswerListItem> listQuickAnswers);

        void hideList();

        void showCreateAnswerButton();

        void hideCreateAnswerButton();

        void showEmptyListMessage();

        void hideEmptyListMessage();

        void showProgressBar();

        void hideProgressBar();

        void removeQuickAnswerFromList(String quickAnswerId);
    }

    public interface Presenter {

        void loadQuickAnswers();

        /**
         * The size is the list's item count before removal, which lets the presenter detect that
         * the last answer is gone.
         */
        void onRemoveQuickAnswer(String quickAnswerId, int quickAnswerItemListSize);
    }
}
