/*
 * Carries a 2D annotation with action, point, colour and texture; WSCallAnnotation sends it as
 * parameters of type animation.
 */
package de.gartania.share.base.data.room.entity

class WSCall2DAnnotation(
    val action: WSCallAnnotationAction?,
    val x2d: Float?,
    val y2d: Float?,
    val color: String?,
    val texture: Texture?
) {
    /**
     * Gson writes and matches these constants by name, so renaming one changes the JSON value.
     */
    enum class Texture {
        blink,
        rotateLeft,
        rotateRight,
        thumbUp,
        thumbDown,
        none
    }
}
