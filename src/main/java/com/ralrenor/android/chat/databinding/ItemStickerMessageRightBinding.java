/*
 * Binds the item_sticker_message_right layout: a LinearLayout root with a message status image, a
 * sticker image, a box date and a time, and no avatar or user name fields. inflate creates the
 * tree and delegates to bind. bind checks the four ids in order and throws at the first absent
 * one, naming it. All references come from the one tree and are fixed once built.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class ItemStickerMessageRightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMessageStatus;

    @NonNull
    public final ImageView ivSticker;

    @NonNull
    public final TextView tvBoxDate;

    @NonNull
    public final TextView tvTime;

    private ItemStickerMessageRightBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivMessageStatus, @NonNull ImageView ivSticker,
            @NonNull TextView tvBoxDate, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivMessageStatus = ivMessageStatus;
        this.ivSticker = ivSticker;
        this.tvBoxDate = tvBoxDate;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStickerMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStickerMessageRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind sees the layout's root rather than the parent;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_sticker_message_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStickerMessageRightBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Example: if iv_message_status is found and iv_sticker is not, the break leaves id as
        // R.id.iv_sticker and the exception names it; the later ids are never checked.
        missingId: {
            id = R.id.iv_message_status;
            ImageView ivMessageStatus = (ImageView) rootView.findViewById(id);
            if (ivMessageStatus == null) {
                break missingId;
            }

            id = R.id.iv_sticker;
            ImageView ivSticker = (ImageView) rootView.findViewById(id);
            if (ivSticker == null) {
                break missingId;
            }

            id = R.id.tv_box_date;
            TextView tvBoxDate = (TextView) rootView.findViewById(id);
            if (tvBoxDate == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // Because the root is cast here, a non-LinearLayout root fails with ClassCastException
            // only after all four lookups succeed.
            return new ItemStickerMessageRightBinding((LinearLayout) rootView, ivMessageStatus,
                    ivSticker, tvBoxDate, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
