/*
 * Declares the base binding for a specialty-selection layout: it holds the included toolbar
 * binding, two RecyclerViews and the view model, and leaves setViewModel to concrete bindings.
 */
package com.peldezo.android.storyline.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrenor.android.storyline.modules.specialty.viewmodel.SelectSpecialtyViewModel;

public abstract class SelectSpecialtyBinding extends ViewDataBinding {

    public final ButtonBaseBinding toolbar;
    public final androidx.recyclerview.widget.RecyclerView specialtyRecyclerView;
    public final androidx.recyclerview.widget.RecyclerView selectedRecyclerView;

    /**
     * Protected so that a concrete binding can read the view model during its bind pass.
     */
    protected SelectSpecialtyViewModel viewModel;
    /**
     * Exposes the toolbar and both RecyclerViews as public fields, so callers can reach these
     * views without searching for them.
     */
    protected SelectSpecialtyBinding(Object bindingComponent, View root, int localFieldCount, ButtonBaseBinding toolbar, LinearLayout container, androidx.recyclerview.widget.RecyclerView specialtyRecyclerView, androidx.recyclerview.widget.RecyclerView selectedRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.specialtyRecyclerView = specialtyRecyclerView;
        this.selectedRecyclerView = selectedRecyclerView;
    }

    public abstract void setViewModel(@Nullable SelectSpecialtyViewModel viewModel);

}
