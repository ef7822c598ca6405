/*
 * Binds the view_message_audio layout: a LinearLayout root holding an action icon, a status icon,
 * a seek bar, a time row and time and status texts. The inflate overloads create the tree and pass
 * it to bind, which fetches each child by id in a fixed order. It stops at the first one absent
 * and turns that id into a resource name for the exception. flRightContainer and getRoot both
 * refer to the root object itself rather than to a child.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrenor.android.chat.R;

public final class ViewMessageAudioBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flRightContainer;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivMessageStatus;

  @NonNull
  public final LinearLayout llRightTime;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvRightTime;

  @NonNull
  public final TextView tvStatus;

  private ViewMessageAudioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flRightContainer, @NonNull ImageView ivAction,
      @NonNull ImageView ivMessageStatus, @NonNull LinearLayout llRightTime, @NonNull SeekBar seekbar,
      @NonNull TextView tvRightTime, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.flRightContainer = flRightContainer;
    this.ivAction = ivAction;
    this.ivMessageStatus = ivMessageStatus;
    this.llRightTime = llRightTime;
    this.seekbar = seekbar;
    this.tvRightTime = tvRightTime;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root even when a parent is given;
    // the parent then only shapes the layout params. attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_message_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageAudioBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found.
    int id;
    missingId: {
      // The root layout doubles as the right container.
      LinearLayout flRightContainer = (LinearLayout) rootView;

      id = R.id.iv_action;
      ImageView ivAction = (ImageView) rootView.findViewById(id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_message_status;
      ImageView ivMessageStatus = (ImageView) rootView.findViewById(id);
      if (ivMessageStatus == null) {
        break missingId;
      }

      id = R.id.ll_right_time;
      LinearLayout llRightTime = (LinearLayout) rootView.findViewById(id);
      if (llRightTime == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // Each cast assumes the declared type; a view found under this id that is not a SeekBar
      // throws ClassCastException instead of the missing-view exception.
      SeekBar seekbar = (SeekBar) rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_right_time;
      TextView tvRightTime = (TextView) rootView.findViewById(id);
      if (tvRightTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ViewMessageAudioBinding((LinearLayout) rootView, flRightContainer, ivAction,
          ivMessageStatus, llRightTime, seekbar, tvRightTime, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
