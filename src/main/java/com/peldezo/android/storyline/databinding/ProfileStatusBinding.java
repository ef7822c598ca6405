/*
 * Base for the data-bound profile status row: it holds the container, label and status views plus
 * the isLast and status variables. It inflates the profile_status layout through
 * ViewDataBinding.inflateInternal, which returns the binding for that layout.
 */
package com.peldezo.android.storyline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.ralrenor.android.storyline.domain.model.Status;
import com.ralrenor.android.storyline.modules.profile.ui.ProfileStatusView;
import com.peldezo.android.storyline.LayoutIds;

public abstract class ProfileStatusBinding extends ViewDataBinding {
  public final View container;

  public final MaterialTextView label;

  public final ProfileStatusView statusView;

  /**
   * Values last passed to the abstract setters, read by the implementing class when it binds.
   */
  protected Boolean isLast;

  protected Status status;

  protected ProfileStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View container, MaterialTextView label, ProfileStatusView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
    this.statusView = statusView;
  }

  public abstract void setIsLast(Boolean isLast);

  public abstract void setStatus(Status status);

  public static ProfileStatusBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pass its own binding component instead of the default one.
   */
  @Deprecated
  public static ProfileStatusBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<ProfileStatusBinding>inflateInternal(inflater, LayoutIds.profile_status, root, attachToRoot, bindingComponent);
  }
}
