/*
 * Zoom details read from and written to JSON; only the two corner points can be reassigned after
 * construction.
 */
package de.gartania.share.base.data.room.entity

import android.graphics.PointF
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WSZoomDataStop(
        val participantId: String,
        val imageSize: PointF,
        val zoomType: String,
        var upperLeft: PointF,
        var lowerRight: PointF
)
