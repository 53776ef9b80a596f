/*
 * Sets a uniform scale from elapsed time: progress in 0..1 is eased when an interpolator is set,
 * then placed between from and to.
 */
package de.gartania.share.base.annotation.animation

import android.view.animation.Interpolator
import de.gartania.share.base.annotation.core.Transform

/**
 * Scales from [from] to [to] over [durationMs]. An infinite one goes back and forth for ever; a
 * finite one stays at [to] once done.
 */
class ScalingAnimation(private val from: Float, private val to: Float, private val durationMs: Float) : Animation() {
    private var loop = false
    private var easing: Interpolator? = null

    fun setInfinite(infinite: Boolean) {
        loop = infinite
    }

    fun setInterpolator(interpolator: Interpolator) {
        easing = interpolator
    }

    override fun apply(transform: Transform, elapsedMs: Long) {
        val progress = if (loop) {
            // One round trip lasts 2 * durationMs and its second half mirrors the first: with
            // durationMs 500, elapsed 700 gives phase 1.4 and progress 0.6.
            val phase = (elapsedMs % (2 * durationMs)) / durationMs
            if (phase <= 1f) phase else 2f - phase
        } else {
            (elapsedMs / durationMs).coerceAtMost(1f)
        }
        val f = easing?.getInterpolation(progress) ?: progress
        // From 1 to 2 with f 0.25 gives 1.25 on all three axes.
        transform.scale.setAll(from + (to - from) * f)
    }
}
