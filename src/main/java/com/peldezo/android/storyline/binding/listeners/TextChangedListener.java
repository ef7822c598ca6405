/*
 * Turns data binding's text-change event into a call on a callback that also receives a position,
 * passing text, start, before and count through unchanged.
 */
package com.peldezo.android.storyline.binding.listeners;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextChangedListener implements TextViewBindingAdapter.OnTextChanged {
    public interface TextChangedCallback {
        void onTextChangedAt(int position, CharSequence text, int start, int before, int count);
    }

    final TextChangedCallback listener;
    /**
     * Set once in the constructor and reported on every text change.
     */
    final int position;

    public TextChangedListener(TextChangedCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        listener.onTextChangedAt(position, text, start, before, count);
    }
}
