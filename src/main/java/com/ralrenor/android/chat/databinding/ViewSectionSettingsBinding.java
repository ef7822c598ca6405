/*
 * Gives typed access to the settings section layout's arrow image, option switch, subtitle and
 * title label. Inflating ends in bind, which checks for each view by id in turn. The first absent
 * view aborts the bind with a NullPointerException naming it, so a returned binding always has all
 * four set.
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

public final class ViewSectionSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final SwitchCompat switchEnableOption;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitleLabel;

  private ViewSectionSettingsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull SwitchCompat switchEnableOption, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitleLabel) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.switchEnableOption = switchEnableOption;
    this.tvSubtitle = tvSubtitle;
    this.tvTitleLabel = tvTitleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout params are left for the
    // caller's container to set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets addView below do the attach; passing
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_section_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionSettingsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // A break carries id to the throw below, with the id of the lookup that failed; for example,
    // if switch_enable_option is absent, tv_subtitle and tv_title_label are never looked up.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.switch_enable_option;
      SwitchCompat switchEnableOption = rootView.findViewById(id);
      if (switchEnableOption == null) {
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

      // The root view itself is cast to RelativeLayout and kept as the value getRoot returns.
      return new ViewSectionSettingsBinding((RelativeLayout) rootView, ivArrow, switchEnableOption,
          tvSubtitle, tvTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
