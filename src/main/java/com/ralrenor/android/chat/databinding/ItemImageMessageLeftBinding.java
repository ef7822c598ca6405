/*
 * Keeps typed references to the forward button, the message image view and the message view of the
 * item_image_message_left layout, whose root is a ConstraintLayout. Either inflate overload builds
 * the tree and passes it to bind. bind looks up the three views by id in order, returns an
 * instance only when all three are found, and otherwise throws with the first missing id. Apart
 * from the layout it inflates, the class matches ItemImageMessageRightBinding.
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

public final class ItemImageMessageLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivImageForward;

  @NonNull
  public final MessageImageView mivImage;

  @NonNull
  public final MessageView mvImage;

  private ItemImageMessageLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ivImageForward, @NonNull MessageImageView mivImage,
      @NonNull MessageView mvImage) {
    this.rootView = rootView;
    this.ivImageForward = ivImageForward;
    this.mivImage = mivImage;
    this.mvImage = mvImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to give the root layout params. The root is added to parent solely by
    // the addView call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_image_message_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageMessageLeftBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Suppose ivImageForward is found but miv_image is not. Then id still holds R.id.miv_image
    // when the block is left, so the message names miv_image and mv_image is never looked up.
    missingId: {
      id = R.id.ivImageForward;
      ImageButton ivImageForward = (ImageButton) rootView.findViewById(id);
      if (ivImageForward == null) {
        break missingId;
      }

      id = R.id.miv_image;
      MessageImageView mivImage = (MessageImageView) rootView.findViewById(id);
      if (mivImage == null) {
        break missingId;
      }

      id = R.id.mv_image;
      MessageView mvImage = (MessageView) rootView.findViewById(id);
      if (mvImage == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the tree's top view has
      // another type.
      return new ItemImageMessageLeftBinding((ConstraintLayout) rootView, ivImageForward, mivImage,
          mvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
