/*
 * Shows a profile's follower, followed, friend and post counts as text, taken from the
 * LiveData<Profile> that the view model exposes. setViewModel and changes of that LiveData each
 * set a bit in mDirtyFlags and request a rebind; executeBindings then reads the current profile
 * once and writes all four counts together. The LiveData is registered as local field 0, so its
 * updates come back through onFieldChange and onChangeProfile. Bit 0x1 is the profile, 0x2 the
 * view model and 0x4 a full refresh.
 */
package com.peldezo.android.storyline.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textview.MaterialTextView;
import com.peldezo.android.storyline.BR;
import com.ralrenor.android.storyline.domain.model.Profile;
import com.ralrenor.android.storyline.modules.profile.viewmodel.ProfileViewModel;

public class ProfileStatsBinding extends ProfileStatsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The initial all-ones value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    private final LinearLayout rootLayout;

    public ProfileStatsBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped: index 0 is the root layout and indices 1 to 4 are the text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProfileStatsBinding(DataBindingComponent bindingComponent, View root, Object[] boundObjects) {
        // The index order differs from the argument order: posts is boundObjects[1], followers 2,
        // followed 3, friends 4.
        super(bindingComponent, root, 1
                , (MaterialTextView) boundObjects[2]
                , (MaterialTextView) boundObjects[3]
                , (MaterialTextView) boundObjects[4]
                , (MaterialTextView) boundObjects[1]);

        this.followersText.setTag(null);
        this.followedText.setTag(null);
        this.friendsText.setTag(null);
        this.rootLayout = (LinearLayout) boundObjects[0];
        this.rootLayout.setTag(null);
        this.postsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int mFieldId) {
        // Only slot 0 is registered, holding the profile LiveData; any other slot id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeProfile((LiveData<Profile>) object, mFieldId);
        }
        return false;
    }
    private boolean onChangeProfile(LiveData<Profile> profile, int mFieldId) {
        // Only a whole-value change (BR._all) marks the profile dirty; a true result tells the
        // base binding a rebind is needed.
        if (mFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= (long) 0x1;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= (long) 0x2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Profile> profile = null;
        java.lang.String stringValueOfProfileFollowers = null;
        java.lang.String stringValueOfProfilePosts = null;
        java.lang.String stringValueOfProfileFriends = null;
        java.lang.String stringValueOfProfileFollowed = null;
        com.ralrenor.android.storyline.modules.profile.viewmodel.ProfileViewModel viewModel = this.viewModel;
        com.ralrenor.android.storyline.domain.model.Profile profileGetValue = null;
        int profilePosts = 0;
        int profileFollowed = 0;
        int profileFriends = 0;
        int profileFollowers = 0;

        // Any of the three bits reruns the whole read, since every text depends on both the view
        // model and its profile.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getProfile()
                    profile = viewModel.getProfile();
                }
                // Registering on each pass moves the observer to whichever LiveData the current
                // model returns; with no model, null is passed for slot 0.
                updateLiveDataRegistration(0, profile);


                // read viewModel.getProfile().getValue()
                profileGetValue = profile != null ? profile.getValue() : null;


                // With no model, no LiveData or no value yet, all four counts stay 0 and the views
                // show "0"; for example, a profile with 12 followers and 0 friends shows "12" and
                // "0".
                if (profileGetValue != null) {
                    // read viewModel.getProfile().getValue().getFollowers()
                    profileFollowers = profileGetValue.getFollowers();
                    // read viewModel.getProfile().getValue().getFollowed()
                    profileFollowed = profileGetValue.getFollowed();
                    // read viewModel.getProfile().getValue().getPosts()
                    profilePosts = profileGetValue.getPosts();
                    // read viewModel.getProfile().getValue().getFriends()
                    profileFriends = profileGetValue.getFriends();
                }


                // read String.valueOf(viewModel.getProfile().getValue().getFollowers())
                stringValueOfProfileFollowers = java.lang.String.valueOf(profileFollowers);
                // read String.valueOf(viewModel.getProfile().getValue().getFollowed())
                stringValueOfProfileFollowed = java.lang.String.valueOf(profileFollowed);
                // read String.valueOf(viewModel.getProfile().getValue().getPosts())
                stringValueOfProfilePosts = java.lang.String.valueOf(profilePosts);
                // read String.valueOf(viewModel.getProfile().getValue().getFriends())
                stringValueOfProfileFriends = java.lang.String.valueOf(profileFriends);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The four texts are set in one block, so a change to any single count rewrites all
            // four views.
            TextViewBindingAdapter.setText(this.followersText, stringValueOfProfileFollowers);
            TextViewBindingAdapter.setText(this.followedText, stringValueOfProfileFollowed);
            TextViewBindingAdapter.setText(this.friendsText, stringValueOfProfileFriends);
            TextViewBindingAdapter.setText(this.postsText, stringValueOfProfilePosts);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means any dirty bit is still set, whether it came from a setter, a LiveData
        // change or invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops the individual bits; 0x4 alone already passes the
            // 0x7 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false and leave the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
