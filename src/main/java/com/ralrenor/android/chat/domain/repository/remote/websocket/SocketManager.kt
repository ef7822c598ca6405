/*
 * Keeps one WebSocket connection to the chat server and turns its JSON messages into status
 * changes and callbacks. connect opens the socket, and OkHttp then calls this listener: onOpen
 * sends the handshake, and onMessage parses each frame and passes it to handleMessage.
 * handleMessage routes a frame by its msg field to the status, to the session callback on errors,
 * to the event listeners for collection updates, or to a pong reply; any other frame goes to the
 * one-shot callback stored under its id. send registers those callbacks and writes or buffers the
 * message, and sendQueue later flushes the buffer. All callers share the single instance's socket,
 * maps and status, so connect must run before send, subscribe or unsubscribe do anything.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.HttpMetric
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketError
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketResponse
import com.ralrenor.android.chat.util.RandomString

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.logging.HttpLoggingInterceptor

import okio.ByteString

import org.json.JSONException
import org.json.JSONObject

class SocketManager private constructor() : WebSocketListener() {
    /**
     * One-shot reply callbacks keyed by message id, written by callers of send and read by message
     * coroutines, hence the synchronized map.
     */
    private val queue = Collections.synchronizedMap(HashMap<String, (SocketResponse) -> Any>())
    /**
     * Listeners per event name. subscribe fills each list as a CopyOnWriteArrayList, so
     * handleSubscription can iterate while another listener is added.
     */
    private val events = Collections.synchronizedMap(HashMap<String, MutableList<(SocketResponse) -> Any>>())
    /**
     * Read from OkHttp threads, coroutines and callers. The listener callbacks compare against it
     * by identity to ignore sockets that are no longer current.
     */
    @Volatile
    private var ws: WebSocket? = null
    /**
     * Messages that send could not write because the status was neither CONNECTED nor CONNECTING.
     * Nothing here flushes them until sendQueue is called.
     */
    private val socketQueue = ArrayList<String>()
    private var socketSessionCallback: SocketSessionCallback? = null

    /**
     * Only ever set inside coroutines on Dispatchers.Main, while send reads it from any thread, so
     * a reader may see the previous state.
     */
    private var _status = MutableLiveData<State>()
    val status: LiveData<State>
        get() = _status

    private val scopeWebSocket = CoroutineScope(Dispatchers.Default)

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    /**
     * Assigned in connect before the socket is opened, so onOpen finds the metric for the current
     * connection.
     */
    private lateinit var metric: HttpMetric

    companion object {
        private const val PONG_MESSAGE = "{\"msg\":\"pong\"}"
        private val TAG = SocketManager::class.java.simpleName
        private var mInstance: SocketManager? = null

        @JvmStatic
        fun getInstance(): SocketManager {
            if (mInstance == null) {
                mInstance = SocketManager()
            }
            return mInstance!!
        }

        /**
         * The getter gets its own JVM name so that it does not clash with the JvmStatic
         * getInstance() method.
         */
        val instance: SocketManager
            @JvmName("instanceProperty") get() = getInstance()
    }

    interface SocketSessionCallback {
        fun onError(error: SocketError.Error)
    }

    enum class State {
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
        DISCONNECTED,
        ERROR_CLOSURE
    }

    private fun handleConnectionMessage() {
        scopeWebSocket.launch(Dispatchers.Main) {
            _status.value = State.CONNECTED
        }
    }

    private fun handleError(response: SocketResponse) {
        // getJSONObject throws when the error key is absent; the try in onMessage catches it,
        // because this runs inside that call.
        val errorObj = response.result.getJSONObject("error")

        val socketError =
            SocketError(errorObj)
        Log.e(TAG, "Socket error: ${socketError.details}")

        socketSessionCallback?.onError(socketError.error)
    }

    private fun handleMessage(response: JSONObject) {
        val socketResponse =
            SocketResponse(response)

        // A matched msg type returns early; only unmatched types, or a missing msg, fall through
        // to id routing.
        when (socketResponse.msg) {
            "connected" -> {
                handleConnectionMessage()
                return
            }
            "error" -> {
                handleError(socketResponse)
                return
            }
            "added",
            "changed",
            "removed" -> {
                handleModelUpdates(socketResponse)
                return
            }
            "ping" -> {
                handlePingMessage()
                return
            }
            "updated",
            "unknown" -> {
                return
            }
            else -> {
            }
        }

        // Replies that match none of the msg types above are routed by id. A callback is removed
        // from queue when its reply arrives.
        val id = socketResponse.id
        val callback = queue.remove(id)
        Log.d(TAG, "has callback: ${callback != null}")
        if (callback != null) {
            // The callback's return value is ignored.
            callback(socketResponse)
        }
    }

    /**
     * An event name takes priority over the collection. Otherwise collection, msg and id must all
     * be present before routing by collection.
     */
    private fun handleModelUpdates(response: SocketResponse) {
        if (!response.event.isNullOrEmpty()) {
            handleSubscription(response.event!!, response)
            return
        }

        if (response.collection.isNullOrEmpty()) {
            return
        }

        if (response.msg == null) {
            return
        }

        if (response.id.isEmpty()) {
            return
        }

        // Collections other than these two are dropped.
        when (response.collection) {
            "subscriptions" -> {
                handlerSubscriptionsResponse(response)
            }
            "users" -> {
                handlerUsersResponse(response)
            }
        }
    }

    private fun handlePingMessage() {
        // The pong goes through send, so it gets a random id and is buffered if the status is
        // neither CONNECTED nor CONNECTING.
        send(
            JSONObject(
                PONG_MESSAGE
            ), null
        )
    }

    private fun handleSubscription(subscriptionName: String, response: SocketResponse) {
        val callbacks = events[subscriptionName]
        if (callbacks != null) {
            for (cb in callbacks) {
                cb(response)
            }
        }
    }

    private fun handlerSubscriptionsResponse(response: SocketResponse) {
        Log.d(TAG, "Handle subscriptions response: " + response.result)
    }

    private fun handlerUsersResponse(response: SocketResponse) {
        // For example, a users update whose id equals the provider's userId goes to the userData
        // listeners, and any other user's update goes to activeUsers.
        if (response.id == ManagerChat.provider?.userId) {
            handleSubscription("userData", response)
        } else {
            handleSubscription("activeUsers", response)
        }
    }

    fun connect(socketSessionCallback: SocketSessionCallback?) {
        this.socketSessionCallback = socketSessionCallback

        // Each connect builds its own client, so the timeouts apply only to this socket.
        val client = OkHttpClient.Builder()
            .readTimeout(1, TimeUnit.MINUTES)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()

        val url = ManagerChat.provider?.urlChat?.replaceFirst("http", "ws") + "/websocket"

        // Only the wss scheme is mapped back for the metric; a ws URL is passed unchanged.
        val newHttpMetric = Firebase.performance.newHttpMetric(url.replace("wss", "https"), FirebasePerformance.HttpMethod.GET)
        this.metric = newHttpMetric

        val wsRequest = Request.Builder().url(url).build()

        this.metric.start()
        ws = client.newWebSocket(wsRequest, this@SocketManager)
        // The executor stops taking new tasks, but the call that newWebSocket has already
        // submitted keeps running.
        client.dispatcher.executorService.shutdown()

        scopeWebSocket.launch(Dispatchers.Main) {
            _status.value = State.CONNECTING
        }
    }

    fun disconnect() {
        if (ws != null) {
            // Callbacks are cleared before cancel. cancel drops any messages OkHttp has not sent
            // yet. The socket stops being the current one first: its failure, which OkHttp may
            // report before connect makes the next one, no longer sets the status.
            this@SocketManager.events.clear()
            this@SocketManager.queue.clear()
            ws?.let { ws = null; it.cancel() }
        }
        // This is set even when no socket was open.
        scopeWebSocket.launch(Dispatchers.Main) {
            _status.value = State.DISCONNECTED
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Log.d(TAG, "Socket closed")
        // A socket that disconnect has closed or connect has replaced no longer sets the status.
        if (webSocket !== ws) return
        scopeWebSocket.launch(Dispatchers.Main) {
            _status.value = State.DISCONNECTED
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Log.d(TAG, "Socket onClosing - code: $code reason: $reason")
        if (webSocket !== ws) return
        scopeWebSocket.launch(Dispatchers.Main) {
            _status.value = State.DISCONNECTING
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        t.printStackTrace()
        Log.e(TAG, "Socket failed - error: ${t.message}")
        // Failures of stale sockets are still logged, but only the current socket's failure
        // changes the status.
        if (webSocket !== ws) return

        scopeWebSocket.launch(Dispatchers.Main) {
            _status.value = State.ERROR_CLOSURE
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Each frame gets its own coroutine on the Default dispatcher, so frames can be handled
        // concurrently and out of arrival order.
        scopeWebSocket.launch {
            try {
                val item = JSONObject(text)
                handleMessage(item)
            } catch (e: JSONException) {
                Log.e(SocketManager::class.java.name, "Socket error handle message: $text")
                e.printStackTrace()
            }
        }

    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        // Binary frames are decoded as UTF-8 and handled like text frames.
        onMessage(webSocket, bytes.utf8())
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        // Records the handshake response code and ends the timing that connect started.
        metric.setHttpResponseCode(response.code)
        metric.stop()
        Log.d(TAG, "Socket opened")
        // The connect handshake goes out first, straight to the socket: the CONNECTING status that
        // send() checks is set on the main thread and may not be there yet. CONNECTED is set only
        // when the server answers with "connected".
        try {
            val connectMessage: JSONObject =
                JSONObject(
                    """{"msg":"connect","version":"1","support":["1","pre2","pre1"]}"""
                )
            webSocket.send(connectMessage.toString())

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Sends a message, assigning a random id when it has none.
     * Messages sent while not connected or connecting are kept in the socket queue.
     * @param jsonObject JSONObject
     * @param response callback for the reply with the same id
     */
    fun send(jsonObject: JSONObject, response: ((SocketResponse) -> Any)?) {
        // An id that the caller supplies is kept, so the reply can be matched to it; otherwise a
        // 50-character random id is written into the object.
        val id = if (jsonObject.has("id")) {
            jsonObject.getString("id")
        } else {
            RandomString.generate(50)
        }
        jsonObject.put("id", id)

        val message = jsonObject.toString()
        // Without a socket the message is dropped and its callback is not registered.
        if (ws != null) {
            if (response != null) {
                // The callback is registered even when the message is only buffered. disconnect
                // clears these callbacks but leaves the buffered messages in place.
                queue[id] = response
            }
            when (_status.value) {
                // CONNECTING is allowed because OkHttp's send queues the frame until the socket
                // can write it.
                State.CONNECTED, State.CONNECTING -> ws?.send(message)
                else -> synchronized(socketQueue) { socketQueue.add(message) }
            }
        } else {
            Log.e(TAG, "The socket is null to send messages....")
        }
    }

    fun sendQueue() {
        // Removes the head and sends it, then repeats in a new coroutine until the list is empty.
        if (socketQueue.size > 0) {
            // Each pass re-checks inside the lock, since another pass may have taken the last
            // item. For example, with two items the chain sends both, and the third pass finds the
            // list empty and stops.
            scopeWebSocket.launch(Dispatchers.IO) {
                val enqueue = synchronized(socketQueue) {
                    if (socketQueue.isEmpty()) null else socketQueue.removeAt(0)
                } ?: return@launch
                Log.d(TAG, "Socket will send enqueue: $enqueue")
                // If the socket is null by now, the removed message is lost.
                ws?.send(enqueue)
                sendQueue() // recursively send until queue is empty
            }
        }
    }

    /**
     * Calls made in CONNECTING, DISCONNECTING or ERROR_CLOSURE are ignored without a log.
     */
    fun subscribe(jsonObj: JSONObject, eventName: String, response: (SocketResponse) -> Any) {
        if (status.value == State.CONNECTED) {
            // A second listener for a known event is only added locally; no new subscribe message
            // is sent.
            if (events.containsKey(eventName)) {
                events[eventName]?.let {
                    it.add(response)
                    events[eventName] = it
                }
            } else {
                // The callback is in place before the subscribe message goes, so the first answers
                // (the documents already published) find it.
                val subscriptions = CopyOnWriteArrayList<(SocketResponse) -> Any>()
                subscriptions.add(response)
                events[eventName] = subscriptions

                // The same callback also goes to queue under the message id, so it also receives
                // the reply routed by id.
                send(jsonObj, response)
            }
        } else if (status.value == State.DISCONNECTED) {
            Log.e(
                TAG,
                "Error: tried to subscribe to event $eventName while not connected to socket."
            )
        }
    }

    fun unsubscribe(jsonObj: JSONObject, eventName: String, response: ((SocketResponse) -> Any)?) {
        if (status.value == State.CONNECTED) {
            // Every listener for the event name is removed, including any registered by other
            // callers.
            events.remove(eventName)
            send(jsonObj, response)
        } else if (status.value == State.DISCONNECTED) {
            Log.e(
                SocketManager::class.java.name,
                "Error: tried to unsubscribe to event $eventName while not connected to socket."
            )
        }
    }
}
