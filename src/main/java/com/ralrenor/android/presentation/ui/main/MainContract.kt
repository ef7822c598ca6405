/*
 * Defines the two-way link between the main screen and its presenter: the presenter drives View to
 * switch tabs and push contact data, and the screen reports taps and lifecycle events back through
 * Presenter.
 */
package com.ralrenor.android.presentation.ui.main

import androidx.lifecycle.LiveData
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.presentation.ui.base.BaseView

interface MainContract {

    interface View : BaseView {

        fun showChats()
        fun showMyNetwork()
        fun openMyNetwork()
        fun showTools()
        fun showYouMenu()
        fun showStoryline()
        fun showHasNotifications(hasNotifications: Boolean)
        fun updatePendingInvitations(pendings: ArrayList<ContactListItem>)
        fun loadContactsDatasource(data: LiveData<List<ContactListItem>>)
        fun setSuggestionList(suggestions: ArrayList<ContactListItem>)
        fun setOnQuerySearchListener(callback: (query: String) -> Unit)


    }

    interface Presenter {

        fun onBottomTabSelected(tabSelected: Int)
        fun onClickMyProfile()
        /**
         * Receives the screen's ViewShown value, the same enum that MainPresenter indexes by
         * position when a tab is selected.
         */
        fun onFavClick(viewShown: MainActivity.ViewShown)
        fun onInitialize()
        fun reset()
        fun openNotifications()
        fun resetPending()
    }
}
