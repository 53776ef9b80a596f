/*
 * Holds a fixed set of zoom settings: a zoom limit, two timer values and optional zoom details,
 * all set once at construction.
 */
package de.gartania.share.base.data.room.entity

class WSZoom {
    val maxZoom: Int
    val zoomGlobalTimer: Int
    val zoomLocalTimer: Int
    val zoomData: WSZoomData?

    constructor(
        maxZoom: Int,
        zoomGlobalTimer: Int,
        zoomLocalTimer: Int,
        zoomData: WSZoomData?
    ){
        this.maxZoom = maxZoom
        this.zoomGlobalTimer = zoomGlobalTimer
        this.zoomLocalTimer = zoomLocalTimer
        this.zoomData = zoomData
    }
}
