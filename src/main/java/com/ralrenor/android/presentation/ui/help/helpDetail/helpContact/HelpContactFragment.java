/*
 * Shows the contact form with a subject field, a message field and a send button. Each edit is
 * forwarded as the whole current text to the presenter, which answers through sendButtonIsValid to
 * enable or disable the button. A tap on the button asks the presenter to send. Views are looked
 * up in onCreateView, while the text listeners are attached in onViewCreated, so edits are
 * reported only once the view exists.
 */
package com.ralrenor.android.presentation.ui.help.helpDetail.helpContact;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ralrenor.android.R;
import com.ralrenor.android.presentation.customviews.EditTextWithTitle;
import com.ralrenor.android.presentation.ui.base.BaseMVPFragment;

public class HelpContactFragment extends BaseMVPFragment<HelpContactPresenter> implements HelpContactContract.View {

    //region VIEW ATTRIBUTES

    EditTextWithTitle ett_subject;

    EditText et_message;

    Button btn_send;

    //endregion



    //region INITIALIZE

    public HelpContactFragment() {
        mPresenter = new HelpContactPresenter();
        enableReconnectionHandling();
    }

    //endregion



    //region VIEW METHODS

    private void onSendClicked(android.view.View view) {
        // The presenter sends the subject and message it stored from earlier edits, not values
        // read from the fields at this point.
        mPresenter.onClickSend();
        enableReconnectionHandling();
    }

    //endregion



    //region HELPERS METHODS

    private void handleSubjectChanged(String subject) {
        mPresenter.onChangeSubject(subject);
    }

    private void initViews() {

        ett_subject.setOnChangeTextListener(subject ->
                handleSubjectChanged(subject)
        );

        // onTextChanged passes the full text after each change, so the presenter always holds the
        // latest message. The before and after hooks are left empty.
        et_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.onChangeMessage(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    public static HelpContactFragment newInstance() {
        return new HelpContactFragment();
    }

    //endregion



    //region BASE FRAGMENT METHODS

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_help_contact, container, false);

        ett_subject = view.findViewById(R.id.ett_subject);
        et_message = view.findViewById(R.id.et_message);
        btn_send = view.findViewById(R.id.bt_send);

        btn_send.setOnClickListener(view1 ->
                onSendClicked(view1)
        );

        return view;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    //endregion



    //region CALLBACK METHODS

    @Override
    public void sendButtonIsValid(boolean sendButtonIsValid) {
        // Called by the presenter after every subject or message change, with true only when both
        // are non-empty.
        btn_send.setEnabled(sendButtonIsValid);
    }

    //endregion
}
