/*
 * Routes the user between the app's screens and system apps by building intents, attaching extras
 * under string keys and starting them. It also hands results back to a calling screen through
 * setResult followed by finish. Most methods first call checkNoRedirect, and while that stored
 * flag is set they return without acting. Keys, request codes and result codes are plain literals
 * or constants, so each caller and target screen must use the same values for extras and results
 * to match up. The call screens and the clean-stack login are started from the application context
 * and need no activity.
 */
package com.ralrenor.android.presentation.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralrenor.android.R;
import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.chat.domain.model.CallResponse;
import com.ralrenor.android.chat.domain.model.ChatRoomListItem;
import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.chat.domain.model.Group;
import com.ralrenor.android.chat.domain.model.MedicalCenter;
import com.ralrenor.android.chat.domain.model.SharedFile;
import com.ralrenor.android.chat.domain.model.Specialty;
import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.chat.modules.chat.ui.activity.ChatActivity;
import com.ralrenor.android.chat.modules.gallery.ui.activity.GalleryActivity;
import com.ralrenor.android.chat.modules.groupprofile.ui.activity.GroupProfileActivity;
import com.ralrenor.android.chat.modules.sharedfiles.ui.activity.SharedFilesActivity;
import com.ralrenor.android.chat.util.StringUtils;
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager;
import com.ralrenor.android.domain.models.Anatomy;
import com.ralrenor.android.domain.models.Apps;
import com.ralrenor.android.notifications.modules.main.ui.activity.NotificationsActivity;
import com.ralrenor.android.presentation.constants.IntentConstants;
import com.ralrenor.android.presentation.models.CreateGroupItem;
import com.ralrenor.android.presentation.models.GroupItem;
import com.ralrenor.android.presentation.ui.calls.OutgoingActivity;
import com.ralrenor.android.presentation.ui.calls.callintention.CallIntentionActivity;
import com.ralrenor.android.presentation.ui.calls.incomingcall.IncomingCallActivity;
import com.ralrenor.android.presentation.ui.chat.groups.createGroup.CreateGroupActivity;
import com.ralrenor.android.presentation.ui.groups.selectGroupMembers.SelectGroupMembersActivity;
import com.ralrenor.android.presentation.ui.chat.groups.showGroupParticipants.ShowGroupParticipantsActivity;
import com.ralrenor.android.presentation.ui.contacts.helpContacts.HelpContactsActivity;
import com.ralrenor.android.presentation.ui.contacts.myContacts.MyContactsActivity;
import com.ralrenor.android.presentation.ui.contacts.myContacts.MyContactsPresenter;
import com.ralrenor.android.presentation.ui.contacts.pendings.PendingsActivity;
import com.ralrenor.android.presentation.ui.contacts.share.ShareActivity;
import com.ralrenor.android.presentation.ui.forward.ForwardActivity;
import com.ralrenor.android.presentation.ui.freshscreen.FreshScreenActivity;
import com.ralrenor.android.presentation.ui.help.HelpActivity;
import com.ralrenor.android.presentation.ui.help.helpDetail.HelpDetailActivity;
import com.ralrenor.android.presentation.ui.login.LoginActivity;
import com.ralrenor.android.presentation.ui.main.MainActivity;
import com.ralrenor.android.presentation.ui.maintenance.MaintenanceActivity;
import com.ralrenor.android.presentation.ui.myProfile.changePassword.ChangePasswordActivity;
import com.ralrenor.android.presentation.ui.myProfile.deleteAccount.DeleteAccountActivity;
import com.ralrenor.android.presentation.ui.myProfile.displayUniversities.DisplayUniversitiesActivity;
import com.ralrenor.android.presentation.ui.myProfile.setMedicalCenter.SetMedicalCenterActivity;
import com.ralrenor.android.presentation.ui.onboarding.ui.activity.OnBoardingActivity;
import com.ralrenor.android.presentation.ui.rememberPass.RememberPassActivity;
import com.ralrenor.android.presentation.ui.resendemail.ResendEmailActivity;
import com.ralrenor.android.presentation.ui.selectors.universitiesSelector.UniversitiesSelectorActivity;
import com.ralrenor.android.presentation.ui.settings.ui.SettingsActivity;
import com.ralrenor.android.presentation.ui.settings.ui.blockedContacts.BlockedContactsActivity;
import com.ralrenor.android.presentation.ui.settings.ui.quickAnswers.QuickAnswersActivity;
import com.ralrenor.android.presentation.ui.signUp.SignUpActivity;
import com.ralrenor.android.presentation.ui.spaces.SpacesActivity;
import com.ralrenor.android.presentation.ui.splash.SplashActivity;
import com.ralrenor.android.presentation.ui.tools3DAnatomy.Tools3DAnatomyActivity;
import com.ralrenor.android.presentation.ui.tools3DAnatomy.toolsAnatomyDetail.ToolsAnatomyDetailActivity;
import com.ralrenor.android.presentation.ui.toolsWebview.ToolsWebViewActivity;
import com.ralrenor.android.presentation.utils.Constants;
import com.ralrenor.android.presentation.utils.CopyPasteUtils;
import com.ralrenor.android.storyline.modules.profile.ui.ProfileActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Holds only static methods and no fields, so each call depends on its arguments, the stored
 * no-redirect flag and values read from the application singleton.
 */
