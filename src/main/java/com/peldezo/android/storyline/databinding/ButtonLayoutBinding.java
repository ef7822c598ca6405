/*
 * Inflates or wraps the button layout, checks that its button and guideline views exist, and keeps
 * only the button. bind looks each id up in turn inside the missingId block; the first miss breaks
 * out with currentId still naming that id, and the exception message uses its resource name.
 */
package com.peldezo.android.storyline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peldezo.android.storyline.LayoutIds;
import com.peldezo.android.storyline.ViewIds;

public final class ButtonLayoutBinding {

    @NonNull
    public final Button button;

    private ButtonLayoutBinding(
            @NonNull ConstraintLayout rootView
            , @NonNull Button button
            , @NonNull View guideline
    ) {
        this.button = button;
    }

    public static ButtonLayoutBinding inflate(
            @NonNull LayoutInflater
                    inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand only when attachToParent is
        // true, so the returned binding wraps the layout's own root view.
        android.view.View root = inflater.inflate(LayoutIds.layout_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonLayoutBinding bind(android.view.View rootView) {
        int currentId;
        missingId: {
        currentId = ViewIds.button;
        android.view.View currentView = rootView.findViewById(currentId);
        if (currentView == null) {
            break missingId;
        }
        final Button buttonButton = (Button) currentView;

        currentId = ViewIds.guideline;
        currentView = rootView.findViewById(currentId);
        if (currentView == null) {
            break missingId;
        }
        final View guidelineView = (View) currentView;

        // The root is cast to ConstraintLayout, so a root of another type fails with
        // ClassCastException rather than the missing-view error.
        return new ButtonLayoutBinding((ConstraintLayout) rootView
                , buttonButton
                , guidelineView);
        }

        final String errMessage = "Missing required view with ID: ";
        throw new NullPointerException(errMessage + rootView.getResources().getResourceName(currentId));
    }
}
