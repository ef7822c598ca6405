/*
 * Binds the item_audio_message_left layout to typed fields: a container, an avatar, an audio row,
 * a MessageAudioView, a date text and a user name text. The inflate overloads inflate the layout
 * without attaching, optionally add it to the parent, and pass the root to bind. bind looks up the
 * six children by id in the order shown and stops at the first absent one, throwing
 * NullPointerException with its resource name. Otherwise it builds the binding around the root
 * cast to LinearLayout.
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
import com.ralrenor.android.chat.base.ui.view.MessageAudioView;

public final class ItemAudioMessageLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llMessageAudio;

  /**
   * bind requires this id to resolve to a MessageAudioView; a view of another class fails the
   * assignment with ClassCastException.
   */
  @NonNull
  public final MessageAudioView mavAudio;

  @NonNull
  public final TextView tvBoxDate;

  @NonNull
  public final TextView tvUsername;

  private ItemAudioMessageLeftBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flContainer, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llMessageAudio, @NonNull MessageAudioView mavAudio,
      @NonNull TextView tvBoxDate, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivAvatar = ivAvatar;
    this.llMessageAudio = llMessageAudio;
    this.mavAudio = mavAudio;
    this.tvBoxDate = tvBoxDate;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params. Passing
    // the parent with attach false keeps those attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value, not the parent, so bind searches and
    // casts the right view.
    View root = inflater.inflate(R.layout.item_audio_message_left, parent, false);
    // True requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioMessageLeftBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then names it.
    int id;
    // The order fl_container, iv_avatar, ll_message_audio, mav_audio, tv_box_date, tv_username
    // decides which id is reported when several are missing.
    missingId: {
      id = R.id.fl_container;
      LinearLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_message_audio;
      LinearLayout llMessageAudio = rootView.findViewById(id);
      if (llMessageAudio == null) {
        break missingId;
      }

      id = R.id.mav_audio;
      MessageAudioView mavAudio = rootView.findViewById(id);
      if (mavAudio == null) {
        break missingId;
      }

      id = R.id.tv_box_date;
      TextView tvBoxDate = rootView.findViewById(id);
      if (tvBoxDate == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here, not the missing-view message.
      return new ItemAudioMessageLeftBinding((LinearLayout) rootView, flContainer, ivAvatar,
          llMessageAudio, mavAudio, tvBoxDate, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
