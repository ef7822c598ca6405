/*
 * Abstract holder for the profile screen's views and its ProfileViewModel. The constructor keeps
 * typed view references that a concrete subclass supplies. Storing and applying a view model is
 * left to the subclass through setViewModel.
 */
package com.peldezo.android.storyline.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ralrenor.android.storyline.modules.profile.viewmodel.ProfileViewModel;

public abstract class ProfileBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView profileImage;
    @NonNull
    public final LinearLayout firstRowContainer;
    @NonNull
    public final LinearLayout secondRowContainer;
    @NonNull
    public final LinearLayout thirdRowContainer;
    @NonNull
    public final MaterialTextView nameView;
    @NonNull
    public final MaterialTextView emailView;
    /**
     * Protected so that subclass code can read the current model; it stays null until a subclass
     * assigns it.
     */
    protected ProfileViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding and sets how many observable slots the subclass may
     * register.
     */
    protected ProfileBinding(Object bindingComponent, View view, int localFieldCount,
            ShapeableImageView profileImage, LinearLayout firstRowContainer,
            LinearLayout secondRowContainer, LinearLayout thirdRowContainer,
            MaterialTextView nameView, MaterialTextView emailView, MaterialTextView footerView) {
        super(bindingComponent, view, localFieldCount);
        this.profileImage = profileImage;
        this.firstRowContainer = firstRowContainer;
        this.secondRowContainer = secondRowContainer;
        this.thirdRowContainer = thirdRowContainer;
        this.nameView = nameView;
        this.emailView = emailView;
    }

    public abstract void setViewModel(ProfileViewModel viewModel);
}
