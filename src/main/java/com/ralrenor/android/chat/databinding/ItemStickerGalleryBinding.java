/*
 * Wraps the item_sticker_gallery layout, whose FrameLayout root holds one required sticker image.
 * inflate builds the tree and bind looks up that image, returning the binding or throwing with the
 * missing id's resource name.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class ItemStickerGalleryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivSticker;

    private ItemStickerGalleryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSticker) {
        this.rootView = rootView;
        this.ivSticker = ivSticker;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStickerGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStickerGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind receives the layout's own root; a given parent only
        // supplies layout params, and attachToParent true requires it to be non-null.
        View root = inflater.inflate(R.layout.item_sticker_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStickerGalleryBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // A null lookup breaks to the throw, which reports the id held in id. A root that isn't a
        // FrameLayout fails on the cast instead.
        missingId: {
            id = R.id.iv_sticker;
            ImageView ivSticker = (ImageView) rootView.findViewById(id);
            if (ivSticker == null) {
                break missingId;
            }

            return new ItemStickerGalleryBinding((FrameLayout) rootView, ivSticker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
