/*
 * Base binding for the identity-proof layout. It exposes the included button layout's binding as
 * proofLayout and holds the view model for a subclass, which must implement setViewModel.
 */
package com.peldezo.android.storyline.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.ralrenor.android.storyline.modules.identityproof.viewmodel.IdentityProofViewModel;

public abstract class IdentityProofBindingBase extends ViewDataBinding {
  @NonNull
  public final ButtonBaseBinding proofLayout;

  /**
   * Protected so that an implementing subclass can read it when binding views or handling events.
   */
  protected IdentityProofViewModel viewModel;

  /**
   * Only proofLayout is stored from the views passed in here.
   */
  protected IdentityProofBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonBaseBinding proofLayout, ImageView icon, MaterialTextView title,
      MaterialTextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.proofLayout = proofLayout;
  }

  public abstract void setViewModel(@Nullable IdentityProofViewModel viewModel);
}
