package com.ralrenor.android.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralrenor.android.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Row of mCirclesItemCount circles; only one at a time uses the enabled background, index 0 at
 * first.
 */
public class MyCirclesSection extends RelativeLayout {

    private LinearLayout mCirclesContainer;
    private ArrayList<View> mCirclesList;

    private Drawable mCircleEnabledBackground;
    private Drawable mCircleDisabledBackground;

    private int mCirclesItemCount;
    private int mCircleMarginEnd;
    private int mCircleSize;
    private int mCurrentActiveCircle;

    public MyCirclesSection(Context context) {
        // Delegates to the AttributeSet constructor, which inflates the layout and builds the
        // circles with the default attribute values.
        this(context, null);
    }

    public MyCirclesSection(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This methods makes possible to set custom XML attributes and get them from TypedArray tj
        TypedArray tj = context.obtainStyledAttributes(attrs, R.styleable.MyCirclesSections, 0, 0);

        try {
            // Index 1 is the enabled drawable and index 0 the disabled one; either one left unset
            // falls back to a bundled drawable.
            mCircleEnabledBackground = tj.getDrawable(R.styleable.MyCirclesSections_mcs_circleEnabledBackground);
            mCircleDisabledBackground = tj.getDrawable(R.styleable.MyCirclesSections_mcs_circleDisabledBackground);

            if (mCircleEnabledBackground == null)
                mCircleEnabledBackground = getResources().getDrawable(R.drawable.round_circle_blue);

            if (mCircleDisabledBackground == null)
                mCircleDisabledBackground = getResources().getDrawable(R.drawable.round_circle_state_gray);

            // Defaults to 1 circle; zero or a negative count builds none, and then
            // setActiveSection has no valid index.
            mCirclesItemCount = tj.getInt(R.styleable.MyCirclesSections_mcs_itemCount, 1);
            mCircleSize = tj.getDimensionPixelSize(R.styleable.MyCirclesSections_mcs_circleSize, 10);
            mCircleMarginEnd = tj.getDimensionPixelSize(R.styleable.MyCirclesSections_mcs_circleMarginEnd, 6);

        } finally {
            // Recycle the TypedArray with method recycle()
            tj.recycle();
        }
        // Get the system service layout inflater instance LayoutInflater and apply it to the 'this' View of the class
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Objects.requireNonNull(inflater).inflate(R.layout.view_circles_sections, this, true);

        initializeView();
    }

    private void initializeView(){
        mCirclesContainer = findViewById(R.id.ll_circles_container);

        mCirclesList = new ArrayList<>();
        View circleView;
        for(int i = 0; i < mCirclesItemCount; i++){
            circleView = new View(getContext());
            circleView.setLayoutParams(new LayoutParams(mCircleSize, mCircleSize));
            if(i == 0){
                circleView.setBackground(mCircleEnabledBackground);
            }else{
                circleView.setBackground(mCircleDisabledBackground);
            }

            // The last circle gets no end margin, so 3 circles leave 2 gaps.
            if(i != mCirclesItemCount-1)
                ((LayoutParams)circleView.getLayoutParams()).setMargins(0,0, mCircleMarginEnd, 0);

            mCirclesList.add(circleView);
            mCirclesContainer.addView(circleView);
        }
    }

    /**
     *
     * This method receives a @{@link Integer} to set wich circle will be the 'active' one.
     */
    public void setActiveSection(int sectionNbr){
        // sectionNbr must be within 0..count-1. The previous circle is disabled first, so an index
        // out of range throws only after that circle has already gone grey.
        mCirclesList.get(mCurrentActiveCircle).setBackground(mCircleDisabledBackground);
        mCurrentActiveCircle = sectionNbr;
        mCirclesList.get(mCurrentActiveCircle).setBackground(mCircleEnabledBackground);
    }
}
