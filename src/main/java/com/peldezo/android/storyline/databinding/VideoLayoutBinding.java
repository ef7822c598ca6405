/*
 * Inflates or wraps the video layout and keeps typed references to its FrameLayout root and the
 * LifecycleAwareVideoView inside it. Both inflate overloads go through bind, which finds the video
 * view by ID and fails fast when it is missing.
 */
package com.peldezo.android.storyline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldezo.android.storyline.LayoutIds;
import com.peldezo.android.storyline.ViewIds;
import com.ralrenor.android.storyline.modules.feed.ui.view.LifecycleAwareVideoView;

public final class VideoLayoutBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LifecycleAwareVideoView videoView;

    private VideoLayoutBinding(@NonNull FrameLayout rootView,
                               @NonNull LifecycleAwareVideoView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root receives no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the root to the parent afterwards
        // itself. The parent is still passed so the root gets layout params from it.
        View root = inflater.inflate(LayoutIds.videoLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup break out to a single error path. A found view
        // returns from inside the block.
        missingId: {
            id = ViewIds.videoView;
            LifecycleAwareVideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // This cast requires the layout's root to be a FrameLayout.
            return new VideoLayoutBinding((FrameLayout) rootView, videoView);
        }
        // Looks up the resource name of the missing ID so the exception names the view that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
