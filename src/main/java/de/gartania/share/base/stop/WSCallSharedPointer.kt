package de.gartania.share.base.stop

/** Position of a remote participant's shared pointer, as received in its annotation. */
data class WSCallSharedPointer(val x: Float, val y: Float)
