/*
 * Freehand drawing payload: a position, image width and height ratios, and image data as a string,
 * all nullable.
 */
package de.gartania.share.base.data.room.entity

class WSCallFreehandAnnotation(
    val x2d: Float? = null,
    val y2d: Float?  = null,
    val imgWidthRatio: Float?  = null,
    val imgHeightRatio: Float? = null,
    val imgData: String? = null
)