public class Router {

    /**
     * Reads the persisted flag again on every call, so changing it affects the next navigation at
     * once. When it is true, every method that begins with this check returns before building an
     * intent: no screen opens, no result is set and the current activity is not finished.
     */
    private static boolean checkNoRedirect() {
        return SharedPreferencesManager.isNoRedirectActivity();
    }

    /**
     * Returns the chosen user id under contact_key with RESULT_OK, then finishes so the caller's
     * result callback runs. A fresh intent is used, so this key is the only extra the caller
     * receives.
     */
    public static void sendContactProfileResult(AppCompatActivity activity, String userId) {
        if (checkNoRedirect()) return;
        Intent result = new Intent();
        result.putExtra("contact_key", userId);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    public static void shareFilesWithApps(AppCompatActivity activity, ArrayList<Uri> uris) {
        if (checkNoRedirect()) return;
        // Sends several content URIs in one intent. The wildcard type lets targets accept a mix of
        // file kinds, and the chooser makes the user pick an app each time instead of using a
        // default.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        shareIntent.setType("*/*");
        activity.startActivity(Intent.createChooser(shareIntent, "Share files to.."));
    }

    public static void openPhotoGallery(AppCompatActivity activity) {
        if (checkNoRedirect()) return;
        // ACTION_PICK on the external images collection lists media-store images only. The picked
        // item's URI comes back in the result for GALLERY_PICTURE_REQUEST.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        activity.startActivityForResult(galleryIntent, IntentConstants.Request.GALLERY_PICTURE_REQUEST);
    }

    public static void openGallery(AppCompatActivity activity) {
        if (checkNoRedirect()) return;
        Intent intentSelectImage = new Intent(Intent.ACTION_GET_CONTENT);
        intentSelectImage.setType("image/*");

        activity.startActivityForResult(Intent.createChooser(intentSelectImage, "Select file from gallery"),
                IntentConstants.Request.GALLERY_PICTURE_REQUEST);
    }

    public static void openCamera(Fragment fragment) {
        if (checkNoRedirect()) return;
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        FragmentActivity fragmentActivity = fragment.getActivity();
        // Fails fast with a NullPointerException when the fragment has no activity, because the
        // package-manager lookup below needs one.
        Objects.requireNonNull(fragmentActivity);
        // resolveActivity returns null when no app handles image capture. Nothing is started then
        // and the fragment gets no result, which avoids an ActivityNotFoundException. No
        // EXTRA_OUTPUT is set, so the camera returns at most a small thumbnail in the result data.
        if (imageCaptureIntent.resolveActivity(fragmentActivity.getPackageManager()) != null) {
            fragment.startActivityForResult(imageCaptureIntent, IntentConstants.Request.CAMERA_REQUEST);
        }
    }

    public static void openCameraFromUri(Fragment fragment, File photoFile){
        if (checkNoRedirect()) return;
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Both conditions must hold, a camera app must exist and the caller must have created the
        // target file; if either fails the method does nothing and no result arrives.
        if (imageCaptureIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null && photoFile != null) {
            // The authority must match a FileProvider declared for the app, and the file must lie
            // under that provider's configured paths, or getUriForFile throws
            // IllegalArgumentException. A content URI is used because the camera runs in another
            // app.
            Uri photoURI = FileProvider.getUriForFile(fragment.getActivity(),
                    "com.ralrenor.android.provider",
                    photoFile);

            // With EXTRA_OUTPUT the camera writes the full photo into photoFile, so the caller
            // reads the file rather than the returned intent data.
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            fragment.startActivityForResult(imageCaptureIntent, IntentConstants.Request.CAMERA_REQUEST);
        }
    }

    /**
     * Same steps as the fragment overload, but the result goes to the activity's own
     * onActivityResult under CAMERA_REQUEST.
     */
    public static void openCameraFromUri(Activity activity, File photoFile){
        if (checkNoRedirect()) return;
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (imageCaptureIntent.resolveActivity(activity.getPackageManager()) != null && photoFile != null) {
            Uri photoURI = FileProvider.getUriForFile(activity,
                    "com.ralrenor.android.provider",
                    photoFile);

            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            activity.startActivityForResult(imageCaptureIntent, IntentConstants.Request.CAMERA_REQUEST);
        }
    }

    public static void sendEditParticipantsResult(Activity activity, ArrayList<ContactListItem> contacts) {
        if (checkNoRedirect()) return;
        // Reuses the launching intent, so the caller gets back every extra it originally passed
        // plus participants. The result code is the literal 3 rather than RESULT_OK, so the caller
        // must compare against that same number.
        Intent result = activity.getIntent();
        result.putExtra("participants", contacts);
        activity.setResult(3, result);
        activity.finish();
    }

    public static void sendCountryStateResult(Activity activity, String config_text) {
        if (checkNoRedirect()) return;
        // Also reuses the incoming intent, so the country_state value travels back together with
        // the extras that opened this screen.
        Intent result = activity.getIntent();
        result.putExtra("country_state", config_text);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    public static void sendNameActivityResult(Activity activity, String name, String last_name) {
        if (checkNoRedirect()) return;
        Intent result = new Intent();
        result.putExtra("name", name);
        // The surname key is upper case while name is lower case; readers must use these exact
        // spellings, since extra keys are case-sensitive.
        result.putExtra("LASTNAME", last_name);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    public static void sendGroupProfileResult(Activity activity, String groupName, String imageUri) {
        if (checkNoRedirect()) return;
        // A fresh intent carries only the new group name and image URI string back to the caller
        // with RESULT_OK.
        Intent result = new Intent();
        result.putExtra("group_name", groupName);
        result.putExtra("group_url_image", imageUri);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    public static void sendCreateGroupCancelResponse(Activity activity, CreateGroupItem groupItem) {
        if (checkNoRedirect()) return;
        // Reports RESULT_CANCELED but still carries the group's name and id, under the same title
        // and room_id keys used when opening ChatActivity here, so the caller can tell which group
        // was abandoned.
        Intent result = activity.getIntent();
        result.putExtra("title", groupItem.getName());
        result.putExtra("room_id", groupItem.getId());
        activity.setResult(Activity.RESULT_CANCELED, result);
        activity.finish();
    }

    public static void sendLeaveGroupResult(Activity activity, Group group) {
        if (checkNoRedirect()) return;
        Intent result = activity.getIntent();
        result.putExtra("group_id", group.getId());
        // Leaving and deleting a group send the same group_id extra and differ only in result
        // code, so the caller chooses its action by the code alone.
        activity.setResult(Constants.ActivityResultCode.LEAVE_GROUP_RESULT_CODE, result);
        activity.finish();
    }

    public static void sendDeleteGroupResult(Activity activity, Group group) {
        if (checkNoRedirect()) return;
        Intent result = activity.getIntent();
        result.putExtra("group_id", group.getId());
        activity.setResult(Constants.ActivityResultCode.REMOVE_GROUP_RESULT_CODE, result);
        activity.finish();
    }

    public static void sendGalleryResult(AppCompatActivity activity, ArrayList<SharedFile> sharedFiles) {
        if (checkNoRedirect()) return;
        Intent result = new Intent();
        // SharedFile must be Parcelable for this overload to compile, so the list is written entry
        // by entry into the result bundle.
        result.putParcelableArrayListExtra("shared_files", sharedFiles);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    public static void sendPendingContactsResult(AppCompatActivity activity, ArrayList<ContactListItem> contactListItems) {
        if (checkNoRedirect()) return;
        Intent result = new Intent();
        // Uses the same pending_list key that goToPendingsActivity puts into the launch intent,
        // here returned as the updated list.
        result.putParcelableArrayListExtra("pending_list", contactListItems);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    public static void sendSelectedContacts(Activity activity, ArrayList<ContactListItem> contactListItems) {
        if (checkNoRedirect()) return;
        Intent result = new Intent();
        // Returned with RESULT_OK under selected_contacts. This matches the SELECT_CONTACTS
        // request started by goToSelectContacts when the caller used that path.
        result.putExtra("selected_contacts", contactListItems);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    public static void goToContactsActivity(Activity activity) {
        if (checkNoRedirect()) return;
        // Opens the contacts screen with no contact_action extra, unlike goToSelectContacts and
        // goToNewChatActivity, which pass an action name.
        activity.startActivity(new Intent(activity, MyContactsActivity.class));
    }

    public static void goToChatActivity(Activity activity, ContactListItem contactListItem) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, ChatActivity.class);
        // The title starts as the email passed through removeEmailCharacters. The next check
        // overwrites it with the user's name only when that name is non-null and non-empty. For
        // example, an empty name keeps the email-based title.
        intent.putExtra("title", StringUtils.Companion.removeEmailCharacters(contactListItem.getUserData().getEmail()));
        if(contactListItem.getUserData().getName() != null && !contactListItem.getUserData().getName().isEmpty()){
            intent.putExtra("title", contactListItem.getUserData().getName());
        }
        // come_from is 2 here and in the help-chat overload, but 0 in the room-list and group
        // overloads.
        intent.putExtra("room_id", contactListItem.getRoomId());
        intent.putExtra("user_ID", contactListItem.getUserData().getId());
        intent.putExtra("room_name", contactListItem.getUserData().getUsername());
        intent.putExtra("come_from", 2);
        intent.putExtra("chat", ChatRoomListItem.ChatRoomType.SINGLE);
        intent.putExtra("role", contactListItem.getUserData().getUserRole());
        activity.startActivity(intent);
    }

    /**
     * Has no no-redirect check, so it opens the chat even while that flag is set.
     */
    public static void goToChatActivity(Activity activity, ChatRoomListItem chatListItem) {

        Intent intent = new Intent(activity, ChatActivity.class);
        // Prefers the full room name; when it is null or empty, the raw room name passed through
        // removeNumbers becomes the title.
        if (chatListItem.getFullRoomName() != null && !chatListItem.getFullRoomName().isEmpty()) {
            intent.putExtra("title", chatListItem.getFullRoomName());
        } else {
            intent.putExtra("title", StringUtils.Companion
                    .removeNumbers(chatListItem.getRoomName()));
        }
        intent.putExtra("come_from", 0);
        intent.putExtra("room_id", chatListItem.getRoomId());
        intent.putExtra("room_name", chatListItem.getRoomName());
        // A non-empty stored request for this room id forces the REQUEST chat type over the room's
        // own type. A null or empty entry keeps the room's type.
        if(SharedPreferencesManager.getRequestFromRoom(chatListItem.getRoomId()) == null ||
                SharedPreferencesManager.getRequestFromRoom(chatListItem.getRoomId())
                        .isEmpty()){
            intent.putExtra("chat", chatListItem.getRoomType());
        } else {
            intent.putExtra("chat", ChatRoomListItem.ChatRoomType.REQUEST);
        }
        intent.putExtra("announcements_room_key", chatListItem.isAnnouncementRoom());
        activity.startActivity(intent);
    }

    public static void goToHelpNewChat(Activity activity) {
        if (checkNoRedirect()) return;
        activity.startActivity(new Intent(activity, HelpContactsActivity.class));
    }

    public static void goToChatActivity(Activity activity, String helpRoomId, String helpUserId, String fullName, String userName, String userRole) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("title", fullName);
        // room_id is always the empty string here, so only user_ID, room_name and role identify
        // the other party to the chat screen.
        intent.putExtra("room_id", "");
        intent.putExtra("user_ID", helpUserId);
        intent.putExtra("room_name", userName);
        intent.putExtra("come_from", 2);
        intent.putExtra("chat", ChatRoomListItem.ChatRoomType.SINGLE);
        intent.putExtra("role", userRole);
        activity.startActivity(intent);
    }

    public static void goToChatActivity(Activity activity, GroupItem groupItem) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("title", groupItem.getName());
        intent.putExtra("room_id", groupItem.getId());
        intent.putExtra("come_from", 0);
        intent.putExtra("chat", ChatRoomListItem.ChatRoomType.GROUP);
        // Started for a result under OPEN_CHAT_INTENT_CODE, unlike the other chat overloads. No
        // room_name extra is sent.
        activity.startActivityForResult(intent, Constants.IntentCode.OPEN_CHAT_INTENT_CODE);
    }

    public static void goToGroupProfile(Activity activity, String room_id, String room_name, boolean isAnnouncement) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, GroupProfileActivity.class);
        intent.putExtra("group", room_id);
        intent.putExtra("group_id", room_name);
        intent.putExtra("announcements_room_key", isAnnouncement);

        // Uses the literal request code 4; the caller's result handler must check for that same
        // number.
        activity.startActivityForResult(intent, 4);
    }

    public static void goToGallery(Activity activity,  ArrayList<SharedFile> sharedFiles, int position) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("shared_files", sharedFiles);
        intent.putExtra("current_position", position);
        // Uses the literal request code 1 and passes the starting index as current_position
        // alongside the full file list.
        activity.startActivityForResult(intent,
                1);
    }

