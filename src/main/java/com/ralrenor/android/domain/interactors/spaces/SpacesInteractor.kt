/*
 * Declares space operations: listing the user's spaces and pending ones, reading the current space
 * name, and switching to or joining a space by id, each answering through a domain callback. Only
 * the listing callbacks may be null.
 */
package com.ralrenor.android.domain.interactors.spaces

import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.privatespaces.domain.model.MySpaces
import com.ralrenor.android.privatespaces.domain.model.Space
import com.ralrenor.android.privatespaces.domain.repository.remote.response.SpaceResponsePending

interface SpacesInteractor {
    fun getSpaces(callback: DomainCallback<MySpaces>?)

    fun getPendingSpaces(callback: DomainCallback<List<SpaceResponsePending>>?)

    fun getCurrentSpaceName(callback: DomainCallback<String>)

    fun switchSpace(spaceId: String, callback: DomainCallback<Space>)

    fun joinSpaces(spaceId: String, callback: DomainCallback<Boolean>)

}
