/*
 * Keeps the mode of the add/edit screen, which depends on whether the quick answer id is empty,
 * and drives the view from it. onInitialize must run before onResume, because onResume reads the
 * stored id. A prepared flag makes onResume add the first card only once, so coming back to the
 * screen keeps the cards already typed. On save it runs the create interactor with all answers or
 * the edit interactor with the first one, and sends the view back to the list on success.
 */
package com.ralrenor.android.presentation.ui.settings.ui.quickAnswers.addQuickAnswer;

import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.chat.quickAnswers.createQuickAnswer.CreateQuickAnswerInteractor;
import com.ralrenor.android.domain.interactors.chat.quickAnswers.createQuickAnswer.CreateQuickAnswerInteractorImpl;
import com.ralrenor.android.domain.interactors.chat.quickAnswers.editQuickAnswer.EditQuickAnswerInteractor;
import com.ralrenor.android.domain.interactors.chat.quickAnswers.editQuickAnswer.EditQuickAnswerInteractorImpl;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.ui.base.BasePresenter;

import java.util.ArrayList;

public class AddQuickAnswerPresenter extends BasePresenter<AddQuickAnswerContract.View> implements AddQuickAnswerContract.Presenter {

    private CreateQuickAnswerInteractor mCreateQuickAnswersInteractor;
    private EditQuickAnswerInteractor mEditQuickAnswersInteractor;
    private String mQuickAnswerId;
    private String mQuickAnswerText;
    /**
     * False until the first onResume has added the initial card; onInitialize resets it to false.
     */
    private boolean mListPrepared;

    public AddQuickAnswerPresenter() {
        mCreateQuickAnswersInteractor = new CreateQuickAnswerInteractorImpl();
        mEditQuickAnswersInteractor = new EditQuickAnswerInteractorImpl();
    }

    @Override
    public void onAddQuickAnswerClicked() {
        if(isViewAttached()) {
            mView.addEditableElementToList();
        }
    }

    @Override
    public void onInitialize(String quickAnswerId, String quickAnswerText) {
        this.mQuickAnswerId = quickAnswerId;
        this.mQuickAnswerText = quickAnswerText;
        this.mListPrepared = false;
    }

    @Override
    public void onResume() {
        // Only the first resume adds a card; later resumes leave the existing cards and their text
        // as they are.
        if(!mListPrepared) {
            mView.addEditableElementToList();
        }

        // In edit mode the first card is pre-filled once with the stored text and the add button
        // is hidden, so only one answer is edited. Create mode shows the button so more cards can
        // be added.
        if(!mQuickAnswerId.isEmpty()){
            if(!mListPrepared) {
                mView.setFirstCardToEdit(mQuickAnswerText);
            }
            mView.hideCreateAnswerButton();
        }else{
            mView.showCreateAnswerButton();
        }
        mListPrepared = true;
    }

    @Override
    public void onSaveButtonClicked(ArrayList<String> listOfAnswers) {
        // Create mode sends every non-empty answer. Edit mode sends only the first one; with no
        // answer it sends nothing, as create mode does.
        if(mQuickAnswerId.isEmpty()) {
            mCreateQuickAnswersInteractor.runTask(listOfAnswers, new DomainCallback<Boolean>() {
                @Override
                public void error(DomainError domainError) {
                    if (isViewAttached()) {
                        mView.showGenericError();
                    }
                }

                @Override
                public void success(Boolean result) {
                    // Create returns to the list only when the interactor reports true; a false
                    // result leaves the screen open and shows no error.
                    if (isViewAttached() && result) {
                        mView.returnToQuickAnswerList();
                    }
                }
            });
        } else if(!listOfAnswers.isEmpty()) {
            mEditQuickAnswersInteractor.runTask(mQuickAnswerId, listOfAnswers.get(0), new DomainCallback<Boolean>() {
                @Override
                public void error(DomainError domainError) {
                    if (isViewAttached()) {
                        mView.showGenericError();
                    }
                }

                @Override
                public void success(Boolean result) {
                    // Edit returns to the list whatever Boolean the interactor reports.
                    if (isViewAttached()) {
                        mView.returnToQuickAnswerList();
                    }
                }
            });
        }
    }
}
