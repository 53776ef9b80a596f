package de.gartania.share.base.stop

import kotlinx.coroutines.channels.ActorScope

// Incoming messages are not processed.
suspend fun ActorScope<String>.websocketMessageActor() {
}
