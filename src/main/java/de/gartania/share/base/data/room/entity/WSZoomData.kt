/*
 * Immutable zoom details: a user id, a zoom type, an image size, and upper-left and lower-right
 * points. The constructor takes imageSize before zoomType, unlike the order of the fields.
 */
package de.gartania.share.base.data.room.entity

import android.graphics.PointF

class WSZoomData {
    val zoomingUserId: Int
    val zoomType: String
    val imageSize: PointF
    val upperLeft: PointF
    val lowerRight: PointF

    constructor(zoomingUserId: Int,
                imageSize: PointF,
                zoomType: String,
                upperLeft: PointF,
                lowerRight: PointF) {
        this.zoomingUserId = zoomingUserId
        this.imageSize = imageSize
        this.zoomType = zoomType
        this.upperLeft = upperLeft
        this.lowerRight = lowerRight
    }
}
