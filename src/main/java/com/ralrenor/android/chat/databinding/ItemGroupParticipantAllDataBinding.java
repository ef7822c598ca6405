/*
 * Wraps one inflated item_group_participant_all_data layout and keeps typed references to eleven
 * of its views, so callers can read and update them without repeated lookups. Callers get an
 * instance from either inflate overload, which builds the view tree and hands it to bind, or by
 * calling bind on a tree they already have. bind looks up each view by id in a fixed order. The
 * private constructor runs only after every lookup succeeds, so every public field of a returned
 * instance is non-null. All fields are final and set once, so a binding stays tied to the same
 * views for its whole life.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class ItemGroupParticipantAllDataBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, which returns it
   * typed as a RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final LinearLayout llConnectButton;

  @NonNull
  public final LinearLayout llTextContainer;

  @NonNull
  public final RelativeLayout rlImageContainer;

  @NonNull
  public final RelativeLayout rlVisibleItem;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvUserRole;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View vSelectedAvatar;

  @NonNull
  public final View vStateUser;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked for null.
   */
  private ItemGroupParticipantAllDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivRole,
      @NonNull LinearLayout llConnectButton, @NonNull LinearLayout llTextContainer,
      @NonNull RelativeLayout rlImageContainer, @NonNull RelativeLayout rlVisibleItem,
      @NonNull TextView tvAdmin, @NonNull TextView tvUserRole, @NonNull TextView tvUsername,
      @NonNull View vSelectedAvatar, @NonNull View vStateUser) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRole = ivRole;
    this.llConnectButton = llConnectButton;
    this.llTextContainer = llTextContainer;
    this.rlImageContainer = rlImageContainer;
    this.rlVisibleItem = rlVisibleItem;
    this.tvAdmin = tvAdmin;
    this.tvUserRole = tvUserRole;
    this.tvUsername = tvUsername;
    this.vSelectedAvatar = vSelectedAvatar;
    this.vStateUser = vStateUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupParticipantAllDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root and the caller
    // must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupParticipantAllDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params for the root
    // from the parent's type without adding it to the parent. Any attaching is done by the addView
    // call below.
    View root = inflater.inflate(R.layout.item_group_participant_all_data, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupParticipantAllDataBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so when a lookup fails it still holds the id that was
    // not found. For example, if iv_avatar and iv_role resolve but ll_connectButton does not, the
    // exception names ll_connectButton and the later ids are never searched.
    missingId: {
      id = R.id.iv_avatar;
      // findViewById searches rootView and its descendants. The cast throws ClassCastException if
      // a view with this id exists but is not an ImageView, which is a different error from the
      // missing-view one.
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_role;
      ImageView ivRole = (ImageView) rootView.findViewById(id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.ll_connectButton;
      LinearLayout llConnectButton = (LinearLayout) rootView.findViewById(id);
      if (llConnectButton == null) {
        break missingId;
      }

      id = R.id.ll_text_container;
      LinearLayout llTextContainer = (LinearLayout) rootView.findViewById(id);
      if (llTextContainer == null) {
        break missingId;
      }

      id = R.id.rl_image_container;
      RelativeLayout rlImageContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlImageContainer == null) {
        break missingId;
      }

      id = R.id.rl_visible_item;
      RelativeLayout rlVisibleItem = (RelativeLayout) rootView.findViewById(id);
      if (rlVisibleItem == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      TextView tvAdmin = (TextView) rootView.findViewById(id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_user_role;
      TextView tvUserRole = (TextView) rootView.findViewById(id);
      if (tvUserRole == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = (TextView) rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.v_selected_avatar;
      // Plain View references need no cast, so absence is the only way this lookup can fail.
      View vSelectedAvatar = rootView.findViewById(id);
      if (vSelectedAvatar == null) {
        break missingId;
      }

      id = R.id.v_state_user;
      View vStateUser = rootView.findViewById(id);
      if (vStateUser == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, so binding a tree whose top view has another
      // type throws ClassCastException instead of the missing-view error.
      return new ItemGroupParticipantAllDataBinding((RelativeLayout) rootView, ivAvatar, ivRole,
          llConnectButton, llTextContainer, rlImageContainer, rlVisibleItem, tvAdmin, tvUserRole,
          tvUsername, vSelectedAvatar, vStateUser);
    }
    // Control reaches this line only through a break. getResourceName turns the int id into its
    // full resource name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
