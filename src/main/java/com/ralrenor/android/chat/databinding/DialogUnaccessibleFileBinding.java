/*
 * Binds the dialog from R.layout.dialog_unaccessible_file: an image button and a button found by
 * ID, with clDialogEditContainer being the ConstraintLayout root itself. bind either returns a
 * binding with all three set or throws a NullPointerException naming the first missing ID.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class DialogUnaccessibleFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnCross;

  @NonNull
  public final Button btnGotIt;

  /**
   * Same object as rootView, so this field and getRoot() can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout clDialogEditContainer;

  private DialogUnaccessibleFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnCross, @NonNull Button btnGotIt,
      @NonNull ConstraintLayout clDialogEditContainer) {
    this.rootView = rootView;
    this.btnCross = btnCross;
    this.btnGotIt = btnGotIt;
    this.clDialogEditContainer = clDialogEditContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnaccessibleFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnaccessibleFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The root is added to parent below only when
    // attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_unaccessible_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnaccessibleFileBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_cross;
      AppCompatImageButton btnCross = rootView.findViewById(id);
      if (btnCross == null) {
        break missingId;
      }

      id = R.id.btn_got_it;
      Button btnGotIt = rootView.findViewById(id);
      if (btnGotIt == null) {
        break missingId;
      }

      // This is the last step before construction, so a root that is not a ConstraintLayout throws
      // ClassCastException only after both buttons have been found.
      ConstraintLayout clDialogEditContainer = (ConstraintLayout) rootView;

      return new DialogUnaccessibleFileBinding((ConstraintLayout) rootView, btnCross, btnGotIt,
          clDialogEditContainer);
    }
    // Only btn_cross or btn_got_it can be named here, because the container comes from the root
    // without a lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
