/*
 * Binds a text string and a nullable enabled flag onto one Button. Each setter stores its value,
 * raises a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the instance lock and writes only the changed values to the button. Bit 0x1 marks
 * text, 0x2 marks enabled and 0x4 forces a full refresh, so the masks 0x5 and 0x6 each mean "this
 * value or a full refresh". setVariable reaches the same setters by BR id.
 */
package com.peldezo.android.storyline.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldezo.android.storyline.BR;

public class ButtonBinding extends ButtonBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces that with the
     * full-refresh bit 0x4.
     */
    private long mDirtyFlags = -1;

    private final Button button;

    public ButtonBinding(DataBindingComponent bindingComponent, View root) {
        // The root is the only bound view, so mapBindings yields a one-element array whose slot 0
        // is the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ButtonBinding(DataBindingComponent bindingComponent, View root, Object[] boundObjects) {
        super(bindingComponent, root, 0
                );

        this.button = (Button) boundObjects[0];
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int mFieldId) {
        // No observable fields are registered, since the base gets a field count of 0, so there is
        // never a field change to react to.
        return false;
    }

    public void setText(@Nullable String text) {
        this.text = text;
        // The lock keeps a concurrent executeBindings from clearing the flags between this read
        // and write.
        synchronized (this) {
            this.mDirtyFlags |= (long) 0x1;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.mDirtyFlags |= (long) 0x2;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter call that arrives while views are
            // being updated leaves its bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        java.lang.Boolean enabled = this.enabled;
        boolean enabledUnboxed = false;

        // A null enabled value unboxes to false, so setEnabled(null) disables the button.
        if ((dirtyFlags & 0x6L) != 0) {


                // read ViewDataBinding.safeUnbox(enabled)
                enabledUnboxed = ViewDataBinding.safeUnbox(enabled);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            this.button.setEnabled(enabledUnboxed);
        }
        // Example: after setText alone the flags are 0x1, which passes 0x5 but fails 0x6, so only
        // the text is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.button, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and change nothing; a value of the wrong type fails the cast
        // with ClassCastException.
        if (BR.text == variableId) {
            setText((String) variable);
        }
        else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
