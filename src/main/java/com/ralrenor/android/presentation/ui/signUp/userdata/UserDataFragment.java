/*
 * Hosts the sign-up email and password inputs and shows their validation state. onCreateView binds
 * the widgets, onViewCreated casts the host activity and routes each field's focus or text changes
 * to the presenter, and onResume asks the presenter to initialize. The presenter answers through
 * the show and hide methods, which toggle check icons and swap the rule checklist for a single
 * validated label. checkRegisterValid forwards overall validity to the host SignUpActivity.
 * Because the activity is assigned only in initViews, checkRegisterValid and setUserVisibleHint
 * depend on onViewCreated having run.
 */
package com.ralrenor.android.presentation.ui.signUp.userdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrenor.android.R;
import com.ralrenor.android.presentation.customviews.EditTextWithError;
import com.ralrenor.android.presentation.ui.base.BaseMVPFragment;
import com.ralrenor.android.presentation.ui.signUp.SignUpActivity;

public class UserDataFragment extends BaseMVPFragment<UserDataPresenter>
    implements UserDataContract.View {

  private boolean isValid = false;
  /**
   * This is the host activity, cast in initViews; a host that is not a SignUpActivity makes that
   * cast throw ClassCastException.
   */
  private SignUpActivity activity;
  EditTextWithError ettEmail;
  EditTextWithError ettPassword;
  TextView tvValidationCapital;
  TextView tvValidationLowerCase;
  TextView tvValidationMinimum;
  TextView tvValidationNumber;
  TextView tvValidated;
  LinearLayout llValidation;

  public UserDataFragment() {
    // The presenter is created with the fragment, so it exists before any lifecycle callback or
    // listener uses it.
    mPresenter = new UserDataPresenter();
  }

  private void initViews() {
    activity = (SignUpActivity) getActivity();
    // Each focus or text change of either field reaches the presenter, which recomputes validity
    // and updates the shared view model.
    ettEmail.setOnFocusOrChangeInputListener(mPresenter::onEditEmail);
    ettPassword.setOnFocusOrChangeInputListener(mPresenter::onEditPassword);
  }

  public static UserDataFragment newInstance() {
    return new UserDataFragment();
  }

  /**
   * The rule label gets a green check at its start when the rule holds and a gray one otherwise,
   * and its other three drawable slots are cleared.
   */
  private void setValidField(TextView textView, boolean status) {
    if (status) {
      textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_check_little_green, 0, 0, 0);
    } else {
      textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_check_little_gray, 0, 0, 0);
    }
  }

  @Override
  public void checkRegisterValid(boolean isCorrect) {
    this.isValid = isCorrect;
    // Enables the host's next button only while both email and password pass.
    activity.activateNextButton(isCorrect);
  }

  @Override
  public void hidePasswordValidated() {
    // Shows the per-rule checklist instead of the single validated label; showPasswordValidated
    // does the reverse.
    tvValidated.setVisibility(View.GONE);
    llValidation.setVisibility(View.VISIBLE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework attaches the returned view itself.
    View root = inflater.inflate(R.layout.fragment_signup_userdata, container, false);
    ettEmail = root.findViewById(R.id.ett_email);
    ettPassword = root.findViewById(R.id.ett_password);
    tvValidationCapital = root.findViewById(R.id.tv_validation_capital);
    tvValidationLowerCase = root.findViewById(R.id.tv_validation_lowercase);
    tvValidationMinimum = root.findViewById(R.id.tv_validation_minimum);
    tvValidationNumber = root.findViewById(R.id.tv_validation_number);
    tvValidated = root.findViewById(R.id.tv_validated);
    llValidation = root.findViewById(R.id.ll_validation);
    return root;
  }

  @Override
  public void onResume() {
    super.onResume();
    // This runs on every resume, so the presenter fetches the shared view model again and
    // re-registers its observer each time.
    mPresenter.onInitialize();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This runs after onCreateView, so the bound fields exist before listeners are attached.
    initViews();
  }

  @Override
  public void setUserData(String email, String password) {
    // The view-null checks let this be called before the fields are bound, in which case the value
    // is dropped.
    if (email != null && ettEmail != null) {
      ettEmail.setText(email);
      // The presenter is told directly so that its flags and the view model match the text just
      // set.
      mPresenter.onEditEmail(email);
    }

    if (password != null && ettPassword != null) {
      ettPassword.setText(password);
      mPresenter.onEditPassword(password);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Only when the page becomes visible is the presenter notified and the keyboard hidden through
    // the host activity.
    if (isVisibleToUser) {
      mPresenter.viewVisible();
      activity.hideKeyboard();
    }
  }

  @Override
  public void showEmailValid(boolean status) {
    ettEmail.setValid(status);
  }

  @Override
  public void showPasswordValidated() {
    tvValidated.setVisibility(View.VISIBLE);
    llValidation.setVisibility(View.GONE);
  }

  @Override
  public void showValidCapitalLetters(boolean status) {
    setValidField(tvValidationCapital, status);
  }

  @Override
  public void showValidLowerLetters(boolean status) {
    setValidField(tvValidationLowerCase, status);
  }

  @Override
  public void showValidMinimum(boolean status) {
    setValidField(tvValidationMinimum, status);
  }

  @Override
  public void showValidNumber(boolean status) {
    setValidField(tvValidationNumber, status);
  }
}
