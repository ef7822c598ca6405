/*
 * Contract for a task that reports a VersionApp or an error through a DomainCallback.
 */
package com.ralrenor.android.domain.interactors.auth.getRalrenorInfo

import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.VersionApp

interface GetRalrenorInfoInteractor {
    fun runTask(callback: DomainCallback<VersionApp>)
}
