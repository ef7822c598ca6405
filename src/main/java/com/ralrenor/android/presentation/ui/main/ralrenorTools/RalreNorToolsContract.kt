/*
 * Declares the tools screen's view, which shows progress, receives the tool list and switches
 * between grid and list layouts, and the presenter that drives it.
 */
package com.ralrenor.android.presentation.ui.main.ralrenorTools

import com.ralrenor.android.domain.models.MenuTools
import com.ralrenor.android.presentation.ui.base.BaseView

interface RalreNorToolsContract {
    interface View : BaseView {
        fun showProgressBar()
        fun hideProgressBar()
        fun loadMenuTools(data: List<MenuTools>)
        fun setRalrenorToolsGrid()
        fun setRalrenorToolsList()
    }

    interface Presenter {
        fun changeView()
        fun onClickOption(menuTools: MenuTools?)
        fun onClickSuggestions()
        fun loadMenuTools()
        fun onInitialize()
    }
}
