/*
 * Binds the item_stickers_category layout, whose CardView root is also exposed as
 * cvStickerCategoryContainer, plus one required category icon image. inflate builds the tree and
 * calls bind, which casts the root, finds the icon by id and throws with the id's resource name if
 * it's absent.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;

public final class ItemStickersCategoryBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cvStickerCategoryContainer;

    @NonNull
    public final ImageView ivStickerCategoryIcon;

    private ItemStickersCategoryBinding(@NonNull CardView rootView,
            @NonNull CardView cvStickerCategoryContainer,
            @NonNull ImageView ivStickerCategoryIcon) {
        this.rootView = rootView;
        this.cvStickerCategoryContainer = cvStickerCategoryContainer;
        this.ivStickerCategoryIcon = ivStickerCategoryIcon;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStickersCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStickersCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind sees the card itself; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_stickers_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStickersCategoryBinding bind(@NonNull View rootView) {
        // The root card doubles as the container view.
        CardView cvStickerCategoryContainer = (CardView) rootView;

        int id;
        // The cast above runs before any lookup, so a root that isn't a CardView fails with
        // ClassCastException even when the icon is present.
        missingId: {
            id = R.id.iv_sticker_category_icon;
            ImageView ivStickerCategoryIcon = (ImageView) rootView.findViewById(id);
            if (ivStickerCategoryIcon == null) {
                break missingId;
            }

            // The same card is passed twice, once as the private root and once as the public
            // container, so both fields always refer to one object.
            return new ItemStickersCategoryBinding(cvStickerCategoryContainer, cvStickerCategoryContainer, ivStickerCategoryIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
