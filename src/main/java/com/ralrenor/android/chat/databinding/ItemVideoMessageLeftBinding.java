/*
 * Binds the item_video_message_left layout: a MessageView root, also exposed as mvVideo, that
 * contains one required MessageVideoView. inflate builds the tree and calls bind, which casts the
 * root, finds mvv_video by id and throws, naming that id, if it's absent.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;
import com.ralrenor.android.chat.base.ui.view.MessageVideoView;
import com.ralrenor.android.chat.base.ui.view.MessageView;

public final class ItemVideoMessageLeftBinding implements ViewBinding {
    @NonNull
    private final MessageView rootView;

    @NonNull
    public final MessageView mvVideo;

    @NonNull
    public final MessageVideoView mvvVideo;

    private ItemVideoMessageLeftBinding(@NonNull MessageView rootView, @NonNull MessageView mvVideo,
            @NonNull MessageVideoView mvvVideo) {
        this.rootView = rootView;
        this.mvVideo = mvVideo;
        this.mvvVideo = mvvVideo;
    }

    @Override
    @NonNull
    public MessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflating so bind gets the MessageView root rather than the
        // parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_video_message_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoMessageLeftBinding bind(@NonNull View rootView) {
        // The root message view doubles as mvVideo.
        MessageView mvVideo = (MessageView) rootView;

        int id;
        // A null lookup breaks to the throw below. The root cast before this block has already
        // failed for any root that isn't a MessageView.
        missingId: {
            id = R.id.mvv_video;
            MessageVideoView mvvVideo = (MessageVideoView) rootView.findViewById(id);
            if (mvvVideo == null) {
                break missingId;
            }

            // rootView and mvVideo are the same object, so getRoot() and mvVideo always return one
            // view.
            return new ItemVideoMessageLeftBinding((MessageView) rootView, mvVideo, mvvVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
