/*
 * Shows and hides the chat attachment menu in one of three places, chosen from the current panel
 * state. When the keyboard is up, the menu is a PopupWindow the height of the keyboard. When
 * another bottom panel is visible, it is the actionsContainer overlay. Otherwise it is
 * topActionsContainer. isShowing, closeAttachMenu and toggleAttachMenu all test these states in
 * the same order: keyboard first, then other panels. On API 21 and above, showing and hiding play
 * a circular reveal; on older versions only the visibility changes. Every menu layout sends option
 * clicks to the listener as one of the four int constants.
 */
package com.ralrenor.android.chat.base.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.PopupWindow
import androidx.annotation.IntDef
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.modules.chat.viewmodel.OnAttachmentTypeClickListener
import com.ralrenor.android.chat.util.UtilsDpsPxsConversion

/**
 * Both containers must contain views with the ids sf_gallery, sf_camera, sf_document and
 * sf_location, because init attaches click handlers to them straight away. A null panels list
 * counts as no other panel being visible.
 */
class AttachmentsPanel(
    private val panelHeightObserver: PanelHeightObserver,
    private val context: Context,
    private val panels: List<BottomPanel>?,
    private val actionsContainer: View,
    private val topActionsContainer: View,
    listener: OnAttachmentTypeClickListener
) {
    /**
     * Null until the menu is first opened while the keyboard is up. Each popup opening replaces it
     * with a newly built window.
     */
    private var popupWindow: PopupWindow? = null
    private val listener: OnAttachmentTypeClickListener

    /**
     * In keyboard mode this reflects the popup. Otherwise it checks whichever container the
     * current panel state points to, so the answer can change when the panel state changes.
     */
    val isShowing: Boolean
        get() = if (panelHeightObserver.isKeyboardShowed()) {
            popupWindow != null && popupWindow!!.isShowing()
        } else {
            if (otherPanelIsShowed()) actionsContainer.getVisibility() == View.VISIBLE else topActionsContainer.getVisibility() == View.VISIBLE
        }

    private fun otherPanelIsShowed(): Boolean {
        if (panels != null) {
            for (panel in panels) {
                if (panel.isVisible()) return true
            }
        }
        return false
    }

    init {
        this.listener = listener
        setCallbacks(actionsContainer, listener)
        setCallbacks(topActionsContainer, listener)
    }

    /**
     * Builds a new layout and window each time, so click handlers are attached to the fresh views.
     * Because the popup is not focusable but is outside-touchable, a touch elsewhere dismisses it.
     */
    private fun buildPopupWindow(): PopupWindow {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupLayout = inflater.inflate(R.layout.view_chat_attachment_selector, null, false)
        setCallbacks(popupLayout, listener)
        // The reveal can only start once the layout has been measured, so it is deferred to the
        // first pre-draw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val preDrawListener = AnimationPreDrawListener(popupLayout)
            popupLayout.getViewTreeObserver().addOnPreDrawListener(preDrawListener)
        }
        val popupWindow = PopupWindow(
            popupLayout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            panelHeightObserver.keyboardHeight,
            true
        )
        popupWindow.setOutsideTouchable(true)
        popupWindow.setFocusable(false)
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        return popupWindow
    }

    @TargetApi(21)
    private fun createEndAnimation(
        view: View,
        isBottom: Boolean,
        endCallback: Runnable
    ): Animator {
        // Reveal centre: 24dp in from the right edge. At a width of 1080 and 3x density, 24dp is
        // 72px, so mx = 1008. my is the view's y for bottom menus and y plus height for top ones.
        val mx = view.getWidth() - UtilsDpsPxsConversion.dpsToPxs(view.getContext(), 24f).toInt()
        val my = view.getY().toInt() + if (isBottom) 0 else view.getHeight()
        val start = 0f
        // The radius is the diagonal from the centre to the far corner, so the circle covers the
        // whole view. For example, with mx = 1008 and a height of 600, the radius is sqrt(1008² +
        // 600²) ≈ 1173.
        val end = Math.sqrt((mx * mx + view.getHeight() * view.getHeight()).toDouble()).toFloat()
        // Start and end radii are swapped compared with createStartAnimation, so the circle
        // shrinks to zero. Hiding happens in endCallback, so the view stays visible until the
        // animation finishes.
        val anim = ViewAnimationUtils.createCircularReveal(view, mx, my, end, start)
        anim.setInterpolator(AccelerateDecelerateInterpolator())
        anim.setDuration(400)
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                endCallback.run()
            }
        })
        return anim
    }

    @TargetApi(21)
    private fun createStartAnimation(view: View, isBottom: Boolean): Animator {
        val mx = view.getWidth() - UtilsDpsPxsConversion.dpsToPxs(view.getContext(), 24f).toInt()
        val my = view.getY().toInt() + if (isBottom) 0 else view.getHeight()
        val start = 0f
        val end = Math.sqrt((mx * mx + view.getHeight() * view.getHeight()).toDouble()).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(view, mx, my, start, end)
        anim.setInterpolator(AccelerateDecelerateInterpolator())
        anim.setDuration(400)
        return anim
    }

    private fun hideAttachMenuAsOverlay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val endAnimation = createEndAnimation(actionsContainer, true, object : Runnable {
                override fun run() {
                    actionsContainer.setVisibility(View.GONE)
                }
            })
            endAnimation.start()
        } else {
            actionsContainer.setVisibility(View.GONE)
        }
    }

    private fun hideAttachMenuAtTop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val endAnimation = createEndAnimation(topActionsContainer, false, object : Runnable {
                override fun run() {
                    topActionsContainer.setVisibility(View.GONE)
                }
            })
            endAnimation.start()
        } else {
            topActionsContainer.setVisibility(View.GONE)
        }
    }

    /**
     * Dismissal waits for the shrink animation. Below API 21, or when the popup is not showing, it
     * is dismissed at once.
     */
    private fun playEndAnimation() {
        if (popupWindow != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popupWindow!!.isShowing()) {
                val contentView = popupWindow!!.getContentView()
                val endAnimation = createEndAnimation(contentView, true, object : Runnable {
                    override fun run() {
                        popupWindow!!.dismiss()
                    }
                })
                endAnimation.start()
            } else {
                popupWindow!!.dismiss()
            }
        }
    }

    /**
     * Called for both containers in init and for every new popup layout, so all menu copies report
     * the same constants.
     */
    private fun setCallbacks(popupLayout: View, listener: OnAttachmentTypeClickListener) {
        popupLayout.findViewById<View>(R.id.sf_gallery)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener.onAttachmentTypeSelected(GALLERY)
                }
            })
        popupLayout.findViewById<View>(R.id.sf_camera)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener.onAttachmentTypeSelected(CAMERA)
                }
            })
        popupLayout.findViewById<View>(R.id.sf_document)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener.onAttachmentTypeSelected(DOCUMENT)
                }
            })
        popupLayout.findViewById<View>(R.id.sf_location)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener.onAttachmentTypeSelected(LOCATION)
                }
            })
    }

    private fun showAttachMenuAsOverlay() {
        // The view is made visible before the reveal starts so the animation has something to
        // draw.
        actionsContainer.setVisibility(View.VISIBLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val anim = createStartAnimation(actionsContainer, true)
            anim.start()
        }
    }

    private fun showAttachMenuAtTop() {
        topActionsContainer.setVisibility(View.VISIBLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val anim = createStartAnimation(topActionsContainer, false)
            anim.start()
        }
    }

    /**
     * The dismiss listener stamps the time on the touch listener. A touch on the launch button
     * within DISMISS_DELAY of dismissal is then swallowed instead of reopening the menu.
     */
    private fun showPopupWindow(root: View, launchButton: View) {
        popupWindow = buildPopupWindow()
        val onTouchListener = SkipDoubleOpenTouchListener()
        launchButton.setOnTouchListener(onTouchListener)
        popupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                onTouchListener.dismissTime = System.currentTimeMillis()
            }
        })
        popupWindow?.showAtLocation(root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Does nothing when the menu is not showing. Otherwise it hides whichever form the current
     * state selects.
     */
    fun closeAttachMenu() {
        if (this.isShowing) {
            if (panelHeightObserver.isKeyboardShowed()) {
                playEndAnimation()
            } else if (otherPanelIsShowed()) {
                hideAttachMenuAsOverlay()
            } else {
                hideAttachMenuAtTop()
            }
        }
    }

    /**
     * Tests the states in the same order as isShowing, so a menu that is not showing opens in the
     * place that isShowing will check later.
     */
    fun toggleAttachMenu(root: View, launchButton: View) {
        if (this.isShowing) {
            closeAttachMenu()
        } else if (panelHeightObserver.isKeyboardShowed()) {
            showPopupWindow(root, launchButton)
        } else if (otherPanelIsShowed()) {
            showAttachMenuAsOverlay()
        } else {
            showAttachMenuAtTop()
        }
    }

    /**
     * Removes itself after the first pre-draw, so the reveal plays once per popup. Returning true
     * lets that frame draw.
     */
    private inner class AnimationPreDrawListener(private val layout: View) : ViewTreeObserver.OnPreDrawListener {
        @TargetApi(21)
        override fun onPreDraw(): Boolean {
            val startAnimation = createStartAnimation(layout, true)
            startAnimation.start()
            layout.getViewTreeObserver().removeOnPreDrawListener(this)
            return true
        }
    }

    /** Swallows the touch that dismissed the popup so it doesn't reopen it right away. */
    inner class SkipDoubleOpenTouchListener : View.OnTouchListener {
        /**
         * Stays 0 until the popup is dismissed. With 0, any touch counts as outside the window, so
         * it passes through and the listener removes itself.
         */
        var dismissTime: Long = 0

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // For example, dismissed at 1000ms: a touch at 1200 is swallowed because 1300 > 1200,
            // and its ACTION_UP removes the listener. A touch at 1400 passes through and also
            // removes it.
            if (dismissTime + DISMISS_DELAY < System.currentTimeMillis()) {
                v.setOnTouchListener(null)
                return false
            } else {
                if (event.getAction() == MotionEvent.ACTION_UP) v.setOnTouchListener(null)
                return true
            }
        }
    }

    companion object {
        /**
         * These values are what listener.onAttachmentTypeSelected receives for each option.
         */
        const val GALLERY: Int = 0
        const val CAMERA: Int = 1
        const val DOCUMENT: Int = 2
        const val LOCATION: Int = 3

        /**
         * Milliseconds after dismissal during which launch-button touches are swallowed.
         */
        private const val DISMISS_DELAY: Long = 300

        /**
         * Lint-time check only: with SOURCE retention, nothing of the annotation remains at
         * runtime.
         */
        @IntDef(GALLERY, CAMERA, DOCUMENT, LOCATION)
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE)
        annotation class AttachmentType
    }
}
