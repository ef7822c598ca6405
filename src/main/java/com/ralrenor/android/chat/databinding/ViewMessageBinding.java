/*
 * Binds the view_message layout, a LinearLayout root whose children cover both sides of a chat
 * message. These include left and right containers, an avatar, a username, message texts, times,
 * edited and forwarded markers, a date box, a phone icon and a separator. The inflate overloads
 * build the tree and pass its root to bind, which resolves the twenty children by id in a fixed
 * order. The first missing id ends the lookup and is reported by resource name. Otherwise all
 * references are stored once in public final fields, so callers avoid later findViewById calls.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrenor.android.chat.R;

public final class ViewMessageBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns the same LinearLayout
   * on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLeftContainer;

  @NonNull
  public final LinearLayout flRightContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMessageStatus;

  @NonNull
  public final LinearLayout llMessageLeft;

  @NonNull
  public final LinearLayout llMessageLeftContainerTop;

  @NonNull
  public final LinearLayout llMessageRight;

  @NonNull
  public final LinearLayout llMessageRightContainerTop;

  @NonNull
  public final ImageView phoneIco;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final TextView tvBoxDate;

  @NonNull
  public final LinearLayout tvForwardedLabelLeft;

  @NonNull
  public final LinearLayout tvForwardedLabelRight;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageEditedLeft;

  @NonNull
  public final TextView tvMessageEditedRight;

  @NonNull
  public final TextView tvMessageLeft;

  @NonNull
  public final TextView tvRightTime;

  @NonNull
  public final TextView tvUsername;

  /**
   * Only bind calls this private constructor, after checking each view argument for null.
   */
  private ViewMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLeftContainer, @NonNull LinearLayout flRightContainer,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivMessageStatus,
      @NonNull LinearLayout llMessageLeft, @NonNull LinearLayout llMessageLeftContainerTop,
      @NonNull LinearLayout llMessageRight, @NonNull LinearLayout llMessageRightContainerTop,
      @NonNull ImageView phoneIco, @NonNull View separatorLine, @NonNull TextView tvBoxDate,
      @NonNull LinearLayout tvForwardedLabelLeft, @NonNull LinearLayout tvForwardedLabelRight,
      @NonNull TextView tvLeftTime, @NonNull TextView tvMessage,
      @NonNull TextView tvMessageEditedLeft, @NonNull TextView tvMessageEditedRight,
      @NonNull TextView tvMessageLeft, @NonNull TextView tvRightTime,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.flLeftContainer = flLeftContainer;
    this.flRightContainer = flRightContainer;
    this.ivAvatar = ivAvatar;
    this.ivMessageStatus = ivMessageStatus;
    this.llMessageLeft = llMessageLeft;
    this.llMessageLeftContainerTop = llMessageLeftContainerTop;
    this.llMessageRight = llMessageRight;
    this.llMessageRightContainerTop = llMessageRightContainerTop;
    this.phoneIco = phoneIco;
    this.separatorLine = separatorLine;
    this.tvBoxDate = tvBoxDate;
    this.tvForwardedLabelLeft = tvForwardedLabelLeft;
    this.tvForwardedLabelRight = tvForwardedLabelRight;
    this.tvLeftTime = tvLeftTime;
    this.tvMessage = tvMessage;
    this.tvMessageEditedLeft = tvMessageEditedLeft;
    this.tvMessageEditedRight = tvMessageEditedRight;
    this.tvMessageLeft = tvMessageLeft;
    this.tvRightTime = tvRightTime;
    // Every field is final and set once here, so a binding never points at a different view after
    // construction.
    this.tvUsername = tvUsername;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from the inflater, so whatever container it
    // is later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent; a given
    // parent still provides the layout params.
    View root = inflater.inflate(R.layout.view_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found.
    int id;
    missingId: {
      // findViewById also matches the root itself and searches its whole subtree; if an id occurs
      // more than once, only one of the matches is returned.
      id = R.id.fl_left_container;
      FrameLayout flLeftContainer = (FrameLayout) rootView.findViewById(id);
      if (flLeftContainer == null) {
        break missingId;
      }

      id = R.id.fl_right_container;
      // The order of these lookups decides which id is named when several are absent. With both
      // fl_right_container and iv_avatar missing, the block stops here and reports
      // fl_right_container.
      LinearLayout flRightContainer = (LinearLayout) rootView.findViewById(id);
      if (flRightContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_message_status;
      ImageView ivMessageStatus = (ImageView) rootView.findViewById(id);
      if (ivMessageStatus == null) {
        break missingId;
      }

      id = R.id.ll_message_left;
      LinearLayout llMessageLeft = (LinearLayout) rootView.findViewById(id);
      if (llMessageLeft == null) {
        break missingId;
      }

      id = R.id.ll_message_left_container_top;
      LinearLayout llMessageLeftContainerTop = (LinearLayout) rootView.findViewById(id);
      if (llMessageLeftContainerTop == null) {
        break missingId;
      }

      id = R.id.ll_message_right;
      LinearLayout llMessageRight = (LinearLayout) rootView.findViewById(id);
      if (llMessageRight == null) {
        break missingId;
      }

      id = R.id.ll_message_right_container_top;
      LinearLayout llMessageRightContainerTop = (LinearLayout) rootView.findViewById(id);
      if (llMessageRightContainerTop == null) {
        break missingId;
      }

      id = R.id.phoneIco;
      ImageView phoneIco = (ImageView) rootView.findViewById(id);
      if (phoneIco == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      // No cast is applied, so any view type under this id is accepted.
      View separatorLine = rootView.findViewById(id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.tv_box_date;
      TextView tvBoxDate = (TextView) rootView.findViewById(id);
      if (tvBoxDate == null) {
        break missingId;
      }

      id = R.id.tvForwardedLabelLeft;
      // The cast requires a LinearLayout or subclass under this id; any other type throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout tvForwardedLabelLeft = (LinearLayout) rootView.findViewById(id);
      if (tvForwardedLabelLeft == null) {
        break missingId;
      }

      id = R.id.tvForwardedLabelRight;
      LinearLayout tvForwardedLabelRight = (LinearLayout) rootView.findViewById(id);
      if (tvForwardedLabelRight == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = (TextView) rootView.findViewById(id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_edited_left;
      TextView tvMessageEditedLeft = (TextView) rootView.findViewById(id);
      if (tvMessageEditedLeft == null) {
        break missingId;
      }

      id = R.id.tv_message_edited_right;
      TextView tvMessageEditedRight = (TextView) rootView.findViewById(id);
      if (tvMessageEditedRight == null) {
        break missingId;
      }

      id = R.id.tv_message_left;
      TextView tvMessageLeft = (TextView) rootView.findViewById(id);
      if (tvMessageLeft == null) {
        break missingId;
      }

      id = R.id.tv_right_time;
      TextView tvRightTime = (TextView) rootView.findViewById(id);
      if (tvRightTime == null) {
        break missingId;
      }

      // tv_username is the last lookup, so a layout missing only this view still runs all nineteen
      // earlier lookups before failing.
      id = R.id.tv_username;
      TextView tvUsername = (TextView) rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the root cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ViewMessageBinding((LinearLayout) rootView, flLeftContainer, flRightContainer,
          ivAvatar, ivMessageStatus, llMessageLeft, llMessageLeftContainerTop, llMessageRight,
          llMessageRightContainerTop, phoneIco, separatorLine, tvBoxDate, tvForwardedLabelLeft,
          tvForwardedLabelRight, tvLeftTime, tvMessage, tvMessageEditedLeft, tvMessageEditedRight,
          tvMessageLeft, tvRightTime, tvUsername);
    }
    // getResourceName expands the failing id to its package:type/name form, so the message names
    // the view. The exception is unchecked and propagates out of inflate as well as bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
