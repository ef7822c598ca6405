/*
 * Lays out a TextView and a second view so the second follows the last line of text when it fits
 * and drops below it when it does not. The two-argument constructor reads id attributes that name
 * the two children, and onAttachedToWindow looks them up. onMeasure sizes the view from the text's
 * line count and last-line width, and onLayout pins the second view to the bottom-right corner
 * inside the padding. Until both children are found, measuring is left to RelativeLayout.
 */
package com.ralrenor.android.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrenor.android.R;

public class FlowTextView extends RelativeLayout {

    private static final String TAG = FlowTextView.class.getSimpleName();
    private RelativeLayout.LayoutParams viewPartMainLayoutParams;
    private RelativeLayout.LayoutParams viewPartSlaveLayoutParams;

    private TextView viewPartMain;
    private View viewPartSlave;


    private int viewPartMainWidth;
    private int viewPartMainHeight;

    private int viewPartSlaveWidth;
    private int viewPartSlaveHeight;
    private TypedArray styledAttributes;

    public FlowTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The array is kept, not recycled, because the child ids are read later in
        // onAttachedToWindow; with the one-argument constructor it stays null.
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.FlowTextView, 0, 0);
    }

    public FlowTextView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // A missing attribute gives -1, which matches no child and leaves the field null. A
            // null array or a child that is not a TextView throws, the exception is caught, and
            // the children stay unset.
            viewPartMain = (TextView) findViewById(styledAttributes.getResourceId(R.styleable.FlowTextView_viewPartMain, -1));
            viewPartSlave = findViewById(styledAttributes.getResourceId(R.styleable.FlowTextView_viewPartSlave, -1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (viewPartSlave != null) {
            // Coordinates are relative to this view and use the margin-inclusive sizes from
            // onMeasure. With width 300, right padding 10 and slave width 50, the view spans 240
            // to 290 horizontally.
            viewPartSlave.layout(
                    r - l - viewPartSlaveWidth - getPaddingRight(),
                    b - t - getPaddingBottom() - viewPartSlaveHeight,
                    r - l - getPaddingRight(),
                    b - t - getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = 0;
        int heightSize = 0;
        // This first pass measures the children, so their sizes and the text's line count are
        // available below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        if (viewPartMain != null && viewPartSlave != null && widthSpecSize > 0) {
            int maxWidth = widthSpecSize;
            maxWidth = maxWidth - getPaddingLeft() - getPaddingRight();


            viewPartMainLayoutParams = (RelativeLayout.LayoutParams) viewPartMain.getLayoutParams();
            viewPartMainWidth = viewPartMain.getMeasuredWidth() + viewPartMainLayoutParams.leftMargin + viewPartMainLayoutParams.rightMargin;
            viewPartMainHeight = viewPartMain.getMeasuredHeight() + viewPartMainLayoutParams.topMargin + viewPartMainLayoutParams.bottomMargin;


            viewPartSlaveLayoutParams = (RelativeLayout.LayoutParams) viewPartSlave.getLayoutParams();
            viewPartSlaveWidth = viewPartSlave.getMeasuredWidth() + viewPartSlaveLayoutParams.leftMargin + viewPartSlaveLayoutParams.rightMargin;
            viewPartSlaveHeight = viewPartSlave.getMeasuredHeight() + viewPartSlaveLayoutParams.topMargin + viewPartSlaveLayoutParams.bottomMargin;


            int mainTxtPartLinesCount = viewPartMain.getLineCount();
            // Width in pixels of the text's last line, used to decide whether the second view fits
            // after it.
            float lastLineWidth = (mainTxtPartLinesCount > 0) ? viewPartMain.getLayout().getLineWidth(mainTxtPartLinesCount - 1) : 0f;
            int finalHeight = 0;


            //(1) If main txt part has more than 1 lines
            if (mainTxtPartLinesCount > 1) {
                //get height by summing main part height
                //and height of remaining part under main text
                finalHeight += viewPartMainHeight;

                //calculate the width needed by the last line plus the remaining part
                final float widthNeeded = viewPartMain.getPaddingStart() + lastLineWidth + viewPartMain.getPaddingEnd() + viewPartSlaveWidth;
                // With maxWidth 300 and no padding, a last line of 200 plus a slave width of 120
                // needs 320, so the second view moves to a row of its own and its height is added.
                if (widthNeeded >= maxWidth) {
                    finalHeight += viewPartSlaveHeight;
                }

                widthSize = (int) Math.max(widthNeeded, viewPartMainWidth);
            }
            //(2) If main part has only one line
            else if (mainTxtPartLinesCount == 1) {
                //and remainder part does not fit onto the first line
                if (viewPartMainWidth + viewPartSlaveWidth >= maxWidth) {
                    widthSize = viewPartMain.getMeasuredWidth();
                    finalHeight += viewPartMainHeight + viewPartSlaveHeight;
                }
                //and remainder part fits onto the first line
                else {
                    // Example: a main width of 180 and a slave width of 60 against maxWidth 300
                    // give 240, so both share one row and the width is 240.
                    widthSize = viewPartMainWidth + viewPartSlaveWidth;
                    finalHeight += viewPartMainHeight;
                }
            }


            // Padding is added last, so with zero lines the size is only the padding.
            widthSize += getPaddingLeft() + getPaddingRight();
            finalHeight += getPaddingTop() + getPaddingBottom();
            heightSize = finalHeight;


            setMeasuredDimension(widthSize, heightSize);
            // A second pass with EXACTLY specs makes RelativeLayout lay out the children inside
            // the computed size.
            super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));


        }
    }
}
