/*
 * Binds the view_message_file layout, a LinearLayout root with a circular download progress
 * indicator, a file icon and a file container. It also holds a retry row with its text, left and
 * right file-name texts, a progress text and a username. The inflate overloads create the tree and
 * hand its root to bind, which resolves each child by id in a fixed order. A missing child stops
 * the lookups and is reported through its resource name; otherwise the nine references are stored
 * in public final fields for direct access.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralrenor.android.chat.R;

public final class ViewMessageFileBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator clpbDownload;

  @NonNull
  public final ImageView ivIcFile;

  @NonNull
  public final LinearLayout llFileContainer;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final TextView tvFileNameLeft;

  @NonNull
  public final TextView tvFileNameRight;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvUsername;

  private ViewMessageFileBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator clpbDownload, @NonNull ImageView ivIcFile,
      @NonNull LinearLayout llFileContainer, @NonNull LinearLayout llRetry,
      @NonNull TextView tvFileNameLeft, @NonNull TextView tvFileNameRight,
      @NonNull TextView tvProgress, @NonNull TextView tvRetry, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.clpbDownload = clpbDownload;
    this.ivIcFile = ivIcFile;
    this.llFileContainer = llFileContainer;
    this.llRetry = llRetry;
    this.tvFileNameLeft = tvFileNameLeft;
    this.tvFileNameRight = tvFileNameRight;
    this.tvProgress = tvProgress;
    this.tvRetry = tvRetry;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from the inflater; they come from
    // whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, which bind needs; the optional
    // parent only supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_message_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageFileBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found.
    int id;
    missingId: {
      id = R.id.clpb_download;
      // The Material indicator type must match the view or be its superclass; a different view
      // type under this id throws ClassCastException instead of the missing-view exception.
      CircularProgressIndicator clpbDownload = (CircularProgressIndicator) rootView.findViewById(id);
      if (clpbDownload == null) {
        break missingId;
      }

      id = R.id.iv_ic_file;
      ImageView ivIcFile = (ImageView) rootView.findViewById(id);
      if (ivIcFile == null) {
        break missingId;
      }

      id = R.id.ll_file_container;
      LinearLayout llFileContainer = (LinearLayout) rootView.findViewById(id);
      if (llFileContainer == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      LinearLayout llRetry = (LinearLayout) rootView.findViewById(id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.tv_file_name_left;
      TextView tvFileNameLeft = (TextView) rootView.findViewById(id);
      if (tvFileNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_file_name_right;
      TextView tvFileNameRight = (TextView) rootView.findViewById(id);
      if (tvFileNameRight == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = (TextView) rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      // R.id.tv_username is shared with ViewMessageBinding; findViewById only searches rootView
      // and its descendants, so each binding gets the view from its own tree.
      id = R.id.tv_username;
      TextView tvUsername = (TextView) rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      return new ViewMessageFileBinding((LinearLayout) rootView, clpbDownload, ivIcFile,
          llFileContainer, llRetry, tvFileNameLeft, tvFileNameRight, tvProgress, tvRetry,
          tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
