/*
 * Binds the item_call_message_right layout: a LinearLayout root and its one required tv_call_date
 * text view. The inflate overloads inflate the layout, attach it to the parent only on request,
 * and pass the root to bind. bind fails with NullPointerException naming the id when the text view
 * is not found under the root.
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

public final class ItemCallMessageRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCallDate;

  private ItemCallMessageRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCallDate) {
    this.rootView = rootView;
    this.tvCallDate = tvCallDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root rather than parent, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.item_call_message_right, parent, false);
    // Calling with true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallMessageRightBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.tv_call_date;
      TextView tvCallDate = rootView.findViewById(id);
      if (tvCallDate == null) {
        break missingId;
      }

      // The cast follows the lookup, so a root that is not a LinearLayout raises
      // ClassCastException here, and only when tv_call_date exists.
      return new ItemCallMessageRightBinding((LinearLayout) rootView, tvCallDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
