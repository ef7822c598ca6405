/*
 * Binds a feed item that shows a video: the container layout, a thumbnail image and the
 * lifecycle-aware video view from item_feed_post_video. bind builds the holder only after all
 * three lookups succeed, in the order layout, thumbnail, video. The first null stops the checks
 * and becomes the exception's message.
 */
package com.peldezo.android.storyline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peldezo.android.storyline.LayoutIds;
import com.peldezo.android.storyline.ViewIds;
import com.ralrenor.android.storyline.modules.feed.ui.view.LifecycleAwareVideoView;

/**
 * View binding for item_feed_post_video.xml: the root and the views with ids.
 */
public final class ItemFeedPostVideoBinding {
  private final LinearLayout rootView;

  public final RelativeLayout layout;

  public final ImageView thumbnail;

  public final LifecycleAwareVideoView video;

  private ItemFeedPostVideoBinding(LinearLayout rootView, RelativeLayout layout, ImageView thumbnail, LifecycleAwareVideoView video) {
    this.rootView = rootView;
    this.layout = layout;
    this.thumbnail = thumbnail;
    this.video = video;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemFeedPostVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFeedPostVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout
    // parameters, which a list item needs. When attachToParent is true the root is added by hand,
    // so the parent must then not be null.
    View root = inflater.inflate(LayoutIds.item_feed_post_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFeedPostVideoBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.video;
      LifecycleAwareVideoView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      return new ItemFeedPostVideoBinding((LinearLayout) rootView, layout, thumbnail, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with layout and thumbnail present and video absent, id equals ViewIds.video here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
