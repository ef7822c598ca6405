/*
 * Holds the call history in memory, fetched page by page from CallsInteractor, and exposes it and
 * error messages as LiveData. The first page is requested on creation. A refresh reloads page one
 * and replaces the list, while scrolling appends the next page until the last one is reached. A
 * non-empty search query switches the exposed list to a filtered copy and stops paging until the
 * query is cleared.
 */
package com.ralrenor.android.presentation.ui.main.calls

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralrenor.android.R
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.base.BaseViewModel
import com.ralrenor.android.chat.domain.model.call.history.CallHistory
import com.ralrenor.android.core.coroutines.Result
import com.ralrenor.android.domain.interactors.calls.CallsInteractor
import com.ralrenor.android.presentation.errors.ErrorHandler
import com.ralrenor.android.presentation.navigation.Router
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream

class CallsHistoryViewModel(
    private val callsInteractor: CallsInteractor,
    private val errorHandler: ErrorHandler,
    private val context: Context,
) : BaseViewModel() {

    companion object {
        /**
         * Marks totalPages before any page has loaded. It never equals a page number, so it does
         * not stop paging by itself.
         */
        private const val UNKNOWN_TOTAL_PAGES = -1
        private const val INITIAL_CURRENT_PAGE = 0
        private const val FIRST_PAGE = 1
    }

    private var currentPage = INITIAL_CURRENT_PAGE
    private var totalPages = UNKNOWN_TOTAL_PAGES
    private val callsHistory = arrayListOf<CallHistory>()

    private val _showError = MutableLiveData<String>()
    private val _showCallHistory = MutableLiveData<List<CallHistory>>()

    private var isSearchingEnabled = false
    private var searchQuery = ""
    /**
     * Holds the latest load. Refreshes cancel it, and onListScrolledToBottom checks it so page
     * requests do not overlap.
     */
    private var loadJob: Job? = null

    val showCallHistory = _showCallHistory as LiveData<List<CallHistory>>
    val showError = _showError as LiveData<String>

    init {
        loadHistory(page = FIRST_PAGE, isUpdate = false)
    }

    private fun loadHistory(page: Int, isUpdate: Boolean) {
        // A refresh cancels any running load, so a stale page cannot be appended after the list is
        // reset.
        if (isUpdate) loadJob?.cancel()
        loadJob = viewModelScope.launch {
            when (val result = callsInteractor.getCallsHistory(page)) {
                is Result.Success -> {
                    // Page state changes only on success, and totalPages takes the response's
                    // total.
                    currentPage = page
                    totalPages = result.data.total

                    // The list is cleared only once the new first page has arrived, so the old
                    // entries stay shown while loading.
                    if (isUpdate) callsHistory.clear()
                    callsHistory.addAll(result.data.calls)

                    // The current query is applied again, so a page that arrives during a search
                    // does not replace the filtered view with the full list.
                    _showCallHistory.value = if (isSearchingEnabled) {
                        callsHistory.filter { it.userName.contains(searchQuery, ignoreCase = true) }
                    } else {
                        callsHistory
                    }
                }
                is Result.Error -> {
                    // The handler turns the exception into a message, which the fragment shows as
                    // a toast.
                    errorHandler.handleError(result.exception) { message ->
                        _showError.value = message
                    }
                }
            }
        }
    }

    fun onHistoryUpdateNeeded() {
        loadHistory(page = FIRST_PAGE, isUpdate = true)
    }

    fun onListScrolledToBottom() {
        // No paging while a search is active, nor while a load is still running.
        if (currentPage == totalPages || isSearchingEnabled || loadJob?.isActive == true) return

        // The counter moves ahead before the request, so the page asked for is the one after the
        // last loaded.
        ++currentPage
        loadHistory(page = currentPage, isUpdate = false)
    }

    fun onRecallClicked(roomName: String?, roomId: String?, roomFullName: String?, baos: ByteArrayOutputStream) {
        // If any room field is missing, no navigation happens and the generic error string is
        // shown instead.
        if (roomName == null || roomId == null || roomFullName == null) {
            _showError.value = context.getString(R.string.generic_error)
        } else {
            Router.goToCallIntentionActivity(
                roomName,
                roomId,
                MyApplication.appInstance.getMyUserId(),
                roomFullName,
                "new",
                baos,
            )
        }
    }

    fun onSearchQueryChanged(query: String) {
        // The match is case-insensitive and covers only the pages already loaded. An empty query
        // turns paging back on and shows the loaded pages again.
        searchQuery = query
        if (query.isNotEmpty()) {
            isSearchingEnabled = true
            _showCallHistory.value = callsHistory.filter {
                it.userName.contains(query, ignoreCase = true)
            }
        } else {
            isSearchingEnabled = false
            _showCallHistory.value = callsHistory
        }
    }
}
