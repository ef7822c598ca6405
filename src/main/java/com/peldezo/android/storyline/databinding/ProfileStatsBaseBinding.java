/*
 * Declares the four counter text views of a profile statistics layout and the ProfileViewModel
 * slot that a concrete binding fills through setViewModel.
 */
package com.peldezo.android.storyline.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.ralrenor.android.storyline.modules.profile.viewmodel.ProfileViewModel;

public abstract class ProfileStatsBaseBinding extends ViewDataBinding {

    public final MaterialTextView followersText;
    public final MaterialTextView followedText;
    public final MaterialTextView friendsText;
    public final MaterialTextView postsText;

    /**
     * Holds the last model passed to setViewModel; it may be null.
     */
    protected ProfileViewModel viewModel;

    /**
     * The fields are assigned in the order followers, followed, friends, posts; the subclass
     * chooses which bound view goes into each.
     */
    protected ProfileStatsBaseBinding(Object bindingComponent, View root, int localFieldCount
                                      , MaterialTextView followersText
                                      , MaterialTextView followedText
                                      , MaterialTextView friendsText
                                      , MaterialTextView postsText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.followersText = followersText;
        this.followedText = followedText;
        this.friendsText = friendsText;
        this.postsText = postsText;
    }

    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

}
