/*
 * Shared WebSocketMessage callback object whose invoke body is empty, so every message is ignored.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.websocket.WebSocketMessage
import kotlin.jvm.internal.Lambda

internal object CallModelCreateChatForCall1:Lambda<Unit>(1), (WebSocketMessage) -> Unit {
	override operator fun invoke(it:WebSocketMessage) {
	}
}
