/*
 * Binds the activity_group_profile layout, handing callers thirty-three typed child views plus the
 * RelativeLayout root. Callers either inflate through one of the two inflate methods, both of
 * which end in bind, or call bind with a root they already have. bind searches the root's subtree
 * for each id in a fixed order; the first id not found ends the search and leads to a
 * NullPointerException that carries the id's resource name. When every id is found, the root is
 * cast to RelativeLayout and all views go to the private constructor, which only stores them in
 * final fields. Nothing else is kept, so an instance is only a set of references to one view tree.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralrenor.android.chat.R;
import com.ralrenor.android.chat.base.ui.view.BackableEditText;
import com.ralrenor.android.chat.base.ui.view.MySectionProfile;

/**
 * Because the constructor is private, bind is the only way to get an instance, and it creates one
 * only after all thirty-three lookups succeed.
 */
public final class ActivityGroupProfileBinding implements ViewBinding {
    /**
     * Exposed through getRoot; typed RelativeLayout because bind casts the root to that class
     * before constructing.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CollapsingToolbarLayout collapsing;

    @NonNull
    public final CircularProgressIndicator cpLoading;

    /**
     * The lookup in bind assigns to BackableEditText, so the view under et_group_name must be that
     * class or extend it.
     */
    @NonNull
    public final BackableEditText etGroupName;

    @NonNull
    public final FrameLayout framelayoutTitle;

    /**
     * Declared as LinearLayout, so the view with id imageview_placeholder must be a LinearLayout
     * or a subclass for bind to succeed, whatever its name suggests.
     */
    @NonNull
    public final LinearLayout imageviewPlaceholder;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivEditUsername;

    @NonNull
    public final ImageView ivIconCamera;

    @NonNull
    public final ImageView ivToolbarBack;

    @NonNull
    public final LinearLayout llMoreParticipants;

    @NonNull
    public final LinearLayout llSections;

    @NonNull
    public final LinearLayout llViewPlaceholder;

    /**
     * All three MySectionProfile fields share the project's own view class, so each of their ids
     * must resolve to that class in the layout.
     */
    @NonNull
    public final MySectionProfile mspAddMembers;

    @NonNull
    public final MySectionProfile mspMoreParticipants;

    @NonNull
    public final MySectionProfile mspSharedFiles;

    @NonNull
    public final NestedScrollView nestedScroll;

    @NonNull
    public final RelativeLayout rlAvatar;

    @NonNull
    public final RelativeLayout rlGroupName;

    @NonNull
    public final RelativeLayout rlGroupNameContainer;

    @NonNull
    public final RecyclerView rvMembers;

    /**
     * This is the appcompat Toolbar, while the gallery binding assigns the same R.id.toolbar to a
     * MaterialToolbar; since MaterialToolbar extends this class, either kind in this layout passes
     * the lookup.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCreateBy;

    @NonNull
    public final TextView tvCreateByTitle;

    @NonNull
    public final TextView tvDeleteRoom;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final TextView tvLeaveRoom;

    @NonNull
    public final TextView tvNumParticipants;

    @NonNull
    public final TextView tvRole;

    @NonNull
    public final TextView tvToolbarTitle;

    /**
     * These three fields are plain View, so the lookups for them accept any widget class.
     */
    @NonNull
    public final View vButtonPlaceholder;

    @NonNull
    public final View vFirstSeparator;

    @NonNull
    public final View vSecondSeparator;

