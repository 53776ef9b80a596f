/*
 * Call helpers for tests. session logs a user in and sets them as the app's self, and createCall
 * creates a call over the REST API. enterCall drives the call view models taken from Koin the way
 * the call screens do and returns an EnteredCall. CallClient acts as a second participant on the
 * call service's JSON-RPC websocket; it collects every incoming message in one list, which request
 * and awaitNotification poll through await. jpeg, composeNode and tap supply a test image and let
 * tests find Compose nodes by their text and tap them.
 */
package de.gartania.share.testing

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.base.stop.CallModel
import de.gartania.share.base.stop.CallModelProvider
import de.gartania.share.base.stop.PreCallViewModel
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.gartania.share.stub.server.J
import de.gartania.share.stub.server.Json
import de.gartania.share.stub.server.jo
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicReference
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.koin.core.context.GlobalContext
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** Logs [user] in as the password screen does: LoginUseCase, then AuthViewModel.onLoginSuccess sets the session's self. */
fun StandIn.session(user: String): SelfEntity = login(user).also { GlobalContext.get().get<AuthViewModel>().onLoginSuccess(it) }

/** Creates a call through the REST API as [owner] with [others] invited; returns its id. */
fun StandIn.createCall(owner: String, vararg others: String): Int {
    // Invitees are looked up by username in the store; an unknown name fails here with a null
    // error.
    val ids = others.map { name -> server.store.userByName(name)!!["id"] }
    val call = server.postAs(owner, "calls/", jo("name" to "Test call", "isImmediate" to true,
        "participants" to ids.map { jo("userId" to it, "role" to "user") })) as Map<*, *>
    // The id arrives as some JSON number type, so it is read as Number and then converted with
    // toInt.
    return (call["id"] as Number).toInt()
}

/**
 * What [enterCall] set up: the call model, the call screen's view models and where the pre-call page
 * went: the call id it navigates to, "back" (stayed out) or "error".
 */
class EnteredCall(val model: CallModel, val activity: CallActivityViewModel, val fragment: CallFragmentViewModel?, val result: Any)

/**
 * Enters call [callId] as the session's user the way the call screens do: CallActivity resets the
 * call model and sets up the stream, the pre-call page loads the call and enters it, then the call
 * fragment's view model listens for the call's notifications.
 */
fun enterCall(callId: Int, onKick: suspend () -> Boolean = { false }): EnteredCall {
    val koin = GlobalContext.get()
    val activityViewModel = koin.get<CallActivityViewModel>()
    val provider = koin.get<CallModelProvider>()
    // The reset runs before instance is read, so the call id and stream below go to the model that
    // exists after the reset.
    provider.reset(ApplicationProvider.getApplicationContext(), activityViewModel)
    val model = provider.instance
    model.callId = callId
    model.setupStream(activityViewModel.viewModelScope)
    activityViewModel.listenForNotifications()
    // setupStream fills publishViewModel asynchronously; waiting here keeps the pre-call steps
    // from running before the stream exists.
    await("stream set up") { model.publishViewModel != null }

    val preCall = koin.get<PreCallViewModel>()
    runBlocking(Dispatchers.IO) { model.loadCallInfo(callId) } // what preCall.loadCallInfo launches
    val outcome = AtomicReference<Any?>(null)
    // All three collectors start UNDISPATCHED, so they are subscribed before enterCallClicked can
    // emit; each writes into the same reference, and the last emission wins.
    preCall.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { preCall.navigateToCallFlow.collect { outcome.set(it) } }
    preCall.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { preCall.navigateBackFlow.collect { outcome.set("back") } }
    preCall.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { preCall.errorJoiningCallFlow.collect { outcome.set("error") } }
    preCall.enterCallClicked(onKick)
    await("pre-call outcome") { outcome.get() != null }
    // An Int outcome is the call id from navigateToCallFlow, so only an entered call gets a call
    // fragment view model; for "back" or "error" the fragment is null.
    val fragment = if (outcome.get() is Int) CallFragmentViewModel().apply { listenForNotifications() } else null
    return EnteredCall(model, activityViewModel, fragment, outcome.get()!!)
}

