/*
 * Loads quick answers through one interactor and deletes them through another, turning the results
 * into view state. Loading shows the progress indicator, maps domain answers to list items, then
 * shows either the list with its create button or the empty placeholder. Deleting relies on the
 * caller's item count. After a confirmed removal, a count of 1 switches the view to the empty
 * state without reloading.
 */
package com.ralrenor.android.presentation.ui.settings.ui.quickAnswers.quickAnswersList;

import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.chat.quickAnswers.QuickAnswerInteractor;
import com.ralrenor.android.domain.interactors.chat.quickAnswers.getQuickAnswers.GetQuickAnswersInteractor;
import com.ralrenor.android.domain.interactors.chat.quickAnswers.getQuickAnswers.GetQuickAnswersInteractorImpl;
import com.ralrenor.android.domain.models.QuickAnswer;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.models.QuickAnswerListItem;
import com.ralrenor.android.presentation.models.mappers.QuickAnswerListItemMapper;
import com.ralrenor.android.presentation.ui.base.BasePresenter;

import java.util.ArrayList;

public class QuickAnswersListPresenter extends BasePresenter<QuickAnswersListContract.View> implements QuickAnswersListContract.Presenter {

    private GetQuickAnswersInteractor mGetQuickAnswersInteractor;
    private QuickAnswerInteractor quickAnswerInteractor;

    public QuickAnswersListPresenter() {
        mGetQuickAnswersInteractor = new GetQuickAnswersInteractorImpl();
        quickAnswerInteractor = new QuickAnswerInteractor();
    }

    @Override
    public void loadQuickAnswers() {
            // The indicator is hidden again in both callbacks, but only while the view is still
            // attached.
            mView.showProgressBar();
            mGetQuickAnswersInteractor.runTask(new DomainCallback<ArrayList<QuickAnswer>>() {
                @Override
                public void error(DomainError domainError) {
                    if(isViewAttached()) {
                        mView.hideProgressBar();
                        mView.showGenericError();
                    }
                }

                @Override
                public void success(ArrayList<QuickAnswer> response) {
                    if(isViewAttached()) {
                        // Mapping is done only when a view is attached to show the result.
                        ArrayList<QuickAnswerListItem> quickAnswerList = QuickAnswerListItemMapper
                                .getInstance()
                                .transform(response);
                        mView.hideProgressBar();
                        // An empty result hides the create button, since the empty placeholder
                        // carries its own create button.
                        if(quickAnswerList.isEmpty()){
                            mView.hideList();
                            mView.showEmptyListMessage();
                            mView.hideCreateAnswerButton();
                        }else{
                            mView.hideEmptyListMessage();
                            mView.showQuickAnswersList(quickAnswerList);
                            mView.showCreateAnswerButton();
                        }
                    }

                }
            });
    }

    @Override
    public void onRemoveQuickAnswer(String quickAnswerId, int quickAnswerItemListSize) {
        // quickAnswerItemListSize is captured when the delete starts, so it describes the list
        // before this removal.
        quickAnswerInteractor.deleteQuickAnswer(quickAnswerId, new ResponseCallback<Boolean>() {
            @Override
            public void error(ResponseError error) {
                if(isViewAttached()) {
                    mView.showGenericError();
                }
            }

            @Override
            public void success(Boolean response) {
                if(isViewAttached()) {
                    // A false response leaves the list unchanged and shows no error.
                    if(response){
                        mView.removeQuickAnswerFromList(quickAnswerId);
                        // With one item left the count is 1, so after removal the list and create
                        // button hide and the placeholder shows. With 3 items, only the row is
                        // removed.
                        if(quickAnswerItemListSize == 1){
                            mView.hideList();
                            mView.hideCreateAnswerButton();
                            mView.showEmptyListMessage();
                        }
                    }
                }
            }
        });

    }
}
