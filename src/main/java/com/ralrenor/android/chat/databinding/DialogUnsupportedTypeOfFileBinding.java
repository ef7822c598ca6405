/*
 * Binds R.layout.dialog_unsupported_type_of_file, which has the same image button, button and root
 * container fields as DialogUnaccessibleFileBinding plus a required TextView with ID textView4.
 * bind checks btn_cross and btn_got_it, then casts the root, then checks textView4. It throws a
 * NullPointerException that names the first missing ID.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class DialogUnsupportedTypeOfFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnCross;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final ConstraintLayout clDialogEditContainer;

  /**
   * Required like the buttons: if the layout has no textView4, bind throws rather than leaving
   * this field null.
   */
  @NonNull
  public final TextView textView4;

  private DialogUnsupportedTypeOfFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnCross, @NonNull Button btnGotIt,
      @NonNull ConstraintLayout clDialogEditContainer, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnCross = btnCross;
    this.btnGotIt = btnGotIt;
    this.clDialogEditContainer = clDialogEditContainer;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnsupportedTypeOfFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnsupportedTypeOfFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; a true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_unsupported_type_of_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnsupportedTypeOfFileBinding bind(@NonNull View rootView) {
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

      // The root cast comes before the textView4 lookup. With a root that is not a
      // ConstraintLayout, ClassCastException is thrown even if textView4 is also missing.
      ConstraintLayout clDialogEditContainer = (ConstraintLayout) rootView;

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      return new DialogUnsupportedTypeOfFileBinding((ConstraintLayout) rootView, btnCross, btnGotIt,
          clDialogEditContainer, textView4);
    }
    // For example, if both buttons are present but textView4 is missing, id is left at
    // R.id.textView4 and the message ends with its package:id/textView4 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
