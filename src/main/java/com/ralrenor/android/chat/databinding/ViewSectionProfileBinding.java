/*
 * Gives typed access to the seven child views of the profile section layout: three images, a
 * switch and three text views. The inflate overloads create the layout and hand its root to bind,
 * which resolves each child by id. The first child not found stops the search and raises a
 * NullPointerException naming that id's resource. Only a root with all seven children present
 * yields a binding, held in final fields.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class ViewSectionProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Typed as the AppCompat SwitchCompat, so the layout must use that class or a subclass;
   * findViewById's generic return is not checked until this field is assigned.
   */
  @NonNull
  public final SwitchCompat switchEnableOption;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitleLabel;

  private ViewSectionProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCheck, @NonNull ImageView ivSearch,
      @NonNull SwitchCompat switchEnableOption, @NonNull TextView tvAlert,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitleLabel) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivCheck = ivCheck;
    this.ivSearch = ivSearch;
    this.switchEnableOption = switchEnableOption;
    this.tvAlert = tvAlert;
    this.tvSubtitle = tvSubtitle;
    this.tvTitleLabel = tvTitleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the given parent, but the attach happens only through addView, and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_section_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionProfileBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Lookups run in the field order below; id always holds the one last tried, so a missing
    // tv_alert, for example, leaves id at R.id.tv_alert and the throw names it.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.switch_enable_option;
      SwitchCompat switchEnableOption = rootView.findViewById(id);
      if (switchEnableOption == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = rootView.findViewById(id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title_label;
      TextView tvTitleLabel = rootView.findViewById(id);
      if (tvTitleLabel == null) {
        break missingId;
      }

      // All seven lookups passed at this point; the root is cast to RelativeLayout, which fails
      // with ClassCastException if the layout's top element is another type.
      return new ViewSectionProfileBinding((RelativeLayout) rootView, ivArrow, ivCheck, ivSearch,
          switchEnableOption, tvAlert, tvSubtitle, tvTitleLabel);
    }
    // getResourceName turns the numeric id back into its resource name for the message; an id
    // unknown to these resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
