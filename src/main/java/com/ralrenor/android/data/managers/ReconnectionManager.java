/*
 * Tracks whether the device has network connectivity and tells registered listeners when the chat
 * session connects, disconnects or is reconnecting. A single shared instance holds the status, a
 * foreground/background mode, the listener list and an inner BroadcastReceiver for connectivity
 * changes. The receiver calls setDisconnected or setConnected. While the app is in the foreground,
 * setConnected resumes the session through SessionManager, and the resume result reaches listeners
 * as connected or disconnected. Going to the background unregisters the receiver, which must then
 * be registered again with registerNetworkListener.
 */
package com.ralrenor.android.data.managers;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrenor.android.R;
import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.chat.util.Errors;
import com.ralrenor.android.data.utils.UtilsNetwork;
import com.ralrenor.android.presentation.customviews.MyReconnectionSnackbar;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.ui.login.LoginActivity;
import com.ralrenor.android.presentation.ui.resendemail.ResendEmailActivity;
import com.ralrenor.android.presentation.ui.signUp.SignUpActivity;
import com.ralrenor.android.presentation.ui.splash.SplashActivity;
import com.ralrenor.android.presentation.utils.Concurrency;
import com.ralrenor.android.presentation.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase para gestionar la reconexión de la aplicación al servicio de chat.
 */
public class ReconnectionManager {

  private static final String TAG = "ReconnectionManager";

  /**
   * volatile so that the double-checked locking in getInstance never hands a partly built instance
   * to another thread.
   */
  private volatile static ReconnectionManager INSTANCE;
  private List<OnConnectionChangeListener> mObservers;
  private ConnectionStatus mConnectionStatus;
  private ReconnectionMode mReconnectionMode;
  private NetworkChangeReceiver mNetworkListener;
  private boolean mIsNetworkListenerRegistered;
  private MyReconnectionSnackbar mReconnectionBar;

  private ReconnectionManager() {
    mObservers = new ArrayList<>();
    // Starts as CONNECTED, so a first broadcast that reports a connection changes nothing in
    // setConnected. Only a disconnect followed by a connection triggers a reconnect.
    mConnectionStatus = ConnectionStatus.CONNECTED;
    mReconnectionMode = ReconnectionMode.FOREGROUND;
    mNetworkListener = new NetworkChangeReceiver();
    mIsNetworkListenerRegistered = false;
  }

  private void dispatchConnected() {
    Log.d(TAG, "notifyReconnectingObservers - CONNECTED STATE / " + mReconnectionMode.name());
    for (OnConnectionChangeListener observer : mObservers) {
      observer.onSocketConnected();
    }
  }

  private void dispatchDisconnected() {
    Log.d(this.getClass().getName(), "notifyDisconnectedObservers - DISCONNECTED_STATE / " + mReconnectionMode.name());
    for (OnConnectionChangeListener observer : mObservers) {
      observer.onSocketDisconnected();
    }
  }

  private void dispatchReconnecting() {
    Log.d(this.getClass().getName(), "notifyReconnectingObservers - RECONNECTING_STATE / " + mReconnectionMode.name());
    for (OnConnectionChangeListener observer : mObservers) {
      observer.onSocketReconnecting();
    }
  }

  /**
   * Creates the instance lazily. The lock is taken only while INSTANCE is null, and the second
   * null check stops two threads that both passed the first check from each creating an instance.
   */
  public static ReconnectionManager getInstance() {
    if (INSTANCE == null) {
      synchronized (ReconnectionManager.class) {
        if (INSTANCE == null) {
          INSTANCE = new ReconnectionManager();
        }
      }
    }
    return INSTANCE;
  }

  private boolean isAlreadyRegister(OnConnectionChangeListener observer) {
    return mObservers.contains(observer);
  }

  public interface OnConnectionChangeListener {
    void onSocketConnected();

    void onSocketDisconnected();

    void onSocketReconnecting();
  }

  public enum ConnectionStatus {
    DISCONNECTED,
    CONNECTED;
  }

  public enum ReconnectionMode {
    FOREGROUND,
    BACKGROUND;
  }

