/*
 * Inflates or wraps activity_fullscreen and holds its root FrameLayout together with the one view
 * it needs. It throws as soon as that view is absent.
 */
package com.peldezo.android.storyline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peldezo.android.storyline.LayoutIds;
import com.peldezo.android.storyline.ViewIds;
import com.ralrenor.android.storyline.modules.feed.ui.view.LifecycleAwareVideoView;

/**
 * View binding for activity_fullscreen.xml: the root and the views with ids.
 */
public final class ActivityFullscreenBinding {
  private final FrameLayout rootView;

  public final LifecycleAwareVideoView videoView;

  private ActivityFullscreenBinding(FrameLayout rootView, LifecycleAwareVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityFullscreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the root takes layout params from parent, then adds the root
   * itself. Passing attachToParent true requires a non-null parent.
   */
  public static ActivityFullscreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFullscreenBinding bind(View rootView) {
    int id;
    // On a missing view the block is left with id still set to that view's id, and the code after
    // the block names it in the exception.
    missingId: {
      id = ViewIds.videoView;
      LifecycleAwareVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new ActivityFullscreenBinding((FrameLayout) rootView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
