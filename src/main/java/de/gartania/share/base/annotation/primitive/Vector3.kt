/*
 * Mutable, so transforms and animations change its parts in place; setAll gives a uniform scale.
 */
package de.gartania.share.base.annotation.primitive

/** A position or scale on the three axes. */
data class Vector3(var x: Float, var y: Float, var z: Float) {
    fun setAll(value: Float) {
        x = value
        y = value
        z = value
    }
}
