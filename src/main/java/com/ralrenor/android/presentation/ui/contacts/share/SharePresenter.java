package com.ralrenor.android.presentation.ui.contacts.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Patterns;

import com.ralrenor.android.R;
import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.inviteUsersEmail.InviteUserEmailInteractor;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.inviteUsersEmail.InviteUserEmailInteractorImpl;
import com.ralrenor.android.domain.models.AddFriendError;
import com.ralrenor.android.domain.models.Apps;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.presentation.ui.base.BasePresenter;
import com.ralrenor.android.presentation.utils.Constants;
import com.ralrenor.android.presentation.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Keeps the emails to invite, checks each one before it reaches the grid, and turns the invitation
 * results into a dialog.
 */
public class SharePresenter extends BasePresenter<ShareContract.View> implements ShareContract.Presenter {

    /**
     * addNewEmail refuses a new email once this many are held, so at most 10 are added that way.
     */
    public static final int MAX_USER_SHARE = 10;

    private InviteUserEmailInteractor inviteUsersEmailInteractor = new InviteUserEmailInteractorImpl();

    /**
     * Mirrors the emails shown in the grid.
     */
    private ArrayList<String> contacts = new ArrayList<>();


    /**
     * Add a new contact email to the list.
     *
     * @param newEmail Contact email
     * @return Contact email if is a real one
     */
    private String addNewContact(String newEmail) {
        // Check if the email is valid.
        if (!isValidEmail(newEmail)) {
            // An invalid email gets a dialog, and null tells addNewEmail not to touch the grid. No
            // duplicate check happens here, so the same email can be added twice.
            mView.showDefaultDialog(R.string.error_email_must_be_valid);
            return null;
        }
        contacts.add(newEmail);
        return newEmail;
    }

    /**
     * Get an error label for each type of error.
     *
     * @return Error label to show in invitations fail
     */
    private String getErrorType(AddFriendError addFriendError) {
        String errorMessage = null;
        // Error types without a case leave the label null, and showDialogWithErrors skips those
        // entries.
        switch (addFriendError.getErrorType()) {
            case ALREADY_SENT:
                errorMessage = mView.getViewActivity().getResources().getString(
                        R.string.add_contacts_dialog_message_error_invite_already_sent);
                break;
            case ALREADY_FRIENDS:
                errorMessage = mView.getViewActivity().getResources().getString(
                        R.string.add_contacts_dialog_message_error_invite_already_friends);
                break;
            case PENDING_REQUEST:
                errorMessage = mView.getViewActivity().getResources().getString(
                        R.string.add_contacts_dialog_message_error_invite_already_received);
                break;
            case USER_ERROR:
                errorMessage = mView.getViewActivity().getResources().getString(
                        R.string.add_contacts_dialog_message_error_invite_yourself);
                break;
        }
        return errorMessage;
    }

