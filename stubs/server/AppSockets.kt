// Stand-in of the app's backend (test scope): the app websocket /share/websocket/ (and
// /share/websocketguests/ for guests). Frames are {token, type, id, message:{...}} both ways; the
// server pushes typed events to the users they concern and takes chatMessage, rejectCall,
// createCallChatGroup and callHeartbeat from the app.
package de.gartania.share.stub.server

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.atomic.AtomicLong

class AppSockets(private val server: StubServer) {
    private val conns = mutableMapOf<WebSocket, Int>()
    private val ids = AtomicLong(System.currentTimeMillis())
    private val store get() = server.store

    fun online(userId: Int): Boolean = userId in conns.values

    fun upgrade(req: Req): MockResponse? {
        if (req.segs != listOf("share", "websocket") && req.segs != listOf("share", "websocketguests")) return null
        val user = req.user
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(store) { user?.let { attach(webSocket, it) } ?: Unit }
            override fun onMessage(webSocket: WebSocket, text: String) = synchronized(store) {
                try { receive(webSocket, Json.obj(text)) } catch (e: Exception) { e.printStackTrace() }
            }
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null); detach(webSocket) }
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = detach(webSocket)
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = detach(webSocket)
        })
    }

    private fun attach(ws: WebSocket, u: J) {
        val first = !online(u.id())
        conns[ws] = u.id()
        if (first) push(everyoneBut(u.id()), "userOnline", jo("userId" to u.id(), "username" to u["username"]))
    }

    private fun detach(ws: WebSocket) = synchronized(store) {
        val uid = conns.remove(ws) ?: return@synchronized
        if (!online(uid)) push(everyoneBut(uid), "userOffline", jo("userId" to uid, "username" to store.find("users", uid)?.get("username")))
    }

    private fun everyoneBut(uid: Int) = conns.values.filter { it != uid }.toSet()

    private fun receive(ws: WebSocket, frame: J) {
        val msg = frame["message"].map() ?: jo()
        val u = conns[ws]?.let { store.find("users", it) } ?: frame["token"].str()?.let { store.userByToken(it) }?.also { attach(ws, it) }
        if (u == null) { ws.send(Json.write(jo("type" to "error", "id" to frame["id"], "message" to jo("detail" to "Invalid token.")))); return }
        when (frame["type"]) {
            "callHeartbeat" -> ws.send(Json.write(jo("type" to "callHeartbeat", "id" to frame["id"], "message" to jo("userId" to u.id()))))
            // the sender's socket gets the created message as the answer to its request (under the request's id)
            "chatMessage" -> try { answering = ws to frame["id"]; server.api.postMessage(u, msg["chatGroupId"].int(), msg) } finally { answering = null }
            "rejectCall" -> store.find("calls", msg["callId"].int())?.let { call ->
                store.push(server.api.callMembers(call) - u.id(), "rejectCall", "callId" to call.id(), "userId" to u.id(), "username" to u["username"]) }
            "createCallChatGroup" -> store.find("calls", msg["callId"].int())?.let { call ->
                val group = server.api.callChat(call, u)
                store.push(server.api.callMembers(call), "callChatGroupCreated", "callId" to call.id(), "chatGroupId" to group.id(), "objectId" to group.id(), "sender" to u.id()) }
        }
    }

    /** Sends one typed frame to every open socket of the given users. */
    fun push(userIds: Set<Int>, type: String, message: J) {
        val text = Json.write(jo("type" to type, "id" to ids.incrementAndGet(), "message" to message))
        val reply = answering?.let { (ws, id) -> ws to Json.write(jo("type" to type, "id" to id, "message" to message)) }
        conns.filter { it.value in userIds }.keys.forEach { it.send(if (it == reply?.first) reply.second else text) }
    }
    private var answering: Pair<WebSocket, Any?>? = null

    fun closeAll() = synchronized(store) { conns.keys.toList().forEach { it.close(1001, "server shutdown") }; conns.clear() }
}
