/*
 * Holds a sticker's resource id and id as public fields, plus a category id that can be set only
 * through the constructor.
 */
package com.ralrenor.android.data.models;

public class Sticker {

    public static final int _CATEGORY_ID = 1;
    public int resId;
    public int id;
    private int categoryId;

    public Sticker(int resId, int id, int categoryId) {
        this.resId = resId;
        this.id = id;
        this.categoryId = categoryId;
    }
}
