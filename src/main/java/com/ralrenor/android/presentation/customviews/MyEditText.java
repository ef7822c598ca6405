/*
 * An AppCompatEditText meant to sit directly in a RelativeLayout. On each attach it adds a
 * separate 1dp View to its parent, just below itself, as its underline, drops its own background
 * and gives itself a negative bottom margin. The underline colour follows the text: lineColor when
 * empty, and lineColorWithText when not empty and that colour is non-zero. Both layout steps cast
 * the parent and layout params to RelativeLayout, so any other parent throws ClassCastException.
 */
package com.ralrenor.android.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.ralrenor.android.R;
import com.ralrenor.android.presentation.utils.UtilsDpsPxsConversion;

public class MyEditText extends AppCompatEditText {

    /**
     * RelativeLayout places a BELOW view at the anchor's bottom plus its bottomMargin, so -6dp
     * draws the underline 6dp up inside the field's bounds.
     */
    private static final int MARGIN_BUTTON_ET_UNDER_LINE_DPS = -6;
    private int lineColorWithText, lineColor;
    private View underLine;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This methods makes possible to set custom XML attributes and get them from TypedArray tj
        TypedArray tj = context.obtainStyledAttributes(attrs, R.styleable.MyEditText, 0, 0);

        try {
            // Both colours default to 0 when the attribute is absent, and a lineColorWithText of 0
            // means lineColor is used for non-empty text too.
            lineColor = tj.getColor(R.styleable.MyEditText_met_lineColor, 0);
            lineColorWithText = tj.getColor(R.styleable.MyEditText_met_lineColorWithText, 0);

        } finally {
            // Recycle the TypedArray with method recycle()
            tj.recycle();
        }
    }

    private void setOwn() {
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) getLayoutParams());
        layoutParams.bottomMargin = (int)UtilsDpsPxsConversion.dpsToPxs(this.getContext(), MARGIN_BUTTON_ET_UNDER_LINE_DPS);
        setLayoutParams(layoutParams);
        setBackground(null);
    }

    private void setUnderLine(){
        // Removes the underline from a previous attach so re-attaching does not stack several
        // lines in the parent.
        if (underLine != null && underLine.getParent() instanceof ViewGroup) {
            ((ViewGroup) underLine.getParent()).removeView(underLine);
        }
        underLine = new View(this.getContext());
        // Example: if the text is "abc" and lineColorWithText is 0, the else branch applies
        // lineColor.
        if(!this.getText().toString().isEmpty() && lineColorWithText != 0){
            underLine.setBackgroundColor(lineColorWithText);
        } else {
            underLine.setBackgroundColor(lineColor);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 1dp height replaces the WRAP_CONTENT given above, since a bare View would otherwise
        // wrap to nothing.
        layoutParams.height = (int)UtilsDpsPxsConversion.dpsToPxs(this.getContext(), 1);
        // The left and right margins are copied from the field so the line spans the same width as
        // the text.
        layoutParams.leftMargin = (((RelativeLayout.LayoutParams) getLayoutParams())).leftMargin;
        layoutParams.rightMargin = (((RelativeLayout.LayoutParams) getLayoutParams())).rightMargin;
        // Anchors on this view's id, so the field needs an id for the line to sit below it.
        layoutParams.addRule(RelativeLayout.BELOW, this.getId());

        ((RelativeLayout)this.getParent()).addView(underLine, layoutParams);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach replaces any previous underline with a new one, kept in underLine.
        setUnderLine();
        setOwn();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // onTextChanged can run during construction and before the first attach, when no underline
        // exists yet.
        if(underLine != null){
            if (!text.toString().isEmpty()) {
                // With text present but no lineColorWithText, the current colour is left as it is.
                if (lineColorWithText != 0) {
                    underLine.setBackgroundColor(lineColorWithText);
                }
            } else {
                underLine.setBackgroundColor(lineColor);
            }
        }
    }
}
