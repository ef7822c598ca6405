/*
 * Contract for the anatomy grid: the view shows a title and a list tagged with its category (MAIN
 * unless stated), and the presenter starts from optional intent data and handles taps.
 */
package com.ralrenor.android.presentation.ui.tools3DAnatomy

import com.ralrenor.android.domain.models.Anatomy
import com.ralrenor.android.presentation.ui.base.BaseView
import com.ralrenor.android.presentation.ui.tools3DAnatomy.Tools3DAnatomyActivity.AnatomyCategory

interface Tools3DAnatomyContract {
    interface View : BaseView {
        fun showAnatomyList(data: ArrayList<Anatomy>, viewType: AnatomyCategory = AnatomyCategory.MAIN)
        fun showTitle(anatomyTitle: String)
    }

    interface Presenter {
        fun onClickOption(anatomy: Anatomy?)
        fun onInitialize(categories: ArrayList<Anatomy>?, title: String?)
    }
}
