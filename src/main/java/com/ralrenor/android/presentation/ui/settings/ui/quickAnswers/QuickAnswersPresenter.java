package com.ralrenor.android.presentation.ui.settings.ui.quickAnswers;

import com.ralrenor.android.presentation.ui.base.BasePresenter;

/**
 * Tracks whether the list or the add/edit form is shown, so back can behave differently in each.
 */
public class QuickAnswersPresenter extends BasePresenter<QuickAnswersContract.View> implements QuickAnswersContract.Presenter {

    /**
     * True while the add/edit form is displayed.
     */
    private boolean isEditing;

    public QuickAnswersPresenter() {
        isEditing = false;
    }

    /**
     * There is no attachment check here, so the view must already be attached, as it is from
     * onCreate.
     */
    @Override
    public void loadQuickAnswers() {
        isEditing = false;
        mView.showQuickAnswersList();
    }

    /*
    *   Back to previous fragment state.
    *   If the presenter is in the editing state, we return to the quick answers list and
    *   leave the editing state; otherwise we close the activity.
    * */
    @Override
    public void onBackButtonClicked() {
        if (isViewAttached()) {
            if (isEditing) {
                mView.showQuickAnswersList();
                isEditing = false;
            } else {
                mView.finishActivity();
            }
        }
    }

    /**
     * The state changes only together with the shown fragment, so the two never disagree.
     */
    @Override
    public void onCreateAnswerClicked() {
        if (isViewAttached()) {
            isEditing = true;
            mView.showCreateAnswer();
        }
    }

    @Override
    public void onEditAnswerClicked(String shortCut, String answer) {
        if (isViewAttached()) {
            isEditing = true;
            mView.showEditAnswer(shortCut, answer);
        }
    }
}