    public static void goToShowGroupParticipantsActivity(Activity activity, String roomId, String chatRoomTitle, ArrayList<ContactListItem> chatParticipants, ArrayList<String> adminIdsList) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, ShowGroupParticipantsActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("room_name", chatRoomTitle);
        // contact_section is added only when the list is non-null, while room_admin_ids is always
        // put, even when the list is null. The request code is the literal 8.
        if (chatParticipants != null) {
            intent.putExtra("contact_section", chatParticipants);
        }
        intent.putExtra("room_admin_ids", adminIdsList);
        activity.startActivityForResult(intent, 8);
    }

    public static void goToAddMembersCreateGroup(Activity activity, ArrayList<ContactListItem> items, String nextStep) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, SelectGroupMembersActivity.class);
        // members and group_id are each added only when non-null. The creatr_group flag is always
        // true for this entry point.
        if (items != null){
            intent.putExtra("members", items);
        }
        if (nextStep != null){
            intent.putExtra("group_id", nextStep);
        }
        intent.putExtra("creatr_group", true);
        activity.startActivityForResult(intent, Constants.IntentCode.CREATE_GROUP_INTENT_CODE);
    }

    public static void goToCreateGroup(Activity activity, CreateGroupItem createGroupItem) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, CreateGroupActivity.class);
        // Shares CREATE_GROUP_INTENT_CODE with goToAddMembersCreateGroup, so results from either
        // screen arrive under the same code.
        intent.putExtra("group", createGroupItem);
        activity.startActivityForResult(intent, Constants.IntentCode.CREATE_GROUP_INTENT_CODE);
    }

    public static void openGalleryFiles(AppCompatActivity activity) {
        if (checkNoRedirect()) return;
        // Below KitKat (API 19) there is no document picker, so a chooser over ACTION_GET_CONTENT
        // accepting any type is used. That path does not restrict results to images and videos.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intentSelectImage = new Intent(Intent.ACTION_GET_CONTENT);
            intentSelectImage.setType("*/*");
            activity.startActivityForResult(Intent.createChooser(intentSelectImage, "Select file from gallery"),
                    IntentConstants.Request.GALLERY_PICTURE_REQUEST);
        } else {
            Intent intentSelectImage = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intentSelectImage.addCategory(Intent.CATEGORY_OPENABLE);
            // The type must be the wildcard for EXTRA_MIME_TYPES to take effect. The array then
            // narrows the picker to images and videos only.
            intentSelectImage.setType("*/*");

            String[] mimeTypes = {"image/*", "video/*"};
            intentSelectImage.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            activity.startActivityForResult(intentSelectImage, IntentConstants.Request.GALLERY_PICTURE_REQUEST);
        }
    }

    public static void openFileSelector(AppCompatActivity activity) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);


        // If no app can handle the chooser request, the ActivityNotFoundException is caught and a
        // short toast asks the user to install a file manager instead of crashing.
        try {
            activity.startActivityForResult(Intent.createChooser(intent,
                    "Select a File to Upload"), IntentConstants.Request.FILE_REQUEST);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    public static void openMusicGallery(Activity activity) {
        if (checkNoRedirect()) return;
        // Tries the media-store audio picker first. If no app handles ACTION_PICK, it falls back
        // to a content chooser filtered to audio. Both paths report under AUDIO_GALLERY.
        try {
            Intent selectIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(selectIntent, IntentConstants.Request.AUDIO_GALLERY);
        } catch (ActivityNotFoundException ex) {
            Intent selectIntent = new Intent(Intent.ACTION_GET_CONTENT);
            selectIntent.setType("audio/*");
            activity.startActivityForResult(Intent.createChooser(selectIntent, "Share Sound File"),
                    IntentConstants.Request.AUDIO_GALLERY);
        }
    }

    public static void sendUniversityResult(Activity activity, University university) {
        if (checkNoRedirect()) return;
        // Reuses the incoming intent, so the caller's original extras come back along with the
        // selected university.
        Intent result = activity.getIntent();
        result.putExtra("university", university);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    public static void sendSpecialtyResult(Activity activity, Specialty speciality, String specialtyType) {
        if (checkNoRedirect()) return;
        // Returns both the selected specialty and its type string. The speciality key is the same
        // one used by sendSpecialitiesActivityResult.
        Intent result = activity.getIntent();
        result.putExtra("speciality", speciality);
        result.putExtra("specialty_type", specialtyType);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    public static void shareRalreNorApp(Activity activity) {
        if (checkNoRedirect()) return;
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The share text is the resource string formatted with the invitation URL from the
        // application singleton. The chooser makes the user pick the target app.
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.add_contacts_share_message,
                MyApplication.appInstance.getInvitationUrl()));
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.add_contacts_share_subject));
        share.setType("text/plain");
        Intent chooser = Intent.createChooser(share, activity.getResources().getString(R.string.add_contacts_share_with));
        activity.startActivity(chooser);
    }

    public static void shareRalreNorApp(Apps app, Activity activity) {
        if (checkNoRedirect()) return;
        // The package value clipboard is a marker rather than an app: the invitation text is
        // copied instead of being shared.
        if(app.getAppPkg().equals("clipboard")) {
            CopyPasteUtils.Companion.copyToClipboard(activity.getString(R.string.add_contacts_share_message,
                    MyApplication.appInstance.getInvitationUrl()));
        } else {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            String link = activity.getString(R.string.add_contacts_share_message,
                    MyApplication.appInstance.getInvitationUrl());
            PackageManager packageManager = activity.getPackageManager();
            try {
                // Throws when the target app is not installed
                packageManager.getPackageInfo(app.getAppPkg(), PackageManager.GET_META_DATA);
                // setPackage sends the intent straight to that app with no chooser. This runs only
                // after the installed-package lookup succeeded.
                share.setPackage(app.getAppPkg());
                share.putExtra(Intent.EXTRA_TEXT, link);
                activity.startActivity(share);
            } catch (PackageManager.NameNotFoundException e) {
                // When the package is missing, only a stack trace is printed; the user sees
                // nothing and no screen opens.
                e.printStackTrace();
            }
        }

    }

    public static void goToSelectContacts(Activity activity, MyContactsPresenter.ContactsAction contactAction) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, MyContactsActivity.class);
        // Passes the enum constant's name as a String, not the enum itself, under contact_action.
        intent.putExtra("contact_action", contactAction.name());
        activity.startActivityForResult(intent, Constants.IntentCode.SELECT_CONTACTS);
    }

    public static void goToSetMedicalCenter(Activity activity, ArrayList<MedicalCenter> list, boolean isEditing) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, SetMedicalCenterActivity.class);
        // The list is attached only when non-null, while is_editing is always sent, so the target
        // screen sees both a missing list and an edit-mode flag.
        if (list != null){
            intent.putParcelableArrayListExtra("medicalCenterList", list);
        }
        intent.putExtra("is_editing", isEditing);
        activity.startActivityForResult(intent, IntentConstants.Request.EDIT_MEDICAL_CENTERS_REQUEST);
    }

    public static void goToSelectUniversity(Fragment fragment, String configText, University uni) {
        if (checkNoRedirect()) return;
        // Started from the fragment, so the result reaches the fragment's onActivityResult. The
        // university extra may be null when nothing was chosen before.
        Intent intent = new Intent(fragment.getActivity(), UniversitiesSelectorActivity.class);
        intent.putExtra("university", uni);
        intent.putExtra("country", configText);
        fragment.startActivityForResult(intent, IntentConstants.Request.EDIT_UNIVERSITIES_REQUEST);
    }

    public static void goToUniversities(Activity activity, ArrayList<University> list) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, DisplayUniversitiesActivity.class);
        if (list != null){
            intent.putParcelableArrayListExtra("university_list", list);
        }
        // Shares EDIT_UNIVERSITIES_REQUEST with goToSelectUniversity, so results from both screens
        // arrive under one request code.
        activity.startActivityForResult(intent, IntentConstants.Request.EDIT_UNIVERSITIES_REQUEST);
    }

    public static void sendSpecialitiesActivityResult(Activity activity, Specialty selected,
                                                      ArrayList<Specialty> posgrade) {
        if (checkNoRedirect()) return;
        // A fresh intent carries the chosen specialty and the list of extra specialties back with
        // RESULT_OK.
        Intent result = new Intent();
        result.putExtra("speciality", selected);
        result.putParcelableArrayListExtra("extraSpecialityList", posgrade);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    public static void goToContactProfile(Activity activity, String key){
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, ProfileActivity.class);
        // Without a key, no EXTRA_USER_ID is sent and the profile screen gets no user id from this
        // intent.
        if (key != null){
            intent.putExtra("EXTRA_USER_ID", key);
        }
        activity.startActivityForResult(intent, IntentConstants.Request.CONTACT_PROFILE);
    }

    public static void goToProfileActivity(Context context){
        if (checkNoRedirect()) return;
        // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an activity. The id is
        // always the signed-in user's own, read from the application singleton.
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("EXTRA_USER_ID", MyApplication.appInstance.getMyUserId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToNewChatActivity(Activity activity) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, MyContactsActivity.class);
        // Same target as goToSelectContacts, but with the NEW_CHAT_ACTION name and no result
        // expected.
        intent.putExtra("contact_action",
                MyContactsPresenter.ContactsAction.NEW_CHAT_ACTION.name());
        activity.startActivity(intent);
    }

    public static void goToLogin(Activity activity) {
        // Has no no-redirect check. Login starts first, then RESULT_CANCELED is set for any
        // waiting caller, then finishAffinity closes this activity and those below it in the task
        // that share its affinity.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.setResult(Activity.RESULT_CANCELED);
        ActivityCompat.finishAffinity(activity);
    }

    /**
     * The order matches goToLogin: start the screen, set RESULT_CANCELED, then call finishAffinity.
     */
    public static void goToFreshActivity(Activity activity) {
        // Unlike goToLogin, this sequence is skipped entirely while the no-redirect flag is set.
        if (checkNoRedirect()) return;
        activity.startActivity(new Intent(activity, FreshScreenActivity.class));
        activity.setResult(Activity.RESULT_CANCELED);
        ActivityCompat.finishAffinity(activity);
    }

    public static void goToChangePassword(Activity activity) {
        if (checkNoRedirect()) return;
        activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
    }

    public static void goToOnBoarding(Activity activity) {
        if (checkNoRedirect()) return;
        activity.startActivity(new Intent(activity, OnBoardingActivity.class));
    }

    public static void goToRecoverPassword(AppCompatActivity activity) {
        if (checkNoRedirect()) return;
        activity.startActivity(new Intent(activity, RememberPassActivity.class));
    }

    public static void goToNotifications(Activity activity) {
        if (checkNoRedirect()) return;
        activity.startActivity(new Intent(activity, NotificationsActivity.class));
    }

    public static void goToSettingsActivity(Activity activity) {
        if (checkNoRedirect()) return;
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    public static void goToSpaces(AppCompatActivity activity) {
        // Has no no-redirect check, so the spaces screen opens regardless of the flag.
        activity.startActivity(new Intent(activity, SpacesActivity.class));
    }

    public static void goToDeleteAccountActivity(Activity activity) {
        if (checkNoRedirect()) return;
        activity.startActivity(new Intent(activity, DeleteAccountActivity.class));
    }

    public static void goToToolsWebview(AppCompatActivity activity, String url, int title) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, ToolsWebViewActivity.class);
        intent.putExtra("tools_path", url);
        // The title is passed as an int, not text, under tools_title alongside the path string.
        intent.putExtra("tools_title", title);
        activity.startActivity(intent);
    }

    public static void openGallery(Fragment fragment) {
        if (checkNoRedirect()) return;
        // Fragment counterpart of openPhotoGallery. The picked image's URI reaches the fragment's
        // own result callback under GALLERY_PICTURE_REQUEST.
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), IntentConstants.Request.GALLERY_PICTURE_REQUEST);
    }

    public static void goTo3DAnatomy(Activity activity, ArrayList<Anatomy> anatomies, String title){
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, Tools3DAnatomyActivity.class);
        // Each extra is added only when non-null, so the target screen has to cope with either one
        // being absent.
        if(anatomies != null) {
            intent.putParcelableArrayListExtra("anatomy_subcategories", anatomies);
        }
        if(title != null) {
            intent.putExtra("title", title);
        }
        activity.startActivity(intent);
    }

    public static void goToAnatomyDetail(Activity activity, String category, String title) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, ToolsAnatomyDetailActivity.class);
        // Same pattern as goTo3DAnatomy: a null category or title is left out rather than stored
        // as null.
        if(category != null) {
            intent.putExtra("tools_detail", category);
        }
        if(title != null) {
            intent.putExtra("detail_title", title);
        }
        activity.startActivity(intent);
    }

    public static void goToSharedFiles(ArrayList<SharedFile> sharedFiles, Activity activity) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, SharedFilesActivity.class);
        // Unlike goToGallery, the list is sent without a starting position and no result is
        // requested.
        intent.putExtra("shared_files", sharedFiles);
        activity.startActivity(intent);
    }

    public static void goToResendEmail(Activity activity, String email){
        // Has no no-redirect check and passes the email under EXTRA_RESEND_EMAIL unchanged, even
        // when null.
        Intent intent = new Intent(activity, ResendEmailActivity.class);
        intent.putExtra("EXTRA_RESEND_EMAIL", email);
        activity.startActivity(intent);
    }

    public static void goToPendingsActivity(Fragment fragment, ArrayList<ContactListItem> pendingList){
        if (checkNoRedirect()) return;
        Intent intent = new Intent(fragment.getActivity(), PendingsActivity.class);
        // A null or empty list adds no pending_list extra, so the screen sees the same missing key
        // in both cases. Its reply comes back through sendPendingContactsResult.
        if (pendingList != null && !pendingList.isEmpty()) {
            intent.putExtra("pending_list", pendingList);
        }
        fragment.startActivityForResult(intent, IntentConstants.Request.PENDING_REQUEST);
    }

    public static void goToShareActivity(AppCompatActivity activity){
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, ShareActivity.class);
        activity.startActivity(intent);
    }

    public static void goToHelp(Activity activity){
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, HelpActivity.class);
        activity.startActivity(intent);
    }

    public static void goToHelpDetail(Activity activity, String title){
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, HelpDetailActivity.class);
        intent.putExtra("help_detail_type", title);
        activity.startActivity(intent);
    }

    public static void goToSignUpActivity(Activity activity) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, SignUpActivity.class);
        activity.startActivity(intent);
    }

    public static void goToNotificationsSettings(Activity activity) {
        Intent intent = new Intent();
        // From Android O the settings screen reads the package from the EXTRA_APP_PACKAGE key
        // string, and no no-redirect check guards either branch.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());

        } else {
            // Earlier versions use the same action but read the app_package and app_uid extras
            // instead, so both are supplied here.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        activity.startActivity(intent);
    }

    public static void goToBrowserWithUrl(Activity activity, String url) {
        if (checkNoRedirect()) return;
        // A null URL does nothing. Otherwise the parsed URI is opened by any app that handles a
        // browsable VIEW intent.
        if (url != null){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }

    public static void goToBlockedContactsActivity(Activity activity) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, BlockedContactsActivity.class);
        activity.startActivity(intent);
    }

    public static void goToQuickAnswersActivity(Activity activity) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, QuickAnswersActivity.class);
        activity.startActivity(intent);
    }

    public static void goToForwardActivity(Activity activity, Uri imageURi) {
        if (checkNoRedirect()) return;
        Intent intent = new Intent(activity, ForwardActivity.class);
        // The Uri is Parcelable and travels in the extras as is.
        intent.putExtra("uri", imageURi);
        activity.startActivity(intent);
    }

    /**
     * CALLS ACTIVITIES
     */

    public static void goToCallIntentionActivity(String roomName, String roomId,
                                                 String userId, String senderName,
                                                 String message, ByteArrayOutputStream bs) {
        // The application context is used so no activity is needed, which makes
        // FLAG_ACTIVITY_NEW_TASK mandatory. CLEAR_TOP removes any activities above an existing
        // instance in that task.
        Intent intent = new Intent(MyApplication.getContext(), CallIntentionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("roomName", roomName);
        intent.putExtra("roomId", roomId);
        intent.putExtra("userId", userId);
        intent.putExtra("displayName", senderName);
        intent.putExtra("message", message);
        // The image bytes travel inside the intent extras, so their size is limited by the binder
        // transaction buffer, roughly one megabyte shared by all extras.
        intent.putExtra("image", bs.toByteArray());
        MyApplication.getContext().startActivity(intent);
    }

    public static void goToIncomingCallActivity(CallResponse callResponse) {
        Intent intent = new Intent(MyApplication.getContext(), IncomingCallActivity.class);

        intent.putExtra("roomName", callResponse.getRoomName());
        // NEW_TASK with CLEAR_TASK empties the target task before the incoming-call screen starts,
        // so it becomes the task's only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("roomId", callResponse.getRoomId());
        intent.putExtra("uuid", callResponse.getUuid());
        // The user id here is always the signed-in user's own, unlike the outgoing and intention
        // screens, which take it as a parameter.
        intent.putExtra("userId", MyApplication.appInstance.getMyUserId());
        intent.putExtra("displayName", callResponse.getDisplayName());
        intent.putExtra("message", callResponse.getMessage());
        // The video flag is copied from the call response rather than passed in by the caller.
        intent.putExtra("isVideo", callResponse.getHasVideo());

        MyApplication.getContext().startActivity(intent);
    }

    public static void goToLoginAndCleanStack() {
        Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
        // Needs no activity: the application context with NEW_TASK and CLEAR_TASK replaces the
        // whole task with the login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplication.getContext().startActivity(intent);
    }

    public static void goToOutgoingCallActivity(String roomName, String roomId,
                                                String userId, String senderName,
                                                String message,  ByteArrayOutputStream bs, boolean isVideo) {
        Intent intent = new Intent(MyApplication.getContext(), OutgoingActivity.class);
        intent.putExtra("roomName", roomName);
        // This has the same flags and extras as goToCallIntentionActivity (plus isVideo), so the
        // same image size limit applies.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("roomId", roomId);
        intent.putExtra("userId", userId);
        intent.putExtra("displayName", senderName);
        intent.putExtra("message", message);
        intent.putExtra("image", bs.toByteArray());
        intent.putExtra("isVideo", isVideo);
        MyApplication.getContext().startActivity(intent);
    }

    public static void goToMainActivity(Activity activity){
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK with CLEAR_TASK makes the main screen the root of a fresh task, with section 0
        // as the default.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("main_section", 0);
        // Only a SplashActivity with extras forwards them. putExtras runs after the default, so a
        // main_section in those extras replaces 0; for example, a splash launched with
        // main_section 2 opens section 2.
        if( activity.getIntent() != null && activity.getIntent().getExtras() != null
                && activity instanceof SplashActivity){
            intent.putExtras(activity.getIntent().getExtras());
        }
        activity.startActivity(intent);
        // RESULT_CANCELED is set but the activity is not finished here.
        activity.setResult(Activity.RESULT_CANCELED);
    }

    /**
     * Sets no flags, so the calling activity stays on the back stack unless the caller finishes
     * it. A null section sends no main_section extra at all.
     */
    public static void goToMainActivity(Activity activity, Integer mainSection){
        Intent intent = new Intent(activity, MainActivity.class);
        if(mainSection != null){
            intent.putExtra("main_section", mainSection);
        }
        if( activity.getIntent() != null && activity.getIntent().getExtras() != null
                && activity instanceof SplashActivity){
            intent.putExtras(activity.getIntent().getExtras());
        }
        activity.startActivity(intent);
        activity.setResult(Activity.RESULT_CANCELED);
    }

    /**
     * Has no no-redirect check. After the maintenance screen starts, finishAffinity closes the
     * calling activities with the same affinity, so back navigation cannot return to them.
     */
    public static void goToMaintenanceView(Activity activity, boolean forceUpdate){
        Intent intent = new Intent(activity, MaintenanceActivity.class);
        intent.putExtra("force_update", forceUpdate);
        activity.startActivity(intent);
        activity.setResult(Activity.RESULT_CANCELED);
        ActivityCompat.finishAffinity(activity);
    }

}
