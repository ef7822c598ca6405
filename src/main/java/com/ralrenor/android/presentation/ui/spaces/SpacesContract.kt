/*
 * Defines the two sides of the spaces screen. The View receives lists and single spaces to display
 * and a URL to open, and the Presenter reacts to initialization and to clicks on spaces, pending
 * spaces and the new-space action.
 */
package com.ralrenor.android.presentation.ui.spaces

import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.presentation.ui.base.BaseView
import com.ralrenor.android.privatespaces.domain.model.Space
import com.ralrenor.android.privatespaces.domain.repository.remote.response.SpaceResponsePending

interface SpacesContract {
    interface View : BaseView {
        fun setSuggestionList(suggestions: ArrayList<ContactListItem>)
        fun setSpaces(spaces: List<Space>)
        fun addSpace(space: Space)
        fun setGlobal(space: Space?)
        fun setPendingSpaces(pendingSpaces: List<SpaceResponsePending>)
        fun removePendingSpace(space: Space)
        fun goToNewSpace(url: String)
    }

    interface Presenter {
        fun onInitialize()
        /**
         * isNormalSpace defaults to false, so callers that omit it pass false; the list adapters
         * in SpacesActivity pass true explicitly.
         */
        fun onClickSpace(space: Space, activity: SpacesActivity, isNormalSpace: Boolean = false)
        fun onClickPendingSpace(pendingSpace: SpaceResponsePending, isNormalSpace: Boolean = false)
        fun onClickNewSpace()
    }
}
