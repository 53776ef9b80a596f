// Stand-in of the app's backend (test scope): the call service. `GET calls/{id}/token/` hands out a
// token, its REST base /callservice/api/ and its JSON-RPC websocket /callservice/ws/?token=...
// Rooms keep participants, their published streams, the main stream, HD-freeze photos and static
// annotations; requests are answered from that state and relayed as notifications to the others.
// No media flows: SDP answers/offers are derived from the SDP the publisher sent. Messages carry
// id/method/params/result/error without a "jsonrpc" member, as the app's JsonRPCRequest/Response do
// (the app reads replies with failOnUnknown).
package de.gartania.share.stub.server

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import java.time.ZonedDateTime
import java.util.UUID

class CallServiceStub(private val server: StubServer) {
    private class Grant(val token: String, val userId: Int, val callId: Int)
    private class Stream(val id: String, val owner: String, var sdp: String? = null, var video: Boolean = true, var audio: Boolean = true, var data: Boolean = true)
    private class Peer(val id: String, val userId: Int, val ws: WebSocket) { val playing = mutableMapOf<String, J>() }
    private class Room(val callId: Int) {
        val peers = linkedMapOf<String, Peer>(); val streams = linkedMapOf<String, Stream>()
        var main: String? = null; var mainBy: String? = null; var frozenUrl: String? = null
        val photos = mutableMapOf<Int, ByteArray>(); val annotations = mutableListOf<Any?>(); var zoom: J? = null; var seq = 0
    }
    private val grants = mutableMapOf<String, Grant>()
    private val rooms = mutableMapOf<Int, Room>()
    private val s get() = server.store
    private val apiBase get() = server.base + "callservice/api/"

    fun token(call: J, u: J): J {
        val g = Grant(UUID.randomUUID().toString(), u.id(), call.id()).also { grants[it.token] = it }
        return jo("token" to g.token, "wsUrl" to server.wsBase + "callservice/ws/?token=${g.token}", "httpUrl" to apiBase,
            "expiry" to ZonedDateTime.now(java.time.ZoneOffset.UTC).plusHours(1).toString())
    }
    private fun grant(q: Req): Grant = (q.rec.getHeader("Authorization")?.substringAfterLast(' ') ?: q.q["token"])?.let { grants[it] }
        ?: throw HttpError(401, "Invalid call service token.")
    private fun room(callId: Int) = rooms.getOrPut(callId) { Room(callId) }

    private fun notify(peers: Collection<Peer>, method: String, params: J) {
        val text = Json.write(jo("method" to method, "params" to params))
        peers.forEach { it.ws.send(text) }
    }
    private fun others(r: Room, p: Peer) = r.peers.values.filter { it !== p }
    private fun mainConfig(r: Room) = jo("streamId" to r.main, "byParticipantId" to r.mainBy, "state" to (if (r.frozenUrl != null) "hdfreeze" else "live"),
        "url" to r.frozenUrl, "annotation_urls" to r.annotations.indices.map { apiBase + "rooms/${r.callId}/annotations/$it" })
    private fun streamInfo(st: Stream) = jo("streamId" to st.id, "video" to st.video, "audio" to st.audio, "data" to st.data)
    private fun participants(r: Room) = r.peers.values.map { p -> jo("participantId" to p.id,
        "streams" to r.streams.values.filter { it.owner == p.id && it.sdp != null }.map(::streamInfo).ifEmpty { null }) }

    fun register() {
        val base = "callservice/api/"
        server.route("GET", base + "participants/{pid}/sessions/", auth = false) { q -> grant(q)
            jo("sessions" to rooms.values.flatMap { r -> r.peers.values.filter { it.id == q.p("pid") }.map { jo("id" to it.id, "participantId" to it.id, "roomId" to r.callId.toString()) } }) }
        server.route("DELETE", base + "participants/{pid}/sessions/", auth = false) { q -> val g = grant(q)
            if (q.p("pid") != g.userId.toString()) throw HttpError(403, "Only your own sessions can be ended.")
            kickUser(g.userId) }
        server.route("POST", base + "rooms/{room}/hdfreezeimage/annotations/", auth = false) { q -> val r = ownRoom(q)
            if (r.frozenUrl == null) throw HttpError(400, "The main stream is not frozen.")
            r.annotations += q.json
            val url = apiBase + "rooms/${r.callId}/annotations/${r.annotations.size - 1}"
            notify(r.peers.values, "addedAnnotationToHdFreezeImage", jo("url" to url)); jo("url" to url) }
        server.route("DELETE", base + "rooms/{room}/hdfreezeimage/annotations/", auth = false) { q -> val r = ownRoom(q)
            r.annotations.clear(); notify(r.peers.values, "clearedAnnotationsFromHdFreezeImage", jo("roomId" to r.callId.toString())) }
        server.route("GET", base + "rooms/{room}/annotations/{n}", auth = false) { q -> val r = ownRoom(q)
            r.annotations.getOrNull(q.pi("n")) ?: throw HttpError(404, "Not found.") }
        server.route("POST", base + "rooms/{room}/hdphoto/{n}", auth = false) { q -> val r = ownRoom(q)
            if (q.bytes.isEmpty()) throw HttpError(400, "Empty photo.")
            r.photos[q.pi("n")] = q.bytes
            r.frozenUrl = apiBase + "rooms/${r.callId}/hdphoto/${q.pi("n")}"; r.annotations.clear()
            notify(r.peers.values, "configuredMainStream", mainConfig(r)) }
        server.route("GET", base + "rooms/{room}/hdphoto/{n}", auth = false) { q -> Raw(ownRoom(q).photos[q.pi("n")] ?: throw HttpError(404, "Not found."), "image/jpeg") }
    }
    private fun ownRoom(q: Req): Room { val g = grant(q); if (q.p("room") != g.callId.toString()) throw HttpError(403, "Not your room."); return room(g.callId) }

