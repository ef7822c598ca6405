/*
 * Draws a filled, anti-aliased red circle as a badge near the top-right corner of its bounds, but
 * only while mWillDraw is true; otherwise draw paints nothing. The circle's radius comes from the
 * larger bound dimension and grows slightly when mCount is longer than two characters. Alpha and
 * colour filter requests are ignored, so the paint stays opaque red.
 */
package com.ralrenor.android.presentation.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class PrivateSpacesDrawable extends Drawable {

    private Paint mBadgePaint;
    private Rect mTxtRect = new Rect();
    private String mCount = "";
    private boolean mWillDraw;

    public PrivateSpacesDrawable(Context context) {
        mBadgePaint = new Paint();
        mBadgePaint.setColor(Color.RED);
        mBadgePaint.setAntiAlias(true);
        mBadgePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mWillDraw) {
            return;
        }

        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right quadrant of the icon.
        float radius = (Math.max(width, height) / 2) / 2;
        // For 100x80 bounds the radius is 100/2/2 = 25, centerX is 100-25-1+5 = 79 and centerY is
        // 25-5 = 20; the centre uses width and height only, not bounds.left or bounds.top.
        float centerX = (width - radius - 1) + 5;
        float centerY = radius - 5;
        // With that radius of 25, a count of up to two characters draws radius (int) 30.5 = 30,
        // and a longer count draws (int) 31.5 = 31.
        if (mCount.length() <= 2) {
            canvas.drawCircle(centerX, centerY, (int) (radius + 5.5), mBadgePaint);
        } else {
            canvas.drawCircle(centerX, centerY, (int) (radius + 6.5), mBadgePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // do nothing
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // do nothing
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
