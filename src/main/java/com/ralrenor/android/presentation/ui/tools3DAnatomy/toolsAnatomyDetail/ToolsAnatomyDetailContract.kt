/*
 * Pairs an empty View, which adds nothing to BaseView, with a Presenter whose only entry point is
 * onInitialize, called by the activity at startup.
 */
package com.ralrenor.android.presentation.ui.tools3DAnatomy.toolsAnatomyDetail

import com.ralrenor.android.presentation.ui.base.BaseView

interface ToolsAnatomyDetailContract {
    interface View : BaseView {

    }

    interface Presenter {
        fun onInitialize()
    }
}
