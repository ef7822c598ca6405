/*
 * Sends a group admin change for one member through a rooms repository that the constructor builds
 * itself. It uses an HTTP client, the chat database's room DAO and the application URL. The
 * repository call runs on an IO coroutine and takes a success lambda and an error lambda. Each
 * lambda relaunches on Main to invoke the caller's callback.
 */
package com.ralrenor.android.domain.interactors.groups.doAdminGroup

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.request.UserRoomRequest
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DoAdminGroupInteractorImpl : DoAdminGroupInteractor {

    private var roomsRepository: RoomsRepository

    init {
        val httpClient = HttpClientFactory.makeHttpClient()
        // Construction needs ManagerChat.provider with both a context and a database key. If any
        // of these is null, !! throws and the interactor cannot be created.
        val roomDao = ChatDatabase.getChatDatabase(
                ManagerChat.provider?.context!!,
                ManagerChat.provider?.keyDataBase!!
            ).roomDao

        roomsRepository = RoomsRepository(MyApplication.ralrenorUrl(), httpClient,roomDao)
    }

    override fun doContactAdminGroup(
        memberId: String,
        groupId: String,
        callback: DomainCallback<Boolean>
    ) {
        // Group id comes first, then member id, the reverse of this method's parameter order.
        val request = UserRoomRequest(groupId, memberId)
        GlobalScope.launch(Dispatchers.IO) {
            roomsRepository.groupChangeAdmin(request, {
                GlobalScope.launch(Dispatchers.Main) {
                    callback.success(it)
                }
            }, {
                GlobalScope.launch(Dispatchers.Main) {
                    callback.error(ErrorParser.toDomainErrorByCode(ResponseError()))
                }
            })
        }
    }

}
