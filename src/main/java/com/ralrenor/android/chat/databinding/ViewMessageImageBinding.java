/*
 * Binds the view_message_image layout, whose RelativeLayout root holds the image, a download icon
 * and a circular download progress indicator with its progress text. It also holds an error row
 * and an inner RelativeLayout container. The inflate overloads build the tree and pass its root to
 * bind, which looks up the six children by id in order and reports the first one missing by
 * resource name.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralrenor.android.chat.R;

public final class ViewMessageImageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator clpbDownload;

  @NonNull
  public final AppCompatImageView downloadIcon;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvProgress;

  private ViewMessageImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator clpbDownload,
      @NonNull AppCompatImageView downloadIcon, @NonNull AppCompatImageView ivImage,
      @NonNull LinearLayout llError, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.clpbDownload = clpbDownload;
    this.downloadIcon = downloadIcon;
    this.ivImage = ivImage;
    this.llError = llError;
    this.rlContainer = rlContainer;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_message_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageImageBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found.
    int id;
    missingId: {
      id = R.id.clpb_download;
      CircularProgressIndicator clpbDownload = (CircularProgressIndicator) rootView.findViewById(id);
      if (clpbDownload == null) {
        break missingId;
      }

      id = R.id.downloadIcon;
      // downloadIcon and ivImage are cast to AppCompatImageView, so a plain ImageView under either
      // id throws ClassCastException, not the missing-view exception.
      AppCompatImageView downloadIcon = (AppCompatImageView) rootView.findViewById(id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = (AppCompatImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = (LinearLayout) rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      // findViewById also checks the root itself, so if the root carried the rlContainer id,
      // rlContainer and the root would be the same object.
      RelativeLayout rlContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; getRoot returns this same object.
      return new ViewMessageImageBinding((RelativeLayout) rootView, clpbDownload, downloadIcon,
          ivImage, llError, rlContainer, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
