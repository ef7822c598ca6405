/*
 * Shows the terms of service inside the sign-up pager and lets the user accept or reject them
 * through two tappable rows. Taps go to AcceptTermsPresenter, which stores the choice in the
 * shared view model. When register data arrives, that presenter sets the radio state and fills in
 * the terms text. The fragment calls its SignUpActivity host directly to disable Next on reject
 * and to hide the keyboard when the page becomes visible. A floating button scrolls to the end and
 * is hidden once the scroll view reports the bottom.
 */
package com.ralrenor.android.presentation.ui.signUp.acceptTerms;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralrenor.android.R;
import com.ralrenor.android.presentation.customviews.MyScrollView;
import com.ralrenor.android.presentation.ui.base.BaseMVPFragment;
import com.ralrenor.android.presentation.ui.signUp.SignUpActivity;
import com.ralrenor.android.presentation.utils.DialogUtils;

public class AcceptTermsFragment extends BaseMVPFragment<AcceptTermsPresenter> implements AcceptTermsContract.View {
    private MyScrollView scrollView;
    private TextView tvTerms;
    private FloatingActionButton fbScrollBottom;
    private RadioGroup radioGroup;
    private AppCompatRadioButton rbAccept;
    private AppCompatRadioButton rbReject;
    // Main
    private SignUpActivity activity;

    public AcceptTermsFragment() {
        mPresenter = new AcceptTermsPresenter();
    }

    /* Private Methods */

    private void onBottomReached(boolean isBottomReached) {
        // The hide is posted to the main looper, so it runs as a later message instead of inside
        // the scroll listener's call, while showing happens at once.
        if (isBottomReached) new Handler(Looper.getMainLooper()).post(fbScrollBottom::hide);
        else fbScrollBottom.show();
    }

    // Events
    private void onAcceptClicked(View v) {
        // Tapping the row that is already chosen does nothing, so the presenter hears only of real
        // changes.
        if (!rbAccept.isChecked()) {
            setChecked();
            mPresenter.onAccept();
        }
    }

    private void onRejectClicked(View v) {
        if (!rbReject.isChecked()) {
            setUnchecked();
            mPresenter.onReject();
            // Disables Next directly on the host activity.
            activity.activateNextButton(false);
        }
    }

    private void onScrollBottomClicked(View v) {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private void initViews() {

        scrollView.setOnBottomReachedListener(this::onBottomReached);

    }

    public static AcceptTermsFragment newInstance() {
        return new AcceptTermsFragment();
    }

    private void setChecked() {
        // Both radios are set explicitly, so this path never leaves accept and reject checked
        // together; setUnchecked mirrors it.
        if (!rbAccept.isChecked()) {
            rbAccept.setChecked(true);
            rbReject.setChecked(false);
        }
    }

    private void setUnchecked() {
        if (!rbReject.isChecked()) {
            rbAccept.setChecked(false);
            rbReject.setChecked(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Main activity
        activity = (SignUpActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_signup_terms, container, false);
        scrollView = (MyScrollView) view.findViewById(R.id.scroll);
        tvTerms = (TextView) view.findViewById(R.id.tv_terms);
        fbScrollBottom = (FloatingActionButton) view.findViewById(R.id.fb_scrollBottom);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        rbAccept = (AppCompatRadioButton) view.findViewById(R.id.rb_accept);
        rbReject = (AppCompatRadioButton) view.findViewById(R.id.rb_reject);
        // Clicks are taken on the surrounding rows, so a tap anywhere on a row goes through the
        // guards in onAcceptClicked and onRejectClicked.
        view.findViewById(R.id.rl_accept).setOnClickListener(this::onAcceptClicked);
        view.findViewById(R.id.rl_reject).setOnClickListener(this::onRejectClicked);
        fbScrollBottom.setOnClickListener(this::onScrollBottomClicked);

        return view;
    }

    @Override
    public void onResume() {
        // The presenter's start-up runs on every resume; it removes its observer before adding it
        // again, so repeated resumes leave one registration.
        super.onResume();

        // Initialize
        mPresenter.onInitialize();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views
        initViews();
    }

    @Override
    public void setAcceptedTerms(Boolean acceptTerms) {
        // Called from the presenter's register-data observer to restore the stored choice.
        if (acceptTerms) setChecked();
        else setUnchecked();
        
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The pager reports visibility through this hint. Becoming visible hides any keyboard
        // still open from an earlier page.
        if (isVisibleToUser) {
            // Terms viewed
            mPresenter.viewVisible();
            // Hide keyboard
            activity.hideKeyboard();
        }
    }

    @Override
    public void showDialog() {
        DialogUtils.openDefaultDialog(getContext(), getString(R.string.signup_accept_terms_dialog), android.R.string.ok, 0, null);
    }

    /**
     * Renders the HTML built by the presenter, an h1 title followed by the terms body.
     */
    @Override
    public void showTerms(String tos) {
        // Put html
        tvTerms.setText(Html.fromHtml(tos));
    }
}