  /**
   * True when any running task's base activity belongs to this package, with names compared
   * ignoring case. False when the ActivityManager service is unavailable.
   */
  private boolean isRunning(Context context) {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    if (activityManager != null) {
      List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
      for (ActivityManager.RunningTaskInfo task : tasks) {
        if (context.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName())) {
          return true;
        }
      }
    }
    return false;
  }

  private void notifyConnectedObservers() {
    // Each notify method hands its dispatch to Concurrency.mainThread instead of looping over the
    // observers on the calling thread.
    Concurrency.mainThread(this::dispatchConnected);
  }

  private void notifyDisconnectedObservers() {
    Concurrency.mainThread(this::dispatchDisconnected);
  }

  private void notifyReconnectingObservers() {
    Concurrency.mainThread(this::dispatchReconnecting);
  }

  private void showMessageNoInternet(Context context){
    // The dialog opens only when the context is an AppCompatActivity and a task of this app is
    // running.
    if (context instanceof AppCompatActivity && isRunning(context)) {
      DialogUtils.openDefaultDialog(context, R.string.dialog_lbl_no_network_connection_message);
    }
  }

  public void addObserver(OnConnectionChangeListener observer) {
    // Duplicates, judged by equals, are ignored, so a listener added twice still gets one callback
    // per event.
    if (!isAlreadyRegister(observer)) {
      mObservers.add(observer);
    }
  }

  public ConnectionStatus getConnectionStatus() {
    return this.mConnectionStatus;
  }

  public ReconnectionMode getReconnectionMode() {
    return this.mReconnectionMode;
  }

  public void reconnect(){
    // Nothing happens without a network. With one, the session resume result is reported to
    // listeners, but mConnectionStatus is not changed here.
    if(UtilsNetwork.isNetworkAvailable()) {
      SessionManager.getInstance().resume(new SessionManager.CompleteLoginCallback() {
        @Override
        public void errorCompleteLogin(DomainError error) {
          Concurrency.mainThread(() -> onResumeFailed());
        }

        private void onResumeFailed() {
          notifyDisconnectedObservers();
        }

        @Override
        public void successCompleteLogin() {
          Concurrency.mainThread(() -> onResumeSucceeded());
        }

        private void onResumeSucceeded() {
          notifyConnectedObservers();
        }
      });
    }
  }

  /**
   * reconnect makes the same availability check itself, so both paths reach SessionManager only
   * when a network is available.
   */
  public void reconnectIfPossible(){
    if (UtilsNetwork.isNetworkAvailable()) {
      reconnect();
    }
  }

  public void registerNetworkListener() {
    try {
      // The flag stops the same receiver from being registered twice. After an exception it is
      // left false, so a later call can try again.
      if (!mIsNetworkListenerRegistered) {
        mNetworkListener.registerObserver();
        mIsNetworkListenerRegistered = true;
      }
    } catch (Exception e) {
      Errors.logCrashlytics(e);
      mIsNetworkListenerRegistered = false;
    }
  }

  public void removeObserver(OnConnectionChangeListener observer) {
    this.mObservers.remove(observer);
  }

  public void setConnected() {
    // Acts only on a change from DISCONNECTED; repeated connectivity broadcasts while already
    // CONNECTED are ignored.
    if (mConnectionStatus != ConnectionStatus.CONNECTED) {
      mConnectionStatus = ConnectionStatus.CONNECTED;
      // mReconnectionBar is null when the last disconnect happened on a blocked screen, and then
      // no connected bar is shown.
      if (mReconnectionBar != null) {
        mReconnectionBar.showConnectedBar();
      }
      // The reconnect is skipped while the app is in the background, though the status still
      // becomes CONNECTED.
      if(MyApplication.appInstance.isInForeground){
        reconnectIfPossible();
      }
    }
  }

  public void setDisconnected() {
    // Always marks DISCONNECTED. On splash, sign-up, login and resend-email screens no bar is
    // shown, and mReconnectionBar is cleared.
    mConnectionStatus = ConnectionStatus.DISCONNECTED;
    Activity currentActivity = MyApplication.getInstance().appLifeCycle.getCurrentActivity();
    boolean isBlockedTypeActivity = currentActivity instanceof SplashActivity ||
        currentActivity instanceof SignUpActivity ||
        currentActivity instanceof LoginActivity ||
        currentActivity instanceof ResendEmailActivity;

    if (!isBlockedTypeActivity) {
      // A new bar is created on each disconnect, bound to whichever activity is current at that
      // moment. It is kept so that setConnected can switch it to the connected state.
      mReconnectionBar = new MyReconnectionSnackbar(currentActivity);
      mReconnectionBar.showDisconnectedBar();
    } else {
      mReconnectionBar = null;
    }
  }

  public void setToBackground() {
    mReconnectionMode = ReconnectionMode.BACKGROUND;
    // Also unregisters the receiver, so no connectivity broadcasts arrive while the app is in the
    // background.
    unregisterNetworkListener();
  }

  public void setToForeground() {
    // Only the mode changes; the receiver stays unregistered until registerNetworkListener is
    // called.
    mReconnectionMode = ReconnectionMode.FOREGROUND;
  }

  public void unregisterNetworkListener() {
    try {
      if (mIsNetworkListenerRegistered) {
        mNetworkListener.unregisterObserver();
        mIsNetworkListenerRegistered = false;
      }
    } catch (Exception e) {
      Errors.logCrashlytics(e);
      mIsNetworkListenerRegistered = false;
    }
  }

  public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
      int status = UtilsNetwork.getConnectivityStatusString(context);
      String action = intent.getAction();

      // Other actions are ignored. Any status other than TYPE_NOT_CONNECTED counts as connected,
      // whatever the network type.
      if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
        if (status == UtilsNetwork.TYPE_NOT_CONNECTED) {
          ReconnectionManager.getInstance().setDisconnected();
        } else {
          ReconnectionManager.getInstance().setConnected();
        }
      }
    }

    public void registerObserver() {
      IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
      // Registered on the application context, so it outlives any single activity and must be
      // removed with unregisterObserver.
      MyApplication.getContext().registerReceiver(this, intentFilter);
    }

    public void unregisterObserver() {
      MyApplication.getContext().unregisterReceiver(this);
    }
  }
}
