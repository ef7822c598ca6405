/*
 * Defines the information section: the presenter fills in version and year on start and opens two
 * web pages, reporting back when no browser can open them.
 */
package com.ralrenor.android.presentation.ui.help.helpDetail.helpInfo;

import com.ralrenor.android.presentation.ui.base.BaseView;

public interface HelpInfoContract {

    interface View extends BaseView {
        void onWebBrowserNotFound();

        void showVersion(String versionName, int versionCode);

        void showActualYear(int year);
    }

    interface Presenter {
        void onInitialize();

        void onLegalPrivacyNoteClicked();

        void onRalreNorLinkClicked();
    }

}
