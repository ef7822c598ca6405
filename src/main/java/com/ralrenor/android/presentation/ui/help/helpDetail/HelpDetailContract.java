/*
 * Pairs the help detail screen with its presenter, which picks which of the two sections the view
 * shows.
 */
package com.ralrenor.android.presentation.ui.help.helpDetail;

import com.ralrenor.android.presentation.ui.base.BaseView;

public interface HelpDetailContract {

    interface View extends BaseView {
        void showInfo();
        void showContact();
    }

    interface Presenter {
        void onInitialize(String detailType);
    }

}
