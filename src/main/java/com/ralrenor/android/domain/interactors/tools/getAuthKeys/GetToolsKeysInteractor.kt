/*
 * Declares an asynchronous task that delivers the list of menu tools through a DomainCallback.
 */
package com.ralrenor.android.domain.interactors.tools.getAuthKeys

import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.MenuTools

interface GetToolsKeysInteractor {
    fun runTask(callback: DomainCallback<List<MenuTools>>)
}
