package com.ralrenor.android.presentation.customviews;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.ralrenor.android.R;
import com.ralrenor.android.data.managers.ReconnectionManager;

/**
 * One Snackbar is reused for every state. mReconnectionBarStatus turns each show call into a no-op
 * when that state is already current.
 */
public class MyReconnectionSnackbar {

    private Snackbar mReconnectionBar;
    private Activity mContext;
    private SnackbarStatus mReconnectionBarStatus;
    private boolean isVisible;

    public enum SnackbarStatus{
        NO_STATUS, DISCONNECTED, RECONNECTING, CONNECTED
    }

    public MyReconnectionSnackbar(Activity function) {
        mContext = function;
        mReconnectionBarStatus = SnackbarStatus.NO_STATUS;
        // The bar is anchored to the activity's content view, so the activity must already have
        // its content set.
        mReconnectionBar = Snackbar.make(mContext.findViewById(android.R.id.content), R.string.reconnection_bar_status_disconnected, Snackbar.LENGTH_LONG);
        mReconnectionBar.e0(-1);
        mReconnectionBar.M(-1);
        // Starts with the disconnected colour, matching the initial disconnected text.
        mReconnectionBar.D().setBackgroundColor(ContextCompat.getColor(mContext, R.color.red_400));

        mReconnectionBar.p(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                // Only pass on dismissals triggered by `.t()`
                if(event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL)
                    super.onDismissed(transientBottomBar, event);
            }
        });
        // isVisible is this class's own flag. hideBar leaves it unchanged; only the show methods
        // and the connected timer update it.
        isVisible = false;
    }

    public void hideBar(){
        mReconnectionBar.t();
    }

    public boolean isVisible() {
        return this.isVisible;
    }

    public void showConnectedBar(){
        if(mReconnectionBarStatus != SnackbarStatus.CONNECTED){
            mReconnectionBarStatus = SnackbarStatus.CONNECTED;
            mReconnectionBar.D().setBackgroundColor(ContextCompat.getColor(mContext, R.color.green_a_200));
            mReconnectionBar.f0(R.string.reconnection_bar_status_connected);
            mReconnectionBar.M(-1);
            mReconnectionBar.setAction("", null);
            //We want to view the "Connected" reconnection bar just for 1 second
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mReconnectionBar.t();
                    mReconnectionBarStatus = SnackbarStatus.CONNECTED;
                    isVisible = false;
                }
            }, 1000);

        }
    }

    public void showDisconnectedBar(){
        if(mReconnectionBarStatus != SnackbarStatus.DISCONNECTED){
            mReconnectionBarStatus = SnackbarStatus.DISCONNECTED;
            mReconnectionBar.D().setBackgroundColor(ContextCompat.getColor(mContext, R.color.red_400));
            mReconnectionBar.f0(R.string.reconnection_bar_status_disconnected);
            mReconnectionBar.M(-2);

            // A new callback is added each time DISCONNECTED is entered, and earlier ones are not
            // removed here. Tapping the action asks ReconnectionManager to reconnect.
            mReconnectionBar.p(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                @Override
                public void onShown(Snackbar transientBottomBar) {
                    super.onShown(transientBottomBar);
                    // The action view exists once the bar is shown, so the listener is set in
                    // onShown.
                    transientBottomBar.D().findViewById(R.id.snackbar_action).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ReconnectionManager.getInstance().reconnectIfPossible();
                        }
                    });
                }
            });

            if (!mReconnectionBar.H()) {
                mReconnectionBar.Q();
            }
            isVisible = true;
        }
    }

    public void showReconnectingBar(){
        if(mReconnectionBarStatus != SnackbarStatus.RECONNECTING){
            mReconnectionBarStatus = SnackbarStatus.RECONNECTING;
            mReconnectionBar.D().setBackgroundColor(ContextCompat.getColor(mContext, R.color.amber_500));
            mReconnectionBar.f0(R.string.reconnection_bar_status_reconnecting);
            mReconnectionBar.M(-2);
            mReconnectionBar.setAction("", null);
            if (mReconnectionBar.H()) {
                mReconnectionBar.Q();
                isVisible = true;
            }
        }
    }
}
