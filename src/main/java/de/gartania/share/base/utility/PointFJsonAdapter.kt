/*
 * Moshi adapter mapping a PointF to and from a two-element array [x, y]; any extra array elements
 * are ignored.
 */
package de.gartania.share.base.utility

import android.graphics.PointF

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class PointFJsonAdapter {
    @FromJson fun jsonToPointF(ar: Array<Float>): PointF {
        return PointF(ar[0], ar[1])
    }

    @ToJson fun pointFToJson(pointF: PointF): Array<Float> {
        return arrayOf(pointF.x, pointF.y)
    }
}
