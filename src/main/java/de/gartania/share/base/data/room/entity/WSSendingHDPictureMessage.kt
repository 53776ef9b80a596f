/*
 * Payload of a sendingHDPicture annotation that carries only a file size as an Int.
 */
package de.gartania.share.base.data.room.entity

class WSSendingHDPictureMessage(
    val filesize: Int
)
