/*
 * Read-only holder for one sticker: an int icon value, its id and its category name, all fixed by
 * the constructor.
 */
package com.ralrenor.android.presentation.models;

public class StickerGalleryGridItem {

    private String mStickerId;
    private String mStickerCategoryName;
    private int mStickerIcon;

    /**
     * The icon comes first in the arguments, ahead of the id and the category name.
     */
    public StickerGalleryGridItem(int stickerIcon, String stickerId, String stickerCategoryName) {
        this.mStickerIcon = stickerIcon;
        this.mStickerId = stickerId;
        this.mStickerCategoryName = stickerCategoryName;
    }

    public String getStickerCategoryName() {
        return mStickerCategoryName;
    }

    public int getStickerIcon() {
        return mStickerIcon;
    }

    public String getStickerId() {
        return mStickerId;
    }
}
