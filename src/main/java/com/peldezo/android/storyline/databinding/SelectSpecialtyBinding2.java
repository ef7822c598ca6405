/*
 * Drives a specialty selection screen made of a search field, a loading indicator, a specialty
 * list and an included bottom button binding that acts as the save control. Four LiveData values
 * from SelectSpecialtyViewModel occupy local fields 0, 1, 3 and 4: save enabled, search enabled,
 * loading visible and selected list visible. The included button binding sits at field 2, and each
 * change sets its own bit in mDirtyFlags. executeBindings rereads only the LiveData whose bit, the
 * view-model bit 0x20 or the full-refresh bit 0x40 is set, pushes the values to the views and
 * finally runs the nested button's bindings. User input flows the other way, reaching the view
 * model through the text-changed and item-click callbacks.
 */
package com.peldezo.android.storyline.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldezo.android.storyline.BR;
import com.peldezo.android.storyline.LayoutIds;
import com.peldezo.android.storyline.StringRes;
import com.peldezo.android.storyline.ViewIds;
import com.peldezo.android.storyline.binding.listeners.ItemClickListener;
import com.peldezo.android.storyline.binding.listeners.TextChangedListener;
import com.ralrenor.android.storyline.modules.specialty.viewmodel.SelectSpecialtyViewModel;

