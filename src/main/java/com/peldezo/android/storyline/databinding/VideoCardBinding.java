/*
 * Wraps a video card whose root is a MaterialCardView, checking that the layout, thumbnail,
 * duration, video and title views all exist before building the binding. The root, layout,
 * thumbnail and video view are kept as fields, and getRoot returns the card.
 */
package com.peldezo.android.storyline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.ralrenor.android.storyline.modules.feed.ui.view.LifecycleAwareVideoView;
import com.peldezo.android.storyline.LayoutIds;
import com.peldezo.android.storyline.ViewIds;

public final class VideoCardBinding {
  private final MaterialCardView rootCard;

  public final RelativeLayout layout;

  public final ImageView thumbnail;

  public final LifecycleAwareVideoView videoView;

  private VideoCardBinding(MaterialCardView rootCard, RelativeLayout layout,
      ImageView thumbnail, MaterialCardView root,
      AppCompatTextView videoDuration,
      LifecycleAwareVideoView videoView,
      MaterialTextView videoTitle) {
    this.rootCard = rootCard;
    this.layout = layout;
    this.thumbnail = thumbnail;
    this.videoView = videoView;
  }

  public MaterialCardView getRoot() {
    return rootCard;
  }

  public static VideoCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoCardBinding bind(View rootView) {
    int id;
    // Each required child sets id before its lookup so the error below can name whichever one is
    // missing; the duration and title must also be present, or bind throws.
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

      // Casting here, between lookups, throws ClassCastException before the later views are
      // checked if the root is not a MaterialCardView.
      MaterialCardView root = (MaterialCardView) rootView;

      id = ViewIds.videoDuration;
      AppCompatTextView videoDuration = rootView.findViewById(id);
      if (videoDuration == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so these children may sit anywhere below the
      // card, including inside layout.
      id = ViewIds.video_view;
      LifecycleAwareVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = ViewIds.videoTitle;
      MaterialTextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      return new VideoCardBinding((MaterialCardView) rootView, layout, thumbnail, root,
          videoDuration, videoView, videoTitle);
    }
    // Reached only through a break; getResourceName gives the readable name of the missing id for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
