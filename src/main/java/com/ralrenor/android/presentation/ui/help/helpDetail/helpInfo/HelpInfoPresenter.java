/*
 * Supplies the information section with the app's version name and code, read from the package
 * manager, and the current calendar year. It also opens two external pages in a browser through
 * Router. The legal link uses the current space's terms URL when one is stored, and otherwise a
 * server URL built by MyApplication. A missing browser is reported to the view.
 */
package com.ralrenor.android.presentation.ui.help.helpDetail.helpInfo;

import android.content.ActivityNotFoundException;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.presentation.ui.base.BasePresenter;
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class HelpInfoPresenter extends BasePresenter<HelpInfoContract.View> implements HelpInfoContract.Presenter {

    //region LIFECYCLE METHODS

    @Override
    public void onInitialize() {

        try {
            String version;
            int versionCode;

            if (isViewAttached()){
                // Queries this app's own package with no flags, which is enough for versionName
                // and versionCode.
                PackageInfo packageInfo = mView.getViewActivity().getPackageManager().getPackageInfo(mView.getViewActivity().getPackageName(), 0);

                version = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
                mView.showVersion(version, versionCode);

                // The year comes from a new calendar in the device's default time zone and locale.
                mView.showActualYear(new GregorianCalendar().get(Calendar.YEAR));
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, neither the version nor the year is shown, and the
            // exception is only printed.
            e.printStackTrace();
        }
    }

    //endregion



    //region CALLBACK METHODS

    @Override
    public void onLegalPrivacyNoteClicked() {
        try {
            String termsAndConditionsUrl = SharedPreferencesPrivateSpaces.getSpaceTermsConditionsUrl().isEmpty() ?
                    MyApplication.serverUrl("https://www.app-vendor.example/page/terms-and-conditions") :
                    SharedPreferencesPrivateSpaces.getSpaceTermsConditionsUrl();
            Router.goToBrowserWithUrl(mView.getViewActivity(), termsAndConditionsUrl);
        } catch (ActivityNotFoundException e) {
            if (isViewAttached()) {
                mView.onWebBrowserNotFound();
            }
        }
    }

    @Override
    public void onRalreNorLinkClicked() {
        try {
            Router.goToBrowserWithUrl(mView.getViewActivity(), MyApplication.serverUrl("https://www.app-vendor.example"));
        } catch (ActivityNotFoundException e) {
            if (isViewAttached()) {
                mView.onWebBrowserNotFound();
            }
        }
    }

    //endregion
}
