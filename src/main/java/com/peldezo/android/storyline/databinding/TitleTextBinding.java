/*
 * Wraps the title text layout: it inflates the layout or binds an existing root, and exposes the
 * root LinearLayout and its title TextView. Both inflate paths end in bind, which looks up the
 * title view by id and fails immediately when that view is absent.
 */
package com.peldezo.android.storyline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldezo.android.storyline.LayoutIds;
import com.peldezo.android.storyline.ViewIds;

public final class TitleTextBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleTextView;

    private TitleTextBinding(
            @NonNull LinearLayout rootView
            , @NonNull TextView titleTextView
    ) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TitleTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static TitleTextBinding inflate(
            @NonNull LayoutInflater
                    inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view; it is added by hand only when attachToParent is true.
        android.view.View root = inflater.inflate(LayoutIds.layout_title_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TitleTextBinding bind(android.view.View rootView) {
        {
            android.view.View currentView;
            int currentId = ViewIds.title_text;
            currentView = rootView.findViewById(currentId);
            if (currentView == null) {
                // The message names the missing id by its resource name, which helps locate the
                // layout that lacks it.
                throw new NullPointerException("Missing required view with ID: " +
                        rootView.getResources().getResourceName(currentId));
            }
            final TextView titleTextViewTextView = (TextView) currentView;

        // A root that is not a LinearLayout fails here with ClassCastException.
        return new TitleTextBinding((LinearLayout) rootView
                , titleTextViewTextView);
        }
    }
}
