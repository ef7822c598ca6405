/*
 * Binds the fullscreen_avatar layout: its root, which doubles as the container field, plus an
 * avatar image and a name text. The inflate overloads inflate the layout and hand the root to
 * bind. bind casts the root first, then looks up the two children by id. It throws
 * NullPointerException with the resource name of the first one that is absent.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class FullscreenAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root: bind assigns the root itself here rather than a lookup
   * result.
   */
  @NonNull
  public final ConstraintLayout fullScreenAvatarContainer;

  @NonNull
  public final ImageView ivFullScreenAvatar;

  @NonNull
  public final TextView tvFullScreenAvatarName;

  private FullscreenAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fullScreenAvatarContainer, @NonNull ImageView ivFullScreenAvatar,
      @NonNull TextView tvFullScreenAvatarName) {
    this.rootView = rootView;
    this.fullScreenAvatarContainer = fullScreenAvatarContainer;
    this.ivFullScreenAvatar = ivFullScreenAvatar;
    this.tvFullScreenAvatarName = tvFullScreenAvatarName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value. With true the parent would be returned
    // and then cast by bind.
    View root = inflater.inflate(R.layout.fullscreen_avatar, parent, false);
    // Only valid with a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenAvatarBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then names it.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before either child is checked. No break precedes the first id
      // assignment, so id is always set when the message is built.
      ConstraintLayout fullScreenAvatarContainer = (ConstraintLayout) rootView;

      id = R.id.ivFullScreenAvatar;
      ImageView ivFullScreenAvatar = rootView.findViewById(id);
      if (ivFullScreenAvatar == null) {
        break missingId;
      }

      id = R.id.tvFullScreenAvatarName;
      TextView tvFullScreenAvatarName = rootView.findViewById(id);
      if (tvFullScreenAvatarName == null) {
        break missingId;
      }

      // Reached only when both children were found.
      return new FullscreenAvatarBinding((ConstraintLayout) rootView,
          fullScreenAvatarContainer, ivFullScreenAvatar, tvFullScreenAvatarName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
