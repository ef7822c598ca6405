/*
 * Binds the item_reply_message_left layout, whose root is a MessageView holding an image and two
 * text views. bind searches ivImage, tvText and tvUserName in that order and reuses the root as
 * mvReply, so mvReply and getRoot() return the same object. A binding is returned only when all
 * three lookups succeed; otherwise the first missing id is reported. Apart from its layout
 * resource, the class matches ItemReplyMessageRightBinding.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;
import com.ralrenor.android.chat.base.ui.view.MessageView;

public final class ItemReplyMessageLeftBinding implements ViewBinding {
  @NonNull
  private final MessageView rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final MessageView mvReply;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvUserName;

  private ItemReplyMessageLeftBinding(@NonNull MessageView rootView, @NonNull ImageView ivImage,
      @NonNull MessageView mvReply, @NonNull TextView tvText, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.mvReply = mvReply;
    this.tvText = tvText;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public MessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater pick layout params for the root without attaching it. addView below
    // attaches the root only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_reply_message_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyMessageLeftBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // mvReply needs no lookup and does not touch id. It therefore never becomes the reported id,
      // and if ivImage was found, id is next set for tvText.
      MessageView mvReply = (MessageView) rootView;

      id = R.id.tvText;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Example: when ivImage and tvText resolve but tvUserName does not, the exception message
      // ends with the resource name of tvUserName.
      id = R.id.tvUserName;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to MessageView again here, so a top view of another type would already
      // have thrown ClassCastException at the mvReply step above.
      return new ItemReplyMessageLeftBinding((MessageView) rootView, ivImage, mvReply, tvText,
          tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