public class SelectSpecialtyBinding2 extends SelectSpecialtyBinding implements TextChangedListener.TextChangedCallback, ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight views are tracked; the root at index 0 includes the bottom button layout, whose
        // binding lands at bound index 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
                0,
                new String[]{"include_bottom_button"},
                new int[]{5},
                new int[]{LayoutIds.include_bottom_button});
        // The container and list views are found by their ids and placed at indices 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.specialty_container, 6);
        sViewsWithIds.put(ViewIds.specialty_list, 7);
    }

    /**
     * Bits: 0x1 save enabled, 0x2 search enabled, 0x4 button binding, 0x8 loading visible, 0x10
     * list visible, 0x20 view model, 0x40 full refresh. The constructor's invalidateAll replaces
     * the all-ones start with 0x40.
     */
    private long mDirtyFlags = -1;

    private final ConstraintLayout constraintRoot;

    private final TextInputLayout searchInputLayout;

    private final TextInputEditText searchEditText;

    private final LinearProgressIndicator loadingIndicator;

    /**
     * Created once in the constructor and attached to the search field only in the full-refresh
     * pass.
     */
    private final TextViewBindingAdapter.OnTextChanged searchTextWatcher;

    /**
     * Attached to the included button's root view, so a tap on the save button arrives in
     * onItemClick.
     */
    private final View.OnClickListener saveClickListener;

    public SelectSpecialtyBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SelectSpecialtyBinding2(DataBindingComponent bindingComponent, View root, Object[] boundObjects) {
        // Five observable slots, 0 to 4. The cast objects are the included button binding at index
        // 5, the container at 6, the RecyclerView at 3 and the list at 7.
        super(bindingComponent, root, 5
                , (ButtonBaseBinding) boundObjects[5]
                , (LinearLayout) boundObjects[6]
                , (RecyclerView) boundObjects[3]
                , (RecyclerView) boundObjects[7]);
        // Registers the included button binding as contained in this one; its pending state and
        // bindings are also handled in hasPendingBindings, invalidateAll and executeBindings
        // below.
        setContainedBinding(this.toolbar);

        this.constraintRoot = (ConstraintLayout) boundObjects[0];
        this.constraintRoot.setTag(null);
        this.searchInputLayout = (TextInputLayout) boundObjects[1];
        this.searchInputLayout.setTag(null);
        this.searchEditText = (TextInputEditText) boundObjects[2];
        this.searchEditText.setTag(null);
        this.loadingIndicator = (LinearProgressIndicator) boundObjects[4];
        this.loadingIndicator.setTag(null);
        this.specialtyRecyclerView.setTag(null);
        setRootTag(root);

        // Source id 1 comes back in onTextChangedAt. It is the only text source, so the id is not
        // checked there.
        this.searchTextWatcher = new TextChangedListener(this, 1);

        // Source id 2 is passed back to onItemClick, which does not check it.
        this.saveClickListener = new ItemClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding keeps the included binding on the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int mFieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; slot 2 holds
        // the included button binding rather than a LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeSaveButtonEnabled((LiveData<Boolean>) object, mFieldId);
            case 1:
                return onChangeSearchTextFieldEnabled((LiveData<Boolean>) object, mFieldId);
            case 2:
                return onChangeButtonBinding((ButtonBaseBinding) object, mFieldId);
            case 3:
                return onChangeLoadingStateVisible((LiveData<Boolean>) object, mFieldId);
            case 4:
                return onChangeSelectedSpecialtiesListVisible((LiveData<Boolean>) object, mFieldId);
        }
        return false;
    }
    private boolean onChangeSaveButtonEnabled(LiveData<Boolean> saveButtonEnabled, int mFieldId) {
        // Only whole-value changes (BR._all) count here; the four handlers below follow the same
        // rule, each setting its own bit.
        if (mFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= (long) 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchTextFieldEnabled(LiveData<Boolean> searchTextFieldEnabled, int mFieldId) {
        if (mFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= (long) 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonBinding(ButtonBaseBinding buttonBinding, int mFieldId) {
        if (mFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= (long) 0x4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingStateVisible(LiveData<Boolean> loadingStateVisible, int mFieldId) {
        if (mFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= (long) 0x8;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedSpecialtiesListVisible(LiveData<Boolean> selectedSpecialtiesListVisible, int mFieldId) {
        if (mFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= (long) 0x10;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SelectSpecialtyViewModel viewModel) {
        this.viewModel = viewModel;
        // 0x20 is part of every read mask, so a new model rereads all four LiveData values.
        synchronized (this) {
            this.mDirtyFlags |= (long) 0x20;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onTextChangedAt(int sourceId, CharSequence text, int start, int before, int count) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SelectSpecialtyViewModel viewModel = this.viewModel;

        // Both checks guard the call, so edits made before a model is set, or with a null text,
        // are dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // text != null
        boolean textJavaLangObjectNull = false;

        textJavaLangObjectNull = (text) != (null);
        if ((viewModelJavaLangObjectNull) && (textJavaLangObjectNull)) {
            // text.toString()

            java.lang.String textToString = text.toString();
            // viewModel.onQueryChanged(text.toString())
            viewModel.onQueryChanged(text.toString());
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SelectSpecialtyViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a model the click does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onSaveButtonClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so changes arriving during this pass set bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> saveButtonEnabled = null;
        LiveData<Boolean> loadingStateVisible = null;
        boolean loadingStateVisibleViewModelLoadingStateVisibleGetValueBoolean = false;
        LiveData<Boolean> selectedSpecialtiesListVisible = null;
        boolean selectedSpecialtiesListVisibleGetValueBoolean = false;
        Boolean viewModelIsSaveButtonEnabledGetValue = null;
        int loadingStateVisibleViewModelLoadingStateVisibleViewVISIBLEViewGONE = 0;
        SelectSpecialtyViewModel viewModel = this.viewModel;
        int viewModelSelectedSpecialtiesListVisibleViewVISIBLEViewGONE = 0;
        LiveData<Boolean> viewModelIsSearchTextFieldEnabled = null;
        boolean viewModelIsSearchTextFieldEnabledGetValueBoolean = false;

        // 0x7b covers every bit except 0x4, so a change of the included button binding alone skips
        // all the reads here.
        if ((dirtyFlags & 0x7bL) != 0) {
            // Example: a save-enabled change gives flags 0x1, which passes 0x61 but fails 0x62,
            // 0x68 and 0x70, so only that LiveData is reread.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSaveButtonEnabled()
                    saveButtonEnabled = viewModel.isSaveButtonEnabled();
                }
                updateLiveDataRegistration(0, saveButtonEnabled);

                // The value stays boxed and may remain null; it reaches the included button's
                // setEnabled as is.
                if (saveButtonEnabled != null) {
                    // read viewModel.isSaveButtonEnabled().getValue()
                    viewModelIsSaveButtonEnabledGetValue = saveButtonEnabled.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSearchTextFieldEnabled()
                    viewModelIsSearchTextFieldEnabled = viewModel.isSearchTextFieldEnabled();
                }
                updateLiveDataRegistration(1, viewModelIsSearchTextFieldEnabled);

                // A null LiveData or null value unboxes to false, which disables the search field.
                viewModelIsSearchTextFieldEnabledGetValueBoolean = ViewDataBinding.safeUnbox(
                        viewModelIsSearchTextFieldEnabled != null ? viewModelIsSearchTextFieldEnabled.getValue() : null);
            }
            // A null value counts as false here, so the indicator stays GONE until the model
            // reports true.
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoadingStateVisible()
                    loadingStateVisible = viewModel.isLoadingStateVisible();
                }
                updateLiveDataRegistration(3, loadingStateVisible);

                // read viewModel.isLoadingStateVisible().getValue()
                loadingStateVisibleViewModelLoadingStateVisibleGetValueBoolean = ViewDataBinding.safeUnbox(
                        loadingStateVisible != null ? loadingStateVisible.getValue() : null);

                if ((dirtyFlags & 0x68L) != 0) {
                    dirtyFlags |= loadingStateVisibleViewModelLoadingStateVisibleGetValueBoolean ? 1024L : 512L;
                }

                // loadingStateVisibleViewModelLoadingStateVisibleGetValueBoolean ? View.VISIBLE : View.GONE
                loadingStateVisibleViewModelLoadingStateVisibleViewVISIBLEViewGONE =
                        loadingStateVisibleViewModelLoadingStateVisibleGetValueBoolean
                                ? View.VISIBLE
                                : View.GONE;
            }
            // The same rule applies to the list: true gives VISIBLE, while false or null gives
            // GONE.
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSelectedSpecialtiesListVisible()
                    selectedSpecialtiesListVisible = viewModel.isSelectedSpecialtiesListVisible();
                }
                updateLiveDataRegistration(4, selectedSpecialtiesListVisible);

                // read viewModel.isSelectedSpecialtiesListVisible().getValue()
                selectedSpecialtiesListVisibleGetValueBoolean = ViewDataBinding.safeUnbox(
                        selectedSpecialtiesListVisible != null ? selectedSpecialtiesListVisible.getValue() : null);

                if ((dirtyFlags & 0x70L) != 0) {
                    dirtyFlags |= selectedSpecialtiesListVisibleGetValueBoolean ? 256L : 128L;
                }

                viewModelSelectedSpecialtiesListVisibleViewVISIBLEViewGONE =
                        selectedSpecialtiesListVisibleGetValueBoolean
                                ? View.VISIBLE
                                : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // Listener, label and watcher are set only in a full refresh, because only
            // invalidateAll sets 0x40; the listener and watcher are final, so one assignment is
            // enough.
            this.toolbar.getRoot().setOnClickListener(this.saveClickListener);
            // The label comes from a string resource, read through the root view's resources.
            this.toolbar.setText(this.getRoot().getResources().getString(StringRes.save_button_text));
            // Only the on-text-changed slot is filled; the before-change and after-change
            // callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, null, searchTextWatcher, null, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.toolbar.setEnabled(viewModelIsSaveButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The enabled state goes to the TextInputLayout wrapper rather than the edit text.
            this.searchInputLayout.setEnabled(viewModelIsSearchTextFieldEnabledGetValueBoolean);
        }
        if ((dirtyFlags & 0x68L) != 0) {

                // set visibility of loading indicator
                this.loadingIndicator.setVisibility(loadingStateVisibleViewModelLoadingStateVisibleViewVISIBLEViewGONE);

        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.specialtyRecyclerView.setVisibility(viewModelSelectedSpecialtiesListVisibleViewVISIBLEViewGONE);
        }
        // The included binding runs its pending updates last, after this pass has set its label
        // and enabled state, so those values are applied in the same pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending while the included button binding has unapplied
        // changes.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone reaches every read and write block, because each mask includes it.
            mDirtyFlags = 0x40L;
        }
        // The included binding is refreshed too, so a full refresh reaches its button.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SelectSpecialtyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
