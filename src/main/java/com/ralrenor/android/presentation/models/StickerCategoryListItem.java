/*
 * Holds a category name, an int icon value and a selection flag. Only the flag can change after
 * construction, through setSelected.
 */
package com.ralrenor.android.presentation.models;

public class StickerCategoryListItem {

    private String mStickerCategory;
    /**
     * Stored as a plain int rather than a Drawable; this class only keeps it and returns it.
     */
    private int mStickerCategoryIcon;
    private boolean mIsSelected;

    public StickerCategoryListItem(String stickerCategory, int stickerCategoryIcon, boolean isSelected) {
        this.mStickerCategory = stickerCategory;
        this.mStickerCategoryIcon = stickerCategoryIcon;
        this.mIsSelected = isSelected;
    }

    public String getStickerCategory() {
        return mStickerCategory;
    }

    public int getStickerCategoryIcon() {
        return mStickerCategoryIcon;
    }

    public void setSelected(boolean pIsSelected) {
        mIsSelected = pIsSelected;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

}
