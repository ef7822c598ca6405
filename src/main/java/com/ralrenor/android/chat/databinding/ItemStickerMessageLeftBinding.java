/*
 * Holds typed references to the five required views of the item_sticker_message_left layout under
 * a LinearLayout root. Callers either inflate the layout, which creates the tree and passes its
 * root straight to bind, or call bind on a tree they already have. bind looks up each id in a
 * fixed order and stops at the first one that is absent. The binding is built only once every
 * reference is non-null.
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

public final class ItemStickerMessageLeftBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivSticker;

    @NonNull
    public final TextView tvBoxDate;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUserName;

    private ItemStickerMessageLeftBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivSticker, @NonNull TextView tvBoxDate,
            @NonNull TextView tvTime, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivSticker = ivSticker;
        this.tvBoxDate = tvBoxDate;
        this.tvTime = tvTime;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStickerMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStickerMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and attaches afterwards so the root passed to bind is the layout's own, not
        // the parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_sticker_message_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStickerMessageLeftBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Lookup order decides what gets reported: with both tv_box_date and tv_time missing, the
        // break happens at tv_box_date, so only that id appears in the exception.
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = (ImageView) rootView.findViewById(id);
            if (ivAvatar == null) {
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

            id = R.id.tv_user_name;
            TextView tvUserName = (TextView) rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            // Throws ClassCastException rather than the missing-view error if the root isn't a
            // LinearLayout.
            return new ItemStickerMessageLeftBinding((LinearLayout) rootView, ivAvatar, ivSticker,
                    tvBoxDate, tvTime, tvUserName);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
