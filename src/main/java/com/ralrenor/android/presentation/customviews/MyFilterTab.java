/*
 * A RelativeLayout whose both constructors inflate a fixed tab layout into itself, with no
 * attributes, state or behaviour of its own.
 */
package com.ralrenor.android.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ralrenor.android.R;

import java.util.Objects;

public class MyFilterTab extends RelativeLayout {

    public MyFilterTab(Context context) {
        super(context);
        initView(context);
    }

    public MyFilterTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Objects.requireNonNull(inflater).inflate(R.layout.view_myfiltertab, this, true);
    }
}
