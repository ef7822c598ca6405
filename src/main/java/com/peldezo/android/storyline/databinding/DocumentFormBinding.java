/*
 * Holds typed references to the views of the document form layout so callers reach them without
 * repeated lookups. Callers either inflate the layout with one of the two inflate methods or pass
 * an already inflated root to bind. Both paths end in bind, which looks up each required view id
 * in turn. It builds the instance only when every lookup succeeds. A missing view stops the chain
 * at that id and raises a NullPointerException naming it, so no binding is ever built while one of
 * its views is absent.
 */
package com.peldezo.android.storyline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peldezo.android.storyline.LayoutIds;
import com.peldezo.android.storyline.ViewIds;

/**
 * Instances never change: every field is assigned once in the private constructor, which only bind
 * calls.
 */
public final class DocumentFormBinding {
    @NonNull
    private final ConstraintLayout rootSheetlayout;
    @NonNull
    public final AppCompatTextView labelView;
    @NonNull
    public final AppCompatImageView firstImageView;
    @NonNull
    public final AppCompatImageView secondImageView;
    @NonNull
    public final AppCompatEditText inputField;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RecyclerView firstRecyclerView;
    @NonNull
    public final RecyclerView secondRecyclerView;
    @NonNull
    public final RecyclerView thirdRecyclerView;
    @NonNull
    public final AppCompatImageView actionImageView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView messageView;

    /**
     * Called only from bind after all lookups succeeded, so every argument it receives is
     * non-null.
     */
    private DocumentFormBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView labelView,
            @NonNull AppCompatImageView firstImageView, @NonNull AppCompatImageView secondImageView,
            @NonNull AppCompatEditText inputField, @NonNull ConstraintLayout actionLayout, @NonNull ConstraintLayout container,
            @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView,
            @NonNull RecyclerView thirdRecyclerView, @NonNull AppCompatImageView actionImageView,
            @NonNull FrameLayout frameContainer, @NonNull View placeholderView, @NonNull AppCompatImageView iconView,
            @NonNull AppCompatTextView messageView) {
        this.rootSheetlayout = rootView;
        this.labelView = labelView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.inputField = inputField;
        this.container = container;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.thirdRecyclerView = thirdRecyclerView;
        this.actionImageView = actionImageView;
        this.frameContainer = frameContainer;
        this.iconView = iconView;
        this.messageView = messageView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootSheetlayout;
    }

    @NonNull
    public static DocumentFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, because inflate with attach set returns the parent
        // rather than the new root. Here the parent only supplies layout params, and attaching
        // happens explicitly below so bind always receives the inflated root.
        View root = inflater.inflate(LayoutIds.documentForm, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentFormBinding bind(@NonNull View rootView) {
        int viewId = ViewIds.labelView;
        AppCompatTextView labelViewId = (AppCompatTextView) rootView.findViewById(viewId);
        if (labelViewId != null) {
            viewId = ViewIds.firstImageView;
            AppCompatImageView firstImageViewId = (AppCompatImageView) rootView.findViewById(viewId);
            if (firstImageViewId != null) {
                viewId = ViewIds.secondImageView;
                AppCompatImageView secondImageViewId = (AppCompatImageView) rootView.findViewById(viewId);
                if (secondImageViewId != null) {
                    viewId = ViewIds.inputField;
                    AppCompatEditText inputFieldId = (AppCompatEditText) rootView.findViewById(viewId);
                    if (inputFieldId != null) {
                        viewId = ViewIds.actionLayout;
                        ConstraintLayout actionLayoutId = (ConstraintLayout) rootView.findViewById(viewId);
                        if (actionLayoutId != null) {
                            viewId = ViewIds.container;
                            ConstraintLayout containerId = (ConstraintLayout) rootView.findViewById(viewId);
                            if (containerId != null) {
                                viewId = ViewIds.firstRecyclerView;
                                RecyclerView firstRecyclerViewId = (RecyclerView) rootView.findViewById(viewId);
                                if (firstRecyclerViewId != null) {
                                    viewId = ViewIds.secondRecyclerView;
                                    RecyclerView secondRecyclerViewId = (RecyclerView) rootView.findViewById(viewId);
                                    if (secondRecyclerViewId != null) {
                                        viewId = ViewIds.thirdRecyclerView;
                                        RecyclerView thirdRecyclerViewId = (RecyclerView) rootView.findViewById(viewId);
                                        if (thirdRecyclerViewId != null) {
                                            viewId = ViewIds.actionImageView;
                                            AppCompatImageView actionImageViewId = (AppCompatImageView) rootView.findViewById(viewId);
                                            if (actionImageViewId != null) {
                                                viewId = ViewIds.frameContainer;
                                                FrameLayout frameContainerId = (FrameLayout) rootView.findViewById(viewId);
                                                if (frameContainerId != null) {
                                                    viewId = ViewIds.placeholderView;
                                                    // This lookup has no cast, so a view of any type
                                                    // satisfies it.
                                                    View placeholderViewId = rootView.findViewById(viewId);
                                                    if (placeholderViewId != null) {
                                                        viewId = ViewIds.iconView;
                                                        AppCompatImageView iconViewId = (AppCompatImageView) rootView.findViewById(viewId);
                                                        if (iconViewId != null) {
                                                            viewId = ViewIds.messageView;
                                                            AppCompatTextView messageViewId = (AppCompatTextView) rootView.findViewById(viewId);
                                                            if (messageViewId != null) {
                                                                // The root itself is cast to ConstraintLayout, so
                                                                // bind accepts only a root of that type.
                                                                return new DocumentFormBinding((ConstraintLayout) rootView, labelViewId,
                                                                        firstImageViewId, secondImageViewId, inputFieldId, actionLayoutId, containerId,
                                                                        firstRecyclerViewId, secondRecyclerViewId, thirdRecyclerViewId,
                                                                        actionImageViewId, frameContainerId, placeholderViewId, iconViewId, messageViewId);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its
        // package:type/entry form for the message and throws Resources.NotFoundException if the id
        // is unknown.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
