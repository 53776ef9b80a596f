package de.gartania.share.base.stop

/**
 * Collects error events and disconnects.
 */
internal suspend fun PeerViewModel.collectErrorEvents(): Nothing =
    errorEvent.collect(ErrorEventCollector(this))
