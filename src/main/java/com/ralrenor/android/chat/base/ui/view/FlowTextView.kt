/*
 * Sizes itself around two children named by XML attributes, a possibly multi-line TextView and a
 * second view, and pins the second view to its bottom-right corner. The second view sits beside
 * the text's last line when it fits and below it otherwise. The constructor reads the two ids,
 * onAttachedToWindow resolves them to views, onMeasure records their margin-inclusive sizes and
 * computes this layout's own size, and onLayout uses the stored second-view size to place it.
 * Before attachment, or without both views, it measures as a plain RelativeLayout.
 */
package com.ralrenor.android.chat.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralrenor.android.chat.R
import kotlin.math.max

class FlowTextView : RelativeLayout {

    private var viewPartMain: TextView? = null
    private var viewPartSlave: View? = null

    /**
     * Widths and heights include margins; onMeasure writes them and onLayout reads them.
     */
    private var viewPartMainWidth = 0
    private var viewPartMainHeight = 0
    private var viewPartMainLayoutParams: LayoutParams? = null

    private var viewPartSlaveWidth = 0
    private var viewPartSlaveHeight = 0
    private var viewPartSlaveLayoutParams: LayoutParams? = null
    private var viewPartMainId = View.NO_ID
    private var viewPartSlaveId = View.NO_ID

    constructor(context: Context?) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array =
            getContext().obtainStyledAttributes(attrs, R.styleable.FlowTextView, 0, 0)
        viewPartMainId = array.getResourceId(R.styleable.FlowTextView_viewPartMain, -1)
        viewPartSlaveId = array.getResourceId(R.styleable.FlowTextView_viewPartSlave, -1)
        array.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With the context-only constructor both ids stay -1, which finds no view, so both
        // parts stay null and this acts as a plain RelativeLayout. An unset attribute gives -1,
        // which finds no view.
        try {
            viewPartMain = findViewById(
                viewPartMainId
            )
            viewPartSlave = findViewById(
                viewPartSlaveId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (viewPartSlave != null) {
            // Placed in local coordinates, overriding where RelativeLayout put it. For example,
            // with width 300, paddingRight 10 and a stored width of 40, left is 250 and right is
            // 290; the bottom edge is height minus paddingBottom.
            viewPartSlave!!.layout(
                r - l - viewPartSlaveWidth - paddingRight,
                b - t - paddingBottom - viewPartSlaveHeight, r - l - paddingRight, b - t - paddingBottom
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This first pass measures the children, so their measured sizes and the TextView's line
        // layout are available below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        // The custom sizing is skipped when the spec size is 0, which can happen with an
        // unspecified width.
        if (viewPartMain != null && viewPartSlave != null && measuredWidth > 0) {
            val realMeasuredWidth = measuredWidth - paddingLeft - paddingRight
            viewPartMainLayoutParams = viewPartMain!!.layoutParams as LayoutParams
            viewPartMainWidth = viewPartMain!!.measuredWidth + viewPartMainLayoutParams!!.leftMargin +
                    viewPartMainLayoutParams!!.rightMargin
            viewPartMainHeight = viewPartMain!!.measuredHeight + viewPartMainLayoutParams!!.topMargin +
                    viewPartMainLayoutParams!!.bottomMargin
            viewPartSlaveLayoutParams = viewPartSlave!!.layoutParams as LayoutParams
            viewPartSlaveWidth = viewPartSlave!!.measuredWidth + viewPartSlaveLayoutParams!!.leftMargin +
                    viewPartSlaveLayoutParams!!.rightMargin
            viewPartSlaveHeight = viewPartSlave!!.measuredHeight + viewPartSlaveLayoutParams!!.topMargin +
                    viewPartSlaveLayoutParams!!.bottomMargin
            // Shadows the outer values: from here on, the size starts at the padding and content
            // is added to it.
            var measuredWidth = paddingLeft + paddingRight
            var measuredHeight = paddingTop + paddingBottom
            val lineCount = viewPartMain!!.lineCount
            // Pixel width of the last wrapped line, read from the TextView's Layout; 0 when there
            // are no lines.
            val lastLineWidth = if (lineCount > 0) viewPartMain!!.layout.getLineWidth(lineCount - 1) else 0f
            if (lineCount > 1) {
                //ToDo: re-design to statically calculate the additional paddings
                val additionalPaddings: Float = (viewPartMain!!.paddingStart + viewPartMain!!.paddingEnd).toFloat()
                // Example: a last line of 120, paddings of 16 and a second-view width of 40 give
                // 176. Inside 300 available, the second view fits on that line, so only the text
                // height counts; otherwise its height is added so it drops below.
                val totalWidth = lastLineWidth + additionalPaddings + viewPartSlaveWidth
                measuredHeight += if (totalWidth < realMeasuredWidth) {
                    viewPartMainHeight
                } else {
                    viewPartMainHeight + viewPartSlaveHeight
                }
                // The width is the wider of the text box and the last line plus the second view.
                measuredWidth += max(
                    totalWidth,
                    viewPartMainWidth.toFloat()
                ).toInt()
            } else if (lineCount == 1) {
                // Single line example: 200 plus 60 is 260, which is at least 250 available, so the
                // views stack. The width is then the text's measured width without margins.
                if (viewPartMainWidth + viewPartSlaveWidth >= realMeasuredWidth) {
                    measuredWidth += viewPartMain!!.measuredWidth
                    measuredHeight += viewPartMainHeight + viewPartSlaveHeight
                } else {
                    measuredWidth += viewPartMainWidth + viewPartSlaveWidth
                    measuredHeight += viewPartMainHeight
                }
            }
            // With lineCount 0 neither branch runs, so the size is padding only.
            setMeasuredDimension(measuredWidth, measuredHeight)
            // Measures the children again against the computed size, passed as exact specs.
            super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))
        }
    }
}
