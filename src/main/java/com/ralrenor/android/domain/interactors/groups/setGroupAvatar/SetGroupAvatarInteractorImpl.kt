/*
 * Changes a group's avatar. runTask stores the room id and file in fields and then hands the
 * callback to the inherited runTask. run reads those fields on an IO coroutine and calls
 * RoomsRepository.groupChangeAvatar. It reports through the inherited mCallback on the main
 * thread: a Success passes its data on, and every other result becomes a generic domain error.
 */
package com.ralrenor.android.domain.interactors.groups.setGroupAvatar

import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetGroupAvatarInteractorImpl(private val repository:RoomsRepository) : BaseInteractor<Boolean>(),SetGroupAvatarInteractor {
    /**
     * run reads this inside the coroutine rather than when it is launched, so a later runTask on
     * the same instance can change the room used.
     */
    private var roomId: String = ""
    /**
     * Stays null until runTask sets it, and run asserts it is non-null, so a run without it throws
     * NullPointerException inside the coroutine.
     */
    private var imageAvatar : File? = null

    override fun run() {
        GlobalScope.launch(Dispatchers.IO) {
            val result = repository.groupChangeAvatar(roomId, imageAvatar!!)
            when(result){
                is ResultChatApi.Success ->{
                    withContext(Dispatchers.Main) {
                        mCallback.success(result.data)
                    }
                }
                else ->{
                    withContext(Dispatchers.Main) {
                        mCallback.error(ErrorParser.toDomainErrorByCode(ResponseError()))
                    }
                }
            }
        }
    }

    override fun runTask(roomId: String, avatarFile: File, domainCallback: DomainCallback<Boolean>) {
        this.roomId = roomId
        this.imageAvatar = avatarFile
        // The fields are assigned first because run takes no arguments and reads them instead.
        runTask(domainCallback)
    }


}
