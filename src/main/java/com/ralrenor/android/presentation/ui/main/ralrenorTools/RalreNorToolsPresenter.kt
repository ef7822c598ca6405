/*
 * Drives the tools screen by choosing grid or list from a stored preference, fetching tool entries
 * through an interactor and routing taps to the matching screen. onInitialize sets the layout and
 * then loads. Each load shows the progress bar, and its callback hides it and then either hands
 * the list to the view or shows the error message as a toast. A successful load also uses up any
 * pending deep link by opening the first entry whose uri contains the link path. Enabled entries
 * open a web view or the 3D anatomy screen, and disabled ones show a coming-soon dialog.
 */
package com.ralrenor.android.presentation.ui.main.ralrenorTools

import android.app.AlertDialog

import com.ralrenor.android.R
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.interactors.tools.getAuthKeys.GetToolsKeysInteractor
import com.ralrenor.android.domain.interactors.tools.getAuthKeys.GetToolsKeysInteractorImpl
import com.ralrenor.android.domain.models.MenuTools
import com.ralrenor.android.presentation.errors.DomainError
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.ui.base.BasePresenter
import com.ralrenor.android.presentation.ui.help.HelpActivity
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces

class RalreNorToolsPresenter : BasePresenter<RalreNorToolsContract.View>(), RalreNorToolsContract.Presenter {

    /**
     * Created on the first loadMenuTools call and reused by every later load.
     */
    private lateinit var mGetToolsUrlInteractor: GetToolsKeysInteractor

    /***********************************
     * CONFIGURACION INICIAL
     ***********************************/

    override fun onInitialize() {
        checkListShape()
        loadMenuTools()
    }

    /***********************************
     * FUNCIONES AUXILIARES
     ***********************************/

    private fun checkListShape() {
        // Reads the saved preference and applies the matching layout manager, and it does nothing
        // while no view is attached.
        if (SharedPreferencesManager.isToolsGridEnabled()) mView?.setRalrenorToolsGrid() else mView?.setRalrenorToolsList()
    }

    /**********************************
     * DEEP LINK
     **********************************/

    private fun handleDeepLinkAction(data: List<MenuTools>) {
        // An empty path means no deep link action is pending.
        val deepLink = MyApplication.appInstance.deepLinkHelper.actionUri?.path ?: ""

        if (deepLink.isNotEmpty()) {
            // Uses a substring match and takes only the first hit, so a path of /news opens the
            // first entry whose uri contains /news.
            data.firstOrNull { it.uri.contains(deepLink) }?.let {
                onClickOption(it)
            }

            // The action is cleared even when no entry matched, so it is not tried again on the
            // next load.
            MyApplication.appInstance.deepLinkHelper.onActionEnd()
        }
    }

    /***********************************
     * RALRENOR TOOLS
     ***********************************/

    override fun changeView() {
        // The toggle runs first so that checkListShape reads the new value.
        SharedPreferencesManager.toggleToolsGridEnabled()
        checkListShape()
    }

    override fun onClickOption(menuTools: MenuTools?) {
        menuTools?.let {
            // Only enabled entries navigate, and the others fall to the dialog below.
            if (it.isEnabled) {
                // These three values are read only for the analytics calls in the branches.
                val userId = MyApplication.appInstance.myUserId
                val privateSpaceId = SharedPreferencesPrivateSpaces.spaceId
                val spaceName = SharedPreferencesPrivateSpaces.getCurrentSpaceName()

                when (it.id) {
                    MenuTools.MenuOptionId.DEEPAIM -> {
                        MyApplication.appInstance.managerAnalytics.toolSearchScreen(userId, privateSpaceId, spaceName)
                        mView?.let { view ->
                            Router.goToToolsWebview(
                                    view.getViewActivity(),
                                    it.uri,
                                    it.title
                            )
                        }
                    }
                    MenuTools.MenuOptionId.VADEMECUM -> {
                        MyApplication.appInstance.managerAnalytics.toolDrugsScreen(userId, privateSpaceId, spaceName)
                        mView?.let { view ->
                            Router.goToToolsWebview(
                                    view.getViewActivity(),
                                    it.uri,
                                    it.title
                            )
                        }
                    }
                    MenuTools.MenuOptionId.NEWS -> {
                        MyApplication.appInstance.managerAnalytics.toolNewScreen(userId, privateSpaceId, spaceName)
                        mView?.let { view ->
                            Router.goToToolsWebview(
                                    view.getViewActivity(),
                                    it.uri,
                                    it.title
                            )
                        }
                    }
                    // The 3D anatomy screen gets null in place of the entry's uri and title.
                    MenuTools.MenuOptionId.ANATOMY -> {
                        MyApplication.appInstance.managerAnalytics.toolAnatomyScreen(userId, privateSpaceId, spaceName)
                        mView?.let { view ->
                            Router.goTo3DAnatomy(
                                    view.getViewActivity(),
                                    null,
                                    null
                            )
                        }
                    }
                    // This branch logs no analytics event, and any id not listed here does nothing
                    // when tapped.
                    MenuTools.MenuOptionId.INOVA -> {
                        mView?.let { view ->
                            Router.goToToolsWebview(
                                    view.getViewActivity(),
                                    it.uri,
                                    it.title
                            )
                        }
                    }
                    else -> {}
                }

            } else {
                // The dialog is titled with the entry's name and closes when OK is tapped.
                AlertDialog.Builder(mView.getViewActivity())
                        .setTitle(it.name)
                        .setMessage(R.string.ralrenor_tools_coming_soon)
                        .setPositiveButton(R.string.def_lbl_ok) { dialog, _ -> dialog.dismiss() }
                        .show()
            }
        }
    }

    override fun onClickSuggestions() {
        mView?.let {
            // Opens the help screen's contact section.
            Router.goToHelpDetail(it.getViewActivity(), HelpActivity.CONTACT)
        }
    }

    override fun loadMenuTools() {
        if (!::mGetToolsUrlInteractor.isInitialized) mGetToolsUrlInteractor = GetToolsKeysInteractorImpl()

        // The progress bar stays visible until one of the two callbacks hides it.
        mView?.showProgressBar()
        mGetToolsUrlInteractor.runTask(object : DomainCallback<List<MenuTools>> {
            override fun success(data: List<MenuTools>) {
                // The deep link is handled before the list is shown, so navigation can start
                // before the view gets the data.
                handleDeepLinkAction(data)

                mView?.hideProgressBar()
                mView?.loadMenuTools(data)
            }

            override fun error(error: DomainError) {
                // Errors leave the current list in place and only hide the progress bar and show
                // the message.
                mView?.let {
                    it.hideProgressBar()
                    it.showToast(error.message)
                }
            }
        })
    }
}
