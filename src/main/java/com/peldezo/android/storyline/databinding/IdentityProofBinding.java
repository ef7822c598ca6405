/*
 * Connects an IdentityProofViewModel to the identity proof screen. LiveData values from the view
 * model drive the visibility of the progress indicator and the upload and document containers, the
 * document image, and the enabled state of the remove and save controls. Clicks on those controls
 * call back into the view model. Changes arrive through onFieldChange, which sets one bit per
 * observed slot in mDirtyFlags. A later executeBindings pass takes a snapshot of the flags, clears
 * them and updates only the views whose bits are set. The included bottom button binding,
 * proofLayout, gets the save listener, label and enabled state, and shares this binding's
 * lifecycle owner and invalidation.
 */
package com.peldezo.android.storyline.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.peldezo.android.storyline.BR;
import com.peldezo.android.storyline.LayoutIds;
import com.peldezo.android.storyline.StringRes;
import com.peldezo.android.storyline.ViewIds;
import com.peldezo.android.storyline.binding.listeners.ItemClickListener;
import com.ralrenor.android.storyline.modules.identityproof.viewmodel.IdentityProofViewModel;
import com.ralrenor.android.storyline.util.BindingAdaptersKt;

public class IdentityProofBinding extends IdentityProofBindingBase implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootContainer;
    @NonNull
    private final LinearProgressIndicator progressIndicator;
    @NonNull
    private final ConstraintLayout uploadContainer;
    @NonNull
    private final ConstraintLayout documentContainer;
    @NonNull
    private final ImageView documentImage;
    @NonNull
    private final ImageButton removeButton;
    /**
     * The three click listeners are created once in the constructor and attached in
     * executeBindings only when bit 0x100 is set.
     */
    @Nullable
    private final View.OnClickListener uploadClickListener;
    @Nullable
    private final View.OnClickListener saveClickListener;
    @Nullable
    private final View.OnClickListener removeClickListener;
    /**
     * Bit layout: 0x1 document, 0x2 save enabled, 0x4 document container visible, 0x8 upload
     * container visible, 0x10 remove enabled, 0x20 included binding, 0x40 loading visible, 0x80
     * view model replaced, 0x100 full invalidation. Always read and written under
     * synchronized(this); the starting -1 is replaced by invalidateAll at the end of the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        // Declares one include under the root (index 0): the include_bottom_button layout, placed
        // in slot 6 of the ten-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"include_bottom_button"}, new int[]{6}, new int[]{LayoutIds.includeBottomButton});
        // Maps view ids that carry no binding expressions to slots 7, 8 and 9, which the
        // constructor hands to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.titleText, 7);
        sViewsWithIds.put(ViewIds.imageView, 8);
        sViewsWithIds.put(ViewIds.subtitleText, 9);
    }

    public IdentityProofBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // mapBindings walks the view tree and fills a ten-slot array. Slots 0 to 5 hold this
        // layout's bound views, slot 6 holds the included button binding, and slots 7 to 9 hold
        // the views listed in sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, sIncludes, sViewsWithIds));
    }

    private IdentityProofBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 7 is the number of observable slots, matching cases 0 to 6 in onFieldChange.
        super(component, view, 7, (ButtonBaseBinding) bindings[6], (ImageView) bindings[8], (MaterialTextView) bindings[7], (MaterialTextView) bindings[9]);
        // Registers proofLayout as a contained binding so it is treated as a child of this one.
        setContainedBinding(proofLayout);
        rootContainer = (ConstraintLayout) bindings[0];
        // Each captured view's tag is reset to null once its reference is stored.
        rootContainer.setTag((Object) null);
        progressIndicator = (LinearProgressIndicator) bindings[1];
        progressIndicator.setTag((Object) null);
        uploadContainer = (ConstraintLayout) bindings[2];
        uploadContainer.setTag((Object) null);
        documentContainer = (ConstraintLayout) bindings[3];
        documentContainer.setTag((Object) null);
        documentImage = (ImageView) bindings[4];
        documentImage.setTag((Object) null);
        removeButton = (ImageButton) bindings[5];
        removeButton.setTag((Object) null);
        setRootTag(view);
        // The ids 1, 3 and 2 match the cases onItemClick switches on to pick upload, save or
        // remove.
        uploadClickListener = new ItemClickListener(this, 1);
        saveClickListener = new ItemClickListener(this, 3);
        removeClickListener = new ItemClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings sets the listeners, the label and
        // all values.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding follows the same lifecycle owner as this one.
        proofLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDocument((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelSaveButtonEnabled((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelDocumentContainerVisible((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelUploadContainerVisible((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelRemoveButtonEnabled((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeIncludedBinding((ButtonBaseBinding) object, fieldId);
            case 6:
                return onChangeViewModelLoadingVisible((LiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onItemClick(int position, @Nullable View view) {
        switch (position) {
            case 1: {
                IdentityProofViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onUploadDocumentContainerClicked();
                }
                break;
            }
            case 2: {
                IdentityProofViewModel viewModel1 = this.viewModel;
                boolean viewModelNotNull1 = viewModel1 != null;
                if (viewModelNotNull1) {
                    viewModel1.onRemoveButtonClicked();
                }
                break;
            }
            case 3: {
                IdentityProofViewModel viewModel2 = this.viewModel;
                boolean viewModelNotNull2 = viewModel2 != null;
                if (viewModelNotNull2) {
                    viewModel2.onSaveButtonClicked();
                }
                break;
            }
        }
    }

    /**
     * Only a change reported for the whole object (BR._all) counts; any other field id leaves the
     * flags untouched and returns false. The other onChange handlers below follow the same rule,
     * each with its own bit.
     */
    private boolean onChangeViewModelDocument(@Nullable LiveData<String> viewModelDocument, int fieldId) {
        boolean onChanged = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                onChanged = true;
            }
        }
        return onChanged;
    }

    private boolean onChangeViewModelSaveButtonEnabled(@Nullable LiveData<Boolean> viewModelSaveButtonEnabled, int fieldId) {
        boolean onChanged = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                onChanged = true;
            }
        }
        return onChanged;
    }

    private boolean onChangeViewModelDocumentContainerVisible(@Nullable LiveData<Boolean> viewModelDocumentContainerVisible, int fieldId) {
        boolean onChanged = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                onChanged = true;
            }
        }
        return onChanged;
    }

    private boolean onChangeViewModelUploadContainerVisible(@Nullable LiveData<Boolean> viewModelUploadContainerVisible, int fieldId) {
        boolean onChanged = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                onChanged = true;
            }
        }
        return onChanged;
    }

    private boolean onChangeViewModelRemoveButtonEnabled(@Nullable LiveData<Boolean> viewModelRemoveButtonEnabled, int fieldId) {
        boolean onChanged = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                onChanged = true;
            }
        }
        return onChanged;
    }

    private boolean onChangeIncludedBinding(@Nullable ButtonBaseBinding includedBinding, int fieldId) {
        boolean onChanged = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                onChanged = true;
            }
        }
        return onChanged;
    }

    private boolean onChangeViewModelLoadingVisible(@Nullable LiveData<Boolean> viewModelLoadingVisible, int fieldId) {
        boolean onChanged = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                onChanged = true;
            }
        }
        return onChanged;
    }

    @Override
    public void setViewModel(@Nullable IdentityProofViewModel identityProofViewModel) {
        this.viewModel = identityProofViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // notifyPropertyChanged reports the viewModel property change, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlagsCopy = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        IdentityProofViewModel viewModel = this.viewModel;

        // With no view model or a null LiveData value, safeUnbox yields false. The containers and
        // progress indicator then become GONE and the remove button disabled.
        String viewModelDocumentGet = null;
        Boolean enabledGetValue = null;
        boolean isDocumentContainerVisibleGetValueViewDataBindingGetValue = false;
        boolean isUploadDocumentContainerVisibleGetValue = false;
        int documentContainerViewVISIBLEViewGONE = 0;
        int uploadContainerViewVISIBLEViewGONE = 0;
        boolean isRemoveButtonEnabledGetValueViewDataBindingGetValue = false;
        int progressIndicatorViewVISIBLEViewGONE = 0;

        if ((dirtyFlagsCopy & 0x1dfL) != 0L) {
            if ((dirtyFlagsCopy & 0x181L) != 0L) {
                LiveData<String> document = viewModel != null ? viewModel.getDocument() : null;
                // Re-registering on each pass makes the slot observe whichever LiveData the
                // current view model returns; with a null argument the slot observes no source.
                updateLiveDataRegistration(0, document);
                if (document != null) {
                    viewModelDocumentGet = document.getValue();
                }
            }
            if ((dirtyFlagsCopy & 0x182L) != 0L) {
                LiveData<Boolean> saveButtonEnabled = viewModel != null ? viewModel.isSaveButtonEnabled() : null;
                updateLiveDataRegistration(1, saveButtonEnabled);
                if (saveButtonEnabled != null) {
                    enabledGetValue = saveButtonEnabled.getValue();
                }
            }
            if ((dirtyFlagsCopy & 0x184L) != 0L) {
                LiveData<Boolean> isDocumentContainerVisible = viewModel != null ? viewModel.isDocumentContainerVisible() : null;
                updateLiveDataRegistration(2, isDocumentContainerVisible);
                if (isDocumentContainerVisible != null) {
                    isDocumentContainerVisibleGetValueViewDataBindingGetValue = ViewDataBinding.safeUnbox(isDocumentContainerVisible.getValue());
                }
                if ((dirtyFlagsCopy & 0x184L) != 0L) {
                    if (isDocumentContainerVisibleGetValueViewDataBindingGetValue) {
                        dirtyFlagsCopy |= 0x400L;
                    } else {
                        dirtyFlagsCopy |= 0x200L;
                    }
                }
                documentContainerViewVISIBLEViewGONE = isDocumentContainerVisibleGetValueViewDataBindingGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlagsCopy & 0x188L) != 0L) {
                LiveData<Boolean> isUploadDocumentContainerVisible = viewModel != null ? viewModel.isUploadDocumentContainerVisible() : null;
                updateLiveDataRegistration(3, isUploadDocumentContainerVisible);
                if (isUploadDocumentContainerVisible != null) {
                    isUploadDocumentContainerVisibleGetValue = ViewDataBinding.safeUnbox(isUploadDocumentContainerVisible.getValue());
                }
                if ((dirtyFlagsCopy & 0x188L) != 0L) {
                    if (isUploadDocumentContainerVisibleGetValue) {
                        dirtyFlagsCopy |= 0x4000L;
                    } else {
                        dirtyFlagsCopy |= 0x2000L;
                    }
                }
                uploadContainerViewVISIBLEViewGONE = isUploadDocumentContainerVisibleGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlagsCopy & 0x190L) != 0L) {
                LiveData<Boolean> isRemoveButtonEnabled = viewModel != null ? viewModel.isRemoveButtonEnabled() : null;
                updateLiveDataRegistration(4, isRemoveButtonEnabled);
                if (isRemoveButtonEnabled != null) {
                    isRemoveButtonEnabledGetValueViewDataBindingGetValue = ViewDataBinding.safeUnbox(isRemoveButtonEnabled.getValue());
                }
            }
            if ((dirtyFlagsCopy & 0x1c0L) != 0L) {
                LiveData<Boolean> isLoadingStateVisible = viewModel != null ? viewModel.isLoadingStateVisible() : null;
                updateLiveDataRegistration(6, isLoadingStateVisible);
                boolean isLoadingStateVisibleGetValue = ViewDataBinding.safeUnbox(isLoadingStateVisible != null ? isLoadingStateVisible.getValue() : null);
                if (isLoadingStateVisibleGetValue) {
                    dirtyFlagsCopy |= 0x1000L;
                } else {
                    dirtyFlagsCopy |= 0x800L;
                }
                progressIndicatorViewVISIBLEViewGONE = isLoadingStateVisibleGetValue ? View.VISIBLE : View.GONE;
            }
        }

        // Bit 0x100 is set only by invalidateAll, so the listeners and the save label are assigned
        // on the first pass and after each full invalidation, not on ordinary value changes.
        if ((dirtyFlagsCopy & 0x100L) != 0L) {
            proofLayout.getRoot().setOnClickListener(saveClickListener);
            proofLayout.setText(getRoot().getResources().getString(StringRes.saveButtonLabel));
            uploadContainer.setOnClickListener(uploadClickListener);
            removeButton.setOnClickListener(removeClickListener);
        }

        if ((dirtyFlagsCopy & 0x182L) != 0L) {
            // The save state goes to the included button binding, not to a view of this layout.
            proofLayout.setEnabled(enabledGetValue);
        }
        if ((dirtyFlagsCopy & 0x1c0L) != 0L) {
            progressIndicator.setVisibility(progressIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlagsCopy & 0x188L) != 0L) {
            uploadContainer.setVisibility(uploadContainerViewVISIBLEViewGONE);
        }
        if ((dirtyFlagsCopy & 0x184L) != 0L) {
            documentContainer.setVisibility(documentContainerViewVISIBLEViewGONE);
        }
        if ((dirtyFlagsCopy & 0x181L) != 0L) {
            // viewModelDocumentGet stays null here when there is no view model or no document
            // LiveData.
            BindingAdaptersKt.setImageUri(documentImage, viewModelDocumentGet, null, true, false);
        }
        if ((dirtyFlagsCopy & 0x190L) != 0L) {
            removeButton.setEnabled(isRemoveButtonEnabledGetValueViewDataBindingGetValue);
        }

        // Runs the included binding's pending bindings last, so the listener, label and enabled
        // state set above reach its views in this same pass.
        ViewDataBinding.executeBindingsOn(proofLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: pending value bits are dropped, since 0x100 alone
            // already satisfies every mask.
            mDirtyFlags = 0x100L;
        }
        // The included binding is invalidated as well, so both rebind fully.
        proofLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (proofLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((IdentityProofViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
