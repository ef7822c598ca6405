/*
 * Binds the location selection screen from R.layout.activity_location_selection. inflate creates
 * the hierarchy, and bind finds five children in a fixed order: two image views, a
 * FragmentContainerView, a FrameLayout and a RelativeLayout. A binding is returned only when all
 * five are found; otherwise bind throws a NullPointerException naming the first missing ID.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class ActivityLocationSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSendLocation;

  @NonNull
  public final ImageView ivStaticMap;

  /**
   * The binding keeps only the container view; it stores no reference to any fragment hosted in
   * it.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final RelativeLayout rlSendLocation;

  private ActivityLocationSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSendLocation, @NonNull ImageView ivStaticMap,
      @NonNull FragmentContainerView map, @NonNull FrameLayout mapContainer,
      @NonNull RelativeLayout rlSendLocation) {
    this.rootView = rootView;
    this.ivSendLocation = ivSendLocation;
    this.ivStaticMap = ivStaticMap;
    this.map = map;
    this.mapContainer = mapContainer;
    this.rlSendLocation = rlSendLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, and the root is added after inflation rather
   * than by the inflater.
   */
  @NonNull
  public static ActivityLocationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationSelectionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first view that is not found.
    int id;
    missingId: {
      // The order of lookups matters only for error reporting: if both iv_send_location and map
      // are missing, the exception names iv_send_location.
      id = R.id.iv_send_location;
      ImageView ivSendLocation = rootView.findViewById(id);
      if (ivSendLocation == null) {
        break missingId;
      }

      id = R.id.iv_static_map;
      ImageView ivStaticMap = rootView.findViewById(id);
      if (ivStaticMap == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.rl_send_location;
      RelativeLayout rlSendLocation = rootView.findViewById(id);
      if (rlSendLocation == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException even though every
      // child was found.
      return new ActivityLocationSelectionBinding((RelativeLayout) rootView, ivSendLocation,
          ivStaticMap, map, mapContainer, rlSendLocation);
    }
    // getResourceName expands the int ID into its package:type/entry name so the message can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
