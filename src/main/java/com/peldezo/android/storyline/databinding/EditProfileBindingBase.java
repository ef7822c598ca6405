/*
 * Holds the edit-profile screen's views that other code uses directly, plus the view model they
 * are bound to, and declares the setter that binds a new view model. EditProfileBindingImpl looks
 * the views up in the inflated layout, passes them in through the constructor, and implements
 * setViewModel.
 */
package com.peldezo.android.storyline.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ralrenor.android.storyline.modules.editprofile.viewmodel.EditProfileViewModel;

public abstract class EditProfileBindingBase extends ViewDataBinding {
  @NonNull
  public final MaterialTextView deleteAccountText;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final ImageView avatarEditButton;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MaterialTextView changePasswordText;

  @NonNull
  public final TextView nameErrorText;

  @NonNull
  public final TextView lastNameErrorText;

  /**
   * The current view model, or null when none has been set. The subclass reads it again on each
   * binding pass, click and text edit, so replacing it takes effect on the next event.
   */
  protected EditProfileViewModel mViewModel;

  protected EditProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView deleteAccountText, Button updateButton, ImageView avatarEditButton,
      TextInputEditText nameInput, TextInputEditText lastNameInput, Guideline startGuideline,
      Guideline endGuideline, ShapeableImageView avatarImage, TextInputLayout nameInputLayout,
      TextInputLayout lastNameInputLayout, MaterialTextView changePasswordText,
      TextView nameErrorText, TextView lastNameErrorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAccountText = deleteAccountText;
    this.updateButton = updateButton;
    this.avatarEditButton = avatarEditButton;
    this.nameInput = nameInput;
    this.lastNameInput = lastNameInput;
    this.avatarImage = avatarImage;
    this.changePasswordText = changePasswordText;
    this.nameErrorText = nameErrorText;
    this.lastNameErrorText = lastNameErrorText;
  }

  /**
   * Implementations store the model and schedule a rebind. Null is accepted, and the bound views
   * then show default values.
   */
  public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);
}
