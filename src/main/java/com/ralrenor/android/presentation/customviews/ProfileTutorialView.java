/*
 * Shows a tutorial tooltip inside a screen-sized, transparent PopupWindow whose content is the
 * inflated view_tooltip_profile layout; the View subclass itself only supplies context and
 * resources. Callers configure it with the chaining setters setTutorialPosition, setArrowMargins
 * and setOnClickAction, then show it with showBelowToView, showInCenter or showWithMarginTop.
 * Placement works by padding rl_popup inside the full-screen window rather than by moving the
 * window. Margins are read when they are used, so setTutorialPosition must come before
 * setArrowMargins and before showing. Tapping rl_popup dismisses the window and then notifies the
 * listener, if one is set.
 */
package com.ralrenor.android.presentation.customviews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.core.view.ViewCompat;

import com.ralrenor.android.R;

@SuppressLint("ViewConstructor")
public class ProfileTutorialView extends View {
    private View popup;
    private RelativeLayout rlPopup;
    private ImageView ivIcTooltip;
    private PopupWindow popupWindow;
    private TextView tvpopup;
    private int popupMarginLeft = 0;
    private int popupMarginTop = 0;
    private int popupMarginRight = 0;
    private int popupMarginBottom = 0;
    private ViewTreeObserver.OnGlobalLayoutListener attachedListener = null;
    public OnClickActionListener listener;

    @SuppressLint("InflateParams")
    public ProfileTutorialView(Context context, int messageRes) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            popup = layoutInflater.inflate(R.layout.view_tooltip_profile, null);
        }
        tvpopup = popup.findViewById(R.id.tv_tooltip_message);
        tvpopup.setText(messageRes);
        ivIcTooltip = popup.findViewById(R.id.iv_ic_tooltip);
        rlPopup = popup.findViewById(R.id.rl_popup);

        rlPopup.setOnClickListener(this::onPopupClick);

        // Filling the screen lets the tooltip be placed anywhere through padding; the transparent
        // background leaves only the layout's own drawing visible.
        popupWindow = new PopupWindow(popup, ListPopupWindow.MATCH_PARENT,
                ListPopupWindow.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void onPopupClick(View v) {
        popupWindow.dismiss();
        if (listener != null) {
            listener.onClickAction();
        }
    }

    private void showPopupBelowOnLayout(View anchor) {
        // One-shot listener: unregister it before showing the popup
        anchor.getViewTreeObserver().removeOnGlobalLayoutListener(attachedListener);
        showPopupBelowView(anchor);
    }

    private void showPopupCentered() {
        rlPopup.setGravity(Gravity.CENTER);

        rlPopup.setPadding(popupMarginLeft, popupMarginTop, popupMarginRight, popupMarginBottom);
        popupWindow.showAsDropDown(((Activity) getContext()).getWindow().getDecorView());
    }

    private void showPopupBelowView(View anchor) {
        int[] anchorLocationOnScreen = new int[2]; //[0] is x; [1] is y;
        anchor.getLocationOnScreen(anchorLocationOnScreen);

        // Top padding is the anchor's top edge in screen coordinates plus popupMarginTop, so an
        // anchor at y = 300 with a margin of 40 gives 340; this lines up because the window fills
        // the screen from its top-start corner.
        rlPopup.setPadding(popupMarginLeft, anchorLocationOnScreen[1] + popupMarginTop, popupMarginRight, popupMarginBottom);
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, 0, 0);
    }

    /**
     * left is a pixel offset with popupMarginLeft added at call time (20 with a margin of 16 gives
     * 36); right is a dimension resource id resolved to pixels. Zero leaves that margin unset, and
     * the new params replace the arrow's params from the layout file.
     */
    public ProfileTutorialView setArrowMargins(int left, @DimenRes int right) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (left != 0) {
            layoutParams.leftMargin = left + popupMarginLeft;
        }
        if (right != 0) {
            layoutParams.rightMargin = (int) getResources().getDimension(right);
        }
        ivIcTooltip.setLayoutParams(layoutParams);
        return this;
    }

    public ProfileTutorialView setOnClickAction(OnClickActionListener listener) {
        this.listener = listener;
        return this;
    }

    public ProfileTutorialView centerHorizontal() {
        return this;
    }

    /**
     * A zero argument keeps the previous value rather than setting zero, so a margin once set
     * cannot be cleared here. Values are pixels, read only when showing or in setArrowMargins.
     */
    public ProfileTutorialView setTutorialPosition(int left, int top, int right, int bottom) {
        if (left != 0) {
            popupMarginLeft = left;
        }
        if (top != 0) {
            popupMarginTop = top;
        }
        if (right != 0) {
            popupMarginRight = right;
        }
        if (bottom != 0) {
            popupMarginBottom = bottom;
        }
        return this;
    }

    /**
     * Screen position is only valid after layout, so an anchor not yet laid out gets a global
     * layout listener, kept in attachedListener so showPopupBelowOnLayout can remove it after the
     * first pass.
     */
    public void showBelowToView(View anchor) {
        if (!ViewCompat.isLaidOut(anchor)) {
            attachedListener = () -> showPopupBelowOnLayout(anchor);
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(attachedListener);
        } else {
            showPopupBelowView(anchor);
        }
    }

    public void showInCenter() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Runs on the main looper one second later; margins are read when the runnable runs, and
        // the context must be an Activity.
        handler.postDelayed(this::showPopupCentered, 1000);
    }

    public void showWithMarginTop(int marginTop) {
        // marginTop applies to this show only and leaves popupMarginTop unchanged; the context
        // must be an Activity because its decor view is the parent.
        rlPopup.setPadding(popupMarginLeft, marginTop, popupMarginRight, popupMarginBottom);
        popupWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.TOP | Gravity.START, 0, 0);
    }

    public interface OnClickActionListener {
        void onClickAction();
    }

}
