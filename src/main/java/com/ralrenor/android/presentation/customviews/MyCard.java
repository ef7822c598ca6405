/*
 * A card that inflates its own layout into itself, with a content area and an optional options
 * area that calls back a listener when tapped. The mc_hasOptions attribute (default true) is read
 * once at construction, and setHasOptions can change it later. Every addView overload sends
 * children into the inner container once it has been found, so children added after construction
 * end up inside the card's content area instead of beside it.
 */
package com.ralrenor.android.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralrenor.android.R;

import java.util.Objects;

public class MyCard extends RelativeLayout {

    private boolean mHasOptions;
    private LinearLayout llOptions;
    private LinearLayout llContainer;

    /**
     * Optional listener; clicks on the options area are ignored while it is null.
     */
    private OnOptionsMenuClickedListener mListener;

    public interface OnOptionsMenuClickedListener {
        void onOptionsMenuClicked(View v);
    }

    public void setOnOptionsMenuClickedListener(OnOptionsMenuClickedListener listener) {
        mListener = listener;
    }

    private void notifyOptionsMenuClicked(View v) {
        if (mListener != null) {
            mListener.onOptionsMenuClicked(v);
        }
    }

    public MyCard(Context context) {
        super(context);
        initView(context, null);
    }

    public MyCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Reads attributes before inflating, because the options setup at the end depends on
     * mHasOptions.
     */
    private void initView(Context context, AttributeSet attrs) {

        // This methods makes possible to set custom XML attributes and get them from TypedArray tj
        TypedArray tj = context.obtainStyledAttributes(attrs, R.styleable.MyCard, 0, 0);

        try {
            // Invoke getter for each custom XML attributes.
            mHasOptions = tj.getBoolean(R.styleable.MyCard_mc_hasOptions, true);

        } finally {
            // Recycle the TypedArray with method recycle()
            tj.recycle();
        }
        // Get the system service layout inflater instance LayoutInflater and apply it to the 'this' View of the class
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this card runs through the overridden addView while llContainer is still
        // null, so the inflated root goes to the RelativeLayout itself. requireNonNull throws
        // NullPointerException if the inflater service is unavailable.
        Objects.requireNonNull(inflater).inflate(R.layout.view_editable_card, this, true);

        llContainer = findViewById(R.id.ll_container);
        llOptions = findViewById(R.id.ll_options);

        // When options are off the area is GONE and no click listener is set on it.
        if (!mHasOptions) {
            llOptions.setVisibility(GONE);
        } else {
            llOptions.setOnClickListener(v -> notifyOptionsMenuClicked(v));
        }

    }

    /**
     * Once llContainer is assigned at the end of initView, every child added this way lands in the
     * container, and the index counts among the container's children. While it is still null,
     * children go to the card itself.
     */
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (llContainer == null) {
            super.addView(child, index, params);
        } else {
            llContainer.addView(child, index, params);
        }
    }

    public void addView(View child) {
        if (llContainer == null) {
            super.addView(child);
        } else {
            llContainer.addView(child);
        }
    }

    public void addView(View child, int index) {
        if (llContainer == null) {
            super.addView(child, index);
        } else {
            llContainer.addView(child, index);
        }
    }

    public void addView(View child, ViewGroup.LayoutParams params) {
        if (llContainer == null) {
            super.addView(child, params);
        } else {
            llContainer.addView(child, params);
        }
    }

    public void addView(View child, int width, int height) {
        if (llContainer == null) {
            super.addView(child, width, height);
        } else {
            llContainer.addView(child, width, height);
        }
    }

    /**
     * Toggles visibility, and attaches the click listener when options are enabled.
     */
    public void setHasOptions(boolean hasOptions){
        mHasOptions = hasOptions;
        // Turning options off only hides the area, and a listener set by an earlier call stays
        // attached.
        if(!mHasOptions){
            llOptions.setVisibility(GONE);
        }else{
            llOptions.setVisibility(VISIBLE);
            llOptions.setOnClickListener(v -> notifyOptionsMenuClicked(v));
        }
    }
}
