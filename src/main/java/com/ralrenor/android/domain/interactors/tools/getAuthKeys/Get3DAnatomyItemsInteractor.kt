/*
 * Declares an asynchronous task that delivers a list of Anatomy items through a DomainCallback.
 */
package com.ralrenor.android.domain.interactors.tools.getAuthKeys

import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.Anatomy

interface Get3DAnatomyItemsInteractor {
    fun runTask(callback: DomainCallback<List<Anatomy>>)
}
