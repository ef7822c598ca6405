/*
 * Keeps typed references to the forward button, the message image view and the message view of the
 * item_image_message_right layout, whose root is a ConstraintLayout. Both inflate overloads end in
 * bind. bind searches the three ids in a fixed order and builds an instance only if none are
 * missing, so every public field is non-null. The class differs from ItemImageMessageLeftBinding
 * only in the layout resource it inflates.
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

public final class ItemImageMessageRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivImageForward;

  @NonNull
  public final MessageImageView mivImage;

  @NonNull
  public final MessageView mvImage;

  private ItemImageMessageRightBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemImageMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can produce matching layout params, but the root is not
    // attached here. Attaching happens through addView only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_image_message_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageMessageRightBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each failed lookup leaves the block with id still set to the id that was searched. For
    // example, a missing mv_image after two successful lookups produces a message naming mv_image.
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

      // The root must be a ConstraintLayout. If it is another type, the cast throws
      // ClassCastException rather than the missing-view error.
      return new ItemImageMessageRightBinding((ConstraintLayout) rootView, ivImageForward, mivImage,
          mvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
