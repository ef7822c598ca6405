/*
 * Gives typed access to the four child views of the reply message layout, built either by
 * inflating that layout or by binding an existing view from it. Every path ends in bind, which
 * finds the views by id in a fixed order, fails on the first absent one, and only then builds the
 * binding through the private constructor.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class ViewReplyMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDocumentType;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvUsername;

  private ViewReplyMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivDocumentType, @NonNull TextView tvText, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDocumentType = ivDocumentType;
    this.tvText = tvText;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReplyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReplyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here; it is attached by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_reply_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReplyMessageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // If iv_close is absent, the break happens before any other lookup, and the error names
    // iv_close even when later views are missing too.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_document_type;
      ImageView ivDocumentType = rootView.findViewById(id);
      if (ivDocumentType == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null, so every public field is set; the
      // root must be a RelativeLayout or the cast throws.
      return new ViewReplyMessageBinding((RelativeLayout) rootView, ivClose, ivDocumentType, tvText,
          tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
