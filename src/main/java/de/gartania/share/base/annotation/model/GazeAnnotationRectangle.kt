package de.gartania.share.base.annotation.model

/** The two parts of a gaze annotation: the arrow pointing at the target and the eye behind it. */
class GazeAnnotationRectangle(val arrow: Rectangle, val eye: Rectangle)
