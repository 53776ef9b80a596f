/*
 * Walk navigation payload: action, id, a reassignable colour and a texture naming the sign to
 * show.
 */
package de.gartania.share.base.data.room.entity

class WSCallNavigationWalkAnnotation(
    val action: WSCallAnnotationAction?,
    val id: Int,
    var color: String? = null,
    val texture: Texture? = null
) {
    /**
     * Besides stop and slow, these are five compass directions from east through north to west.
     */
    enum class Texture {
        stop,
        slow,
        east,
        northEast,
        north,
        northWest,
        west
    }
}
