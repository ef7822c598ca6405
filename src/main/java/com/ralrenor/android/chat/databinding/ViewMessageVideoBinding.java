/*
 * Gives typed access to the views of the video message layout, either by inflating that layout or
 * by binding to a view already inflated from it. Both inflate overloads end in bind, which looks
 * up six child views by id and stops at the first one it cannot find. A missing view is reported
 * by its resource name in a NullPointerException. On success the root and the six views go into
 * final fields, so no binding object exists with a view missing.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralrenor.android.chat.R;

public final class ViewMessageVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator clpbDownload;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvProgress;

  private ViewMessageVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator clpbDownload, @NonNull ImageView ivImage,
      @NonNull ImageView ivPlayVideo, @NonNull LinearLayout llError,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.clpbDownload = clpbDownload;
    this.ivImage = ivImage;
    this.ivPlayVideo = ivPlayVideo;
    this.llError = llError;
    this.rlContainer = rlContainer;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater build layout params for that
    // parent, while the attach, when asked for, is done by the addView below; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_message_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageVideoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // A break from any lookup skips the return and lands on the throw with id still set to the
    // view not found; a missing iv_image, for example, leaves id at R.id.iv_image, and the four
    // later lookups never run.
    missingId: {
      id = R.id.clpb_download;
      CircularProgressIndicator clpbDownload = rootView.findViewById(id);
      if (clpbDownload == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = rootView.findViewById(id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast needs the layout's root element itself to be a RelativeLayout; any other root
      // fails here with ClassCastException.
      return new ViewMessageVideoBinding((RelativeLayout) rootView, clpbDownload, ivImage,
          ivPlayVideo, llError, rlContainer, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
