package com.ralrenor.android.presentation.ui.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralrenor.android.R;
import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.data.managers.ReconnectionManager;
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.presentation.ui.splash.SplashActivity;
import com.ralrenor.android.presentation.utils.DialogUtils;

/**
 * Base for activities. On every resume except the splash screen it checks the app status, sending
 * the user to the maintenance view or offering an update. It also keeps the app's visible flag in
 * step with this activity.
 */
@Deprecated
public abstract class BaseActivity extends AppCompatActivity  {

    private AlertDialog.Builder builder;

    // ********************************* FUNCTIONS **********************************************************************

    private void navigateBack(View view) {
        onBackPressed();
    }

    /**
     * Stores that the update prompt was answered, so onResume stops offering it while the stored
     * flag stays set.
     */
    private void alreadyRead() {
        SharedPreferencesManager.updateAvailableAsked(true);
    }

    private void onKeepVersionClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        alreadyRead();
    }

    /**
     * Dismisses before updateApp, because updateApp finishes this activity.
     */
    private void onUpdateClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        alreadyRead();
        updateApp();
    }

    private void goToMaintenanceView(boolean isForceUpdate) {
        Router.goToMaintenanceView(this, isForceUpdate);
    }

    private void updateApp() {
        Router.goToBrowserWithUrl(this, "https://play.google.com/store/apps/details?id=com.ralrenor.android");
        // Finishing here removes this activity, so pressing back from the browser does not return
        // to it.
        this.finish();
    }

    /**
     * Added to the back stack, so back restores the previous fragment. commit() throws if called
     * after the state is saved.
     */
    protected void addFragment(int containerId, Fragment frag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, frag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Listener que nos avisa cuando se ha insertado una vista en la ventana
     * Inicializa el builder de los dialogs
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The builder exists only between attach and detach and is null outside that window.
        this.builder = new AlertDialog.Builder(this, R.style.ThemeOverlay_RalreNor_MaterialAlertDialog);
    }

    /**
     * Listener que nos informa de cuando se ha sacado la vista de la ventana
     * Borra el valor al builder
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.builder = null;
    }

    /**
     * Listener que nos avisa de cuando la actividad se ha pausado
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.appInstance.activityVisible = false;
    }

    /**
     * Listener que nos avisa cuando la actividad se resume
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkAppStatus();
        // Set after the status checks, in contrast to onPause, which clears it first.
        MyApplication.appInstance.activityVisible = true;
        // When returning in foreground mode while disconnected, the disconnected state is
        // signalled to the manager again.
        if((ReconnectionManager.getInstance().getConnectionStatus() == ReconnectionManager.ConnectionStatus.DISCONNECTED)
                && (ReconnectionManager.getInstance().getReconnectionMode() == ReconnectionManager.ReconnectionMode.FOREGROUND)) {
            ReconnectionManager.getInstance().setDisconnected();
        }
    }

    /**
     * Acts on the app status: on every resume, and when the version check answers while this screen
     * is shown.
     */
    public void checkAppStatus() {
        // SplashActivity is never redirected or prompted from here.
        if (!(this instanceof SplashActivity)) {
            // Maintenance and forced update share one view, and the flag tells them apart.
            // NO_UPDATED only prompts while the stored "asked" flag is false.
            if(MyApplication.appInstance.appStatus == MyApplication.AppStatus.MAINTENANCE || MyApplication.appInstance.appStatus == MyApplication.AppStatus.FORCE_UPDATE) {
                goToMaintenanceView(MyApplication.appInstance.appStatus == MyApplication.AppStatus.FORCE_UPDATE);
            } else if(MyApplication.appInstance.appStatus == MyApplication.AppStatus.NO_UPDATED && !SharedPreferencesManager.isUpdateAvailableAsked()) {
                showRecommendUpdateDialog();
            }
        }
    }

    /**
     * Reemplazar un fragment por otro
     * @param id identificador de la capa donde vamos a reemplazar el fragment
     * @param frag fragment que vamos a introducir
     */
    protected void replaceFragment (int id, Fragment frag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(id, frag);
        // Does not throw after the state is saved, but the change can be lost on restore. There is
        // no back stack entry, so back does not undo it.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Reemplazar un fragment por otro
     * @param id identificador de la capa donde vamos a reemplazar el fragment
     * @param frag fragment que vamos a introducir
     */
    protected void replaceFragmentNow (int id, Fragment frag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(id, frag);
        // Despite the name, commit() schedules the transaction rather than running it at once. It
        // throws if the state is already saved, unlike the tagged overload.
        transaction.commit();
    }

    /**
     * Reemplazar un fragment por otro
     * @param id identificador de la capa donde vamos a reemplazar el fragment
     * @param frag fragment que vamos a introducir
     */
    protected void replaceFragmentNow (int id, Fragment frag, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag makes the fragment retrievable with findFragmentByTag.
        transaction.replace(id, frag, tag);
        transaction.commitAllowingStateLoss();
    }


    /**
     * Listener que nos avisa de cuando se ha asigando un layout a la actividad
     * @param layoutResID identificador del layout
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    protected void setToolbarWithBack(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // With no action bar, no up arrow or navigation listener is set. The arrow calls
        // onBackPressed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(view -> navigateBack(view));
        }
    }

    public void showRecommendUpdateDialog() {
        // Both choices mark the prompt as answered. Only the update choice leaves for the browser
        // and closes this activity.
        DialogUtils.openYesNoNeutralDialog(this, -1, R.string.dialog_lbl_update_app_version_title, R.string.dialog_lbl_update_app_version_message, R.string.update_app_keep_version_text, -1, R.string.def_lbl_update, (dialog, which) -> onKeepVersionClicked(dialog, which), null, (dialog, which) -> onUpdateClicked(dialog, which));
    }
}
