/*
 * AR annotation sent as parameters of an ARAnnotation-type WSCallAnnotation; unlike the 2D one it
 * adds id, duration and text.
 */
package de.gartania.share.base.data.room.entity

class WSCallARAnnotation(
    val action: WSCallAnnotationAction?,
    val id: Int,
    val x2d: Float?,
    val y2d: Float?,
    val color: String?,
    val texture: Texture?,
    val duration : Int?,
    val text: String?,

) {
    enum class Texture {
        arrow,
        circle
    }
}
