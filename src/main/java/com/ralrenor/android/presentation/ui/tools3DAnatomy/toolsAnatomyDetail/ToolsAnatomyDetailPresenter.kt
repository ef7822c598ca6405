/*
 * Implements the contract's presenter with an empty onInitialize, so the activity's call to it in
 * onCreate has no effect.
 */
package com.ralrenor.android.presentation.ui.tools3DAnatomy.toolsAnatomyDetail

import com.ralrenor.android.presentation.ui.base.BasePresenter

class ToolsAnatomyDetailPresenter : BasePresenter<ToolsAnatomyDetailContract.View>(),
    ToolsAnatomyDetailContract.Presenter {

    override fun onInitialize() {

    }
}
