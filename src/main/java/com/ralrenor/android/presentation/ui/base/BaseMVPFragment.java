/*
 * Fragment counterpart of BaseMVPActivity. The presenter a subclass assigns is attached in
 * onViewCreated and detached in onDestroy, so it stays attached past onDestroyView until the
 * fragment itself is destroyed. Reconnection handling is turned on through
 * enableReconnectionHandling and follows the same cycle of subscribing on resume and unsubscribing
 * on pause, with the same mode rules, except that disconnects are shown only while the fragment is
 * visible. BaseView calls go to the host activity, and child fragments are swapped through the
 * child fragment manager.
 */
package com.ralrenor.android.presentation.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralrenor.android.R;
import com.ralrenor.android.data.managers.ReconnectionManager;
import com.ralrenor.android.presentation.customviews.MyReconnectionSnackbar;
import com.ralrenor.android.presentation.utils.DialogUtils;

@Deprecated
public abstract class BaseMVPFragment<P extends BasePresenter> extends Fragment
        implements BaseView, ReconnectionManager.OnConnectionChangeListener {

    /**
     * Must be assigned before onViewCreated, where attachView is called on it.
     */
    protected P mPresenter;
    private DialogUtils progressDialog;
    private MyReconnectionSnackbar mReconnectionBar;
    private ReconnectionManager.ReconnectionMode mActivityReconnectionMode;

    private boolean mIsHandlingReconnectionIssues = false;

    private void registerReconnectionObserver() {
        ReconnectionManager.getInstance().addObserver(this);
    }

    private void removeReconnectionObserver() {
        ReconnectionManager.getInstance().removeObserver(this);
    }

    /**
     * Call this before onResume so that the bar and the observer are set up.
     */
    protected void enableReconnectionHandling() {
        mIsHandlingReconnectionIssues = true;
    }

    @Override
    public AppCompatActivity getViewActivity() {
        // getActivity returns null when the fragment is not attached, and the cast throws if the
        // host is not an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsHandlingReconnectionIssues) {
            removeReconnectionObserver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsHandlingReconnectionIssues) {
            // The bar is built on the host activity and rebuilt on each resume.
            mReconnectionBar = new MyReconnectionSnackbar(getViewActivity());
            registerReconnectionObserver();
        }
    }

    @Override
    public void onSocketConnected() {
        if (mIsHandlingReconnectionIssues) {
            // In FOREGROUND mode a connect shows the connected bar; otherwise the bar is shown
            // only if one is visible, and hidden if not.
            if (ReconnectionManager.getInstance().getReconnectionMode().equals(ReconnectionManager.ReconnectionMode.FOREGROUND)) {
                if (mReconnectionBar == null) {
                    mReconnectionBar = new MyReconnectionSnackbar(getActivity());
                }
                mReconnectionBar.showConnectedBar();
            } else {
                if (mReconnectionBar.isVisible()) {
                    if (mReconnectionBar == null) {
                        mReconnectionBar = new MyReconnectionSnackbar(getActivity());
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
            // Unlike the activity, a disconnect is ignored while this fragment is not visible.
            if (isVisible()) {
                if (ReconnectionManager.getInstance().getReconnectionMode().equals(ReconnectionManager.ReconnectionMode.FOREGROUND)) {
                    if (mReconnectionBar == null) {
                        mReconnectionBar = new MyReconnectionSnackbar(getActivity());
                    }
                    mReconnectionBar.showDisconnectedBar();
                }
            }
        }
    }

    @Override
    public void onSocketReconnecting() {
        if (mIsHandlingReconnectionIssues) {
            // Same mode rule as onSocketConnected, without hiding the bar when it is not visible.
            if (ReconnectionManager.getInstance().getReconnectionMode().equals(ReconnectionManager.ReconnectionMode.FOREGROUND)) {
                if (mReconnectionBar == null) {
                    mReconnectionBar = new MyReconnectionSnackbar(getActivity());
                }
                mReconnectionBar.showReconnectingBar();
            } else {
                if (mReconnectionBar.isVisible()) {
                    if (mReconnectionBar == null) {
                        mReconnectionBar = new MyReconnectionSnackbar(getActivity());
                    }
                    mReconnectionBar.showReconnectingBar();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached only once the view exists, so it can drive the UI from this
        // point on.
        mPresenter.attachView(this);
    }

    protected void replaceFragment (int id, Fragment frag) {
        // Uses the child manager, so id must be a container inside this fragment's view. No back
        // stack entry is added, and commitAllowingStateLoss does not throw after state is saved,
        // though the change can be lost on restore.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(id, frag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showDefaultDialog(int message) {
        DialogUtils.openDefaultDialog(getActivity(), message);
    }

    @Override
    public void showGenericError() {
        Toast.makeText(getViewActivity(), getString(R.string.error_generic), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog(int message) {
        // Dismisses any earlier dialog so that only the newest one is tracked.
        hideProgressDialog();
        progressDialog = new DialogUtils(getActivity(), message, true, false);
    }

    @Override
    public void showToast(int message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(CharSequence message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
