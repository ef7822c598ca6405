/*
 * Fetches one group's details from the rooms repository on an IO coroutine and hands the outcome
 * to a callback on the main thread. On success, the response data is converted into a domain Group
 * using the current user's id from the application instance. Any other result becomes a generic
 * domain error.
 */
package com.ralrenor.android.domain.interactors.groups.getGroupInfo

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.model.Group
import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupDetailsResponse
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import com.ralrenor.android.domain.models.parsers.GroupParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetGroupInfoInteractorImpl constructor(
    private val repository: RoomsRepository
) : GetGroupInfoInteractor {

    override fun runTask(groupId: String, callback: DomainCallback<Group>) {
        // GlobalScope ties the request to no lifecycle, so it keeps running and the callback still
        // fires after the caller is gone.
        GlobalScope.launch(Dispatchers.IO) {
            when (val response = repository.groupInfo(groupId)) {
                is ResultChatApi.Success -> {
                    withContext(Dispatchers.Main) {

                        // The cast assumes the success payload is a GroupDetailsResponse; a
                        // payload of any other type throws ClassCastException inside the
                        // coroutine.
                        val groupDetailsResponse = response.data as GroupDetailsResponse
                        callback.success(
                            GroupParser.getInstance().transform(
                                groupDetailsResponse,
                                MyApplication.appInstance.myUserId
                            )
                        )

                    }
                }
                else -> {
                    withContext(Dispatchers.Main) {
                        callback.error(ErrorParser.toDomainErrorByCode(ResponseError()))
                    }
                }
            }
        }
    }

}
