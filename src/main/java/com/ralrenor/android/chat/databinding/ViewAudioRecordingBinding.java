/*
 * Binds the view_audio_recording layout: a RelativeLayout root with a chronometer, two images, a
 * label and two LinearLayout containers, all required. inflate creates the tree and hands its root
 * to bind. bind finds the six children in a fixed order and throws at the first absent one, naming
 * its id. The root is exposed twice, privately through getRoot and publicly as rlComponent, so
 * both refer to the same view.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class ViewAudioRecordingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Chronometer chronometer;

    @NonNull
    public final ImageView icRecording;

    @NonNull
    public final ImageView ivArrowLeftRecording;

    @NonNull
    public final TextView label;

    @NonNull
    public final LinearLayout llRecording;

    @NonNull
    public final LinearLayout llSwipe;

    /**
     * Same object as the root returned by getRoot; it is never looked up by id.
     */
    @NonNull
    public final RelativeLayout rlComponent;

    private ViewAudioRecordingBinding(@NonNull RelativeLayout rootView,
            @NonNull Chronometer chronometer, @NonNull ImageView icRecording,
            @NonNull ImageView ivArrowLeftRecording, @NonNull TextView label,
            @NonNull LinearLayout llRecording, @NonNull LinearLayout llSwipe,
            @NonNull RelativeLayout rlComponent) {
        this.rootView = rootView;
        this.chronometer = chronometer;
        this.icRecording = icRecording;
        this.ivArrowLeftRecording = ivArrowLeftRecording;
        this.label = label;
        this.llRecording = llRecording;
        this.llSwipe = llSwipe;
        this.rlComponent = rlComponent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAudioRecordingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAudioRecordingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind gets the layout root rather than the parent;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_audio_recording, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAudioRecordingBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Example: if chronometer, ic_recording and iv_arrow_left_recording are found but label
        // isn't, id holds R.id.label when the break fires, and ll_recording and ll_swipe are never
        // looked up.
        missingId: {
            id = R.id.chronometer;
            Chronometer chronometer = (Chronometer) rootView.findViewById(id);
            if (chronometer == null) {
                break missingId;
            }

            id = R.id.ic_recording;
            ImageView icRecording = (ImageView) rootView.findViewById(id);
            if (icRecording == null) {
                break missingId;
            }

            id = R.id.iv_arrow_left_recording;
            ImageView ivArrowLeftRecording = (ImageView) rootView.findViewById(id);
            if (ivArrowLeftRecording == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = (TextView) rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            id = R.id.ll_recording;
            LinearLayout llRecording = (LinearLayout) rootView.findViewById(id);
            if (llRecording == null) {
                break missingId;
            }

            id = R.id.ll_swipe;
            LinearLayout llSwipe = (LinearLayout) rootView.findViewById(id);
            if (llSwipe == null) {
                break missingId;
            }

            // Taken from the root only after every lookup succeeds. A root that isn't a
            // RelativeLayout throws ClassCastException here, not the missing-view error.
            RelativeLayout rlComponent = (RelativeLayout) rootView;

            return new ViewAudioRecordingBinding((RelativeLayout) rootView, chronometer, icRecording,
                    ivArrowLeftRecording, label, llRecording, llSwipe, rlComponent);
        }
        // The resource name gives the id in package:type/entry form, so the message shows its name
        // rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
