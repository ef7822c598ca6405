/*
 * Binds R.layout.activity_room_profile, whose LinearLayout root holds a single required
 * FragmentContainerView. inflate and bind follow the same path of lookup, then construction, as
 * the other bindings.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class ActivityRoomProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Private, and bind is its only caller, so fragmentContainer is never null in a constructed
   * binding.
   */
  private ActivityRoomProfileBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only takes layout params from parent; the addView below
    // attaches the root when asked to.
    View root = inflater.inflate(R.layout.activity_room_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomProfileBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException once the
      // container lookup has succeeded.
      return new ActivityRoomProfileBinding((LinearLayout) rootView, fragmentContainer);
    }
    // Reachable only when fragment_container is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
