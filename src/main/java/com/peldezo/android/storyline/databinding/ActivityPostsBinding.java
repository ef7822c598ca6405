/*
 * Wraps the activity_posts layout so callers reach its tab strip and pager as typed fields instead
 * of looking them up. inflate builds the view tree and hands it to bind. bind either finds every
 * required view and builds the holder, or throws naming the first id it could not find, so no
 * holder exists with a null view.
 */
package com.peldezo.android.storyline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.peldezo.android.storyline.LayoutIds;
import com.peldezo.android.storyline.ViewIds;

/**
 * View binding for activity_posts.xml: the root and the views with ids.
 */
public final class ActivityPostsBinding {
  private final LinearLayout rootView;

  public final TabLayout tabLayout;

  public final ViewPager2 vpPosts;

  private ActivityPostsBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager2 vpPosts) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vpPosts = vpPosts;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPostsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPostsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only lends its layout parameters;
    // attaching happens below, and a true flag with a null parent fails there.
    View root = inflater.inflate(LayoutIds.activity_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPostsBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.vpPosts;
      ViewPager2 vpPosts = rootView.findViewById(id);
      if (vpPosts == null) {
        break missingId;
      }

      return new ActivityPostsBinding((LinearLayout) rootView, tabLayout, vpPosts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