    /**
     * Takes the root and then the thirty-three views in the same order bind passes them; since
     * several share a type, swapping two arguments of the same type would compile and silently mix
     * up fields.
     */
    private ActivityGroupProfileBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsing,
            @NonNull CircularProgressIndicator cpLoading, @NonNull BackableEditText etGroupName,
            @NonNull FrameLayout framelayoutTitle, @NonNull LinearLayout imageviewPlaceholder,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivEditUsername,
            @NonNull ImageView ivIconCamera, @NonNull ImageView ivToolbarBack,
            @NonNull LinearLayout llMoreParticipants, @NonNull LinearLayout llSections,
            @NonNull LinearLayout llViewPlaceholder, @NonNull MySectionProfile mspAddMembers,
            @NonNull MySectionProfile mspMoreParticipants, @NonNull MySectionProfile mspSharedFiles,
            @NonNull NestedScrollView nestedScroll, @NonNull RelativeLayout rlAvatar,
            @NonNull RelativeLayout rlGroupName, @NonNull RelativeLayout rlGroupNameContainer,
            @NonNull RecyclerView rvMembers, @NonNull Toolbar toolbar,
            @NonNull TextView tvCreateBy, @NonNull TextView tvCreateByTitle,
            @NonNull TextView tvDeleteRoom, @NonNull TextView tvGroupName,
            @NonNull TextView tvLeaveRoom, @NonNull TextView tvNumParticipants,
            @NonNull TextView tvRole, @NonNull TextView tvToolbarTitle,
            @NonNull View vButtonPlaceholder, @NonNull View vFirstSeparator,
            @NonNull View vSecondSeparator) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.collapsing = collapsing;
        this.cpLoading = cpLoading;
        this.etGroupName = etGroupName;
        this.framelayoutTitle = framelayoutTitle;
        this.imageviewPlaceholder = imageviewPlaceholder;
        this.ivAvatar = ivAvatar;
        this.ivEditUsername = ivEditUsername;
        this.ivIconCamera = ivIconCamera;
        this.ivToolbarBack = ivToolbarBack;
        this.llMoreParticipants = llMoreParticipants;
        this.llSections = llSections;
        this.llViewPlaceholder = llViewPlaceholder;
        this.mspAddMembers = mspAddMembers;
        this.mspMoreParticipants = mspMoreParticipants;
        this.mspSharedFiles = mspSharedFiles;
        this.nestedScroll = nestedScroll;
        this.rlAvatar = rlAvatar;
        this.rlGroupName = rlGroupName;
        this.rlGroupNameContainer = rlGroupNameContainer;
        this.rvMembers = rvMembers;
        this.toolbar = toolbar;
        this.tvCreateBy = tvCreateBy;
        this.tvCreateByTitle = tvCreateByTitle;
        this.tvDeleteRoom = tvDeleteRoom;
        this.tvGroupName = tvGroupName;
        this.tvLeaveRoom = tvLeaveRoom;
        this.tvNumParticipants = tvNumParticipants;
        this.tvRole = tvRole;
        this.tvToolbarTitle = tvToolbarTitle;
        this.vButtonPlaceholder = vButtonPlaceholder;
        this.vFirstSeparator = vFirstSeparator;
        this.vSecondSeparator = vSecondSeparator;
    }

    /**
     * Returns the root given to bind, which the ViewBinding interface uses as the binding's top
     * view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the returned root has no layout
     * parameters from a container.
     */
    @NonNull
    public static ActivityGroupProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because LayoutInflater would otherwise return parent instead of
        // the inflated root; the parent argument still lets the root get layout parameters from
        // it.
        View root = inflater.inflate(R.layout.activity_group_profile, parent, false);
        // Attaching happens here instead, which needs a non-null parent; with a null one, addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root may come from any inflation of this layout; bind only requires that its subtree
     * holds each id with a compatible view class and that the root itself is a RelativeLayout.
     */
    @NonNull
    public static ActivityGroupProfileBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is overwritten before every lookup so it always names the view being sought; for
            // example, if appbar and collapsing are found but cp_loading is not, the break leaves
            // id at R.id.cp_loading and the exception names that view.
            id = R.id.appbar;
            // findViewById is generic, so the cast to the declared type happens on assignment; a
            // view with a matching id but an incompatible class throws ClassCastException here
            // instead of breaking out.
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.collapsing;
            CollapsingToolbarLayout collapsing = rootView.findViewById(id);
            if (collapsing == null) {
                break missingId;
            }

            id = R.id.cp_loading;
            CircularProgressIndicator cpLoading = rootView.findViewById(id);
            if (cpLoading == null) {
                break missingId;
            }

            id = R.id.et_group_name;
            BackableEditText etGroupName = rootView.findViewById(id);
            if (etGroupName == null) {
                break missingId;
            }

            id = R.id.framelayout_title;
            FrameLayout framelayoutTitle = rootView.findViewById(id);
            if (framelayoutTitle == null) {
                break missingId;
            }

            id = R.id.imageview_placeholder;
            LinearLayout imageviewPlaceholder = rootView.findViewById(id);
            if (imageviewPlaceholder == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_edit_username;
            ImageView ivEditUsername = rootView.findViewById(id);
            if (ivEditUsername == null) {
                break missingId;
            }

            id = R.id.iv_icon_camera;
            ImageView ivIconCamera = rootView.findViewById(id);
            if (ivIconCamera == null) {
                break missingId;
            }

            id = R.id.iv_toolbar_back;
            ImageView ivToolbarBack = rootView.findViewById(id);
            if (ivToolbarBack == null) {
                break missingId;
            }

            id = R.id.ll_more_participants;
            LinearLayout llMoreParticipants = rootView.findViewById(id);
            if (llMoreParticipants == null) {
                break missingId;
            }

            id = R.id.ll_sections;
            LinearLayout llSections = rootView.findViewById(id);
            if (llSections == null) {
                break missingId;
            }

            id = R.id.ll_view_placeholder;
            LinearLayout llViewPlaceholder = rootView.findViewById(id);
            if (llViewPlaceholder == null) {
                break missingId;
            }

            id = R.id.msp_add_members;
            MySectionProfile mspAddMembers = rootView.findViewById(id);
            if (mspAddMembers == null) {
                break missingId;
            }

            id = R.id.msp_more_participants;
            MySectionProfile mspMoreParticipants = rootView.findViewById(id);
            if (mspMoreParticipants == null) {
                break missingId;
            }

            id = R.id.msp_shared_files;
            MySectionProfile mspSharedFiles = rootView.findViewById(id);
            if (mspSharedFiles == null) {
                break missingId;
            }

            id = R.id.nested_scroll;
            NestedScrollView nestedScroll = rootView.findViewById(id);
            if (nestedScroll == null) {
                break missingId;
            }

            id = R.id.rl_avatar;
            RelativeLayout rlAvatar = rootView.findViewById(id);
            if (rlAvatar == null) {
                break missingId;
            }

            id = R.id.rl_group_name;
            RelativeLayout rlGroupName = rootView.findViewById(id);
            if (rlGroupName == null) {
                break missingId;
            }

            id = R.id.rl_group_name_container;
            RelativeLayout rlGroupNameContainer = rootView.findViewById(id);
            if (rlGroupNameContainer == null) {
                break missingId;
            }

            id = R.id.rv_members;
            RecyclerView rvMembers = rootView.findViewById(id);
            if (rvMembers == null) {
                break missingId;
            }

            // The type on the left decides the cast, which is why the same R.id.toolbar constant
            // can stand for different toolbar classes in different layouts.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_create_by;
            TextView tvCreateBy = rootView.findViewById(id);
            if (tvCreateBy == null) {
                break missingId;
            }

            id = R.id.tv_create_by_title;
            TextView tvCreateByTitle = rootView.findViewById(id);
            if (tvCreateByTitle == null) {
                break missingId;
            }

            id = R.id.tv_delete_room;
            TextView tvDeleteRoom = rootView.findViewById(id);
            if (tvDeleteRoom == null) {
                break missingId;
            }

            id = R.id.tv_group_name;
            TextView tvGroupName = rootView.findViewById(id);
            if (tvGroupName == null) {
                break missingId;
            }

            id = R.id.tv_leave_room;
            TextView tvLeaveRoom = rootView.findViewById(id);
            if (tvLeaveRoom == null) {
                break missingId;
            }

            id = R.id.tv_num_participants;
            TextView tvNumParticipants = rootView.findViewById(id);
            if (tvNumParticipants == null) {
                break missingId;
            }

            id = R.id.tv_role;
            TextView tvRole = rootView.findViewById(id);
            if (tvRole == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_title;
            TextView tvToolbarTitle = rootView.findViewById(id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            id = R.id.v_button_placeholder;
            View vButtonPlaceholder = rootView.findViewById(id);
            if (vButtonPlaceholder == null) {
                break missingId;
            }

            id = R.id.v_first_separator;
            View vFirstSeparator = rootView.findViewById(id);
            if (vFirstSeparator == null) {
                break missingId;
            }

            id = R.id.v_second_separator;
            View vSecondSeparator = rootView.findViewById(id);
            if (vSecondSeparator == null) {
                break missingId;
            }

            // Runs only when none of the thirty-three lookups broke out; the cast of rootView
            // throws ClassCastException if the layout's root is not a RelativeLayout.
            return new ActivityGroupProfileBinding((RelativeLayout) rootView, appbar, collapsing,
                    cpLoading, etGroupName, framelayoutTitle, imageviewPlaceholder, ivAvatar,
                    ivEditUsername, ivIconCamera, ivToolbarBack, llMoreParticipants, llSections,
                    llViewPlaceholder, mspAddMembers, mspMoreParticipants, mspSharedFiles,
                    nestedScroll, rlAvatar, rlGroupName, rlGroupNameContainer, rvMembers, toolbar,
                    tvCreateBy, tvCreateByTitle, tvDeleteRoom, tvGroupName, tvLeaveRoom,
                    tvNumParticipants, tvRole, tvToolbarTitle, vButtonPlaceholder,
                    vFirstSeparator, vSecondSeparator);
        }
        // Converts the numeric id left by the break into its resource name, so the error shows
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends bind with this exception, so no instance with a null field can be
        // created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
