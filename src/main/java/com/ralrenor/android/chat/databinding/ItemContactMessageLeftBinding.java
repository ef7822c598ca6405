/*
 * Holds typed references to the five child views of the left-hand contact message item, under a
 * LinearLayout root: two ImageViews and three TextViews. The inflate overloads inflate the layout
 * and pass its root to bind. bind finds each child by id, throws a NullPointerException naming the
 * first one it cannot find, and otherwise returns the holder.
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

public final class ItemContactMessageLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContactAvatar;

  @NonNull
  public final ImageView ivContactRole;

  @NonNull
  public final TextView tvCallDate;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactRole;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private ItemContactMessageLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContactAvatar, @NonNull ImageView ivContactRole,
      @NonNull TextView tvCallDate, @NonNull TextView tvContactName,
      @NonNull TextView tvContactRole) {
    this.rootView = rootView;
    this.ivContactAvatar = ivContactAvatar;
    this.ivContactRole = ivContactRole;
    this.tvCallDate = tvCallDate;
    this.tvContactName = tvContactName;
    this.tvContactRole = tvContactRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root itself, and the parent only shapes its
    // layout params. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_contact_message_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactMessageLeftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out with id still naming that view. For example, if only
    // tv_call_date is absent, the message names tv_call_date.
    missingId: {
      id = R.id.iv_contact_avatar;
      ImageView ivContactAvatar = rootView.findViewById(id);
      if (ivContactAvatar == null) {
        break missingId;
      }

      id = R.id.iv_contact_role;
      ImageView ivContactRole = rootView.findViewById(id);
      if (ivContactRole == null) {
        break missingId;
      }

      id = R.id.tv_call_date;
      TextView tvCallDate = rootView.findViewById(id);
      if (tvCallDate == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_contact_role;
      TextView tvContactRole = rootView.findViewById(id);
      if (tvContactRole == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ItemContactMessageLeftBinding((LinearLayout) rootView, ivContactAvatar,
          ivContactRole, tvCallDate, tvContactName, tvContactRole);
    }
    // Converts the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
