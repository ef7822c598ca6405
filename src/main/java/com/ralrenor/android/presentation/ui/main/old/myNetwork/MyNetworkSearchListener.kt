/*
 * Callback contract for handing a changed search query string to a listener.
 */
package com.ralrenor.android.presentation.ui.main.old.myNetwork

interface MyNetworkSearchListener {
    fun onSearchQueryChanged(query: String)
}
