/*
 * Binds the item_meta_url_message_right layout, whose root is a MessageView containing a
 * MessageMetaUrlView. bind looks up only mmu_meta_url and reuses the root as mvMetaUrl, so that
 * field and getRoot() refer to the same object. The class differs from
 * ItemMetaUrlMessageLeftBinding only in the layout resource it inflates.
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

public final class ItemMetaUrlMessageRightBinding implements ViewBinding {
  @NonNull
  private final MessageView rootView;

  @NonNull
  public final MessageMetaUrlView mmuMetaUrl;

  @NonNull
  public final MessageView mvMetaUrl;

  private ItemMetaUrlMessageRightBinding(@NonNull MessageView rootView,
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
  public static ItemMetaUrlMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMetaUrlMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is added to it only by addView below, when
    // attachToParent is true. A null parent in that case fails.
    View root = inflater.inflate(R.layout.item_meta_url_message_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetaUrlMessageRightBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.mmu_meta_url;
      MessageMetaUrlView mmuMetaUrl = (MessageMetaUrlView) rootView.findViewById(id);
      if (mmuMetaUrl == null) {
        break missingId;
      }

      // The root is reused rather than searched, so this line can only fail with
      // ClassCastException if the root is not a MessageView.
      MessageView mvMetaUrl = (MessageView) rootView;

      return new ItemMetaUrlMessageRightBinding((MessageView) rootView, mmuMetaUrl, mvMetaUrl);
    }
    // Only a missing mmu_meta_url can lead here, because it is the single id this bind method
    // searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
