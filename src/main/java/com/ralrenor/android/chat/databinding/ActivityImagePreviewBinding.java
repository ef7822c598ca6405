/*
 * Binds the image preview screen by inflating R.layout.activity_image_preview, or by taking an
 * already inflated root, then finding thirteen child views by ID and keeping them in final fields
 * next to the root. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so a returned binding always holds every view non-null. If the layout lacks any of
 * these IDs, bind throws a NullPointerException that names the first missing ID instead of
 * returning a partial binding.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralrenor.android.chat.R;
import com.ralrenor.android.chat.base.ui.view.BackableEditText;

public final class ActivityImagePreviewBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, reachable only through getRoot; bind casts the view it
   * receives to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarImagePreview;

  @NonNull
  public final BackableEditText editMessageImagePreview;

  @NonNull
  public final AppCompatImageView imgImagePreview;

  @NonNull
  public final LinearLayout llSendImagePreview;

  @NonNull
  public final LinearLayout llToolbarImagePreview;

  @NonNull
  public final LinearLayout llToolbarTitleImagePreview;

  @NonNull
  public final RelativeLayout rlAvatarImagePreview;

  @NonNull
  public final RelativeLayout rlContainerInputsImagePreview;

  @NonNull
  public final FloatingActionButton sendPreviewImageButton;

  /**
   * Typed as plain View, so the lookup accepts a view of any class that has this ID.
   */
  @NonNull
  public final View stateUserImagePreview;

  @NonNull
  public final MaterialToolbar toolbarImagePreview;

  @NonNull
  public final TextView toolbarSubtitleImagePreview;

  @NonNull
  public final TextView toolbarTitleImagePreview;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarImagePreview, @NonNull BackableEditText editMessageImagePreview,
      @NonNull AppCompatImageView imgImagePreview, @NonNull LinearLayout llSendImagePreview,
      @NonNull LinearLayout llToolbarImagePreview,
      @NonNull LinearLayout llToolbarTitleImagePreview,
      @NonNull RelativeLayout rlAvatarImagePreview,
      @NonNull RelativeLayout rlContainerInputsImagePreview,
      @NonNull FloatingActionButton sendPreviewImageButton, @NonNull View stateUserImagePreview,
      @NonNull MaterialToolbar toolbarImagePreview, @NonNull TextView toolbarSubtitleImagePreview,
      @NonNull TextView toolbarTitleImagePreview) {
    this.rootView = rootView;
    this.avatarImagePreview = avatarImagePreview;
    this.editMessageImagePreview = editMessageImagePreview;
    this.imgImagePreview = imgImagePreview;
    this.llSendImagePreview = llSendImagePreview;
    this.llToolbarImagePreview = llToolbarImagePreview;
    this.llToolbarTitleImagePreview = llToolbarTitleImagePreview;
    this.rlAvatarImagePreview = rlAvatarImagePreview;
    this.rlContainerInputsImagePreview = rlContainerInputsImagePreview;
    this.sendPreviewImageButton = sendPreviewImageButton;
    this.stateUserImagePreview = stateUserImagePreview;
    this.toolbarImagePreview = toolbarImagePreview;
    this.toolbarSubtitleImagePreview = toolbarSubtitleImagePreview;
    this.toolbarTitleImagePreview = toolbarTitleImagePreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and is
   * attached nowhere, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is passed only so the root's
    // layout attributes are resolved against it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the newly inflated root means that a mismatch between this class and the layout
    // resource shows up here, at inflation time.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. Each lookup calls findViewById on that root, so it searches
   * the root and all its descendants.
   */
  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first view that is not found.
    int id;
    missingId: {
      // id is set before each lookup so that, when a lookup breaks out, id still holds the view
      // that was not found.
      id = R.id.avatarImagePreview;
      ImageView avatarImagePreview = rootView.findViewById(id);
      if (avatarImagePreview == null) {
        break missingId;
      }

      id = R.id.editMessageImagePreview;
      BackableEditText editMessageImagePreview = rootView.findViewById(id);
      if (editMessageImagePreview == null) {
        break missingId;
      }

      id = R.id.imgImagePreview;
      AppCompatImageView imgImagePreview = rootView.findViewById(id);
      if (imgImagePreview == null) {
        break missingId;
      }

      id = R.id.ll_send_image_preview;
      LinearLayout llSendImagePreview = rootView.findViewById(id);
      if (llSendImagePreview == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_image_preview;
      LinearLayout llToolbarImagePreview = rootView.findViewById(id);
      if (llToolbarImagePreview == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_title_image_preview;
      LinearLayout llToolbarTitleImagePreview = rootView.findViewById(id);
      if (llToolbarTitleImagePreview == null) {
        break missingId;
      }

      id = R.id.rl_avatar_image_preview;
      RelativeLayout rlAvatarImagePreview = rootView.findViewById(id);
      if (rlAvatarImagePreview == null) {
        break missingId;
      }

      id = R.id.rl_container_inputs_image_preview;
      RelativeLayout rlContainerInputsImagePreview = rootView.findViewById(id);
      if (rlContainerInputsImagePreview == null) {
        break missingId;
      }

      id = R.id.sendPreviewImageButton;
      FloatingActionButton sendPreviewImageButton = rootView.findViewById(id);
      if (sendPreviewImageButton == null) {
        break missingId;
      }

      id = R.id.stateUserImagePreview;
      View stateUserImagePreview = rootView.findViewById(id);
      if (stateUserImagePreview == null) {
        break missingId;
      }

      id = R.id.toolbarImagePreview;
      MaterialToolbar toolbarImagePreview = rootView.findViewById(id);
      if (toolbarImagePreview == null) {
        break missingId;
      }

      id = R.id.toolbarSubtitleImagePreview;
      TextView toolbarSubtitleImagePreview = rootView.findViewById(id);
      if (toolbarSubtitleImagePreview == null) {
        break missingId;
      }

      id = R.id.toolbarTitleImagePreview;
      TextView toolbarTitleImagePreview = rootView.findViewById(id);
      if (toolbarTitleImagePreview == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here rather than the missing-view exception.
      return new ActivityImagePreviewBinding((RelativeLayout) rootView, avatarImagePreview,
          editMessageImagePreview, imgImagePreview, llSendImagePreview, llToolbarImagePreview,
          llToolbarTitleImagePreview, rlAvatarImagePreview, rlContainerInputsImagePreview,
          sendPreviewImageButton, stateUserImagePreview, toolbarImagePreview,
          toolbarSubtitleImagePreview, toolbarTitleImagePreview);
    }
    // Reached only through a break. For example, if avatarImagePreview is found but
    // editMessageImagePreview is not, id still holds R.id.editMessageImagePreview, and
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
