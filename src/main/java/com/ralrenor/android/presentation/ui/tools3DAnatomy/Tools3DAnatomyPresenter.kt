/*
 * Chooses which anatomy list the grid shows and where a tap leads. Non-empty intent subcategories
 * are shown as SUBCATEGORY with their title; otherwise the top-level human anatomies from
 * AnatomyManager are shown. A tap on an entry with subcategories reopens this screen one level
 * down, and a tap on one without them opens its detail.
 */
package com.ralrenor.android.presentation.ui.tools3DAnatomy

import com.ralrenor.android.data.managers.AnatomyManager
import com.ralrenor.android.domain.models.Anatomy
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.ui.base.BasePresenter

class Tools3DAnatomyPresenter : BasePresenter<Tools3DAnatomyContract.View>(), Tools3DAnatomyContract.Presenter {

    override fun onInitialize(categories: ArrayList<Anatomy>?, title: String?) {
        if (categories != null && categories.isNotEmpty()) {
            title?.let { mView?.showTitle(it) }
            // falls back to the main categories when no view is attached
            mView?.showAnatomyList(categories, Tools3DAnatomyActivity.AnatomyCategory.SUBCATEGORY) ?: loadCategories()
        } else {
            loadCategories()
        }
    }

    override fun onClickOption(anatomy: Anatomy?) {
        mView?.let { view ->
            if (anatomy != null) {
                if (anatomy.subcategories.isNullOrEmpty()) {
                    Router.goToAnatomyDetail(view.viewActivity, anatomy.widgetId, anatomy.title)
                } else {
                    Router.goTo3DAnatomy(view.viewActivity, anatomy.subcategories, anatomy.title)
                }
            }
        }
    }

    private fun loadCategories() {
        val humanAnatomies = AnatomyManager.getHumanAnatomies()
        // A null result from AnatomyManager leaves the grid empty.
        if (humanAnatomies != null) {
            mView?.showAnatomyList(humanAnatomies)
        }
    }
}
