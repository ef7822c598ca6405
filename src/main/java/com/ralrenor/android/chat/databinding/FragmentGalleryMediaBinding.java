/*
 * Binds the views of the fragment_gallery_media layout to typed public fields, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind; a caller can also pass an
 * already inflated root straight to bind. bind looks up each required child by id under the root.
 * It stops at the first one not found and throws with that id's resource name, so a returned
 * instance has every field non-null. getRoot hands back the root view to be placed on screen.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralrenor.android.chat.R;

public final class FragmentGalleryMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar clpbDownloadGallery;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final PhotoView ivImage;

  @NonNull
  public final AppCompatImageView ivVideoPlayer;

  @NonNull
  public final LinearLayout llAudioPlayer;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvRetryGallery;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final VideoView videoView;

  private FragmentGalleryMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar clpbDownloadGallery, @NonNull ImageView ivAction,
      @NonNull PhotoView ivImage, @NonNull AppCompatImageView ivVideoPlayer,
      @NonNull LinearLayout llAudioPlayer, @NonNull ConstraintLayout rlRoot,
      @NonNull SeekBar seekbar, @NonNull TextView tvRetryGallery, @NonNull TextView tvStatus,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.clpbDownloadGallery = clpbDownloadGallery;
    this.ivAction = ivAction;
    this.ivImage = ivImage;
    this.ivVideoPlayer = ivVideoPlayer;
    this.llAudioPlayer = llAudioPlayer;
    this.rlRoot = rlRoot;
    this.seekbar = seekbar;
    this.tvRetryGallery = tvRetryGallery;
    this.tvStatus = tvStatus;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are dropped until some later parent supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root. With true the inflater would return
    // parent, and bind would then search and cast the wrong view. Attaching is done below instead.
    View root = inflater.inflate(R.layout.fragment_gallery_media, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the root has already been
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryMediaBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then names it.
    int id;
    // Lookups run in a fixed order. If iv_action and tv_status were both missing, only iv_action
    // is named, because the break leaves at the first null.
    missingId: {
      id = R.id.clpb_download_gallery;
      // findViewById searches rootView and all its descendants, so a match may sit at any depth. A
      // view with this id but another class fails the assignment with ClassCastException instead
      // of the missing-view message.
      ContentLoadingProgressBar clpbDownloadGallery = rootView.findViewById(id);
      if (clpbDownloadGallery == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = rootView.findViewById(id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_image;
      PhotoView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_video_player;
      AppCompatImageView ivVideoPlayer = rootView.findViewById(id);
      if (ivVideoPlayer == null) {
        break missingId;
      }

      id = R.id.ll_audio_player;
      LinearLayout llAudioPlayer = rootView.findViewById(id);
      if (llAudioPlayer == null) {
        break missingId;
      }

      // The cast runs only after the first five views are found. A root of another type with one
      // of those missing reports the missing view; with all five found, it throws
      // ClassCastException here.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_retry_gallery;
      TextView tvRetryGallery = rootView.findViewById(id);
      if (tvRetryGallery == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field.
      return new FragmentGalleryMediaBinding((ConstraintLayout) rootView,
          clpbDownloadGallery, ivAction, ivImage, ivVideoPlayer, llAudioPlayer, rlRoot, seekbar,
          tvRetryGallery, tvStatus, videoView);
    }
    // getResourceName gives a "package:type/entry" name for the message, e.g.
    // "com.ralrenor.android.chat:id/seekbar".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the fixed prefix followed by
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
