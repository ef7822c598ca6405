/*
 * Pairs a list position with the item found there; the item is typed as Object, so callers must
 * cast it back to whatever type they stored.
 */
package com.ralrenor.android.data.models;

public class ItemSelected {
    private int position;
    private Object item;

    public ItemSelected(int position, Object item) {
        this.position = position;
        this.item = item;
    }

    public Object getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }

    public void setItem(Object item) {
        this.item = item;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
