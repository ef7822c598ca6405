/*
 * Declares a text search reporting a boolean outcome to an optional callback.
 */
package com.ralrenor.android.domain.interactors.searches.multisearch

import com.ralrenor.android.domain.callbacks.DomainCallback

interface MultiSearchInteractor {

    fun search(search: String, callback: DomainCallback<Boolean>? = null)

}
