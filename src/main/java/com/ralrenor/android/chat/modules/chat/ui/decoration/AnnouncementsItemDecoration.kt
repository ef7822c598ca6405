/*
 * Draws a header box above the last item of a chat list, reserves room for it, and reports taps on
 * a link inside the box. The header text is laid out once, at construction. getItemOffsets pushes
 * the last adapter item down by the text height plus margins, and onDraw paints the background
 * drawable and the text into that gap whenever the last item is on screen. customOnClick tests tap
 * points against the background bounds set by the latest onDraw, so its answers mean something
 * only after a draw.
 */
package com.ralrenor.android.chat.modules.chat.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.util.UtilsDpsPxsConversion.Companion.dpToPx
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces

/**
 * The conversion of dp to pixels, called with the context first.
 */
private fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)

class AnnouncementsItemDecoration(private val context: Context, private val spaceName: String?) :
    RecyclerView.ItemDecoration() {

    // All values are in dp and are converted to pixels at each use, so the box scales with screen
    // density.
    companion object Announcements {
        private const val TEXT_BOTTOM_MARGIN = 20F
        private const val TEXT_LEFT_MARGIN = 26F
        private const val TEXT_HORIZONTAL_MARGINS = 52F // (26 + 26)
        private const val BACKGROUND_TOP_MARGIN = 30F
        private const val BACKGROUND_BOTTOM_MARGIN = 10F
        private const val HORIZONTAL_MARGIN = 16F
        private const val SUM_OF_VERTICAL_MARGINS = 40F //(30 +10)
    }

    // Declared before headerStaticLayout because Kotlin runs property initializers in order, and
    // the layout measures its text with this paint.
    private val paintText = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = dpToPx(context, 16F).toFloat()
        style = Paint.Style.FILL_AND_STROKE
        color = Color.WHITE
    }
    private val headerStaticLayout = initHeaderTextView()
    // If this is null, no space is reserved and nothing is drawn.
    private val background = ContextCompat.getDrawable(context, R.drawable.announcements_background)

    // With a space name, uses the announcement text containing that name. Without one, uses the
    // admin text, or the admin text with the terms URL when that preference is non-empty. The wrap
    // width is the screen width minus 52dp, so on a 1080px screen at density 3 lines wrap at
    // 924px.
    private fun initHeaderTextView(): StaticLayout {
        val headerRoom = spaceName?.let {
            context.getString(R.string.header_room_announcement_text, it)
        } ?: if (SharedPreferencesPrivateSpaces.getSpaceTermsConditionsUrl().isEmpty()) {
            context.getString(R.string.header_room_admin_text)
        } else {
            context.getString(
                R.string.header_room_admin_url_text,
                SharedPreferencesPrivateSpaces.getSpaceTermsConditionsUrl()
            )
        }
        val width = context.resources.displayMetrics.widthPixels - dpToPx(context, TEXT_HORIZONTAL_MARGINS)
        return StaticLayout.Builder.obtain(headerRoom, 0, headerRoom.length, paintText, width)
            .build()
    }

    /**
     * Check if the touch was on a link in the header
     * @returns true if it was on a link
     */
    fun customOnClick(x: Float, y: Float): Boolean {
        // Only the admin header can hold a URL, so a tap in an announcement room is never a hit.
        if (spaceName != null) return false //if it is announcements room does not holds urls

        // Each branch tests bands measured up from the background's bottom edge. The last-line
        // band runs from 26dp to 10dp above it, and from 10dp inside the left edge to the last
        // line's right end plus 20dp. At seven lines or more, a second band from 52dp to 36dp
        // above the bottom also counts. It ends 25dp inside the right edge for exactly seven lines
        // and 30dp inside it beyond that.
        val headerLines = headerStaticLayout.lineCount
        when {
            headerLines <= 6 -> {
                //holds url on last line
                return (y >= background!!.bounds.bottom - dpToPx(context, TEXT_LEFT_MARGIN)
                        && y <= background.bounds.bottom - dpToPx(context, BACKGROUND_BOTTOM_MARGIN)
                        && x >= background.bounds.left + dpToPx(context, BACKGROUND_BOTTOM_MARGIN)
                        && x <= headerStaticLayout.getLineRight(headerLines-1) + dpToPx(
                    context,
                    20F
                ))
            }
            headerLines == 7 -> {
                //holds url on last line
                return (y >= background!!.bounds.bottom - dpToPx(context, TEXT_LEFT_MARGIN)
                        && y <= background.bounds.bottom - dpToPx(context, BACKGROUND_BOTTOM_MARGIN)
                        && x >= background.bounds.left + dpToPx(context, BACKGROUND_BOTTOM_MARGIN)
                        && x <= headerStaticLayout.getLineRight(headerLines-1) + dpToPx(
                    context,
                    20F
                ))
                        //holds url on first line
                        || (y >= background.bounds.bottom - dpToPx(context, 52F)
                        && y <= background.bounds.bottom - dpToPx(context, 36F)
                        && x >= background.bounds.left + dpToPx(context, BACKGROUND_BOTTOM_MARGIN)
                        && x <= background.bounds.right - dpToPx(context, TEXT_LEFT_MARGIN -1))
            }
            headerLines > 7 -> {
                //holds url on last line
                return (y >= background!!.bounds.bottom - dpToPx(context, TEXT_LEFT_MARGIN)
                        && y <= background.bounds.bottom - dpToPx(context, BACKGROUND_BOTTOM_MARGIN)
                        && x >= background.bounds.left + dpToPx(context, BACKGROUND_BOTTOM_MARGIN)
                        && x <= headerStaticLayout.getLineRight(headerLines-1) + dpToPx(
                    context,
                    20F
                ))
                        //holds url on first line
                        || (y >= background.bounds.bottom - dpToPx(context, 52F)
                        && y <= background.bounds.bottom - dpToPx(context, 36F)
                        && x >= background.bounds.left + dpToPx(context, BACKGROUND_BOTTOM_MARGIN)
                        && x <= background.bounds.right - dpToPx(context, 30F)
                        )
            }
        }
        return false
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Views without RecyclerView layout params get the default offsets.
        val params = view.layoutParams as? RecyclerView.LayoutParams ?: run {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }

        val position: Int = params.absoluteAdapterPosition
        val lastItemPosition = (parent.adapter?.itemCount ?: 0) - 1

        // A position of -1 (NO_POSITION) gets no space. Example: with a text height of 100px at
        // density 2, the top offset is 100 + 80 = 180px, which matches the box drawn in onDraw.
        if (position != -1 && position == lastItemPosition && background != null) {
            outRect.set(0, headerStaticLayout.height + dpToPx(context, SUM_OF_VERTICAL_MARGINS), 0, 0)
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Assumes a LinearLayoutManager; any other layout manager makes this cast throw.
        val manager = parent.layoutManager as LinearLayoutManager
        val lastItemPosition = manager.findLastVisibleItemPosition()
        val lastItem = manager.findViewByPosition(lastItemPosition)

        val adapterCount = (parent.adapter?.itemCount ?: 0) - 1

        // Draws only when the last adapter item is the last visible item and its view is laid out.
        if (lastItemPosition != -1 && lastItemPosition == adapterCount && lastItem != null
            && background != null) {
            val header: TextView? = lastItem.findViewById(R.id.tv_box_date)


            // The item's date view, if it has one, is hidden whenever the header is drawn; nothing
            // here makes it visible again.
            header?.visibility = View.GONE

            //draw background
            val yOffset = headerStaticLayout.height + dpToPx(context, BACKGROUND_TOP_MARGIN)
            // The box spans from the header height plus 30dp above the item top down to 10dp above
            // it, inset 16dp on each side. With 100px of text at density 2, that runs from top-160
            // to top-20.
            background.setBounds(
                lastItem.left + dpToPx(context, HORIZONTAL_MARGIN),
                lastItem.top - yOffset,
                lastItem.right - dpToPx(context, HORIZONTAL_MARGIN),
                lastItem.top - dpToPx(context, BACKGROUND_BOTTOM_MARGIN)
            )
            background.draw(canvas)

            // The text starts at the header height plus 20dp above the item top and 26dp from the
            // left. In the same example it runs from top-140 to top-40, inside the box.
            val height = headerStaticLayout.height + dpToPx(context, TEXT_BOTTOM_MARGIN)
            // Save and restore undo the translate, so later drawing uses normal coordinates.
            canvas.save()
            canvas.translate(
                dpToPx(
                    context,
                    TEXT_LEFT_MARGIN
                ).toFloat(), lastItem.top.toFloat() - height
            )
            headerStaticLayout.draw(canvas)
            canvas.restore()

        } else {
            super.onDraw(canvas, parent, state)
        }
    }
}
