/*
 * Binds the chat message edit dialog from R.layout.dialog_edit_chat_message. Two buttons, an edit
 * text, a RecyclerView and an inner ConstraintLayout are found by ID, while
 * clDialogEditChatMessageContainer is the root itself. bind checks the IDs in a fixed order and
 * returns a binding only when all are found; otherwise it throws a NullPointerException that names
 * the first missing ID.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class DialogEditChatMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEditMessageCancel;

  @NonNull
  public final AppCompatButton btnEditMessageSave;

  /**
   * Refers to the root ConstraintLayout, the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clDialogEditChatMessageContainer;

  /**
   * Found by cl_edit_chat_message_container, so it is a view inside the root, not the root.
   */
  @NonNull
  public final ConstraintLayout clEditChatMessageContainer;

  @NonNull
  public final AppCompatEditText edChatMessage;

  /**
   * Only the RecyclerView reference is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDialogMembers;

  private DialogEditChatMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEditMessageCancel, @NonNull AppCompatButton btnEditMessageSave,
      @NonNull ConstraintLayout clDialogEditChatMessageContainer,
      @NonNull ConstraintLayout clEditChatMessageContainer,
      @NonNull AppCompatEditText edChatMessage, @NonNull RecyclerView rvDialogMembers) {
    this.rootView = rootView;
    this.btnEditMessageCancel = btnEditMessageCancel;
    this.btnEditMessageSave = btnEditMessageSave;
    this.clDialogEditChatMessageContainer = clDialogEditChatMessageContainer;
    this.clEditChatMessageContainer = clEditChatMessageContainer;
    this.edChatMessage = edChatMessage;
    this.rvDialogMembers = rvDialogMembers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent only supplies layout params, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_edit_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditChatMessageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_edit_message_cancel;
      AppCompatButton btnEditMessageCancel = rootView.findViewById(id);
      if (btnEditMessageCancel == null) {
        break missingId;
      }

      id = R.id.btn_edit_message_save;
      AppCompatButton btnEditMessageSave = rootView.findViewById(id);
      if (btnEditMessageSave == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. A root that is not a ConstraintLayout
      // throws ClassCastException here, after both buttons are found but before the later IDs are
      // checked.
      ConstraintLayout clDialogEditChatMessageContainer = (ConstraintLayout) rootView;

      id = R.id.cl_edit_chat_message_container;
      ConstraintLayout clEditChatMessageContainer = rootView.findViewById(id);
      if (clEditChatMessageContainer == null) {
        break missingId;
      }

      id = R.id.ed_chat_message;
      AppCompatEditText edChatMessage = rootView.findViewById(id);
      if (edChatMessage == null) {
        break missingId;
      }

      id = R.id.rv_dialog_members;
      RecyclerView rvDialogMembers = rootView.findViewById(id);
      if (rvDialogMembers == null) {
        break missingId;
      }

      // By this point every lookup has returned non-null, so the constructor gets five non-null
      // views plus the root in two roles.
      return new DialogEditChatMessageBinding((ConstraintLayout) rootView, btnEditMessageCancel,
          btnEditMessageSave, clDialogEditChatMessageContainer, clEditChatMessageContainer,
          edChatMessage, rvDialogMembers);
    }
    // For example, if the buttons and the inner container are present but ed_chat_message is not,
    // id still holds R.id.ed_chat_message and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
