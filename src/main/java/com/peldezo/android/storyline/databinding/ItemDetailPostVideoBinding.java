/*
 * Gives a post's detail screen typed access to its video view and the mute button beside it, both
 * taken from item_detail_post_video. inflate creates the tree and delegates to bind, which checks
 * the two views in order, exoMute then video, and builds the holder only when both exist.
 */
package com.peldezo.android.storyline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import com.peldezo.android.storyline.LayoutIds;
import com.peldezo.android.storyline.ViewIds;
import com.ralrenor.android.storyline.modules.feed.ui.view.LifecycleAwareVideoView;

/**
 * View binding for item_detail_post_video.xml: the root and the views with ids.
 */
public final class ItemDetailPostVideoBinding {
  private final LinearLayout rootView;

  public final AppCompatImageButton exoMute;

  public final LifecycleAwareVideoView video;

  private ItemDetailPostVideoBinding(LinearLayout rootView, AppCompatImageButton exoMute, LifecycleAwareVideoView video) {
    this.rootView = rootView;
    this.exoMute = exoMute;
    this.video = video;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDetailPostVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDetailPostVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_detail_post_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDetailPostVideoBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.exoMute;
      AppCompatImageButton exoMute = rootView.findViewById(id);
      if (exoMute == null) {
        break missingId;
      }

      // Reached only when exoMute was found; if video is then missing, id still holds
      // ViewIds.video at the break, so the exception below names video and not the button.
      id = ViewIds.video;
      LifecycleAwareVideoView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      return new ItemDetailPostVideoBinding((LinearLayout) rootView, exoMute, video);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
