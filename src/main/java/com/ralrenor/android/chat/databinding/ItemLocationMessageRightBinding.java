/*
 * Keeps typed references to the forward button, a MessageImageView and a MessageView inside the
 * item_location_message_right layout, whose root is a ConstraintLayout. Either inflate overload
 * hands its freshly built tree to bind. bind searches the three ids in a fixed order and returns a
 * binding only when every one is found, so all public fields are non-null. Only the inflated
 * layout resource differs from ItemLocationMessageLeftBinding.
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

public final class ItemLocationMessageRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivImageForward;

  @NonNull
  public final MessageImageView mivLocation;

  @NonNull
  public final MessageView mvLocation;

  private ItemLocationMessageRightBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemLocationMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point. The root joins parent through addView
    // solely when attachToParent is true, and addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_location_message_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationMessageRightBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id always holds the most recently searched id. For example, if the first two lookups succeed
    // and mv_location is absent, the exception message names mv_location.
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

      // A top view that is not a ConstraintLayout makes this cast throw ClassCastException instead
      // of the missing-view error.
      return new ItemLocationMessageRightBinding((ConstraintLayout) rootView, ivImageForward,
          mivLocation, mvLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
