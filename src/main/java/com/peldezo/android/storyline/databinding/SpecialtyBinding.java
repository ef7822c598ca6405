/*
 * Abstract binding for a layout driven by a SpecialtyViewModel; it keeps the current model in a
 * protected field and leaves setViewModel to the concrete class.
 */
package com.peldezo.android.storyline.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrenor.android.storyline.modules.specialty.viewmodel.SpecialtyViewModel;

public abstract class SpecialtyBinding extends ViewDataBinding {

    protected SpecialtyViewModel viewModel;

    protected SpecialtyBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable SpecialtyViewModel viewModel);

}
