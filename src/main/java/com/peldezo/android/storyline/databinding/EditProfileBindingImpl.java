/*
 * Binds the edit-profile views to an EditProfileViewModel in both directions. LiveData values
 * drive the two text fields, the avatar image, the progress bar and the two error labels, while
 * typing and clicks flow back into the view model. Pending work is kept as bits in mDirtyFlags:
 * six LiveData observers set 0x1 to 0x20, setViewModel sets 0x40 and invalidateAll sets 0x80.
 * executeBindings takes and clears those bits, then re-reads and re-registers only the LiveData
 * whose masks match. Clicks come back through ItemClickListener to onItemClick, and edits come
 * back through two inverse listeners that write into the name and last-name LiveData.
 */
package com.peldezo.android.storyline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.peldezo.android.storyline.BR;
import com.peldezo.android.storyline.DrawableRes;
import com.peldezo.android.storyline.ViewIds;
import com.peldezo.android.storyline.binding.listeners.ItemClickListener;
import com.ralrenor.android.storyline.modules.editprofile.navigator.EditProfileNavigator;
import com.ralrenor.android.storyline.modules.editprofile.viewmodel.EditProfileViewModel;
import com.ralrenor.android.storyline.util.BindingAdaptersKt;

public class EditProfileBindingImpl extends EditProfileBindingBase implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views that have no binding expression but must still be found by ID, mapped to slots 11–14
     * of the array that mapBindings returns. Slots 0–10 hold the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout includes no other layouts, so mapBindings receives null for includes.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.startGuideline, 11);
        sViewsWithIds.put(ViewIds.endGuideline, 12);
        sViewsWithIds.put(ViewIds.nameInputLayout, 13);
        sViewsWithIds.put(ViewIds.lastNameInputLayout, 14);
    }

    /**
     * Root of the layout, taken from binding slot 0.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Progress bar from slot 1. It is VISIBLE while the loading LiveData holds true and GONE
     * otherwise, including when the value is null.
     */
    @NonNull
    private final LinearProgressIndicator mboundView1;

    /**
     * Each of the four click callbacks wraps this binding with its own flag. mCallback4 = 1
     * (update button), mCallback5 = 2 (delete account), mCallback6 = 3 (avatar edit button),
     * mCallback7 = 4 (change password). onItemClick maps each flag back to a view model action.
     */
    @Nullable
    private final View.OnClickListener mCallback6;

    @Nullable
    private final View.OnClickListener mCallback7;

    @Nullable
    private final View.OnClickListener mCallback4;

    @Nullable
    private final View.OnClickListener mCallback5;

    /**
     * Runs after the user changes the name field. It copies the field's text into the view model's
     * name LiveData.
     */
    private InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getName()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            EditProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, or no name LiveData, the typed text is dropped and nothing else
            // happens.
            if (viewModelJavaLangObjectNull) {
                // viewModel.getName()
                MutableLiveData<String> viewModelName = viewModel.getName();
                boolean viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {
                    // setValue fires the slot-5 observer, which sets 0x20. The next pass then
                    // calls setText with the same string, and TextViewBindingAdapter.setText
                    // leaves the field alone when the text already matches, so the round trip
                    // stops there. Because LiveData.setValue must run on the main thread, this
                    // listener must too.
                    viewModelName.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as the name listener, but for the last-name field and viewModel.getLastName(). It
     * writes to the LiveData registered in slot 2 (dirty bit 0x4).
     */
    private InverseBindingListener lastNameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getLastName()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(lastNameInput);
            // localize variables for thread safety
            EditProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getLastName()
                MutableLiveData<String> viewModelLastName = viewModel.getLastName();
                boolean viewModelLastNameJavaLangObjectNull = (viewModelLastName) != (null);
                if (viewModelLastNameJavaLangObjectNull) {
                    viewModelLastName.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bit layout: 0x1 loading, 0x2 name error, 0x4 last name, 0x8 last-name error, 0x10 avatar,
     * 0x20 name, 0x40 view model replaced, 0x80 full rebind. The field starts with every bit set
     * until the constructor's invalidateAll() narrows it to 0x80. It is always read and written
     * under this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public EditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the view array: slots 0–10 come from bound views and slots 11–14 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData observer slots, 0 through 5, that onFieldChange switches on.
        // The array indices must match the layout's slot numbering, or these casts fail.
        super(bindingComponent, root, 6
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags that were used to find each bound view during mapBindings, so those tags
        // don't stay on the views.
        this.deleteAccountText.setTag(null);
        this.updateButton.setTag(null);
        this.avatarEditButton.setTag(null);
        this.nameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.avatarImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[1];
        this.mboundView1.setTag(null);
        this.changePasswordText.setTag(null);
        this.nameErrorText.setTag(null);
        this.lastNameErrorText.setTag(null);
        // Links the root view to this binding object, so the binding can be found again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback6 = new ItemClickListener(this, 3);
        mCallback7 = new ItemClickListener(this, 4);
        mCallback4 = new ItemClickListener(this, 1);
        mCallback5 = new ItemClickListener(this, 2);
        // invalidate all
        invalidateAll();
    }
    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings(), and each slot sets its
     * own dirty bit. Returning true requests a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingStateChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onNameErrorVisibilityChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onLastNameChanged((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onLastNameErrorVisibilityChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onAvatarChanged((MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onNameChanged((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * All six handlers follow the same pattern. LiveData observers report changes with BR._all,
     * which marks this slot's bit and asks for a rebind. Any other field id is ignored and returns
     * false.
     */
    private boolean onLoadingStateChanged(MutableLiveData<java.lang.Boolean> LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Uses the same monitor that executeBindings uses to read and clear the flags.
                    // A change that arrives during a pass therefore lands in the next pass instead
                    // of being lost.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameErrorVisibilityChanged(MutableLiveData<java.lang.Boolean> NameErrorVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLastNameChanged(MutableLiveData<java.lang.String> LastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLastNameErrorVisibilityChanged(MutableLiveData<java.lang.Boolean> LastNameErrorVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onAvatarChanged(MutableLiveData<java.lang.String> Avatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(MutableLiveData<java.lang.String> Name, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EditProfileViewModel ViewModel) {
        // The field is assigned outside the lock. Listeners and click handlers read it directly,
        // so they see the new model at once, even before the rebind runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of every per-property mask, so swapping the model re-reads all six
            // LiveData and moves their observers to the new ones. The click listeners and text
            // watchers are not reinstalled, because that happens only with 0x80.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking a copy and zeroing the field in one locked step lets this pass work on a
            // fixed set of bits. Bits raised while views are being updated cause a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // field name
        String viewModelName = null;
        // viewModel
        EditProfileViewModel viewModel = mViewModel;
        // field avatar
        String viewModelAvatarJavaLangObjectNull = null;
        // field viewModel.lastName
        String viewModelLastName = null;
        // field viewModel.nameErrorVisibility
        MutableLiveData<Boolean> viewModelNameErrorVisibility = null;
        // field viewModel.loadingStateVisible
        MutableLiveData<Boolean> viewModelLoadingStateVisible = null;
        // field viewModel.avatar
        MutableLiveData<String> viewModelAvatar1 = null;
        // field viewModel.name
        MutableLiveData<String> viewModelName1 = null;
        // field viewVisibility
        int viewModelLoadingStateVisibleViewVisibility1 = 0;
        // field viewModel.lastNameErrorVisibility
        MutableLiveData<Boolean> viewModelLastNameErrorVisibility = null;
        // field viewVisibility
        int viewModelLastNameErrorVisibilityViewVisibility1 = 0;
        // field viewModel.lastNameErrorVisibility value
        Boolean viewModelLastNameErrorVisibilityGetValue = null;
        // field viewModel.nameErrorVisibility value
        Boolean viewModelNameErrorVisibilityGetValue = null;
        // field viewModel.lastName
        MutableLiveData<String> viewModelLastName1 = null;
        // field viewVisibility
        int viewModelNameErrorVisibilityViewVisibility1 = 0;
        // field viewModel.loadingStateVisible value
        Boolean viewModelLoadingStateVisibleGetValue = null;

        String avatarAttrParamValue = null;
        String nameInputandroidTextNew = null;
        String lastNameInputandroidTextNew = null;
        InverseBindingListener nameInputandroidTextAttrChanged = this.nameInputandroidTextAttrChanged;
        InverseBindingListener lastNameInputandroidTextAttrChanged = this.lastNameInputandroidTextAttrChanged;

        // 0xff covers 0x1 through 0x80, so this block runs whenever any input changed. Each inner
        // mask joins one LiveData bit with 0x40 and 0x80.
        if ((dirtyFlags & 0xffL) != 0) {



                // 0xc1 = 0x80 | 0x40 | 0x1. Loading visibility is recomputed on a full rebind, on
                // a view-model swap, or when the loading LiveData fires. A change to only the name
                // (0x20) skips this block.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loadingStateVisible
                            viewModelLoadingStateVisible = viewModel.isLoadingStateVisible();
                        }
                        // Ties slot 0 to the current LiveData. When there is no view model, null
                        // is passed, which drops any earlier observer so an old model's LiveData
                        // no longer triggers rebinds.
                        updateLiveDataRegistration(0, viewModelLoadingStateVisible);


                        if (viewModelLoadingStateVisible != null) {
                            // read viewModel.loadingStateVisible value
                            viewModelLoadingStateVisibleGetValue = viewModelLoadingStateVisible.getValue();
                        }

                        // safeUnbox turns a null Boolean into false. An unset loading value
                        // therefore hides the progress bar.
                        boolean viewModelLoadingStateVisibleViewVisibilityViewVisibilityLoadingStateVisibleGetValueJavaLangObjectNull1 = ViewDataBinding.safeUnbox(viewModelLoadingStateVisibleGetValue);
                        if((dirtyFlags & 0xc1L) != 0) {
                            if(viewModelLoadingStateVisibleViewVisibilityViewVisibilityLoadingStateVisibleGetValueJavaLangObjectNull1) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }

                    viewModelLoadingStateVisibleViewVisibility1 = ((viewModelLoadingStateVisibleViewVisibilityViewVisibilityLoadingStateVisibleGetValueJavaLangObjectNull1) ? (View.VISIBLE) : (View.GONE));
                }
                // 0xc2 = 0x80 | 0x40 | 0x2: the mask for the name error label, which is shown only
                // when its LiveData holds true.
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.nameErrorVisibility
                            viewModelNameErrorVisibility = viewModel.getNameErrorVisibility();
                        }
                        updateLiveDataRegistration(1, viewModelNameErrorVisibility);


                        if (viewModelNameErrorVisibility != null) {
                            // read viewModel.nameErrorVisibility value
                            viewModelNameErrorVisibilityGetValue = viewModelNameErrorVisibility.getValue();
                        }

                        boolean viewModelNameErrorVisibilityViewVisibilityViewVisibilityJavaLangObjectNull1 = ViewDataBinding.safeUnbox(viewModelNameErrorVisibilityGetValue);
                        if((dirtyFlags & 0xc2L) != 0) {
                            if(viewModelNameErrorVisibilityViewVisibilityViewVisibilityJavaLangObjectNull1) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }

                    viewModelNameErrorVisibilityViewVisibility1 = ((viewModelNameErrorVisibilityViewVisibilityViewVisibilityJavaLangObjectNull1) ? (View.VISIBLE) : (View.GONE));
                }
                // 0xc4 = 0x80 | 0x40 | 0x4: the mask for the last-name text, observed in slot 2.
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.lastName
                            viewModelLastName1 = viewModel.getLastName();
                        }
                        updateLiveDataRegistration(2, viewModelLastName1);


                        if (viewModelLastName1 != null) {
                            // read viewModel.lastName value
                            viewModelLastName = viewModelLastName1.getValue();
                        }
                    // This stays null when the view model or its LiveData is missing. setText then
                    // receives null.
                    lastNameInputandroidTextNew = ((String) (viewModelLastName));
                }
                // 0xc8 = 0x80 | 0x40 | 0x8: the mask for the last-name error label, observed in
                // slot 3.
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.lastNameErrorVisibility
                            viewModelLastNameErrorVisibility = viewModel.getLastNameErrorVisibility();
                        }
                        updateLiveDataRegistration(3, viewModelLastNameErrorVisibility);


                        if (viewModelLastNameErrorVisibility != null) {
                            // read viewModel.lastNameErrorVisibility value
                            viewModelLastNameErrorVisibilityGetValue = viewModelLastNameErrorVisibility.getValue();
                        }

                        boolean viewModelLastNameErrorVisibilityViewVisibilityViewVisibilityJavaLangObjectNull1 = ViewDataBinding.safeUnbox(viewModelLastNameErrorVisibilityGetValue);
                        if((dirtyFlags & 0xc8L) != 0) {
                            if(viewModelLastNameErrorVisibilityViewVisibilityViewVisibilityJavaLangObjectNull1) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }

                    viewModelLastNameErrorVisibilityViewVisibility1 = ((viewModelLastNameErrorVisibilityViewVisibilityViewVisibilityJavaLangObjectNull1) ? (View.VISIBLE) : (View.GONE));
                }
                // 0xd0 = 0x80 | 0x40 | 0x10: the mask for the avatar, observed in slot 4.
                if ((dirtyFlags & 0xd0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.avatar
                            viewModelAvatar1 = viewModel.getAvatar();
                        }
                        updateLiveDataRegistration(4, viewModelAvatar1);


                        if (viewModelAvatar1 != null) {
                            // read viewModel.avatar value
                            viewModelAvatarJavaLangObjectNull = viewModelAvatar1.getValue();
                        }
                    avatarAttrParamValue = ((String) (viewModelAvatarJavaLangObjectNull));
                }
                // 0xe0 = 0x80 | 0x40 | 0x20: the mask for the name text, observed in slot 5.
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName1 = viewModel.getName();
                        }
                        updateLiveDataRegistration(5, viewModelName1);


                        if (viewModelName1 != null) {
                            // read viewModel.name value
                            viewModelName = viewModelName1.getValue();
                        }
                    nameInputandroidTextNew = ((String) (viewModelName));
                }
        }
        // 0x80 is set only by invalidateAll(), which the constructor calls. Click listeners and text watchers
        // are therefore installed on a full rebind, not on every value change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.deleteAccountText.setOnClickListener(mCallback5);
            this.updateButton.setOnClickListener(mCallback4);
            this.avatarEditButton.setOnClickListener(mCallback6);
            // Installs only the after-text-changed callback, with the before and on-change
            // callbacks null. Each edit then runs the inverse listener once.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, lastNameInputandroidTextAttrChanged);
            this.changePasswordText.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, nameInputandroidTextNew);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.lastNameInput, lastNameInputandroidTextNew);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Passes the avatar string, which may be null, along with a placeholder drawable that
            // is loaded from the view's context on every avatar rebind.
            BindingAdaptersKt.setImageUri(this.avatarImage, avatarAttrParamValue, AppCompatResources.getDrawable(this.avatarImage.getContext(), DrawableRes.avatarPlaceholder), true, true);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView1.setVisibility(viewModelLoadingStateVisibleViewVisibility1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.nameErrorText.setVisibility(viewModelNameErrorVisibilityViewVisibility1);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.lastNameErrorText.setVisibility(viewModelLastNameErrorVisibilityViewVisibility1);
        }
    }

    @Override
    public final void onItemClick(int flag, View view) {
        @Nullable
        EditProfileViewModel viewmodel = mViewModel;
        switch(flag) {
            case 1 : {
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                // Each flag case checks for null first, so a click that arrives before a view
                // model is set does nothing.
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.updateProfileInfo();
                }
                break;
            }
            case 2 : {
                boolean viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {
                    viewmodel.onDestinationClicked(EditProfileNavigator.Destination.DELETE_ACCOUNT);
                }
                break;
            }
            case 3 : {
                boolean viewmodelJavaLangObjectNull2 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull2) {
                    viewmodel.onAvatarClicked();
                }
                break;
            }
            case 4 : {
                boolean viewmodelJavaLangObjectNull3 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull3) {
                    viewmodel.onDestinationClicked(EditProfileNavigator.Destination.EDIT_PASSWORD);
                }
                break;
            }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for executeBindings to handle it.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Replaces all pending bits with 0x80. Every mask in executeBindings() includes 0x80, so the next pass
     * rebinds every view and reinstalls the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. Any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
