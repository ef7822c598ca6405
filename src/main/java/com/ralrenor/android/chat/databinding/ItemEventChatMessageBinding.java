/*
 * Holds the single TextView of the event chat message item, under a LinearLayout root. Both
 * inflate overloads end in bind, which finds the label by id and returns the holder. If the label
 * is absent, bind throws a NullPointerException that names its id.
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

public final class ItemEventChatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLabelEvent;

  /**
   * Private, so every instance comes from bind with the label already found.
   */
  private ItemEventChatMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLabelEvent) {
    this.rootView = rootView;
    this.tvLabelEvent = tvLabelEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the item root is returned. When attachToParent is true, a non-null parent is
    // required for addView.
    View root = inflater.inflate(R.layout.item_event_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventChatMessageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // With a single lookup, a failure here can only ever report tv_label_event.
    missingId: {
      id = R.id.tv_label_event;
      TextView tvLabelEvent = rootView.findViewById(id);
      if (tvLabelEvent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemEventChatMessageBinding((LinearLayout) rootView, tvLabelEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
