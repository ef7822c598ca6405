/*
 * Adds a global layout listener to the content view. After each layout it compares the bottom of
 * the window's visible frame with the root view's height, and calls the listener only when the
 * open or closed result changes.
 */
package com.ralrenor.android.presentation.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the soft keyboard opens or closes, judged by how much of the activity's
 * root view the window still shows.
 */
public class KeyboardUtils {

    /**
     * The share of the root height that must be hidden for the keyboard to count as open. For a
     * height of 2000 pixels, the gap must be more than 300.
     */
    private static final float KEYBOARD_MIN_RATIO = 0.15f;

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        final View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Null until the first layout, so the first result is always reported, whichever it
            // is.
            private Boolean lastVisible;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight();
                // A root height of 0, before layout, counts as closed.
                boolean isVisible = height > 0 && (height - visible.bottom) > height * KEYBOARD_MIN_RATIO;
                if (lastVisible == null || lastVisible != isVisible) {
                    lastVisible = isVisible;
                    listener.onToggleSoftKeyboard(isVisible);
                }
            }
        });
    }
}
