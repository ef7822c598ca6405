/*
 * Drives one Snackbar on the activity's content view through three connection states, reusing the
 * same bar and recolouring it, changing its text, duration and action for each. Each show method
 * does nothing if the bar is already in that state. The status starts at NO_STATUS, so the first
 * call of any of them always applies. isVisible is tracked by hand alongside the Snackbar.
 */
package com.ralrenor.android.presentation.customviews;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.ralrenor.android.R;
import com.ralrenor.android.data.managers.ReconnectionManager;

public class MyReconnectionSnackbar {

    private Snackbar mReconnectionBar;
    private Activity mContext;
    /**
     * Last state entered. It guards every show method against repeated calls for the same state.
     */
    private SnackbarStatus mReconnectionBarStatus;
    /**
     * Set true by the disconnected and reconnecting paths, and cleared only by the delayed dismiss
     * after CONNECTED.
     */
    private boolean isVisible;
    private BaseTransientBottomBar.BaseCallback<Snackbar> mDisconnectedCallback;

    public enum SnackbarStatus{
        NO_STATUS, DISCONNECTED, RECONNECTING, CONNECTED
    }

    public MyReconnectionSnackbar(Activity activity) {
        mContext = activity;
        mReconnectionBarStatus = SnackbarStatus.NO_STATUS;
        // The LENGTH_LONG given here is replaced two lines below, and each state sets its own
        // duration again anyway.
        mReconnectionBar = Snackbar.make(mContext.findViewById(android.R.id.content), R.string.reconnection_bar_status_disconnected, Snackbar.LENGTH_LONG);
        mReconnectionBar.setActionTextColor(Color.WHITE);
        mReconnectionBar.setDuration(Snackbar.LENGTH_SHORT);
        mReconnectionBar.getView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.red_400));

        mReconnectionBar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                // Only pass on dismissals triggered by `.dismiss()`
                if(event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL)
                    super.onDismissed(transientBottomBar, event);
            }
        });
        isVisible = false;
    }

    public void hideBar(){
        mReconnectionBar.dismiss();
    }

    public boolean isVisible() {
        return this.isVisible;
    }

    public void showConnectedBar(){
        // Repeated calls while CONNECTED post no further timers.
        if(mReconnectionBarStatus != SnackbarStatus.CONNECTED){
            mReconnectionBarStatus = SnackbarStatus.CONNECTED;
            mReconnectionBar.getView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.green_a_200));
            mReconnectionBar.setText(R.string.reconnection_bar_status_connected);
            mReconnectionBar.setDuration(Snackbar.LENGTH_SHORT);
            // Clears the retry action left from the disconnected state.
            mReconnectionBar.setAction("", null);
            //We want to view the "Connected" reconnection bar just for 1 second
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If another state was entered during that second, for example DISCONNECTED,
                    // the bar stays up.
                    if (mReconnectionBarStatus == SnackbarStatus.CONNECTED) {
                        mReconnectionBar.dismiss();
                        isVisible = false;
                    }
                }
            }, 1000);

        }
    }

    public void showDisconnectedBar(){
        if(mReconnectionBarStatus != SnackbarStatus.DISCONNECTED){
            mReconnectionBarStatus = SnackbarStatus.DISCONNECTED;
            mReconnectionBar.getView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.red_400));
            mReconnectionBar.setText(R.string.reconnection_bar_status_disconnected);
            mReconnectionBar.setDuration(Snackbar.LENGTH_INDEFINITE);
            // Replaces any current action with the retry label.
            mReconnectionBar.setAction(R.string.chat_lbl_retry, view -> ReconnectionManager.getInstance().reconnectIfPossible());

            // The callback is replaced each time DISCONNECTED is entered; the previous one is
            // removed first. Tapping the action asks ReconnectionManager to reconnect.
            mReconnectionBar.removeCallback(mDisconnectedCallback);
            mDisconnectedCallback = new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                @Override
                public void onShown(Snackbar transientBottomBar) {
                    super.onShown(transientBottomBar);
                    // Setting the click listener directly on the action view replaces the one
                    // setAction installed. A tap then asks for reconnection without the Snackbar's
                    // own dismiss-on-action.
                    transientBottomBar.getView().findViewById(R.id.snackbar_action).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ReconnectionManager.getInstance().reconnectIfPossible();
                        }
                    });
                }
            };
            mReconnectionBar.addCallback(mDisconnectedCallback);

            // Calls show only when the bar is not already on screen, so a bar coming from another
            // state just updates in place.
            if (!mReconnectionBar.isShown()) {
                mReconnectionBar.show();
            }
            isVisible = true;
        }
    }

    public void showReconnectingBar(){
        if(mReconnectionBarStatus != SnackbarStatus.RECONNECTING){
            mReconnectionBarStatus = SnackbarStatus.RECONNECTING;
            mReconnectionBar.getView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.amber_500));
            mReconnectionBar.setText(R.string.reconnection_bar_status_reconnecting);
            mReconnectionBar.setDuration(Snackbar.LENGTH_INDEFINITE);
            // Removes the retry action while a reconnection is in progress.
            mReconnectionBar.setAction("", null);
            if (!mReconnectionBar.isShown()) {
                mReconnectionBar.show();
                // isVisible is set only when this call actually shows the bar.
                isVisible = true;
            }
        }
    }
}
