/*
 * Example: CENTER_RIGHT (1, 0.5) puts the right edge's midpoint at the position; LEFT_TOP puts the
 * top left corner there.
 */
package de.gartania.share.base.annotation.primitive

/**
 * Which point of a model sits at its position: the model's left edge lies at -fx * width and its
 * bottom edge at -fy * height from the position (scene y grows upward).
 */
enum class Align(val fx: Float, val fy: Float) {
    LEFT_TOP(0f, 1f),
    CENTER_TOP(0.5f, 1f),
    CENTER_RIGHT(1f, 0.5f),
    CENTER(0.5f, 0.5f)
}
