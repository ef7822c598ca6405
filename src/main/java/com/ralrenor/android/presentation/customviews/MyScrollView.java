package com.ralrenor.android.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private boolean bottomreached = false;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    OnBottomReachedListener mListener;

    public interface OnBottomReachedListener {
        void onBottomReached(boolean bottomreached);
    }

    public OnBottomReachedListener getOnBottomReachedListener() {
        return mListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Grab the last child placed in the ScrollView, we need it to determinate the bottom
        // position.
        View view = getChildAt(getChildCount() - 1);

        // Calculate the scrolldiff
        int diff = (view.getBottom() - (getHeight() + getScrollY()));

        Log.d("SCROLL", "BOTTOM: "+view.getBottom()+" Height: "+getHeight()+" SCROLLY: " + getScrollY() + "diff: " + diff);

        // if diff is zero, then the bottom has been reached
        if (diff == 0 && !bottomreached) {
            bottomreached = true;
        } else bottomreached = false;

        // Called on every scroll change, with false for any position above the bottom.
        if (mListener != null) {
            mListener.onBottomReached(bottomreached);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    // Just listen for any attached object to fire the onBottomReached back
    public void setOnBottomReachedListener(OnBottomReachedListener listener) {
        mListener = listener;
    }
}
