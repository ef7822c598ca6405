/*
 * Base for screens paired with a presenter. A subclass assigns mPresenter, onCreate attaches this
 * activity as its view, and onDestroy detaches it. Subclasses that call enableReconnectionHandling
 * also get a reconnection snackbar: the activity listens to ReconnectionManager between onResume
 * and onPause, and on each connection event it shows or hides the bar according to the manager's
 * reconnection mode. It also implements the BaseView dialog and toast calls, recolours the action
 * bar and status bar, and calls Utils.hideKeyboard when a touch starts outside the focused view.
 */
package com.ralrenor.android.presentation.ui.base;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MotionEventCompat;

import com.ralrenor.android.R;
import com.ralrenor.android.data.managers.ReconnectionManager;
import com.ralrenor.android.presentation.customviews.MyReconnectionSnackbar;
import com.ralrenor.android.presentation.utils.DialogUtils;
import com.ralrenor.android.presentation.utils.Utils;
import com.ralrenor.android.resources.AttributeUtilsKt;

@Deprecated
public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseActivity
        implements BaseView, ReconnectionManager.OnConnectionChangeListener {

    /**
     * Must be assigned by the subclass before it calls super.onCreate, because onCreate calls
     * attachView on it at once; it stays attached until onDestroy.
     */
    protected P mPresenter;

    /**
     * Holds the last dialog built by showProgressDialog, so that hideProgressDialog and the next
     * showProgressDialog can dismiss it.
     */
    private DialogUtils progressDialog;

    /**
     * Rebuilt on every onResume while reconnection handling is on; in FOREGROUND mode the
     * callbacks also create it lazily.
     */
    private MyReconnectionSnackbar mReconnectionBar;

    /**
     * Off by default; only enableReconnectionHandling sets it, and nothing here clears it again.
     */
    private boolean mIsHandlingReconnectionIssues = false;

    // ********************************* FUNCTIONS **********************************************************************

    private void registerReconnectionObserver() {
        ReconnectionManager.getInstance().addObserver(this);
    }

    private void removeReconnectionObserver() {
        ReconnectionManager.getInstance().removeObserver(this);
    }

    /**
     * Same as changeSelectingToolbar except that the action bar title stays visible; both paint
     * the bar and, from API 21, the status bar with the theme's colorPrimary.
     */
    protected void changeNoSelectingToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar()
                    .setBackgroundDrawable(new ColorDrawable(AttributeUtilsKt.getColorAttribute(this, R.attr.colorPrimary)));
        }
        // setStatusBarColor exists only from API 21, and the colour takes effect only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(AttributeUtilsKt.getColorAttribute(this, R.attr.colorPrimary));
        }
    }

    /**
     * Hides the title; otherwise it colours the bars exactly as changeNoSelectingToolbar does.
     */
    protected void changeSelectingToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar()
                    .setBackgroundDrawable(new ColorDrawable(AttributeUtilsKt.getColorAttribute(this, R.attr.colorPrimary)));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(AttributeUtilsKt.getColorAttribute(this, R.attr.colorPrimary));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        View v = getCurrentFocus();
        if (v != null) {
            int location[] = new int[2];
            try {
                v.getLocationOnScreen(location);
                // Moves the raw screen coordinates into the focused view's parent coordinates, so
                // they can be compared with getLeft, getRight, getTop and getBottom. Example: a
                // view at screen x 100 whose left edge is 20 in its parent, touched at raw x 50,
                // gives 50 + 20 - 100 = -30, which is left of 20, so the touch counts as outside.
                final float x = event.getRawX() + v.getLeft() - location[0];
                final float y = event.getRawY() + v.getTop() - location[1];
                // Only the start of a gesture (ACTION_DOWN) outside the focused view triggers the
                // keyboard call; move and up events are ignored.
                if (action == MotionEvent.ACTION_DOWN
                        && (x < v.getLeft() || x >= v.getRight() || y < v.getTop() || y > v
                        .getBottom())) {
                    Utils.hideKeyboard(this);
                }
            } catch (
                    NullPointerException e) {
                Log.e("BaseMVPActivity", e.getMessage());
            }

        }

        // The event is passed on in every case, so the touch still reaches its target after the
        // keyboard call.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Call this before onResume, for example in onCreate, so that the first resume builds the bar
     * and registers the observer.
     */
    protected void enableReconnectionHandling() {
        mIsHandlingReconnectionIssues = true;
    }

    /**
     * Retorna el tamaño de la barra de estado del sistema
     *
     * @return tamaño en píxeles
     */

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name; getIdentifier returns 0 when there is no match,
        // and the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void hideProgressDialog() {
        // Does nothing if no dialog was shown.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.attachView(this);
        // NOSENSOR ignores the physical rotation sensor, so the screen does not turn when the
        // device is rotated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the presenter's isViewAttached returns false, so the presenter can tell that
        // the screen is gone.
        mPresenter.detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unsubscribes so that connection events are not delivered while the activity is paused.
        if (mIsHandlingReconnectionIssues) {
            removeReconnectionObserver();
        }
    }

    @Override
    protected void onResume() {
        // BaseActivity.onResume runs first: the app status check and the reset for a
        // FOREGROUND-mode disconnect happen before this activity is added as an observer.
        super.onResume();
        if (mIsHandlingReconnectionIssues) {
            mReconnectionBar = new MyReconnectionSnackbar(this);
            registerReconnectionObserver();
        }
    }

    @Override
    public void onSocketConnected() {
        if (mIsHandlingReconnectionIssues) {
            // In FOREGROUND mode a connect shows the connected bar. In any other mode the
            // connected bar is shown only if a bar is already visible; otherwise the bar is
            // hidden.
            if (ReconnectionManager.getInstance().getReconnectionMode().equals(ReconnectionManager.ReconnectionMode.FOREGROUND)) {
                if (mReconnectionBar == null) {
                    mReconnectionBar = new MyReconnectionSnackbar(this);
                }
                mReconnectionBar.showConnectedBar();
            } else {
                if (mReconnectionBar.isVisible()) {
                    if (mReconnectionBar == null) {
                        mReconnectionBar = new MyReconnectionSnackbar(this);
                    }
                    mReconnectionBar.showConnectedBar();
                } else {
                    mReconnectionBar.hideBar();
                }
            }
        }
    }

    @Override
    public void onSocketDisconnected() {
        if (mIsHandlingReconnectionIssues) {
            // Disconnects are shown only in FOREGROUND mode; other modes ignore them here.
            if (ReconnectionManager.getInstance().getReconnectionMode().equals(ReconnectionManager.ReconnectionMode.FOREGROUND)) {
                if (mReconnectionBar == null) {
                    mReconnectionBar = new MyReconnectionSnackbar(this);
                }
                mReconnectionBar.showDisconnectedBar();
            }
        }
    }

    @Override
    public void onSocketReconnecting() {
        if (mIsHandlingReconnectionIssues) {
            // Same mode rule as onSocketConnected, except that nothing is hidden when the bar is
            // not visible.
            if (ReconnectionManager.getInstance().getReconnectionMode().equals(ReconnectionManager.ReconnectionMode.FOREGROUND)) {
                if (mReconnectionBar == null) {
                    mReconnectionBar = new MyReconnectionSnackbar(this);
                }
                mReconnectionBar.showReconnectingBar();
            } else {
                if (mReconnectionBar.isVisible()) {
                    if (mReconnectionBar == null) {
                        mReconnectionBar = new MyReconnectionSnackbar(this);
                    }
                    mReconnectionBar.showReconnectingBar();
                }
            }
        }
    }

    @Override
    public void showDefaultDialog(int message) {
        DialogUtils.openDefaultDialog(this, message);
    }

    @Override
    public void showGenericError() {
        Toast.makeText(this, getString(R.string.error_generic), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog(int message) {
        // Dismisses any earlier dialog first, so that only one progress dialog is tracked at a
        // time.
        hideProgressDialog();
        progressDialog = new DialogUtils(this, message, true, false);
    }

    @Override
    public void showToast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(CharSequence message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public AppCompatActivity getViewActivity() {
        return this;
    }
}
