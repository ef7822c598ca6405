/*
 * Binds the item_chat_member layout: a status view, an avatar image and a member name, under a
 * LinearLayout root. The inflate overloads inflate without attaching, optionally add the result to
 * the parent, and call bind. bind looks up the three children by id in order and throws
 * NullPointerException with the resource name of the first one missing. Otherwise it wraps the
 * root.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class ItemChatMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class under iv_status passes bind; only a null result fails.
   */
  @NonNull
  public final View ivStatus;

  @NonNull
  public final ImageView memberAvatar;

  @NonNull
  public final TextView memberName;

  private ItemChatMemberBinding(@NonNull LinearLayout rootView, @NonNull View ivStatus,
      @NonNull ImageView memberAvatar, @NonNull TextView memberName) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.memberAvatar = memberAvatar;
    this.memberName = memberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value; with true the parent would be returned
    // and bound.
    View root = inflater.inflate(R.layout.item_chat_member, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMemberBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.iv_status;
      View ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.memberAvatar;
      ImageView memberAvatar = rootView.findViewById(id);
      if (memberAvatar == null) {
        break missingId;
      }

      id = R.id.memberName;
      TextView memberName = rootView.findViewById(id);
      if (memberName == null) {
        break missingId;
      }

      // The root is cast after all three lookups succeed; a non-LinearLayout root throws
      // ClassCastException here.
      return new ItemChatMemberBinding((LinearLayout) rootView, ivStatus, memberAvatar, memberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
