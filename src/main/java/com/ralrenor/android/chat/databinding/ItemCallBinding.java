/*
 * Binds the item_call layout: an action button, a divider, length, time and title texts and a
 * state image, with the root doubling as callItemLayout. The inflate overloads inflate without
 * attaching, add to the parent only when asked, then call bind. bind looks up seven children by id
 * and casts the root partway through that sequence. It throws NullPointerException naming the
 * first missing id, so a returned binding has every public field non-null.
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
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class ItemCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button callActionButton;

  /**
   * Typed only as View, so any view class under the callDivider id satisfies bind.
   */
  @NonNull
  public final View callDivider;

  /**
   * Same object as the private root; bind assigns the root itself rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout callItemLayout;

  @NonNull
  public final TextView callLength;

  @NonNull
  public final TextView callMessageTime;

  @NonNull
  public final ImageView callStateImage;

  @NonNull
  public final TextView callTime;

  @NonNull
  public final TextView callTitle;

  private ItemCallBinding(@NonNull ConstraintLayout rootView, @NonNull Button callActionButton,
      @NonNull View callDivider, @NonNull ConstraintLayout callItemLayout,
      @NonNull TextView callLength, @NonNull TextView callMessageTime,
      @NonNull ImageView callStateImage, @NonNull TextView callTime, @NonNull TextView callTitle) {
    this.rootView = rootView;
    this.callActionButton = callActionButton;
    this.callDivider = callDivider;
    this.callItemLayout = callItemLayout;
    this.callLength = callLength;
    this.callMessageTime = callMessageTime;
    this.callStateImage = callStateImage;
    this.callTime = callTime;
    this.callTitle = callTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value, so bind searches and casts it rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_call, parent, false);
    // True is only valid with a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then names it.
    int id;
    missingId: {
      // Ids are checked in this order, so with callLength and callTitle both missing, the message
      // names callLength.
      id = R.id.callActionButton;
      Button callActionButton = rootView.findViewById(id);
      if (callActionButton == null) {
        break missingId;
      }

      id = R.id.callDivider;
      View callDivider = rootView.findViewById(id);
      if (callDivider == null) {
        break missingId;
      }

      // The cast comes after callActionButton and callDivider are found but before the rest. With
      // those two present and a root that is not a ConstraintLayout, ClassCastException is thrown
      // before any later missing id can be reported.
      ConstraintLayout callItemLayout = (ConstraintLayout) rootView;

      id = R.id.callLength;
      TextView callLength = rootView.findViewById(id);
      if (callLength == null) {
        break missingId;
      }

      id = R.id.callMessageTime;
      TextView callMessageTime = rootView.findViewById(id);
      if (callMessageTime == null) {
        break missingId;
      }

      id = R.id.callStateImage;
      ImageView callStateImage = rootView.findViewById(id);
      if (callStateImage == null) {
        break missingId;
      }

      id = R.id.callTime;
      TextView callTime = rootView.findViewById(id);
      if (callTime == null) {
        break missingId;
      }

      id = R.id.callTitle;
      TextView callTitle = rootView.findViewById(id);
      if (callTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is cast again for the private
      // field.
      return new ItemCallBinding((ConstraintLayout) rootView, callActionButton, callDivider,
          callItemLayout, callLength, callMessageTime, callStateImage, callTime, callTitle);
    }
    // A break can only follow an id assignment, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
