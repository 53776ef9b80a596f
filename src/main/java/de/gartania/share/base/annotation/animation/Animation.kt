/*
 * Base of the annotation animations; Rectangle.draw calls apply once per drawn frame with the
 * model's transform.
 */
package de.gartania.share.base.annotation.animation

import de.gartania.share.base.annotation.core.Transform

/** Changes a model's transform over time; elapsedMs counts from the first frame drawn. */
abstract class Animation {
    abstract fun apply(transform: Transform, elapsedMs: Long)
}
