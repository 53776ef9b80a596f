/*
 * Zoom configuration that Moshi converts to and from JSON through WSZoomConfigEventJsonAdapter.
 * The three Int values must be present, while zoomData may be absent or null.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WSZoomConfigEvent {
    val maxZoom: Int
    val zoomOperationTimerDuration: Int
    val zoomTimerLockDuration: Int
    val zoomData: WSZoomDataStop?

    constructor(
        maxZoom: Int,
        zoomOperationTimerDuration: Int,
        zoomTimerLockDuration: Int,
        zoomData: WSZoomDataStop?
    ){
        this.maxZoom = maxZoom
        this.zoomOperationTimerDuration = zoomOperationTimerDuration
        this.zoomTimerLockDuration = zoomTimerLockDuration
        this.zoomData = zoomData
    }
}
