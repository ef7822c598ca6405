/*
 * Turns a click on a view into a callback call that also receives a position, fixed when the
 * listener was built, so one callback can serve many items.
 */
package com.peldezo.android.storyline.binding.listeners;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

    final ItemClickCallback callback;
    /**
     * Fixed at construction; the callback always receives this value, not the view's current
     * place.
     */
    final int position;

    public ItemClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }
}
