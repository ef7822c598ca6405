/*
 * Gives typed access to the ten views of R.layout.about_you. inflate builds the tree and hands it
 * to bind. bind looks up each id in the order written, returns the holder only when every one is
 * found, and otherwise throws with the name of the first missing id. The class implements
 * ViewBinding, so it can be used through getRoot wherever the AndroidX interface is expected.
 */
package com.ralrenor.android.aboutyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.aboutyou.R;

/**
 * Binding for R.layout.about_you: the user's name, avatar and status, and the rows of the "You"
 * tab.
 */
public final class AboutYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutRow;

  @NonNull
  public final TextView emptyRow;

  @NonNull
  public final TextView helpRow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView logOutRow;

  @NonNull
  public final TextView profileRow;

  @NonNull
  public final TextView settingsRow;

  @NonNull
  public final TextView shareRow;

  @NonNull
  public final TextView tvName;

  private AboutYouBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutRow,
      @NonNull TextView emptyRow,
      @NonNull TextView helpRow,
      @NonNull ImageView ivAvatar,
      @NonNull ImageView ivStatus,
      @NonNull TextView logOutRow,
      @NonNull TextView profileRow,
      @NonNull TextView settingsRow,
      @NonNull TextView shareRow,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.aboutRow = aboutRow;
    this.emptyRow = emptyRow;
    this.helpRow = helpRow;
    this.ivAvatar = ivAvatar;
    this.ivStatus = ivStatus;
    this.logOutRow = logOutRow;
    this.profileRow = profileRow;
    this.settingsRow = settingsRow;
    this.shareRow = shareRow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added to the parent by
    // hand, so parent may be null only when the flag is false.
    View root = inflater.inflate(R.layout.about_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutYouBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so it is always the id of the view just checked.
    // Example: if aboutRow, emptyRow, helpRow and ivAvatar are found but ivStatus is not, the
    // break leaves id = R.id.ivStatus and the exception names it. The five views after it are
    // never looked up.
    int id;
    missingId: {
      id = R.id.aboutRow;
      TextView aboutRow = rootView.findViewById(id);
      if (aboutRow == null) {
        break missingId;
      }

      id = R.id.emptyRow;
      TextView emptyRow = rootView.findViewById(id);
      if (emptyRow == null) {
        break missingId;
      }

      id = R.id.helpRow;
      TextView helpRow = rootView.findViewById(id);
      if (helpRow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.logOutRow;
      TextView logOutRow = rootView.findViewById(id);
      if (logOutRow == null) {
        break missingId;
      }

      id = R.id.profileRow;
      TextView profileRow = rootView.findViewById(id);
      if (profileRow == null) {
        break missingId;
      }

      id = R.id.settingsRow;
      TextView settingsRow = rootView.findViewById(id);
      if (settingsRow == null) {
        break missingId;
      }

      id = R.id.shareRow;
      TextView shareRow = rootView.findViewById(id);
      if (shareRow == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element has another type fails
      // here with a ClassCastException.
      return new AboutYouBinding((LinearLayout) rootView, aboutRow, emptyRow, helpRow, ivAvatar, ivStatus, logOutRow, profileRow, settingsRow, shareRow, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
