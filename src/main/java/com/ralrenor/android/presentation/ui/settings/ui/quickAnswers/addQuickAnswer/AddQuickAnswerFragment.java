/*
 * Hosts a stack of cards, each wrapping one text field, and forwards clicks to its presenter,
 * which decides how many cards exist and whether saving creates or edits. onCreateView reads the
 * id and text from the arguments and passes them to the presenter's onInitialize. onResume then
 * asks the presenter to add the first card, so the card tree exists before setFirstCardToEdit or a
 * save reads it. After a successful save the host activity, which must implement the listener, is
 * told to go back to the list.
 */
package com.ralrenor.android.presentation.ui.settings.ui.quickAnswers.addQuickAnswer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrenor.android.R;
import com.ralrenor.android.presentation.customviews.EditTextWithTitle;
import com.ralrenor.android.presentation.customviews.MyCard;
import com.ralrenor.android.presentation.ui.base.BaseMVPFragment;

import java.util.ArrayList;

public class AddQuickAnswerFragment extends BaseMVPFragment<AddQuickAnswerPresenter> implements AddQuickAnswerContract.View {

    private LinearLayout mContainer;
    private TextView tvAddAnswersButton;
    private TextView tvSaveButton;
    /**
     * Host activity, set in onAttach and cleared in onDetach; returnToQuickAnswerList skips it
     * while it is null.
     */
    private AddQuickAnswerFragment.OnFragmentInteractionListener mListener;

    public AddQuickAnswerFragment() {
        // The presenter is built here rather than injected, so each fragment instance has its own.
        mPresenter = new AddQuickAnswerPresenter();
        enableReconnectionHandling();
    }

    private void onAddAnswersButtonClicked(View view) {
        mPresenter.onAddQuickAnswerClicked();
    }

    private void onSaveButtonClicked(View view) {
        mPresenter.onSaveButtonClicked(iterateElements());
    }

    private void initViews() {
        tvAddAnswersButton.setOnClickListener(this::onAddAnswersButtonClicked);
        tvSaveButton.setOnClickListener(this::onSaveButtonClicked);
    }

    /**
     * Reads each card's text field as the first child of the card's first child, a LinearLayout,
     * and keeps only non-empty values in card order. For example, cards holding "Hi", "" and "Bye"
     * yield ["Hi", "Bye"].
     */
    private ArrayList<String> iterateElements() {
        ArrayList<String> listOfAnswers = new ArrayList<>();
        for(int i = 0 ; i < mContainer.getChildCount(); i++){
            MyCard card = (MyCard) mContainer.getChildAt(i);
            LinearLayout cardLayout = (LinearLayout) card.getChildAt(0);
            EditTextWithTitle editQuickAnswer = (EditTextWithTitle) cardLayout.getChildAt(0);
            if(!editQuickAnswer.getValue().isEmpty()){
                listOfAnswers.add(editQuickAnswer.getValue());
            }
        }
        return listOfAnswers;
    }

    /**
     * A null or missing quickAnswerId reads back as empty in onCreateView, which means create
     * mode.
     */
    public static AddQuickAnswerFragment newInstance(String quickAnswerId, String quickAnswerText) {
        AddQuickAnswerFragment fragment = new AddQuickAnswerFragment();
        Bundle args = new Bundle();
        args.putString("QUICK_ANSWER_ID", quickAnswerId);
        args.putString("QUICK_ANSWER_TEXT", quickAnswerText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void addEditableElementToList() {
        // The field and the card both fill the width and wrap their height, so each new card is
        // appended after the previous one in the container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        EditTextWithTitle editQuickAnswer = new EditTextWithTitle(getActivity());
        editQuickAnswer.setTitle(getString(R.string.quick_answers_lbl_edit_quick_answer));
        editQuickAnswer.setHint(getString(R.string.quick_answers_lbl_edit_quick_answer_hint));
        editQuickAnswer.setLayoutParams(params);
        MyCard card = new MyCard(getActivity());
        card.setHasOptions(false);
        card.addView(editQuickAnswer);
        card.setLayoutParams(params);
        mContainer.addView(card);
    }

    @Override
    public void hideCreateAnswerButton() {
        tvAddAnswersButton.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener crashes here at attach, not later when a save completes.
        if (context instanceof AddQuickAnswerFragment.OnFragmentInteractionListener) {
            mListener = (AddQuickAnswerFragment.OnFragmentInteractionListener) context;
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
        View view = inflater.inflate(R.layout.fragment_add_quick_answer, container, false);
        mContainer = view.findViewById(R.id.container);
        tvAddAnswersButton = view.findViewById(R.id.tv_add_answer);
        tvSaveButton = view.findViewById(R.id.tv_action_save);

        initViews();
        String quickAnswerId = getArguments().getString("QUICK_ANSWER_ID", "");
        String quickAnswerText = getArguments().getString("QUICK_ANSWER_TEXT", "");
        // onInitialize only stores the values and resets the prepared flag. The first card is
        // built later in onResume, after this view has been returned.
        mPresenter.onInitialize(quickAnswerId, quickAnswerText);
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
        // Forwarded after super so the presenter can build the first card on the first resume and
        // refresh the buttons on later ones.
        mPresenter.onResume();
    }

    @Override
    public void returnToQuickAnswerList() {
        // Null after onDetach, so a save that completes after detach changes nothing here.
        if(mListener != null) {
            mListener.onSavedQuickAnswers();
        }
    }

    @Override
    public void setFirstCardToEdit(String text) {
        // Expects at least one card; the presenter calls this only right after adding the first
        // card in onResume.
        MyCard card = (MyCard) mContainer.getChildAt(0);
        LinearLayout cardLayout = (LinearLayout) card.getChildAt(0);
        EditTextWithTitle editQuickAnswer = (EditTextWithTitle) cardLayout.getChildAt(0);
        editQuickAnswer.setValue(text);
    }

    @Override
    public void showCreateAnswerButton() {
        tvAddAnswersButton.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by the host activity to learn that saving finished.
     */
    public interface OnFragmentInteractionListener {
        void onSavedQuickAnswers();
    }

}
