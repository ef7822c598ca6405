/*
 * Holds references to the MessageFileView and MessageView of the right-hand file message item,
 * under a LinearLayout root. It uses the same ids and field types as the left-hand file binding
 * and differs only in the layout it inflates. bind finds both views by id and throws a
 * NullPointerException naming the first absent one.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;
import com.ralrenor.android.chat.base.ui.view.MessageFileView;
import com.ralrenor.android.chat.base.ui.view.MessageView;

public final class ItemFileMessageRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageFileView mfvFile;

  @NonNull
  public final MessageView mvFile;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private ItemFileMessageRightBinding(@NonNull LinearLayout rootView,
      @NonNull MessageFileView mfvFile, @NonNull MessageView mvFile) {
    this.rootView = rootView;
    this.mfvFile = mfvFile;
    this.mvFile = mvFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the item root, and the parent only supplies layout params.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_file_message_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileMessageRightBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The file view is looked up first, so when both views are absent the message names mfv_file.
    missingId: {
      id = R.id.mfv_file;
      MessageFileView mfvFile = rootView.findViewById(id);
      if (mfvFile == null) {
        break missingId;
      }

      id = R.id.mv_file;
      // The assignment casts to MessageView, so a different view type under this id throws
      // ClassCastException.
      MessageView mvFile = rootView.findViewById(id);
      if (mvFile == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemFileMessageRightBinding((LinearLayout) rootView, mfvFile, mvFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
