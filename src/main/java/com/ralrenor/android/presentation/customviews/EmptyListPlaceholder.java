/*
 * Shows an empty-list placeholder made of a picture, a message and an optional button. initView
 * reads the XML attributes into fields and inflates the layout. It then calls loadPicture,
 * loadMessage and loadButton, which copy those fields into the child views. Each public setter
 * changes a field and reruns the matching loader, and button clicks go through dispatchButtonClick
 * to a listener that may be set at any time.
 */
package com.ralrenor.android.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrenor.android.R;

import java.util.Objects;

public class EmptyListPlaceholder extends RelativeLayout {

    private String buttonText;
    private String message;
    /**
     * Picture size and margins are held in pixels, as returned by getDimension.
     */
    private float pictureHeight;
    private float pictureWidth;
    private float pictureMarginTop;
    private float buttomMarginBottom;
    private Drawable pictureDrawable;
    private Button bt;
    private View.OnClickListener listener;

    public EmptyListPlaceholder(Context context) {
        super(context);
        initView(context, null);
    }

    public EmptyListPlaceholder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EmptyListPlaceholder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void dispatchButtonClick(View view) {
        if (listener != null) {
            this.listener.onClick(view);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        //cargar los parametros xml en variables
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyListView, 0, 0);
        try {
            message = a.getString(R.styleable.EmptyListView_empty_message);
            buttonText = a.getString(R.styleable.EmptyListView_empty_button_text);
            // Defaults are given in dp and converted to pixels for the screen; at density 2.0 the
            // 200dp default becomes 400 pixels.
            pictureHeight = a.getDimension(R.styleable.EmptyListView_empty_picture_height, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getContext().getResources().getDisplayMetrics()));
            pictureWidth = a.getDimension(R.styleable.EmptyListView_empty_picture_width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getContext().getResources().getDisplayMetrics()));
            pictureMarginTop = a.getDimension(R.styleable.EmptyListView_empty_picture_margin_top, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getContext().getResources().getDisplayMetrics()));
            buttomMarginBottom = a.getDimension(R.styleable.EmptyListView_empty_buttom_margin_bottom, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getContext().getResources().getDisplayMetrics()));

            // 0 means no picture attribute, which leaves pictureDrawable null so loadPicture
            // changes nothing.
            int drawable = a.getResourceId(R.styleable.EmptyListView_src_picture, 0);
            if (drawable != 0) {
                pictureDrawable = a.getResources().getDrawable(drawable);
            }
        } finally {
            // Recycled in finally once every value has been copied into fields.
            a.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Children are added to this layout, so bt and the views found by the loaders exist only
        // after this call.
        Objects.requireNonNull(inflater).inflate(R.layout.view_empty_list_placeholder, this, true);

        bt = findViewById(R.id.bt);

        loadPicture();
        loadMessage();
        loadButton();
    }

    private void loadButton() {
        // Null or empty text hides the button. The layout params cast needs the button to sit in a
        // ConstraintLayout, or it throws ClassCastException.
        if (buttonText != null && !buttonText.isEmpty()) {
            bt.setVisibility(VISIBLE);
            bt.setText(buttonText);
            // The click listener is attached here and also in setOnButtonClickListener, so a button
            // shown later with showButton or setTextButton still dispatches clicks.
            bt.setOnClickListener(v -> dispatchButtonClick(v));
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bt.getLayoutParams();
            // The pixel margin is truncated to int, so 90.7 becomes 90.
            params.bottomMargin = (int) buttomMarginBottom;
            bt.setLayoutParams(params);
        } else {
            bt.setVisibility(GONE);
        }
    }

    private void loadMessage() {
        // A null message keeps whatever text the layout already holds.
        if (message != null) {
            TextView messageTextView = findViewById(R.id.tv_message);
            messageTextView.setText(message);
        }
    }

    /**
     * Carga el drawable y le cambia el tamaño con las variables
     * pictureHeight y pictureWidth
     */
    private void loadPicture() {
        if (pictureDrawable != null) {
            ImageView iv = findViewById(R.id.iv_emtpy_data);
            iv.setImageDrawable(pictureDrawable);
            // Width and height are truncated to whole pixels; as in loadButton, the cast assumes a
            // ConstraintLayout parent.
            iv.getLayoutParams().height = (int) pictureHeight;
            iv.getLayoutParams().width = (int) pictureWidth;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
            params.topMargin = (int) pictureMarginTop;
            iv.setLayoutParams(params);
        }
    }

    public void hideButton() {
        bt.setVisibility(GONE);
    }

    public void setImage(int picture) {
        // The argument is a drawable resource id; loadPicture applies the size and top margin from
        // the attributes again.
        pictureDrawable = getContext().getResources().getDrawable(picture);
        loadPicture();
    }

    public void setImage(Drawable picture) {
        pictureDrawable = picture;
        loadPicture();
    }

    public void setMessage(int message) {
        // The argument is a string resource id, resolved in the view's context.
        this.message = getContext().getString(message);
        loadMessage();
    }

    public void setMessage(String message) {
        this.message = message;
        loadMessage();
    }

    public void setOnButtonClickListener(View.OnClickListener onClickListener) {
        this.listener = onClickListener;
        // The listener is reattached even while the button is hidden, so it works once showButton
        // makes it visible.
        bt.setOnClickListener(v -> dispatchButtonClick(v));
    }

    public void setTextButton(String text) {
        // Changes only the label: visibility is left as is and the buttonText field keeps its old
        // value.
        bt.setText(text);
    }

    public void showButton() {
        bt.setVisibility(VISIBLE);
    }
}
