package de.gartania.share.base.annotation.primitive

/** A point or offset in scene units. */
data class Vector2(var x: Float, var y: Float)