/** A second participant: the test's own JSON-RPC client on the call service's websocket. */
class CallClient(standIn: StandIn, user: String, callId: Int) : WebSocketListener() {
    /**
     * Every websocket message is appended here in arrival order and never removed; OkHttp calls
     * onMessage on its own thread, so a copy-on-write list lets it add while the test thread
     * reads.
     */
    val messages = CopyOnWriteArrayList<J>()
    private val ws: WebSocket
    private val http = OkHttpClient()
    private val token: String
    val id: String = standIn.server.store.userByName(user)!!["id"].toString()

    init {
        // The grant is fetched over REST as this user: its token authorises uploads, and its wsUrl
        // is where the socket is opened.
        val grant = standIn.server.getAs(user, "calls/$callId/token/") as Map<*, *>
        token = grant["token"].toString()
        ws = http.newWebSocket(Request.Builder().url(grant["wsUrl"].toString()).build(), this)
    }

    /** Uploads a JPEG to the call service's HD photo [url], as a publisher asked to take one does. */
    fun upload(url: String, jpeg: ByteArray) = http.newCall(Request.Builder().url(url).header("Authorization", token)
        .post(jpeg.toRequestBody("image/jpeg".toMediaType())).build()).execute().use { check(it.isSuccessful) { "upload: ${it.code}" } }

    override fun onMessage(webSocket: WebSocket, text: String) { messages += Json.obj(text) }

    /** Sends a request and waits for its reply; returns the result, throws on an error reply. */
    fun request(method: String, params: Map<String, Any?> = emptyMap()): J {
        // A fresh random id lets the reply be told apart from notifications and from earlier
        // replies in the shared message list.
        val rid = UUID.randomUUID().toString()
        ws.send(Json.write(jo("jsonrpc" to "2.0", "id" to rid, "method" to method, "params" to params)))
        var reply: J? = null
        await("reply to $method") { reply = messages.firstOrNull { it["id"] == rid }; reply != null }
        // An error reply fails the test with the method name and the error object; otherwise the
        // result object is returned.
        reply!!["error"]?.let { throw AssertionError("$method: $it") }
        @Suppress("UNCHECKED_CAST") return reply!!["result"] as J
    }

    /** Publishes a stream with a minimal SDP offer; returns its stream id. */
    fun publish(): String {
        // The publish reply supplies the stream id; startPublish then sends it with video, audio
        // and data on and a fixed SDP text.
        val streamId = request("publish")["streamId"].toString()
        request("startPublish", jo("streamId" to streamId, "video" to true, "audio" to true, "data" to true,
            "sdp" to "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:1\r\na=sendrecv\r\n"))
        return streamId
    }

    /** Waits for a notification of [method] matching [filter]; returns its params. */
    fun awaitNotification(method: String, filter: (J) -> Boolean = { true }): J {
        var found: J? = null
        await("notification $method") {
            @Suppress("UNCHECKED_CAST")
            found = messages.filter { it["method"] == method }.map { it["params"] as J }.firstOrNull(filter); found != null
        }
        return found!!
    }
}

/** A small JPEG of one colour, as a camera frame would give. */
fun jpeg(): ByteArray = java.io.ByteArrayOutputStream().also {
    // A new TYPE_INT_RGB image has all pixels 0, so the 64×48 JPEG is black.
    javax.imageio.ImageIO.write(java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it)
}.toByteArray()

/** The Compose node under this view whose text or content description is [label] (merged, as a user sees it). */
fun android.view.View.composeNode(label: String): androidx.compose.ui.semantics.SemanticsNode? =
    shownViews().filterIsInstance<androidx.compose.ui.node.RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull { n ->
        label in (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
    }

/** The user's tap on a Compose node. */
fun androidx.compose.ui.semantics.SemanticsNode.tap() { config[SemanticsActions.OnClick].action!!.invoke() }
