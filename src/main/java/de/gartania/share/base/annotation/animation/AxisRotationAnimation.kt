/*
 * Writes one axis's angle from elapsed time alone: at 90 degrees per second, 5000 ms gives 450,
 * which % 360 turns into 90.
 */
package de.gartania.share.base.annotation.animation

import de.gartania.share.base.annotation.core.Transform
import de.gartania.share.base.annotation.primitive.Axis

/** Turns about [axis] at [degreesPerSecond]; a negative speed turns the other way. */
class AxisRotationAnimation(private val degreesPerSecond: Float, private val axis: Axis) : Animation() {
    override fun apply(transform: Transform, elapsedMs: Long) {
        transform.setRotation(axis, (degreesPerSecond * elapsedMs / 1000f) % 360f)
    }
}
