/*
 * Shared pointer payload, sent under type sharedPointer, with action, id and an optional 2D point
 * and colour.
 */
package de.gartania.share.base.data.room.entity

class WSCallSharedPointerAnnotation(
    val action: WSCallAnnotationAction?,
    val id: Int,
    val x2d: Float? = null,
    val y2d: Float? = null,
    val color: String? = null
)
