/*
 * Owns one Scarlet websocket connection per login and routes outgoing and incoming messages
 * through it. login turns the injected backend URL into a wss address, builds the Scarlet client
 * with a lifecycle registry that this class drives by hand, and wraps the generated service in a
 * ShareWebsocket. It then starts two collectors on the connection's event stream: one runs a
 * one-second heartbeat while the connection is open, the other hands events to
 * LoginStateCollector. Outgoing messages go through the service's send on the IO dispatcher and
 * report through callbacks, while the handle methods and Builder subscribe callbacks to filtered
 * incoming streams. Those subscriptions only take effect after login has set shareWebsocket, and
 * logout drops the socket so the next login builds a new one.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Moshi
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.ShutdownReason
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter
import com.tinder.scarlet.retry.ExponentialBackoffStrategy
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import com.tinder.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.websocket.ShareWebsocket
import de.gartania.share.base.websocket.WebSocketMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import de.gartania.share.base.viewmodel.send as sendAwaitingReply

class WebSocketViewModel : ViewModel(), KoinComponent {

    /**
     * Upper bound of 10 s on how long sendChatMessage waits for the server's reply before
     * withTimeoutOrNull gives up and returns null.
     */
    private val TIMEOUT = 10000L

    /**
     * Pause between heartbeats while the connection is open; a new heartbeat starts every 1000 ms
     * whether or not the previous send has finished, because sendHeartbeat only launches work and
     * returns at once.
     */
    private val HEARTBEATINTERVAL = 1000L
    private val HEARTBEAT_TIMEOUT = 20000L

    /**
     * These are resolved lazily through Koin on first access, which for all three happens in
     * login, so they must be available by then.
     */
    val backendUrl: HttpUrl by inject()
    val moshi: Moshi by inject()
    val okHttpClient: OkHttpClient by inject()

    var inCall = false

    /**
     * Holds the logged-in user: login posts it, logout posts null, and the heartbeat message and
     * chat messages read its id and authToken.
     */
    var selfLiveData = MutableLiveData<SelfEntity>()
    var webSocketState = MutableLiveData<WebSocket.Event>()
    /**
     * onScarletResume sets this true and logout posts false.
     */
    var webSocketReady = MutableLiveData<Boolean>(false)
    /**
     * Updated only in the development flavor, growing by one for each heartbeat send that reports
     * failure.
     */
    var missedHeartBeats = MutableLiveData<Int>(0)
    var lastSuccesfullHeartBeat = MutableLiveData<Long>(0)
    /**
     * Time in milliseconds of the last successful heartbeat send, kept in every flavor; the
     * LiveData above mirrors it only in development.
     */
    var lastSuccessFullHeartbeat: Long = 0L
    /**
     * Null before login and after logout; every send and handle method reads it at the moment it
     * runs, so work started while it is null does nothing.
     */
    var shareWebsocket: ShareWebsocket? = null
        get() {
            return field
        }

    var scarlet: Scarlet? = null
    /**
     * Hand-driven Scarlet lifecycle: login and onScarletResume move it to Started, and logout
     * stops it gracefully.
     */
    var scarletLifecycleRegistry: LifecycleRegistry? = null
    var okHttpWebSocket: OkHttpWebSocket? = null

    /**
     * Rebuilt on each connection open from the current user's authToken with type "callHeartbeat"
     * and, when the id is known, the user's id under "from"; sendHeartbeat only runs after it has
     * been set.
     */
    lateinit var HeartBeatMessage: WebSocketMessage

    private var heartbeatJob: Job? = null

    /**
     * Scarlet generates the implementation from these annotations: each Receive method returns a
     * channel fed from the socket, and send returns whether the message was handed to the
     * connection.
     */
    interface ShareWebsocketService {
        @Receive
        fun observeWebSocketEvent(): ReceiveChannel<WebSocket.Event>

        @Receive
        fun observeWebsocketMessages(): ReceiveChannel<WebSocketMessage>

        @Send
        fun send(message: WebSocketMessage): Boolean
    }

    /**
     * Sends on a GlobalScope IO coroutine and returns immediately. onSuccess receives the sent
     * message itself, not a reply, and onError receives null both when send returns false and when
     * shareWebsocket is null, since the safe calls then yield null, which is not equal to true.
     */
    private fun send(
        message: WebSocketMessage,
        onSuccess: (WebSocketMessage) -> Unit = { response ->
            Timber.d("Success?")
        },
        onError: (Exception?) -> Unit = { exception ->
            run {
                Timber.e("Error?")
                exception?.printStackTrace()
            }
        },
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            message.id?.let {
                Timber.d("d: ${message.type}")
            }
            if (shareWebsocket?.service?.send(message) == true) onSuccess(message) else onError(null)
        }
    }

    /**
     * Stamps the message id with the current time in milliseconds and sends on the calling thread;
     * both the message and the socket must be non-null, otherwise the !! throws.
     */
    private fun sendAndForget(message: WebSocketMessage?) {
        message!!.id = System.currentTimeMillis()
        shareWebsocket!!.service.send(message)
    }

    /**
     * Follows the same flow as send but with its own log texts; its callbacks run on an IO thread,
     * which is why sendHeartbeat's callbacks update LiveData with postValue.
     */
    private fun sendForHeartbeat(
        message: WebSocketMessage,
        onSuccess: (WebSocketMessage) -> Unit = { response ->
            Timber.d("send Success?")
        },
        onError: (Exception?) -> Unit = { exception ->
            run {
                Timber.e("send Error?")
                exception?.printStackTrace()
            }
        },
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            message.id?.let {
                Timber.d("d: ${message.type}")
            }
            if (shareWebsocket?.service?.send(message) == true) onSuccess(message) else onError(null)
        }
    }

    /**
     * Records the outcome of one heartbeat: success always stores the time, failure increments
     * missedHeartBeats, and both LiveData updates happen only when Env.FLAVOR is among
     * Env.DEVELOPMENT.
     */
    private fun sendHeartbeat() {
        this.viewModelScope.launch(Dispatchers.IO) {
            sendForHeartbeat(
                this@WebSocketViewModel.HeartBeatMessage,
                { response ->
                    this@WebSocketViewModel.lastSuccessFullHeartbeat = System.currentTimeMillis()
                    if (Env.FLAVOR in Env.DEVELOPMENT) {
                        this@WebSocketViewModel.lastSuccesfullHeartBeat.postValue(this@WebSocketViewModel.lastSuccessFullHeartbeat)
                    }
                },
                { error ->
                    if (Env.FLAVOR in Env.DEVELOPMENT) {
                        this@WebSocketViewModel.missedHeartBeats.postValue(this@WebSocketViewModel.missedHeartBeats.value?.plus(1))
                    }
                }
            )
        }
    }

    fun createCallChat(
        sender: Int,
        callChatId: Int,
        authToken: String,
        onSuccess: (WebSocketMessage) -> Unit = { response ->
            Timber.d("Success?")
        },
        onError: (Exception?) -> Unit = { exception ->
            run {
                Timber.e("Error?")
                exception?.printStackTrace()
            }
        },
    ) {
        send(WebSocketMessage.createCallChat(sender, callChatId, authToken), onSuccess, onError)
    }

    /**
     * Captures shareWebsocket as it is at this moment, so a Builder created before login, or kept
     * after logout, works on that captured value.
     */
    fun getWebsocketBuilder(scope: CoroutineScope): Builder {
        return Builder(scope, shareWebsocket)
    }

    /**
     * Fluent setup for one subscription: set the callback and filter, then build starts collecting
     * in the given scope on the IO dispatcher.
     */
    class Builder(val scope: CoroutineScope, val ws: ShareWebsocket?) {
        private var timeoutMillis: Long = -1
        var callbackFunc: (WebSocketMessage) -> Unit = {
            Timber.d("Default: Success for ${it.from}")
        }
        var filterFunc: (WebSocketMessage) -> Boolean = { true }

        fun callback(callback: (WebSocketMessage) -> Unit): Builder {
            this.callbackFunc = callback
            return this
        }

        fun filter(filter: (WebSocketMessage) -> Boolean): Builder {
            this.filterFunc = filter
            return this
        }

        fun timeout(timeout: Long): Builder {
            this.timeoutMillis = timeout
            return this
        }

        /**
         * Each emitted message goes through the when: filterFunc decides for a non-null message,
         * and messages that pass reach callbackFunc in collect. Collection lasts until the scope
         * is cancelled, and nothing starts when ws is null.
         */
        fun build() {
            scope.launch(Dispatchers.IO) {
                ws?.listenForAllStates()?.filter {
                    Timber.d("Checking Message of type ${it.type}")
                    when {
                        ws != null && it != null -> {
                            filterFunc.invoke(it)
                        }
                        it == null -> {
                            Timber.e("builder: ${this@Builder} is null")
                            true
                        }
                        it.from == -1 -> {
                            Timber.d("-1 ${it.type}")
                            callbackFunc.invoke(it)
                            true
                        }
                        else -> {
                            Timber.d("else${it}")
                            false
                        }
                    }
                }?.collect {
                    Timber.d("Success with ${it.type}")
                    callbackFunc.invoke(it)
                }
            }
        }
    }

    /**
     * Forwards only messages of the given type whose callId matches; with callId 7, a message of
     * that type carrying callId 8 is skipped.
     */
    fun handleCallMessageOfType(
        scope: CoroutineScope,
        callId: Int,
        type: String,
        callback: (WebSocketMessage) -> Unit,
    ) {
        scope.launch(Dispatchers.IO) {
            shareWebsocket?.listenForType(type)?.let {
                it.collect {
                    if (it.callId == callId) {
                        Timber.d("Success ")
                        callback.invoke(it)
                    }
                }
            }
        }
    }

    /**
     * A message passes only if its type is in types and filter returns true for it; with the
     * default filter this behaves like the overload below.
     */
    fun handleMessageFiltered(
        scope: CoroutineScope,
        filter: (WebSocketMessage) -> Boolean = { true },
        types: Array<String>,
        callback: (WebSocketMessage) -> Unit,
    ) {
        scope.launch(Dispatchers.IO) {
            // The type and filter checks run inside the websocket's filtered listener
            val flow = shareWebsocket?.listenForFiltered { it.type in types && filter.invoke(it) }
            flow?.let {
                it.collect {
                    Timber.d("Success with ${it.type}")
                    callback.invoke(it)
                }
            }
        }
    }

    /**
     * Types-only overload; with an empty types array, no message ever passes.
     */
    fun handleMessageFiltered(
        scope: CoroutineScope,
        types: Array<String>,
        callback: (WebSocketMessage) -> Unit,
    ) {
        scope.launch(Dispatchers.IO) {
            val flow = shareWebsocket?.listenForFiltered { it.type in types }
            flow?.let {
                it.collect {
                    Timber.d("Success with ${it.type}")
                    callback.invoke(it)
                }
            }
        }
    }

    /**
     * Forwards messages of the given type whose from equals from, skipping any null the listener
     * emits.
     */
    fun handleMessagedofTypeFromUser(
        scope: CoroutineScope,
        type: String,
        from: Int,
        timeout: Long = -1L,
        callback: (WebSocketMessage) -> Unit,
    ) {
        scope.launch(Dispatchers.IO) {
            shareWebsocket?.listenForType(type)?.filter { it != null && it.from == from }?.let {
                it.collect {
                    Timber.d("Success ${it.type}")
                    callback.invoke(it)
                }
            }
        }
    }



    /**
     * Subscribes to several types at once through listenForTypes; each match reaches the callback
     * on the IO dispatcher.
     */
    fun handleMessageOfTypes(
        scope: CoroutineScope,
        types: List<String>,
        timeout: Long = -1L,
        callback: (WebSocketMessage) -> Unit,
    ) {
        scope.launch(Dispatchers.IO) {
            shareWebsocket?.listenForTypes(types)?.let {
                it.collect {
                    Timber.d("Success ${it.type}")
                    callback.invoke(it)
                }
            }
        }
    }

    fun handleMessageOfType(
        scope: CoroutineScope,
        type: String,
        timeout: Long = -1L,
        callback: (WebSocketMessage) -> Unit,
    ) {
        scope.launch(Dispatchers.IO) {
            shareWebsocket?.listenForType(type)?.let {
                it.collect {
                    Timber.d("Success ${it.type}")
                    callback.invoke(it)
                }
            }
        }
    }


    fun login(self: SelfEntity, inCall: Boolean = false) {
        selfLiveData.postValue(self) // login runs on the IO dispatcher (LoginUseCase, InitSessionUseCase)
        var baseBackendUrl = backendUrl.toString()
        baseBackendUrl = baseBackendUrl.replace("https", "wss", false)
        if (baseBackendUrl.contains("/share/api/")) {
            baseBackendUrl = if (inCall) {
                baseBackendUrl.replace("/share/api/", "/share/websocketguests/")
            } else {
                baseBackendUrl.replace("/share/api/", "/share/websocket/")
            }
        }
        // An existing socket is reused as it is, so a second login without logout neither changes
        // the URL nor starts new collectors; logout nulls shareWebsocket so the next login can
        // rebuild.
        if (shareWebsocket == null) {
            scarletLifecycleRegistry = LifecycleRegistry(250)
            // After a failed connection, retry delays grow exponentially from 100 ms up to a 1000
            // ms cap.
            val scarlet =
                Scarlet.Builder()
                    .webSocketFactory(okHttpClient.newWebSocketFactory(baseBackendUrl))
                    .addMessageAdapterFactory(MoshiMessageAdapter.Factory(moshi))
                    .addStreamAdapterFactory(CoroutinesStreamAdapterFactory())
                    .lifecycle(scarletLifecycleRegistry!!)
                    .backoffStrategy(ExponentialBackoffStrategy(100, 1000)).build()
            shareWebsocket = ShareWebsocket(scarlet.create(ShareWebsocketService::class.java))
            // Scarlet keeps the connection closed until the registry reports Started, so this line
            // opens the first connection.
            scarletLifecycleRegistry!!.onNext(Lifecycle.State.Started)
            GlobalScope.launch(Dispatchers.IO) {
                // A channel can be consumed as a flow only once, so each collector calls
                // observeWebSocketEvent to get its own channel.
                shareWebsocket?.service?.observeWebSocketEvent()?.consumeAsFlow()?.collect {
                    when (it) {
                        is WebSocket.Event.OnConnectionOpened<*> -> {
                            if (Env.FLAVOR in Env.DEVELOPMENT) {
                                webSocketState.postValue(it)
                            }
                            // Rebuilding the message on every open lets a reconnect pick up the
                            // current user's token.
                            this@WebSocketViewModel.HeartBeatMessage = WebSocketMessage.Builder(selfLiveData.value?.authToken, "callHeartbeat").build()
                            selfLiveData.value?.id?.let { this@WebSocketViewModel.HeartBeatMessage.message?.put("from", it) }

                            // The loop is a child of this collecting coroutine and runs until it
                            // is cancelled on close or failure.
                            heartbeatJob = this.launch(Dispatchers.IO) {
                                while (true) {
                                    sendHeartbeat()
                                    delay(HEARTBEATINTERVAL)
                                }
                            }
                        }

                        is WebSocket.Event.OnConnectionClosed -> {
                            if (Env.FLAVOR in Env.DEVELOPMENT) {
                                webSocketState.postValue(it)
                            }
                            // Stopping the heartbeat here means no sends are attempted while
                            // Scarlet backs off and reconnects; the next OnConnectionOpened starts
                            // a fresh loop.
                            heartbeatJob?.cancel()
                        }
                        is WebSocket.Event.OnConnectionFailed -> {
                            if (Env.FLAVOR in Env.DEVELOPMENT) {
                                webSocketState.postValue(it)
                            }
                            heartbeatJob?.cancel()
                        }
                        else -> {}
                    }
                    Timber.d("WebSocket event $it")
                }
            }
            // the socket's state drives webSocketReady (uploads wait for it)
            GlobalScope.launch(Dispatchers.IO) {
                shareWebsocket?.service?.observeWebSocketEvent()?.consumeAsFlow()?.collect(LoginStateCollector(this@WebSocketViewModel))
            }
        }
    }

    fun onScarletPause() {
    }

    fun onScarletResume() {
        // Restarts only when a user is logged in; it sets webSocketReady with value rather than
        // postValue, so it must be called on the main thread.
        if (selfLiveData.value != null) {
            scarletLifecycleRegistry?.onNext(Lifecycle.State.Started)
            webSocketReady.value = true
        }
    }

    fun logout() {
        // After this, shareWebsocket is null, so handlers registered later do nothing until the
        // next login builds a new socket.
        scarletLifecycleRegistry?.onNext(Lifecycle.State.Stopped.WithReason(ShutdownReason.GRACEFUL))
        selfLiveData.postValue(null)
        webSocketReady.postValue(false) // logout runs on the IO dispatcher (LogoutUseCase)
        shareWebsocket = null
        okHttpWebSocket = null
    }

    fun onScarletDestroy() {

    }

    override fun onCleared() {
        super.onCleared()
        // Cancels coroutines launched in viewModelScope, such as the one in sendHeartbeat; work
        // launched in GlobalScope is not tied to this scope.
        viewModelScope.cancel()
    }

    /**
     * Message creation
     */
    fun rejectVideoCall(
        callId: Int,
        accessToken: String,
        videoChatId: Int,
        onSuccess: (WebSocketMessage) -> Unit = { response ->
            Timber.d("Success?")
        },
        onError: (Exception?) -> Unit = { exception ->
            run {
                Timber.e("Error?")
                exception?.printStackTrace()
            }
        },
    ) {
        // Sends through send, so the callbacks receive the sent reject message, not a server
        // reply.
        send(WebSocketMessage.createRejectCall(callId, accessToken, videoChatId), onSuccess, onError)
    }

    fun sendChatMessage(
        messageEntity: MessageEntity,
        successCallback: (WebSocketMessage) -> Unit,
        errorCallBack: (Exception?) -> Unit,
    ) {
        // Null or empty content is sent as an empty string.
        val tmpContent = if (!messageEntity.content.isNullOrEmpty()) {
            messageEntity.content
        } else {
            ""
        }
        // the server answers a chat message with the message it created (its id, under the request's id): the
        // success callback takes that answer, which the upload of an attached file needs
        GlobalScope.launch(Dispatchers.IO) { withTimeoutOrNull(TIMEOUT) { sendAwaitingReply(
            WebSocketMessage.createChatMessage(
                userId = selfLiveData.value?.id!!,
                accessToken = selfLiveData.value?.authToken.toString(),
                groupChatId = messageEntity.chatGroupId,
                content = tmpContent,
                contentType = messageEntity.contentType.value,
                fileName = messageEntity.fileName,
                createdOnDevice = messageEntity.createdOnDevice!!
            ),
            successCallback,
            errorCallBack
        ) } }
    }
}
