package de.gartania.share.base.stop

// Incoming messages are not processed.
suspend fun ip.f_2<String>.websocketMessageActor() {
}
