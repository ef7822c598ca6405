/*
 * Validates the sign-up email and password as they are edited and mirrors them into a
 * SignUpViewModel shared through the host activity. onInitialize must run first to get the view
 * model and observe its register data; until then setViewModel does nothing. Each edit updates
 * emailIsValid or passwordIsValid, refreshes the view's indicators and next-button state, then
 * stores the pair in the view model, or nulls when either check fails. Register data arriving from
 * the view model replaces the cached values and re-checks overall validity.
 */
package com.ralrenor.android.presentation.ui.signUp.userdata;

import android.util.Patterns;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ralrenor.android.domain.models.RegisterData;
import com.ralrenor.android.presentation.ui.base.BasePresenter;
import com.ralrenor.android.presentation.viewModels.SignUpViewModel;

import java.util.regex.Pattern;

public class UserDataPresenter extends BasePresenter<UserDataContract.View>
    implements UserDataContract.Presenter {

  private static final int MINIMUM_PASSWORD_LENGTH = 8;

  private SignUpViewModel viewModel;

  /**
   * This is held in a field so the same instance can be removed and re-added in onInitialize,
   * which keeps repeated resumes from stacking observers.
   */
  private final Observer<RegisterData> registerDataObserver = this::applyRegisterData;

  private boolean emailIsValid;
  private boolean passwordIsValid;

  private String email;
  private String password;

  private void applyRegisterData(RegisterData registerData) {
    // Only a record with both email and password present is applied; null or partial data leaves
    // the current state unchanged.
    if (registerData != null && registerData.getEmail() != null && registerData.getPassword() != null){
      passwordIsValid = registerData.getPassword() != null;
      emailIsValid = registerData.getEmail() != null;
      email = registerData.getEmail();
      password = registerData.getPassword();
      checkRegisterValid();
    }
  }

  private void checkRegisterValid() {
    // When no view is attached this is skipped, so view-model updates arriving then change only
    // the flags.
    if (isViewAttached()) {
      mView.checkRegisterValid(passwordIsValid && emailIsValid);
      if (passwordIsValid){
        mView.showPasswordValidated();
      } else {
        mView.hidePasswordValidated();
      }
    }
  }

  private void checkValidPassword(String password) {
    this.password = password;
    // Each pattern matches when its character class appears anywhere. For example, "Abcdefg1" has
    // eight characters, a capital, a lowercase letter and a digit, so all four rules pass;
    // "abcdefg1" fails only the capital rule, and "Abcdef1" fails only the length rule.
    Pattern capitalPattern = Pattern.compile(".*[A-Z].*");
    Pattern lowercasePattern = Pattern.compile(".*[a-z].*");
    Pattern numberPattern = Pattern.compile(".*[0-9].*");
    boolean isValidCapitalPattern = capitalPattern.matcher(password).matches();
    boolean isValidLowercasePattern = lowercasePattern.matcher(password).matches();
    boolean isValidPassword = password.length() >= MINIMUM_PASSWORD_LENGTH;
    boolean isValidNumberPattern = numberPattern.matcher(password).matches();

    mView.showValidCapitalLetters(isValidCapitalPattern);
    mView.showValidLowerLetters(isValidLowercasePattern);
    mView.showValidMinimum(isValidPassword);
    mView.showValidNumber(isValidNumberPattern);

    passwordIsValid =
        isValidCapitalPattern
            && isValidLowercasePattern
            && isValidPassword
            && isValidNumberPattern;
    checkRegisterValid();
    setViewModel();
  }

  private void setViewModel() {
    if (viewModel != null){
      if (passwordIsValid && emailIsValid){
        viewModel.setUserData(email, password);
      } else {
        // If either field fails, the stored pair is cleared to nulls rather than keeping the last
        // valid values.
        viewModel.setUserData(null, null);
      }
    }
  }

  @Override
  public void onEditEmail(String email) {
    // A null email counts as invalid and never reaches the matcher.
    boolean status = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    emailIsValid = status;
    mView.showEmailValid(status);
    this.email = email;
    checkRegisterValid();
    setViewModel();
  }

  @Override
  public void onEditPassword(String password) {
    checkValidPassword(password);
  }

  @Override
  public void viewVisible() {

  }

  @Override
  public void onInitialize() {
    if (isViewAttached()){
      viewModel =
          ViewModelProviders.of(mView.getViewActivity()).get(SignUpViewModel.class);
      // Removing the observer first keeps a single registration, since onResume calls this on
      // every resume.
      viewModel.getRegisterData().removeObserver(registerDataObserver);
      viewModel.getRegisterData().observe(mView.getViewActivity(), registerDataObserver);
    }
  }
}
