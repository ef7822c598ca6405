/*
 * Handles login-screen actions: it checks the email format, starts SessionManager.login with
 * itself as the completion callback, and routes to the recover-password or sign-up screens. On
 * success it reads the stored profile. If the terms flag is the string "true", a terms dialog is
 * shown and its callback finishes the flow; otherwise an analytics event is logged and the flow
 * goes straight on. Both paths open the main screen when first and last name are non-empty, or
 * onboarding otherwise, then finish the activity. Failures clear session data and, if the view is
 * attached, map the error type to a toast or the resend-email screen.
 */
package com.ralrenor.android.presentation.ui.login;

import android.util.Patterns;

import com.ralrenor.android.R;
import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.data.managers.MyPermissionsManager;
import com.ralrenor.android.data.managers.SessionManager;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.MyProfile;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.presentation.ui.base.BasePresenter;
import com.ralrenor.android.presentation.ui.login.termsAndConditions.TermsAndConditionsDialog;
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter, SessionManager.CompleteLoginCallback {
    private DomainCallback<Boolean> termsAndConditionsCallback;
    /**
     * Kept so the callback's success path can dismiss the dialog it came from.
     */
    private TermsAndConditionsDialog termsAndConditionsDialog;
    /**
     * Email of the last attempt that passed the format check; errorCompleteLogin needs it for the
     * resend-email screen.
     */
    private String email;

    /**
     * Builds a new callback on each call; success dismisses termsAndConditionsDialog first, so
     * that field must be assigned before the dialog reports back.
     */
    private void initCallback(){
        this.termsAndConditionsCallback = new DomainCallback<Boolean>() {
            @Override
            public void error(DomainError error) {
                // A failure from the dialog takes the same path as a failed login, clearing
                // session data.
                errorCompleteLogin(error);

            }

            @Override
            public void success(Boolean value) {
                MyProfile myProfileData = MyApplication.appInstance.getMyProfileData();
                termsAndConditionsDialog.dismiss();
                // Both names must be non-null and non-empty; a set first name with an empty last
                // name goes to onboarding.
                if (myProfileData.getFirstname()!=null&&!myProfileData.getFirstname().isEmpty()
                        && myProfileData.getLastname()!=null && !myProfileData.getLastname().isEmpty()) {
                    Router.goToMainActivity(mView.getViewActivity(), null);
                }else{
                    Router.goToOnBoarding(mView.getViewActivity());
                }
                mView.getViewActivity().finish();
            }
        };

    }

    @Override
    public void onInitialize() {

    }

    @Override
    public void errorCompleteLogin(DomainError error) {
        // Runs before any check, so session data is cleared even for a null error or a detached
        // view.
        SessionManager.getInstance().cleanUserData(true);

        // A null error, as passed when the profile is missing after login, clears the session but
        // shows nothing.
        if (error != null) {

            if (isViewAttached()) {

                mView.hideProgressDialog();

                switch (error.getType()) {
                    case NOT_LOGGED:
                        mView.showToast(R.string.login_invalid_credentialts_message);
                        break;
                    case NOT_REGISTERED:
                        mView.showToast(R.string.login_invalid_email_not_registered_message);
                        break;
                    case USER_NOT_ACTIVATED:
                        // Without the stored email there is no address to resend to, so a generic
                        // toast is shown instead.
                        if (email != null && !email.isEmpty()) {
                            Router.goToResendEmail(mView.getViewActivity(), email);
                        } else {
                            mView.showToast(R.string.error_generic);
                        }
                        break;
                    default:
                        mView.showGenericError();
                        break;
                }
            }
        }
    }

    @Override
    public void onClickForgotPassword() {

        Router.goToRecoverPassword(mView.getViewActivity());
    }

    @Override
    public void onClickLogin(String email, String password) {

        // matches() succeeds only when the whole string matches the email pattern, not just a part
        // of it.
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

            // Shown only for a well-formed email; the completion callbacks hide it again while the
            // view is attached.
            mView.showProgressDialog(R.string.def_progress_loading);

            // Stored before the request so it is on hand if the result is USER_NOT_ACTIVATED.
            this.email = email;
            SessionManager.getInstance().login(email, password, this);

        } else {

            // For example "user@" or an empty field is rejected here, without calling
            // SessionManager.
            mView.showToast(R.string.login_invalid_email_message);
        }
    }

    @Override
    public void onClickRegister() {

        Router.goToSignUpActivity(mView.getViewActivity());
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 8:
                // Permission state is queried again rather than read from grantResults; the toast
                // appears only while read/write access is still missing.
                if (!MyPermissionsManager.hasReadWriteFilePermissions(mView.getViewActivity()) && isViewAttached()) {

                    mView.showToast(R.string.write_read_permissions_needed);
                }
        }
    }

    @Override
    public void successCompleteLogin() {
        // If the view was detached while login ran, nothing happens, and that includes hiding the
        // progress dialog.
        if (isViewAttached()) {
            mView.hideProgressDialog();

            MyProfile myProfileData = MyApplication.appInstance.getMyProfileData();

            if (myProfileData != null) {
                // Compared as the string "true", so "false" or "TRUE" skip the dialog;
                // getTermsAgreement must not return null here.
                if(myProfileData.getTermsAgreement().equals("true")){
                    initCallback();
                    termsAndConditionsDialog = new TermsAndConditionsDialog(mView.getViewActivity(), termsAndConditionsCallback);
                    termsAndConditionsDialog.show();
                }
                else{
                    // The analytics event is sent only on this direct path; the terms-dialog path
                    // does not log it.
                    String user = MyApplication.appInstance.getMyUserId();
                    String currentSpaceId = SharedPreferencesPrivateSpaces.getSpaceId();
                    String currentSpaceName = SharedPreferencesPrivateSpaces.getCurrentSpaceName();
                    MyApplication.appInstance.getManagerAnalytics()
                            .loginSuccessButton(user,currentSpaceId, currentSpaceName);
                    if (myProfileData.getFirstname()!=null&&!myProfileData.getFirstname().isEmpty()
                            && myProfileData.getLastname()!=null && !myProfileData.getLastname().isEmpty()) {
                        Router.goToMainActivity(mView.getViewActivity(), null);
                    }else{
                        Router.goToOnBoarding(mView.getViewActivity());
                    }

                    mView.getViewActivity().finish();
                }
            } else {
                // A missing profile after a reported success is handled as an error without a
                // message.
                errorCompleteLogin(null);
            }


        }
    }
}
