/*
 * Binds the item_audio_message_right layout: a container, an audio row, a MessageAudioView and a
 * date text, with no avatar or user name fields. The inflate overloads inflate the layout without
 * attaching, add it to the parent only when asked, then call bind. bind looks up the four children
 * by id, throwing NullPointerException with the resource name of the first one missing. It then
 * wraps the root cast to LinearLayout.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;
import com.ralrenor.android.chat.base.ui.view.MessageAudioView;

public final class ItemAudioMessageRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flContainer;

  @NonNull
  public final LinearLayout llMessageAudio;

  @NonNull
  public final MessageAudioView mavAudio;

  @NonNull
  public final TextView tvBoxDate;

  private ItemAudioMessageRightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flContainer, @NonNull LinearLayout llMessageAudio,
      @NonNull MessageAudioView mavAudio, @NonNull TextView tvBoxDate) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llMessageAudio = llMessageAudio;
    this.mavAudio = mavAudio;
    this.tvBoxDate = tvBoxDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root's layout_ attributes get no parent params
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value. With true the parent would come back and
    // be bound instead.
    View root = inflater.inflate(R.layout.item_audio_message_right, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioMessageRightBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then names it.
    int id;
    // With mav_audio and tv_box_date both missing, mav_audio is reported, because lookups run in
    // this order and the first null breaks out.
    missingId: {
      id = R.id.fl_container;
      LinearLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_message_audio;
      LinearLayout llMessageAudio = rootView.findViewById(id);
      if (llMessageAudio == null) {
        break missingId;
      }

      id = R.id.mav_audio;
      // A view under mav_audio that is not a MessageAudioView fails here with ClassCastException
      // rather than the missing-view message.
      MessageAudioView mavAudio = rootView.findViewById(id);
      if (mavAudio == null) {
        break missingId;
      }

      id = R.id.tv_box_date;
      TextView tvBoxDate = rootView.findViewById(id);
      if (tvBoxDate == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a non-LinearLayout root throws
      // ClassCastException at this cast.
      return new ItemAudioMessageRightBinding((LinearLayout) rootView, flContainer, llMessageAudio,
          mavAudio, tvBoxDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
