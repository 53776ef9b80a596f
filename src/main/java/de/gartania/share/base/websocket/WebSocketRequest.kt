/*
 * Subclasses supply type, id and message, while timeout is concrete and starts at -1.
 */
package de.gartania.share.base.websocket

/**
 * Common shape of a frame sent over the app websocket: its type, the id that pairs a reply with
 * its request, the payload and the reply timeout.
 */
abstract class WebSocketRequest {
    /**
     * type and message are read-only, but id is a var, so it can be assigned after the request
     * object is built.
     */
    abstract val type: String?
    abstract var id: Long?
    abstract val message: MutableMap<String, Any>?
    // how long the sender waits for the reply; -1 for none
    var timeout: Int = -1
}
