/*
 * Loads the files shared in a room, choosing the user or group endpoint of MessagesRepository by
 * FILES_TYPE, then merges the remote list with the room's downloaded files and returns it to the
 * callback. runTask stores the room id and type, then passes the callback to the base class. run
 * validates the id and launches the request on GlobalScope with the IO dispatcher. Results and
 * repository errors reach the callback through withContext(Dispatchers.Main).
 */
package com.ralrenor.android.domain.interactors.contacts.getSharedFiles

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.domain.repository.MessagesRepository
import com.ralrenor.android.chat.domain.repository.remote.api.response.SharedFilesResponse
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import com.ralrenor.android.domain.models.parsers.toSharedFileList
import com.ralrenor.android.presentation.errors.DomainError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharedFilesInteractorImpl : BaseInteractor<ArrayList<SharedFile>>(), SharedFilesInteractor {
    private lateinit var sharedType: FILES_TYPE
    var roomId: String = ""
    lateinit var messagesRepository: MessagesRepository
    init {
        val httpClient= HttpClientFactory.makeHttpClient()
        // ManagerChat.provider must hold a context and database key before construction, because
        // the !! operators throw otherwise.
        messagesRepository = MessagesRepository(
            MyApplication.ralrenorUrl(),
            httpClient,
            ChatDatabase.getChatDatabase(ManagerChat.provider?.context!!, ManagerChat.provider?.keyDataBase!!).messageDao)
    }

    private fun filesGroup(){
        GlobalScope.launch(Dispatchers.IO) {

            // Any non-success result, whatever its cause, is reported as the same unknown-error
            // code -1.
            when (val apiResponse = messagesRepository.getGroupFiles(roomId)) {
                is ResultChatApi.Success -> {
                    getDownloadedFiles(apiResponse.data)
                }
                else -> {
                    withContext(Dispatchers.Main){
                        mCallback.error(
                            ErrorParser.toDomainErrorByCode(ResponseError("unknown-error",-1))
                        )
                    }

                }
            }
        }
    }

    private fun filesUser(){
        GlobalScope.launch(Dispatchers.IO) {
            when (val apiResponse = messagesRepository.getUserFiles(roomId)) {
                is ResultChatApi.Success -> {
                    getDownloadedFiles(apiResponse.data)
                }
                else -> {
                    withContext(Dispatchers.Main){
                        mCallback.error(
                            ErrorParser.toDomainErrorByCode(ResponseError("unknown-error",-1))
                        )
                    }
                }
            }
        }
    }



     /**
      * Runs on the caller's IO coroutine. It fetches the local downloaded files using the roomId
      * field, not the response, then hands the merged list to the callback on Main.
      */
     suspend fun getDownloadedFiles(response: SharedFilesResponse) {
        val ralrenorFiles = messagesRepository.getDownloadedFiles(roomId)
        val allFilesShared = response.toSharedFileList(ralrenorFiles)
        withContext(Dispatchers.Main){
            mCallback.success(allFilesShared)
        }

    }

    override fun run() {
        // An empty id, including a null one passed to runTask, fails with a DEFAULT DomainError,
        // and no request is made.
        if(roomId.isEmpty()){
            mMainThread.post {
                mCallback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT))
            }
            return
        }
        // Any type other than USER falls through to the group endpoint.
        if(sharedType==FILES_TYPE.USER){
            filesUser()
        }else{
            filesGroup()
        }
        return
    }
    override fun runTask(
        roomId: String?,
        sharedType: FILES_TYPE,
        callback: DomainCallback<ArrayList<SharedFile>>
    ) {
        // Both fields are set before super.runTask because run reads them; sharedType is lateinit
        // and would throw if read while unset.
        this.sharedType=sharedType
        this.roomId = roomId?:""
        super.runTask(callback)
    }
    enum class FILES_TYPE{
        USER,GROUP
    }

}