    fun upgrade(req: Req): MockResponse? {
        if (req.segs != listOf("callservice", "ws")) return null
        val g = grants[req.q["token"]] ?: throw HttpError(401, "Invalid call service token.")
        val call = s.get("calls", g.callId)
        if (call["latestEnd"] != null) throw HttpError(403, "The call has ended.")
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            var peer: Peer? = null
            override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(s) { peer = join(g, webSocket) }
            override fun onMessage(webSocket: WebSocket, text: String) = synchronized(s) {
                val p = peer ?: return@synchronized
                val msg = Json.obj(text)
                val reply = try { jo("result" to handle(room(g.callId), p, msg["method"].str(), msg["params"].map() ?: jo())) }
                catch (e: HttpError) { jo("error" to jo("code" to -32000 - e.code, "message" to e.message)) }
                if (msg["id"] != null) webSocket.send(Json.write(jo("id" to msg["id"]) + reply))
            }
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null); onClosed(webSocket, code, reason) }
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = synchronized(s) { peer?.let { leave(room(g.callId), it) } ?: Unit }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = onClosed(webSocket, 1006, "")
        })
    }

    private fun join(g: Grant, ws: WebSocket): Peer {
        val r = room(g.callId); val p = Peer(g.userId.toString(), g.userId, ws)
        r.peers.remove(p.id)?.let { old -> old.ws.close(1000, "replaced"); r.streams.values.removeAll { it.owner == p.id } }
        r.peers[p.id] = p
        s.find("users", g.userId)?.let { server.api.startCall(s.get("calls", g.callId), it) }
        notify(listOf(p), "participants", jo("participants" to participants(r).filter { it["participantId"] != p.id }))
        notify(listOf(p), "recordingState", jo("recording" to false))
        notify(listOf(p), "zoomConfigEvent", jo("maxZoom" to 4, "zoomOperationTimerDuration" to 3000, "zoomTimerLockDuration" to 5000, "zoomData" to r.zoom))
        if (r.main != null) notify(listOf(p), "configuredMainStream", mainConfig(r))
        notify(others(r, p), "joinedRoom", jo("participantId" to p.id, "streamIds" to listOf<String>()))
        return p
    }

    private fun leave(r: Room, p: Peer) {
        if (r.peers[p.id] !== p) return
        r.peers.remove(p.id); val gone = r.streams.values.filter { it.owner == p.id }.map { it.id }
        r.streams.keys.removeAll(gone.toSet())
        if (r.main in gone) { r.main = null; r.frozenUrl = null }
        notify(r.peers.values, "leftRoom", jo("participantId" to p.id))
    }

    private fun stream(r: Room, params: J): Stream = r.streams[params["streamId"].str()] ?: throw HttpError(404, "Unknown stream ${params["streamId"]}.")
    private fun flags(st: Stream, params: J) { params["video"]?.let { st.video = it == true }; params["audio"]?.let { st.audio = it == true }; params["data"]?.let { st.data = it == true } }

    private fun handle(r: Room, p: Peer, method: String?, params: J): J = when (method) {
        "publish" -> jo("streamId" to "${p.id}-${++r.seq}".also { r.streams[it] = Stream(it, p.id, sdp = null) })
        "startPublish" -> { val st = stream(r, params); if (st.owner != p.id) throw HttpError(403, "Not your stream.")
            st.sdp = params["sdp"].str() ?: throw HttpError(400, "sdp is required."); flags(st, params)
            notify(others(r, p), "startedPublishing", jo("participantId" to p.id, "streamId" to st.id))
            if (r.main == null) { r.main = st.id; r.mainBy = p.id; notify(r.peers.values, "configuredMainStream", mainConfig(r)) }
            jo("sdp" to sdp(st.sdp!!, answer = true)) }
        "addIceCandidate", "trickleCompleted" -> { stream(r, params); jo() }
        "play" -> { val st = stream(r, params); val offer = st.sdp ?: throw HttpError(409, "Stream ${st.id} is not published yet.")
            p.playing[st.id] = jo("video" to true, "audio" to true, "data" to true); jo("sdp" to sdp(offer, answer = false)) }
        "startPlay" -> { val st = stream(r, params); if (st.id !in p.playing) throw HttpError(409, "play ${st.id} first."); jo() }
        "configurePublishStream" -> { val st = stream(r, params); if (st.owner != p.id) throw HttpError(403, "Not your stream.")
            flags(st, params)
            notify(others(r, p), "configuredPublishStream", (jo("participantId" to p.id) + streamInfo(st)).toMutableMap())
            jo("relayVideo" to st.video, "relayAudio" to st.audio, "relayData" to st.data) }
        "configurePlayStream" -> { val st = stream(r, params); val want = p.playing.getOrPut(st.id) { jo() }
            for (k in listOf("video", "audio", "data")) params[k]?.let { want[k] = it == true }
            jo("relayVideo" to (st.video && want["video"] != false), "relayAudio" to (st.audio && want["audio"] != false), "relayData" to (st.data && want["data"] != false)) }
        "setMainStream" -> { val st = stream(r, params); r.main = st.id; r.mainBy = p.id; r.frozenUrl = null; r.annotations.clear()
            notify(r.peers.values, "configuredMainStream", mainConfig(r)); jo() }
        "freezeMainStream" -> { val st = r.main?.let { r.streams[it] } ?: throw HttpError(409, "There is no main stream.")
            val n = r.photos.size + 1; r.photos.remove(n)
            notify(listOfNotNull(r.peers[st.owner]), "takeHdPhoto", jo("byParticipantId" to p.id, "url" to apiBase + "rooms/${r.callId}/hdphoto/$n"))
            r.mainBy = p.id; jo("url" to apiBase + "rooms/${r.callId}/hdphoto/$n") }
        "unfreezeMainStream" -> { r.frozenUrl = null; r.annotations.clear(); r.mainBy = p.id; notify(r.peers.values, "configuredMainStream", mainConfig(r)); jo() }
        "broadcast" -> { notify(others(r, p), "broadcasted", jo("participantId" to p.id, "message" to params["message"])); jo() }
        "zoom" -> { r.zoom = (jo("participantId" to p.id) + params).toMutableMap(); notify(others(r, p), "zoomEvent", r.zoom!!); jo() }
        "disableStreamComponents" -> { val st = stream(r, params); disable(r, p, listOf(st), params); jo() }
        "disableAllStreamsComponentsExcept" -> { val except = params["exceptStreamIds"].list().map { it.toString() }
            disable(r, p, r.streams.values.filter { it.id !in except && it.owner != p.id }, params); jo() }
        "stopPublish" -> { val st = stream(r, params); if (st.owner != p.id) throw HttpError(403, "Not your stream.")
            r.streams.remove(st.id); if (r.main == st.id) { r.main = null; r.frozenUrl = null }; jo() }
        "getParticipants" -> jo("participants" to participants(r))
        "getStunTurnServers" -> jo("iceServers" to (s.seed["iceServers"].list().mapNotNull { it.map() }.map { jo("urls" to it["urls"], "username" to p.id, "credential" to grants.values.first { g -> g.userId == p.userId }.token.take(16)) }))
        "leave" -> { leave(r, p); jo() }
        else -> throw HttpError(404, "Method not found: $method")
    }

    private fun disable(r: Room, p: Peer, streams: List<Stream>, params: J) {
        val components = params["components"].list().map { it.toString() }
        streams.forEach { st -> if ("video" in components) st.video = false; if ("audio" in components) st.audio = false; if ("data" in components) st.data = false }
        notify(r.peers.values, "disabledStreamsComponents", jo("streamIds" to streams.map { it.id }, "byParticipantId" to p.id, "components" to components))
    }

    /** The answer to a publisher's offer, or the offer a player gets, made from the publisher's SDP. */
    private fun sdp(offer: String, answer: Boolean): String = offer.lines().filter { it.isNotEmpty() }.joinToString("\r\n", postfix = "\r\n") { line ->
        when {
            line.startsWith("o=") -> "o=stub ${offer.hashCode().toUInt()} ${if (answer) 2 else 1} IN IP4 127.0.0.1"
            line.startsWith("a=setup:") && answer -> "a=setup:active"
            line == "a=sendrecv" || line == "a=sendonly" -> if (answer) "a=recvonly" else "a=sendonly"
            else -> line
        }
    }

    fun kickUser(userId: Int) = rooms.values.forEach { r -> r.peers.values.filter { it.userId == userId }.forEach { p ->
        notify(listOf(p), "kickedFromCall", jo("participantId" to p.id)); leave(r, p); p.ws.close(1000, "kicked") } }
    fun closeRoom(callId: Int) { rooms.remove(callId)?.peers?.values?.forEach { it.ws.close(1000, "call closed") }; grants.values.removeAll { it.callId == callId } }
    fun closeAll() = synchronized(s) { rooms.keys.toList().forEach(::closeRoom) }
}
