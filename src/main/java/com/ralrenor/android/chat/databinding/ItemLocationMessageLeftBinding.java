/*
 * Keeps typed references to the forward button, a MessageImageView and a MessageView inside the
 * item_location_message_left layout, whose root is a ConstraintLayout. Both inflate overloads
 * build the tree and pass it to bind. bind looks up ivImageForward, miv_location and mv_location
 * in that order and constructs the binding only when all three exist. The first missing id is
 * reported instead. Aside from its layout resource, the class matches
 * ItemLocationMessageRightBinding.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;
import com.ralrenor.android.chat.base.ui.view.MessageImageView;
import com.ralrenor.android.chat.base.ui.view.MessageView;

public final class ItemLocationMessageLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivImageForward;

  @NonNull
  public final MessageImageView mivLocation;

  @NonNull
  public final MessageView mvLocation;

  private ItemLocationMessageLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ivImageForward, @NonNull MessageImageView mivLocation,
      @NonNull MessageView mvLocation) {
    this.rootView = rootView;
    this.ivImageForward = ivImageForward;
    this.mivLocation = mivLocation;
    this.mvLocation = mvLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params suited to that parent without
    // attaching it. Attachment happens only through addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_location_message_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationMessageLeftBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Suppose ivImageForward resolves but miv_location does not. Then the block is left with id
    // equal to R.id.miv_location, the message names that id, and mv_location is never searched.
    missingId: {
      id = R.id.ivImageForward;
      ImageButton ivImageForward = (ImageButton) rootView.findViewById(id);
      if (ivImageForward == null) {
        break missingId;
      }

      id = R.id.miv_location;
      MessageImageView mivLocation = (MessageImageView) rootView.findViewById(id);
      if (mivLocation == null) {
        break missingId;
      }

      id = R.id.mv_location;
      MessageView mvLocation = (MessageView) rootView.findViewById(id);
      if (mvLocation == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree with a different top view fails with
      // ClassCastException.
      return new ItemLocationMessageLeftBinding((ConstraintLayout) rootView, ivImageForward,
          mivLocation, mvLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
