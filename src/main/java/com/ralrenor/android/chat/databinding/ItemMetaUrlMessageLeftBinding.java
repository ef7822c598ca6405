/*
 * Binds the item_meta_url_message_left layout, whose root is itself a MessageView, and exposes the
 * MessageMetaUrlView nested inside it. bind searches only for mmu_meta_url. The second field is
 * simply the root cast to MessageView, so mvMetaUrl and getRoot() return the same object. Other
 * than the layout resource, the class matches ItemMetaUrlMessageRightBinding.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;
import com.ralrenor.android.chat.base.ui.view.MessageMetaUrlView;
import com.ralrenor.android.chat.base.ui.view.MessageView;

public final class ItemMetaUrlMessageLeftBinding implements ViewBinding {
  @NonNull
  private final MessageView rootView;

  @NonNull
  public final MessageMetaUrlView mmuMetaUrl;

  @NonNull
  public final MessageView mvMetaUrl;

  private ItemMetaUrlMessageLeftBinding(@NonNull MessageView rootView,
      @NonNull MessageMetaUrlView mmuMetaUrl, @NonNull MessageView mvMetaUrl) {
    this.rootView = rootView;
    this.mmuMetaUrl = mmuMetaUrl;
    this.mvMetaUrl = mvMetaUrl;
  }

  @Override
  @NonNull
  public MessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMetaUrlMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMetaUrlMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params but the root is not attached here. addView below attaches it
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_meta_url_message_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetaUrlMessageLeftBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.mmu_meta_url;
      MessageMetaUrlView mmuMetaUrl = (MessageMetaUrlView) rootView.findViewById(id);
      if (mmuMetaUrl == null) {
        break missingId;
      }

      // No lookup happens here because the root is reused, so this step cannot trigger the
      // missing-view error. A root that is not a MessageView throws ClassCastException instead.
      MessageView mvMetaUrl = (MessageView) rootView;

      return new ItemMetaUrlMessageLeftBinding((MessageView) rootView, mmuMetaUrl, mvMetaUrl);
    }
    // mmu_meta_url is the only id searched, so it is the only id that can bring control to this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
