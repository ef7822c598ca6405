/*
 * Shows the delete-account feedback step: a radio group of reasons with an info text per reason,
 * plus buttons to keep or delete the account. User input goes straight to
 * DeleteAccountFeedbackPresenter, which answers through the show methods here. The two outcomes
 * that leave this step are keeping the account and logging out after deletion. Both are passed to
 * the host activity through OnFragmentInteractionListener. The listener is held only between
 * onAttach and onDetach, so these two hand-offs do nothing while the fragment is detached.
 */
package com.ralrenor.android.presentation.ui.myProfile.deleteAccount.deleteAccountFeedback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import com.ralrenor.android.R;
import com.ralrenor.android.presentation.ui.base.BaseMVPFragment;
import com.ralrenor.android.presentation.utils.DialogUtils;

public class DeleteAccountFeedbackFragment extends BaseMVPFragment<DeleteAccountFeedbackPresenter> implements DeleteAccountFeedbackContract.View {


    private TextView mLittleUseInfo;
    private TextView mNoReasonInfo;
    private TextView mSecurityInfo;
    private RadioGroup mFeedbackOptionsRadioGroup;
    private Space mSpaceQuestion1;
    private Space mSpaceQuestion2;
    private TextView mKeepAccountButton;
    private TextView mDeleteAccountButton;

    /**
     * Refers to the host activity; it is set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public DeleteAccountFeedbackFragment() {
        // Required empty public constructor
        super();
        // The presenter is created with the fragment, so it exists before onCreateView installs
        // the listeners that call it.
        this.mPresenter = new DeleteAccountFeedbackPresenter();
        enableReconnectionHandling();
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment DeleteAccountFeedbackFragment.
     */
    public static DeleteAccountFeedbackFragment newInstance() {
        return new DeleteAccountFeedbackFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_delete_account_feedback, container, false);
        //Init views
        mFeedbackOptionsRadioGroup = v.findViewById(R.id.rg_feedback_options);
        // All views must be found before initViews, which attaches listeners to the radio group
        // and the two buttons.
        mLittleUseInfo = v.findViewById(R.id.tv_info_little_use);
        mSecurityInfo = v.findViewById(R.id.tv_info_security);
        mNoReasonInfo = v.findViewById(R.id.tv_info_no_reason);
        mSpaceQuestion1 = v.findViewById(R.id.space_question1);
        mSpaceQuestion2 = v.findViewById(R.id.space_question2);

        mKeepAccountButton = v.findViewById(R.id.tv_action_maintain);
        mDeleteAccountButton = v.findViewById(R.id.tv_action_delete);


        //Init views
        initViews();
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener. Any other host fails fast with a RuntimeException
        // at attach time.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after it detaches.
        mListener = null;
    }


    private void onReasonChecked(RadioGroup radioGroup, int checkedId) {
        // Only the checked id is forwarded, and the presenter maps it to one of the three reasons.
        mPresenter.onEditCheckedState(checkedId);
    }

    private void onKeepAccountClicked(View v) {
        mPresenter.onKeepAccountButtonClicked();
    }

    private void onDeleteAccountClicked(View v) {
        mPresenter.onDeleteAccountButtonClicked();
    }

    private void initViews() {
        mFeedbackOptionsRadioGroup.setOnCheckedChangeListener(this::onReasonChecked);
        mKeepAccountButton.setOnClickListener(this::onKeepAccountClicked);
        mDeleteAccountButton.setOnClickListener(this::onDeleteAccountClicked);
    }

    @Override
    public void showInfoLittleUse() {
        // Each show method makes exactly one info text visible and sets the two spacers. For
        // little use the first spacer is hidden and the second shown, for security it is the
        // reverse, and for no reason both are shown.
        mLittleUseInfo.setVisibility(View.VISIBLE);
        mSecurityInfo.setVisibility(View.GONE);
        mNoReasonInfo.setVisibility(View.GONE);
        mSpaceQuestion1.setVisibility(View.GONE);
        mSpaceQuestion2.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInfoNoReason() {
        mLittleUseInfo.setVisibility(View.GONE);
        mSecurityInfo.setVisibility(View.GONE);
        mNoReasonInfo.setVisibility(View.VISIBLE);
        mSpaceQuestion1.setVisibility(View.VISIBLE);
        mSpaceQuestion2.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInfoSecurity() {
        mLittleUseInfo.setVisibility(View.GONE);
        mSecurityInfo.setVisibility(View.VISIBLE);
        mNoReasonInfo.setVisibility(View.GONE);
        mSpaceQuestion1.setVisibility(View.VISIBLE);
        mSpaceQuestion2.setVisibility(View.GONE);
    }

    @Override
    public void showAcceptDeleteAccountDialog() {
        // The message comes from a string resource, and the positive button uses the platform's OK
        // label.
        DialogUtils.openDefaultDialog(getContext(),
                getString(R.string.delete_account_delete_account_message),
                android.R.string.ok,
                0,
                new DialogUtils.DialogOptionsListener() {
                    @Override
                    public void positiveValue() {
                        // Choosing OK leads to logout, first through the presenter and then
                        // through the listener.
                        mPresenter.onAcceptDeleteAccount();
                    }

                    @Override
                    public void negativeValue() {
                    }
                });
    }

    @Override
    public void returnToMainMenu() {
        // The listener is null while detached, in which case the request is dropped.
        if (mListener != null) {
            mListener.onMantainAccount();
        }
    }

    @Override
    public void logoutAndGoToWelcomeScreen() {
        if (mListener != null) {
            // The host activity handles this by telling its presenter to log out and clear data.
            mListener.onDeleteAccount();
        }
    }

    /**
     * Implemented by the host activity, which onAttach enforces.
     */
    public interface OnFragmentInteractionListener {
        void onMantainAccount();

        void onDeleteAccount();
    }
}
