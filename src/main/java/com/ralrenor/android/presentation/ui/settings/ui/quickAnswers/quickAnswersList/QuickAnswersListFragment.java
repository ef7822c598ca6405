/*
 * Shows the stored quick answers in a RecyclerView and forwards user actions. Create and edit go
 * to the host activity through its listener, while delete goes to the presenter together with the
 * current item count. Each onResume reloads the whole list, so returning from the add or edit
 * screen shows fresh data. The presenter decides which of the list, empty placeholder, progress
 * indicator and create button are visible. After a confirmed delete, this fragment removes the row
 * from the adapter and notifies the host.
 */
package com.ralrenor.android.presentation.ui.settings.ui.quickAnswers.quickAnswersList;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralrenor.android.R;
import com.ralrenor.android.presentation.adapter.settings.QuickAnswersListAdapter;
import com.ralrenor.android.presentation.customviews.EmptyListPlaceholder;
import com.ralrenor.android.presentation.models.QuickAnswerListItem;
import com.ralrenor.android.presentation.ui.base.BaseMVPFragment;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

public class QuickAnswersListFragment extends BaseMVPFragment<QuickAnswersListPresenter> implements QuickAnswersListContract.View {
    private RecyclerView mQuickAnswersRecyclerView;
    private CircularProgressIndicator mProgressBar;
    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private QuickAnswersListFragment.OnFragmentInteractionListener mListener;
    private QuickAnswersListAdapter mQuickAnswersListAdapter;
    private TextView mCreateAnswersButton;
    private EmptyListPlaceholder mQuickAnswersEmptyPlaceholder;

    public QuickAnswersListFragment() {
        mPresenter = new QuickAnswersListPresenter();
        enableReconnectionHandling();
    }

    /**
     * The header button and the empty-list placeholder button both open the same create flow
     * through the host.
     */
    private void onCreateAnswerButtonClicked(View view) {
        mListener.onCreateAnswerClicked();
    }

    private void onEmptyListButtonClicked(View view) {
        mListener.onCreateAnswerClicked();
    }

    private void initQuickAnswersRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mQuickAnswersRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled by updateList once loading succeeds.
        mQuickAnswersListAdapter = new QuickAnswersListAdapter(getActivity(), new ArrayList<>(), new QuickAnswersListAdapter.OnItemClickListener() {
            @Override
            public void onMenuEditQuickAnswerClicked(String quickAnswerId, String quickAnswerText) {
                mListener.onEditAnswerClicked(quickAnswerId, quickAnswerText);
            }

            @Override
            public void onMenuRemoveQuickAnswerClicked(String quickAnswerId) {
                // Passes the count before removal, so a value of 1 means the deleted answer was
                // the last one.
                mPresenter.onRemoveQuickAnswer(quickAnswerId, mQuickAnswersListAdapter.getItemCount());
            }
        });
        mQuickAnswersRecyclerView.setAdapter(mQuickAnswersListAdapter);
    }

    private void initViews() {
        mCreateAnswersButton.setOnClickListener(this::onCreateAnswerButtonClicked);
        mQuickAnswersEmptyPlaceholder.setOnButtonClickListener(this::onEmptyListButtonClicked);
        // Stops the RecyclerView from taking part in nested scrolling.
        ViewCompat.setNestedScrollingEnabled(mQuickAnswersRecyclerView, false);
        initQuickAnswersRecyclerView();
    }

    /**
     * Takes no arguments; all data comes from the presenter on resume.
     */
    public static QuickAnswersListFragment newInstance() {
        return new QuickAnswersListFragment();
    }

    @Override
    public void hideCreateAnswerButton() {
        mCreateAnswersButton.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyListMessage() {
        mQuickAnswersEmptyPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void hideList() {
        mQuickAnswersRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails here at attach instead of at the first click.
        if (context instanceof QuickAnswersListFragment.OnFragmentInteractionListener) {
            mListener = (QuickAnswersListFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_answers, container, false);
        mQuickAnswersRecyclerView = view.findViewById(R.id.rv_quick_answers);
        mCreateAnswersButton = view.findViewById(R.id.tv_create_answers);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mQuickAnswersEmptyPlaceholder = view.findViewById(R.id.empty_answers);

        // initViews uses the view references found above, so it must run after the lookups.
        initViews();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume replaces the adapter contents with the interactor's result
        // each time.
        mPresenter.loadQuickAnswers();
    }

    @Override
    public void removeQuickAnswerFromList(String quickAnswerId) {
        // Called only after the presenter has confirmed the delete. The adapter drops the row by
        // id, and then the host is notified.
        mQuickAnswersListAdapter.removeQuickAnswer(quickAnswerId);
        if(mListener != null) {
            mListener.onDeleteAnswerClicked();
        }
    }

    @Override
    public void showCreateAnswerButton() {
        mCreateAnswersButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyListMessage() {
        mQuickAnswersEmptyPlaceholder.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showQuickAnswersList(ArrayList<QuickAnswerListItem> listQuickAnswers) {
        // Makes the list and the create button visible again, undoing hideList and
        // hideCreateAnswerButton from an earlier empty result.
        mQuickAnswersListAdapter.updateList(listQuickAnswers);
        mQuickAnswersRecyclerView.setVisibility(View.VISIBLE);
        mCreateAnswersButton.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by the host activity to open the create or edit screen and to react to a
     * deletion.
     */
    public interface OnFragmentInteractionListener {
        void onCreateAnswerClicked();

        void onEditAnswerClicked(String quickAnswerId, String quickAnswerText);

        void onDeleteAnswerClicked();
    }

}
