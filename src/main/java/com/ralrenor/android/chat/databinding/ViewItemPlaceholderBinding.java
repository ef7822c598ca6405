/*
 * Wraps the view_item_placeholder layout, whose root is a LinearLayout with no child views
 * exposed, so the binding carries only that root.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrenor.android.chat.R;

public final class ViewItemPlaceholderBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewItemPlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself, not the parent, reaches bind; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPlaceholderBinding bind(@NonNull View rootView) {
    // No children are looked up here, so a null root is the only case rejected before the
    // LinearLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewItemPlaceholderBinding((LinearLayout) rootView);
  }
}
