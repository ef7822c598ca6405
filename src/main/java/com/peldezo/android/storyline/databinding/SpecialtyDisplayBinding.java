/*
 * Shows a main specialty and an extra specialty as two ProfileInformationItemView rows and turns
 * taps on them into navigation requests. The main row's title is the name from the
 * LiveData<Specialty> value, and the extra row's title is a LiveData<String>; the two LiveData are
 * observed as local fields 1 and 0. Setters and LiveData changes set bits in mDirtyFlags, and
 * executeBindings rereads only the affected values. Each row's click listener carries a source id
 * that onItemClick maps to a SpecialtyNavigator destination.
 */
package com.peldezo.android.storyline.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.peldezo.android.storyline.BR;
import com.peldezo.android.storyline.binding.listeners.ItemClickListener;
import com.ralrenor.android.storyline.domain.model.Specialty;
import com.ralrenor.android.storyline.modules.profile.ui.ProfileInformationItemView;
import com.ralrenor.android.storyline.modules.specialty.navigator.SpecialtyNavigator;
import com.ralrenor.android.storyline.modules.specialty.viewmodel.SpecialtyViewModel;

public class SpecialtyDisplayBinding extends SpecialtyBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 extra text, 0x2 main specialty, 0x4 view model, 0x8 full refresh. The
     * constructor's invalidateAll replaces the all-ones start with 0x8.
     */
    private long mDirtyFlags = -1;

    private final LinearLayout rootLayout;

    private final ProfileInformationItemView specialtyMainItem;

    private final ProfileInformationItemView specialtyExtraItem;

    private final View.OnClickListener extraItemClickListener;

    private final View.OnClickListener mainItemClickListener;

    public SpecialtyDisplayBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: the root at index 0, the main row at 1 and the extra row at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SpecialtyDisplayBinding(DataBindingComponent bindingComponent, View root, Object[] boundObjects) {
        // Two observable slots: 0 for the extra text LiveData and 1 for the main specialty
        // LiveData.
        super(bindingComponent, root, 2);

        this.rootLayout = (android.widget.LinearLayout) boundObjects[0];
        this.rootLayout.setTag(null);
        this.specialtyMainItem = (com.ralrenor.android.storyline.modules.profile.ui.ProfileInformationItemView) boundObjects[1];
        this.specialtyMainItem.setTag(null);
        this.specialtyExtraItem = (com.ralrenor.android.storyline.modules.profile.ui.ProfileInformationItemView) boundObjects[2];
        this.specialtyExtraItem.setTag(null);
        setRootTag(root);

        // The source ids decide the destination in onItemClick: 1 for the main row, 2 for the
        // extra row.
        this.extraItemClickListener = new ItemClickListener(this, 2);
        this.mainItemClickListener = new ItemClickListener(this, 1);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int mFieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSpecialtyExtraDisplayed((LiveData<String>) object, mFieldId);
            case 1:
                return onChangeSpecialtyMain((LiveData<Specialty>) object, mFieldId);
        }
        return false;
    }
    private boolean onChangeSpecialtyExtraDisplayed(LiveData<String> specialtyExtraDisplayed, int mFieldId) {
        // Like the handler below, only a whole-value change marks the row dirty and asks for a
        // rebind.
        if (mFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= (long) 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpecialtyMain(LiveData<Specialty> specialtyMain, int mFieldId) {
        if (mFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= (long) 0x2;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SpecialtyViewModel viewModel) {
        this.viewModel = viewModel;
        // 0x4 is part of both read masks, so a new model rereads both rows.
        synchronized (this) {
            this.mDirtyFlags |= (long) 0x4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Ids other than 1 and 2 match no case and do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SpecialtyViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A tap before a model is set is ignored; the same holds for row 2.
                if (viewModelJavaLangObjectNull) {
                    // Row 1 sends SELECT_SPECIALTY_WITH_SPECIALTY_MAIN and row 2 sends
                    // SELECT_SPECIALTY_WITH_SPECIALTY_EXTRA; the view model acts on the
                    // destination.
                    viewModel.onDestinationClicked(SpecialtyNavigator.Destination.SELECT_SPECIALTY_WITH_SPECIALTY_MAIN);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SpecialtyViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDestinationClicked(SpecialtyNavigator.Destination.SELECT_SPECIALTY_WITH_SPECIALTY_EXTRA);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> specialtyExtraDisplayed = null;
        LiveData<Specialty> specialtyMain = null;
        java.lang.String specialtyExtraDisplayedGetValue = null;
        java.lang.String specialtyName = null;
        com.ralrenor.android.storyline.modules.specialty.viewmodel.SpecialtyViewModel viewModel = this.viewModel;
        com.ralrenor.android.storyline.domain.model.Specialty specialtyMainGetValue = null;

        // 0xf is every bit, so any change enters this block; the inner masks then choose which
        // LiveData to reread.
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: flags 0x1 from an extra-text change pass 0xd but not 0xe, so only the extra
            // row is reread and retitled.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSpecialtyExtraDisplayed()
                    specialtyExtraDisplayed = viewModel.getSpecialtyExtraDisplayed();
                }
                // Registration follows the LiveData the current model returns; with no model, null
                // is registered for slot 0.
                updateLiveDataRegistration(0, specialtyExtraDisplayed);

                if (specialtyExtraDisplayed != null) {
                    // read viewModel.getSpecialtyExtraDisplayed().getValue()
                    specialtyExtraDisplayedGetValue = specialtyExtraDisplayed.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSpecialtyMain()
                    specialtyMain = viewModel.getSpecialtyMain();
                }
                updateLiveDataRegistration(1, specialtyMain);

                if (specialtyMain != null) {
                    // read viewModel.getSpecialtyMain().getValue()
                    specialtyMainGetValue = specialtyMain.getValue();
                }

                // With no model, no LiveData or no value, the name stays null and the main row
                // gets a null title.
                if (specialtyMainGetValue != null) {
                    // read viewModel.getSpecialtyMain().getValue().getName()
                    specialtyName = specialtyMainGetValue.getName();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Click listeners are attached only in a full refresh; they are final fields, so
            // attaching them once is enough.
            this.specialtyMainItem.setOnClickListener(this.mainItemClickListener);
            this.specialtyExtraItem.setOnClickListener(this.extraItemClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.specialtyMainItem.setTitle(specialtyName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The extra row shows the string value directly, including null.
            this.specialtyExtraItem.setTitle(specialtyExtraDisplayedGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending means any dirty bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone passes both inner masks, so every value is read and written.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((SpecialtyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
