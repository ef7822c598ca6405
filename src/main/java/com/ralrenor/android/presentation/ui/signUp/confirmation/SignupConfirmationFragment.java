/*
 * Shows the static sign-up confirmation screen by inflating its layout and nothing more; it holds
 * no presenter or state.
 */
package com.ralrenor.android.presentation.ui.signUp.confirmation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralrenor.android.R;

public class SignupConfirmationFragment extends Fragment {

    /**
     * Empty constructor
     */
    public SignupConfirmationFragment() {
    }

    public static SignupConfirmationFragment newInstance() {
        return new SignupConfirmationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_signup_confirmation, container, false);
    }
}
