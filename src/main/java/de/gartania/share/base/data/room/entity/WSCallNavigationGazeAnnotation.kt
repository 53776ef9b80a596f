/*
 * Gaze navigation payload whose action and id are non-null in Kotlin, with an optional point and
 * colour.
 */
package de.gartania.share.base.data.room.entity

class WSCallNavigationGazeAnnotation(
    val action: WSCallAnnotationAction,
    val id: Int,
    val x2d: Float? = null,
    val y2d: Float? = null,
    val color: String? = null
)
