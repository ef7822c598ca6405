/*
 * Binds the item_quick_answer layout, a RelativeLayout root holding one TextView. Either inflate
 * overload builds the tree and passes it to bind. bind searches for tv_quick_answer and returns a
 * binding only if that view is found. Otherwise it throws, naming that id's resource.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class ItemQuickAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvQuickAnswer;

  private ItemQuickAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvQuickAnswer) {
    this.rootView = rootView;
    this.tvQuickAnswer = tvQuickAnswer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is attached to parent solely through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_quick_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickAnswerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // With a single lookup, the only id this block can leave with is tv_quick_answer.
    missingId: {
      id = R.id.tv_quick_answer;
      TextView tvQuickAnswer = (TextView) rootView.findViewById(id);
      if (tvQuickAnswer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new ItemQuickAnswerBinding((RelativeLayout) rootView, tvQuickAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
