/*
 * Links the help screen to its presenter. The activity routes its four button taps here, and
 * onWebBrowserNotFound reports when no browser can open a page.
 */
package com.ralrenor.android.presentation.ui.help;

import com.ralrenor.android.presentation.ui.base.BaseView;

public interface HelpContract {
    /**
     * Operations the help view provides.
     */
    interface View extends BaseView {
        void onWebBrowserNotFound();
    }

    /**
     * Operations the help presenter provides.
     */
    interface Presenter {
        void onClickContact();

        void onClickFAQS();

        void onClickGDPR();

        void onClickHIPAA();

        void onClickInfo();

        void onClickSecurity();
    }
}
