package de.gartania.share.base.websocket

/**
 * Common shape of a frame sent over the app websocket: its type, the id that pairs a reply with
 * its request, and the payload.
 */
abstract class WebSocketRequest {
    abstract val type: String?
    abstract var id: Long?
    abstract val message: MutableMap<String, Any>?
}
