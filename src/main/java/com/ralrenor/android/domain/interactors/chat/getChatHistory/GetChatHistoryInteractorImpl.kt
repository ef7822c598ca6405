/*
 * Serves a chat room's message history to the UI as a paged LiveData list read from locally stored
 * messages, and fetches more messages from the server when paging reaches the end of what is
 * stored. getChatHistoryDatasource builds the paged list and installs a boundary callback. That
 * callback, or a direct loadHistory call, sets the shared room id, timestamps and first-load flag
 * and then runs loadChatHistory. loadChatHistory reports the number of fetched messages to the
 * callback saved by loadHistory, so loadHistory must run before fetch results reach any callback
 * or listener. The remaining methods look up a room by username and delete or edit messages, each
 * doing its work on an IO coroutine and answering on the main thread.
 */
package com.ralrenor.android.domain.interactors.chat.getChatHistory

import androidx.lifecycle.LiveData
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.repository.MessagesRepository
import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.entity.chat.ChatMessage
import com.ralrenor.android.domain.entity.chat.ChatMessageParser
import com.ralrenor.android.domain.models.parsers.ErrorParser
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.ralrenor.android.application.MyApplication
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetChatHistoryInteractorImpl : GetChatHistoryInteractor {

    private val roomsRepository: RoomsRepository
    private val messagesRepository: MessagesRepository

    /**
     * The initial load hint of 5 items and the page size of 40 feed pagedListConfig in init.
     */
    private val INITIAL_PAGE_SIZE = 5
    private val PAGE_SIZE = 40

    private val pagedListConfig: PagedList.Config

    private var roomId: String? = null
    /**
     * Holds -1 when no older message is known, after an empty list or a fresh loadHistory;
     * otherwise it holds the timestamp of the last item the pager reached.
     */
    private var oldestTimestamp: Long = 0
    private var lastTimestamp: Long = 0
    private var isFirstLoad : Boolean = false
    private var callback: DomainCallback<Int>? = null
    /**
     * Remembers the oldest timestamp already requested, so repeated end-of-list callbacks for the
     * same item don't start a second fetch.
     */
    private var previousTimestamp: Long? = null
    private var haveToLoad: HaveToLoadListener? = null

    interface HaveToLoadListener {
        fun haveToLoad()
    }

    init {
        // The !! assertions throw NullPointerException if ManagerChat.provider, its context or its
        // database key is null, so the provider must be set before this class is constructed.
        val chatDatabase = ChatDatabase.getChatDatabase(ManagerChat.provider?.context!!,ManagerChat.provider?.keyDataBase!!)
        this.roomsRepository =
            RoomsRepository(MyApplication.ralrenorUrl(), HttpClientFactory.makeHttpClient(), chatDatabase.roomDao)
        this.messagesRepository = MessagesRepository(
            MyApplication.ralrenorUrl(),
            HttpClientFactory.makeHttpClient(),
            chatDatabase.messageDao
        )

        val builder = PagedList.Config.Builder()
        this.pagedListConfig = builder
            .setInitialLoadSizeHint(INITIAL_PAGE_SIZE)
            .setPageSize(PAGE_SIZE)
            .build()
    }

    companion object {
        /**
         * Lives in the companion object, so every instance shares one pool, which is created on
         * first access.
         */
        private val fetchExecutor: ExecutorService by lazy {
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1)
        }
    }

    /**
     * Each call returns one shared pool sized to the processor count plus one, for example 9 threads
     * on 8 cores.
     */
    internal fun createFetchExecutor(): ExecutorService {
        return fetchExecutor
    }

    /**
     * Reads roomId, oldestTimestamp, lastTimestamp and isFirstLoad only when the coroutine runs,
     * so callers must set them first; it does nothing when roomId is null. Both success and error
     * go to the callback stored by loadHistory on the main thread, and are dropped if no callback
     * was stored.
     */
    private fun loadChatHistory(){
        GlobalScope.launch(Dispatchers.IO) {
            roomId?.let {
                messagesRepository.getChatHistory(
                    roomId = it,
                    oldestMessageTimestamp = oldestTimestamp,
                    lastTimestamp = lastTimestamp,
                    isFirstLoad = isFirstLoad,
                    success =  {
                        data ->
                        GlobalScope.launch(Dispatchers.Main) {
                            callback?.success(data.size)
                        }
                    }) {
                        error ->
                        val domainError = ErrorParser.toDomainErrorByType(ResponseError(error,-1))
                        GlobalScope.launch(Dispatchers.Main) {
                            callback?.error(domainError)
                        }
                    }
            }
        }
    }


    override fun getChatHistoryDatasource(idRoom: String,callback: DomainCallback<LiveData<PagedList<ChatMessage>>>) {
        GlobalScope.launch(Dispatchers.Default) {
            // mapByPage turns each loaded page of stored entities into ChatMessage objects before
            // the pager sees them.
            val messagesChat = messagesRepository.getMessageDataSource(idRoom).mapByPage {
                dataSource ->
                ChatMessageParser.toChatMessageList(dataSource)
            }

            // The pager is configured on the main thread, and the built LiveData is handed to the
            // callback there.
            withContext(Dispatchers.Main) {

                val pagedList = LivePagedListBuilder(messagesChat, pagedListConfig)

                pagedList.setFetchExecutor(createFetchExecutor())
                pagedList.setBoundaryCallback(object : PagedList.BoundaryCallback<ChatMessage>() {
                    // With an empty local list, it requests history with oldestTimestamp -1 and
                    // leaves lastTimestamp and isFirstLoad as they were.
                    override fun onZeroItemsLoaded() {
                        super.onZeroItemsLoaded()
                        oldestTimestamp = -1
                        haveToLoad?.haveToLoad()
                        roomId = idRoom
                        loadChatHistory()
                    }

                    override fun onItemAtEndLoaded(itemAtEnd: ChatMessage) {
                        roomId = idRoom
                        // Example: if the last loaded item has timestamp 1000, the request goes
                        // out with oldestMessageTimestamp 1000 and lastTimestamp 0, and a second
                        // end callback at 1000 is skipped by the check below.
                        oldestTimestamp = itemAtEnd.messageMainData.dateTimestamp
                        lastTimestamp = 0L
                        isFirstLoad = false
                        if(previousTimestamp != null && previousTimestamp == oldestTimestamp){
                            // the same oldest message was already requested
                        }else{
                            previousTimestamp = oldestTimestamp
                            haveToLoad?.haveToLoad()
                            loadChatHistory()
                        }
                    }
                })

                callback.success(pagedList.build())
            }
        }

    }

    /**
     * Resets paging to -1 and 0 and replaces any earlier callback and listener before fetching.
     */
    override fun loadHistory(roomId: String,firstLoad : Boolean,callback: DomainCallback<Int>,listener: HaveToLoadListener) {
        this.roomId = roomId
        this.oldestTimestamp = -1L
        this.lastTimestamp = 0L
        this.isFirstLoad = firstLoad
        this.callback = callback
        this.haveToLoad = listener
        loadChatHistory()
    }

    override fun getUserRoomIdByUsername(username: String, callback: DomainCallback<String>) {
        GlobalScope.launch(Dispatchers.IO) {
            // The lookup runs on IO, and its result is delivered unchanged on the main thread.
            val roomId = roomsRepository.getRoomIdByUsername(username)
            withContext(Dispatchers.Main) {
                callback.success(roomId)
            }
        }
    }

    override fun deleteMsgHistory(list: List<MessageEntity>, deleteStatus: Int, responseCallback: ResponseCallback<Boolean>) {
        GlobalScope.launch(Dispatchers.IO) {
            val resChatApi = messagesRepository.deleteChatMsg(list,deleteStatus)

            // Any result other than Success is reported as success(false), so failures reach the
            // caller only as a false value.
            if(resChatApi is ResultChatApi.Success<Boolean>) {
                withContext(Dispatchers.Main) {
                    responseCallback.success(resChatApi.data)
                }
            }
            else{
                withContext(Dispatchers.Main) {
                    responseCallback.success(false)
                }
            }
        }
    }

    override fun editMsgHistory(idRoom: String,idMessage: String,messageEdited: String, responseCallback: ResponseCallback<Boolean>) {
        GlobalScope.launch(Dispatchers.IO) {
            val resChatApi = messagesRepository.editChatMsg(idRoom,idMessage,messageEdited)

            // This maps results the same way as deleteMsgHistory: the Success data passes through,
            // and anything else becomes false.
            if(resChatApi is ResultChatApi.Success<Boolean>){
                withContext(Dispatchers.Main) {
                    responseCallback.success(resChatApi.data)
                }
            }
            else{
                withContext(Dispatchers.Main) {
                    responseCallback.success(false)
                }
            }


        }
    }
}
