/*
 * Binds the item_text_message_right layout, whose root is a single MessageView with no child
 * lookups. inflate creates the root and bind casts it, exposing that one view both as the root and
 * as mvText.
 */
package com.ralrenor.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrenor.android.chat.R;
import com.ralrenor.android.chat.base.ui.view.MessageView;

public final class ItemTextMessageRightBinding implements ViewBinding {
    @NonNull
    private final MessageView rootView;

    @NonNull
    public final MessageView mvText;

    private ItemTextMessageRightBinding(@NonNull MessageView rootView, @NonNull MessageView mvText) {
        this.rootView = rootView;
        this.mvText = mvText;
    }

    @Override
    @NonNull
    public MessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextMessageRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_text_message_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextMessageRightBinding bind(@NonNull View rootView) {
        // A null root would otherwise cast without error and be stored, since no lookup touches
        // it; this check makes it throw with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that isn't a MessageView fails here with ClassCastException.
        MessageView mvText = (MessageView) rootView;
        return new ItemTextMessageRightBinding((MessageView) rootView, mvText);
    }
}
