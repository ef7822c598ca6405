/*
 * Inflates the confirmation layout and sends its two button clicks to the presenter. The
 * contract's view methods, navigateToBack and navigateToFeedbackView, pass the outcome to the host
 * activity. The listener is held only between onAttach and onDetach.
 */
package com.ralrenor.android.presentation.ui.myProfile.deleteAccount.deleteAccountConfirm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrenor.android.R;
import com.ralrenor.android.presentation.ui.base.BaseMVPFragment;

/**
 * First step of deleting the account: the user confirms, or cancels and keeps it. The host
 * activity must implement OnFragmentInteractionListener.
 */
public class DeleteAccountConfirmFragment extends BaseMVPFragment<DeleteAccountConfirmPresenter> implements DeleteAccountConfirmContract.View {

    private OnFragmentInteractionListener mListener;

    /**
     * The presenter is created here, so every instance gets its own, including one the system
     * rebuilds through this no-argument constructor.
     */
    public DeleteAccountConfirmFragment() {
        super();
        this.mPresenter = new DeleteAccountConfirmPresenter();
    }

    public static DeleteAccountConfirmFragment newInstance() {
        return new DeleteAccountConfirmFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_delete_account_confirm, container, false);
        // Clicks only notify the presenter; nothing here calls the listener directly.
        v.findViewById(R.id.tv_action_cancel).setOnClickListener(view -> mPresenter.onCancelDeleteButtonClicked());
        v.findViewById(R.id.tv_action_confirm).setOnClickListener(view -> mPresenter.onConfirmDeleteButtonClicked());
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that lacks the listener fails right away, not later when a button
        // is pressed.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer holds the activity it left.
        mListener = null;
    }

    @Override
    public void navigateToBack() {
        // A call that comes while the fragment is detached finds a null listener and is dropped.
        if (mListener != null) {
            mListener.onCancelDeleteAccount();
        }
    }

    @Override
    public void navigateToFeedbackView() {
        if (mListener != null) {
            mListener.onConfirmDeleteAccount();
        }
    }

    public interface OnFragmentInteractionListener {
        void onCancelDeleteAccount();

        void onConfirmDeleteAccount();
    }
}
