/*
 * Holds typed references to the nine child views of the chat room item layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, and a caller with an already inflated view
 * can call bind directly. bind looks up each child by id in a fixed order and stops with a
 * NullPointerException naming the first id it cannot find. Otherwise it builds an instance whose
 * final fields and getRoot hand those views to the caller.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class ItemChatRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final AppCompatImageView ivGroupIcon;

  @NonNull
  public final AppCompatImageView ivRoomImage;

  @NonNull
  public final TextView tvLblRoomName;

  @NonNull
  public final TextView tvRoomAdmin;

  @NonNull
  public final TextView tvRoomDate;

  @NonNull
  public final TextView tvRoomSubtitle;

  @NonNull
  public final TextView tvUnreadMessages;

  @NonNull
  public final View vUserStatusIcon;

  /**
   * Private, so every instance comes from bind, which has already checked each view argument for
   * null.
   */
  private ItemChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFavorite, @NonNull AppCompatImageView ivGroupIcon,
      @NonNull AppCompatImageView ivRoomImage, @NonNull TextView tvLblRoomName,
      @NonNull TextView tvRoomAdmin, @NonNull TextView tvRoomDate,
      @NonNull TextView tvRoomSubtitle, @NonNull TextView tvUnreadMessages,
      @NonNull View vUserStatusIcon) {
    this.rootView = rootView;
    this.ivFavorite = ivFavorite;
    this.ivGroupIcon = ivGroupIcon;
    this.ivRoomImage = ivRoomImage;
    this.tvLblRoomName = tvLblRoomName;
    this.tvRoomAdmin = tvRoomAdmin;
    this.tvRoomDate = tvRoomDate;
    this.tvRoomSubtitle = tvRoomSubtitle;
    this.tvUnreadMessages = tvUnreadMessages;
    this.vUserStatusIcon = vUserStatusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when attaching: the parent is still used to build the root's layout
    // params, but inflate then returns the item root itself rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.item_chat_room, parent, false);
    // A caller that passes true must also pass a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each lookup below leaves this block on the first null and skips the return, so the code
    // after the block runs only when a view is absent. The lookup order decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.iv_favorite;
      AppCompatImageView ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_group_icon;
      AppCompatImageView ivGroupIcon = rootView.findViewById(id);
      if (ivGroupIcon == null) {
        break missingId;
      }

      id = R.id.iv_room_image;
      AppCompatImageView ivRoomImage = rootView.findViewById(id);
      if (ivRoomImage == null) {
        break missingId;
      }

      id = R.id.tv_lbl_room_name;
      TextView tvLblRoomName = rootView.findViewById(id);
      if (tvLblRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_admin;
      TextView tvRoomAdmin = rootView.findViewById(id);
      if (tvRoomAdmin == null) {
        break missingId;
      }

      id = R.id.tv_room_date;
      TextView tvRoomDate = rootView.findViewById(id);
      if (tvRoomDate == null) {
        break missingId;
      }

      id = R.id.tv_room_subtitle;
      TextView tvRoomSubtitle = rootView.findViewById(id);
      if (tvRoomSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_unread_messages;
      TextView tvUnreadMessages = rootView.findViewById(id);
      if (tvUnreadMessages == null) {
        break missingId;
      }

      id = R.id.v_user_status_icon;
      View vUserStatusIcon = rootView.findViewById(id);
      if (vUserStatusIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new ItemChatRoomBinding((ConstraintLayout) rootView, ivFavorite, ivGroupIcon,
          ivRoomImage, tvLblRoomName, tvRoomAdmin, tvRoomDate, tvRoomSubtitle, tvUnreadMessages,
          vUserStatusIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing group icon yields a name ending in id/iv_group_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
