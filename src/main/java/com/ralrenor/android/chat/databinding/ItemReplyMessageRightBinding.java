/*
 * Binds the item_reply_message_right layout, whose root is a MessageView wrapping an image view
 * and two text views. bind looks up ivImage, tvText and tvUserName in that order and uses the root
 * itself as mvReply, so that field and getRoot() are the same object. Any missing lookup stops the
 * sequence and throws with that id's resource name. Only the inflated layout resource differs from
 * ItemReplyMessageLeftBinding.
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

public final class ItemReplyMessageRightBinding implements ViewBinding {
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

  private ItemReplyMessageRightBinding(@NonNull MessageView rootView, @NonNull ImageView ivImage,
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
  public static ItemReplyMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by addView below, when
    // attachToParent is true. addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reply_message_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyMessageRightBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is reused with no lookup, so this step leaves id unchanged and can fail only by
      // ClassCastException if the root is not a MessageView.
      MessageView mvReply = (MessageView) rootView;

      id = R.id.tvText;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // If ivImage and tvText were both found, a missing tvUserName is the last possible failure,
      // and the message then names tvUserName.
      id = R.id.tvUserName;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemReplyMessageRightBinding((MessageView) rootView, ivImage, mvReply, tvText,
          tvUserName);
    }
    // Control reaches this line only by a break, with id holding the first missing view's id in
    // search order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