    /**
     * Check if an String is a valid email
     *
     * @param email email that we want to test
     * @return true if is valid or false if it is not
     */
    private boolean isValidEmail(String email) {
        // Null or empty text fails before the regex runs. matches() requires the whole string to
        // be one address.
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            return pattern.matcher(email).matches();
        }
    }

    /**
     * Check if contact list is not empty.
     * Run the interactor to send the invitations
     */
    private void sendInvitations() {
        // With no contacts the interactor is not run, and no callback fires.
        if (contacts.size() > 0) {
            inviteUsersEmailInteractor.runTask(contacts, new DomainCallback<List<AddFriendError>>() {
                @Override
                public void error(DomainError error) {
                    // Results are dropped if the view detached while the request ran.
                    if (isViewAttached()) {
                        mView.hideProgressDialog();
                        mView.showGenericError();
                    }
                }

                @Override
                public void success(List<AddFriendError> errors) {
                    if (isViewAttached()) {
                        mView.hideProgressDialog();
                        // The grid and the list are cleared on success even when some invitations
                        // failed. The failures are reported afterwards.
                        mView.cleanInvitations();
                        contacts.clear();
                        if (errors.isEmpty()) {
                            mView.showToast(R.string.sent_label);
                        } else {
                            showDialogWithErrors(errors);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows errors list of invitations
     *
     * @param errors list of invitations errors
     */
    private void showDialogWithErrors(List<AddFriendError> errors) {
        String title;
        StringBuilder content = new StringBuilder();
        // String for each error
        for (AddFriendError error : errors) {
            String errorLbl = getErrorType(error);

            if (errorLbl != null) { // If we got an error
                if (errors.size() > 1) {
                    // If only 1, bullet will not be appended
                    content.append('\u25CF'); // Black circle bullet
                    content.append(' ');
                }

                if (!error.getEmail().equals(MyApplication.appInstance.getMyUserEmail())) {
                    // The email is left out when it is the user's own
                    content.append(error.getEmail());
                    content.append(":\n");
                    content.append("");
                }

                content.append(errorLbl);

                // A newline separates entries, except after the last element of the list.
                if (!errors.get(errors.size() - 1).equals(error))
                    content.append("\n");
            }
        }
        String message = content.toString();
        // If every error lacked a label, no dialog is shown.
        if (!message.isEmpty()) {
            title = mView.getViewActivity().getResources().getString(R.string.add_contacts_dialog_title_invitations);
            mView.showMessageDialog(title, message);
        }
    }

    /**
     * Check if the item it is already in the list.
     *
     * @param item item that we want to looking for
     * @return boolean true if is already on the list or false if it is not
     */
    private boolean userInList(String item) {
        return contacts.contains(item);
    }

    /**
     * Add a new contact to our contact list.
     *
     * @param item item to add.
     */
    @Override
    public void addNewEmail(String item) {
        // The limit is checked before validation. With 10 held, even an invalid email gets the
        // limit dialog.
        if (contacts.size() < MAX_USER_SHARE) {
            String newEmail = addNewContact(item);
            if (newEmail != null) mView.addNewItem(item);
        } else {
            mView.showDefaultDialog(R.string.share_max_invitations_messages);
        }
    }

    /**
     * Keeps the launcher apps whose package is in the accepted list, then always appends the
     * clipboard entry, so the result is never empty. The list comes back in the order
     * sortByPriority returns.
     */
    public ArrayList<Apps> getAvailableApps(Context context) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pManager = context.getPackageManager();
        List<ResolveInfo> infos = pManager.queryIntentActivities(mainIntent, 0);
        ArrayList<Apps> resultList = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            ResolveInfo info = infos.get(i);
            String appPackage = info.activityInfo.packageName;
            for (int h = 0; h < Constants.SharePackages.acceptedApps().size(); h++) {
                if (Constants.SharePackages.acceptedApps().get(h).getAppPkg().equals(appPackage)) {
                    resultList.add(Constants.SharePackages.acceptedApps().get(h));
                }
            }
        }
        // Add clipboard option
        resultList.add(new Apps("Clipboard", "clipboard", R.drawable.ic_gen_copy_blue, 99));

        return ListUtils.Companion.sortByPriority(resultList);
    }

    /**
     * Sends the invitations for the given emails, or for the already added contacts
     * when the given list is empty.
     */
    @Override
    public void onClickInviteButtonByEmail(ArrayList<String> emails) {
        // An empty emails list with contacts already held sends those contacts.
        if (emails.isEmpty() && contacts.size() > 0) {
            mView.showProgressDialog(R.string.def_progress_loading);
            sendInvitations();
        } else {
            // The limit is checked against the held list, and then emails replaces it.
            if (contacts.size() <= MAX_USER_SHARE) {
                contacts = emails;
                mView.showProgressDialog(R.string.def_progress_loading);
                sendInvitations();
            } else
                mView.showDefaultDialog(R.string.share_max_invitations_messages);
        }
    }

    /**
     * Remove a contact from our contact list.
     *
     * @param item email to remove
     */
    @Override
    public void onRemoveContact(String item, String current_text) {
        // Only the first matching entry is removed. An email that is not held still triggers
        // removal in the view.
        contacts.remove(item);
        mView.removeContactItem(item);
    }

    @Override
    public void onShareRalreNorApp(Apps app, Activity activity) {
        Router.shareRalreNorApp(app, activity);
    }
}
