/*
 * Binds a video list item: it inflates or wraps the layout, checks that the play button, story
 * text and video view exist, and exposes the root, play button and video view. bind walks the
 * three ids in order inside the missingId block. currentId always holds the id being looked up, so
 * the first missing view ends the block and its resource name goes into the NullPointerException
 * message.
 */
package com.peldezo.android.storyline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.peldezo.android.storyline.LayoutIds;
import com.peldezo.android.storyline.ViewIds;
import com.ralrenor.android.storyline.modules.feed.ui.view.LifecycleAwareVideoView;

public final class VideoItemBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageButton playButton;

    @NonNull
    public final LifecycleAwareVideoView videoView;

    private VideoItemBinding(
            @NonNull LinearLayout rootLayout
            , @NonNull ImageButton playButton
            , @NonNull AppCompatTextView textStory
            , @NonNull LifecycleAwareVideoView videoView
    ) {
        this.rootLayout = rootLayout;
        this.playButton = playButton;
        this.videoView = videoView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static VideoItemBinding inflate(
            @NonNull LayoutInflater
                    inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always unattached; the root is added to the parent only when attachToParent
        // is true.
        android.view.View root = inflater.inflate(LayoutIds.item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoItemBinding bind(android.view.View rootView) {
        int currentId;
        missingId: {
        currentId = ViewIds.play_button;
        android.view.View currentView = rootView.findViewById(currentId);
        if (currentView == null) {
            break missingId;
        }
        final ImageButton playButtonImageButton = (ImageButton) currentView;

        // The story text view must exist for binding to succeed, although only the play button and
        // video view are kept as fields.
        currentId = ViewIds.text_story;
        currentView = rootView.findViewById(currentId);
        if (currentView == null) {
            break missingId;
        }
        final AppCompatTextView textStoryTextView = (AppCompatTextView) currentView;

        currentId = ViewIds.video_view;
        currentView = rootView.findViewById(currentId);
        if (currentView == null) {
            break missingId;
        }
        final LifecycleAwareVideoView videoViewLifecycleAwareVideoView = (LifecycleAwareVideoView) currentView;

        // Casting the root to LinearLayout fails with ClassCastException if the layout's root is
        // another type.
        return new VideoItemBinding((LinearLayout) rootView
                , playButtonImageButton
                , textStoryTextView
                , videoViewLifecycleAwareVideoView);
        }

        final String errMessage = "Missing required view with ID: ";
        throw new NullPointerException(errMessage + rootView.getResources().getResourceName(currentId));
    }
}
