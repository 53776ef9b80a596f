/*
 * Names the axis for Transform.setRotation and AxisRotationAnimation.
 */
package de.gartania.share.base.annotation.primitive

enum class Axis { X, Y, Z }
