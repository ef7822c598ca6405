/*
 * Concrete binding for the profile status row that maps the layout's views and turns the status
 * and isLast variables into view updates. Setters record a bit in dirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose inputs changed. Bit 0x1 marks status, 0x2 isLast and 0x4 everything, so mask 0x5 selects
 * the label and status view and mask 0x6 selects the container.
 */
package com.peldezo.android.storyline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.ralrenor.android.storyline.domain.model.Status;
import com.ralrenor.android.storyline.modules.profile.ui.ProfileStatusView;
import com.peldezo.android.storyline.BR;

public class ProfileStatusBindingImpl extends ProfileStatusBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final ConstraintLayout rootLayout;

  // change flags
  private long dirtyFlags = -1L;

  public ProfileStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects the layout's four views into an array indexed 0 to 3, which the private
    // constructor hands to the base class.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ProfileStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (MaterialTextView) bindings[2]
        , (ProfileStatusView) bindings[1]
        );
    // Clearing the tags drops the markers the layout used to find these views.
    this.container.setTag(null);
    this.label.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.statusView.setTag(null);
    setRootTag(root);
    // Marks every binding dirty so the first executeBindings fills all views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigned rather than ORed, since 0x4 already covers both variables.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit set, including the initial -1, means a rebind is still owed.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setIsLast(Boolean IsLast) {
    this.isLast = IsLast;
    synchronized(this) {
      // Set under the lock so a concurrent executeBindings either sees this bit or has already
      // cleared the older ones.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.isLast);
    super.requestRebind();
  }

  @Override
  public void setStatus(Status Status) {
    this.status = Status;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.status);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base was given zero local fields, so there is never an observed field change to react
    // to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step means a setter that runs during binding
      // leaves its bit for the next pass instead of losing it.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int statusColorResId = 0;
    int statusStringResId = 0;
    Status status = this.status;
    boolean isLastSafeUnboxNull = false;
    java.lang.Boolean isLast = this.isLast;
    int isLastViewGONEViewVISIBLE = 0;

    // Example: after only setStatus the flags are 0x1, so 0x1 & 0x5 is nonzero and this runs,
    // while 0x1 & 0x6 is zero and the container is left alone.
    if ((dirtyFlags & 0x5L) != 0) {

        if (status != null) {
          // read status.colorResId
          statusColorResId = status.getColorResId();
          // read status.stringResId
          statusStringResId = status.getStringResId();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // read androidx.databinding.ViewDataBinding.safeUnbox(isLast)
        isLastSafeUnboxNull = androidx.databinding.ViewDataBinding.safeUnbox(isLast);
        if((dirtyFlags & 0x6L) != 0) {
          if(isLastSafeUnboxNull) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(isLast) ? View.GONE : View.VISIBLE
        isLastViewGONEViewVISIBLE = ((isLastSafeUnboxNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x5L) != 0) {

      this.label.setText(statusStringResId);
      this.statusView.setStatusColor(statusColorResId);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // isLast true hides the container with GONE, which also frees its space; false or null makes
      // it VISIBLE.
      this.container.setVisibility(isLastViewGONEViewVISIBLE);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids come from the BR class; an unknown id returns false so the caller knows this binding has
    // no such variable.
    boolean variableSet = true;
    if (BR.status == variableId) {
      setStatus((Status) variable);
    }
    else if (BR.isLast == variableId) {
      setIsLast((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
