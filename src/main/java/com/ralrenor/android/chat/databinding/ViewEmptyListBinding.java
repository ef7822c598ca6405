/*
 * Holds typed references to the button, image and message text of the view_empty_list layout,
 * whose root is a ConstraintLayout. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each child by id once, so callers reach them through the public
 * final fields without further lookups.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrenor.android.chat.R;

public final class ViewEmptyListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bt;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvMessage;

  private ViewEmptyListBinding(@NonNull ConstraintLayout rootView, @NonNull Button bt,
      @NonNull ImageView ivPicture, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bt = bt;
    this.ivPicture = ivPicture;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's own root, not the parent, and bind
    // receives the right view. A given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.view_empty_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyListBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found.
    int id;
    missingId: {
      id = R.id.bt;
      Button bt = (Button) rootView.findViewById(id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = (ImageView) rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ViewEmptyListBinding((ConstraintLayout) rootView, bt, ivPicture, tvMessage);
    }
    // getResourceName expands the failing id to its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
