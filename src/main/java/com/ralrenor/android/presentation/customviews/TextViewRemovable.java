/*
 * Shows a single text value with a close icon, inflated from item_textview_removable into this
 * RelativeLayout. A click on the close icon is forwarded to the OnCloseTextViewListener, and with
 * no listener set it does nothing; removing the row is up to the listener, as SelectableWithTitle
 * does in removeElem. setText applies the theme's colorOnBackground each time before setting the
 * text.
 */
package com.ralrenor.android.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrenor.android.R;
import com.ralrenor.android.resources.AttributeUtilsKt;

import java.util.Objects;

public class TextViewRemovable extends RelativeLayout {

    private TextView tv;
    private ImageView ivClose;
    private OnCloseTextViewListener listener;

    public TextViewRemovable(Context context) {
        super(context);

        initView(context);
    }

    public TextViewRemovable(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Objects.requireNonNull(inflater);
        inflater.inflate(R.layout.item_textview_removable, this, true);

        ivClose = findViewById(R.id.iv_close);
        tv = findViewById(R.id.tv);
        ivClose.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Returns the displayed text as a String, which SelectableWithTitle uses to rebuild Selectable
     * items from rows.
     */
    public String getText() {
        return tv.getText().toString();
    }

    public void setOnCloseListener(OnCloseTextViewListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        tv.setTextColor(AttributeUtilsKt.getColorAttribute(getContext(), R.attr.colorOnBackground));
        tv.setText(text);
    }

    public interface OnCloseTextViewListener {
        void onClose();
    }
}
