/*
 * Abstract binding for a button layout with two nullable variables, a label and an enabled flag;
 * subclasses store them in the protected fields and decide how they reach the views.
 */
package com.peldezo.android.storyline.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {

    protected String text;
    protected Boolean enabled;

    protected ButtonBaseBinding(Object bindingComponent, View root, int localFieldCount
                                ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setText(@Nullable String text);
    public abstract void setEnabled(@Nullable Boolean enabled);

}
