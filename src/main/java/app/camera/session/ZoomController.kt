/*
 * Keeps a digital zoom level as a percentage, where 100 means no zoom, and notifies listeners on
 * each change.
 */
package app.camera.session

import android.hardware.camera2.CameraCharacteristics
import model.CameraProperty
import util.Logger
import camera.ZoomChangedCallback
import core.BaseZoomController

class ZoomController(
    onUpdateCallback: (CameraProperty) -> Unit,
    onZoomChangedCallback: ZoomChangedCallback?
) : BaseZoomController<CameraCharacteristics>(onUpdateCallback, onZoomChangedCallback) {

    private var zoomLevel: Int = 100

    /**
     * A 4.0 maximum becomes 400; a missing value counts as 1.0, giving 100, so canZoom is false.
     */
    private val maxZoom: Int by lazy {
        ((getCharacteristics()[CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM] ?: 1f) * 100).toInt()
    }

    private val canZoom: Boolean by lazy { maxZoom != 100 }

    override fun getZoomLevel() = zoomLevel

    override fun getMaxZoom() = maxZoom

    override fun setZoom(value: Int) {
        if (isZoomSupported()) {
            // Clamped to 100..maxZoom: a request of 550 with a 400 ceiling stores 400, while the
            // zoom callback below receives the unclamped 550.
            zoomLevel = value.coerceIn(100, maxZoom)
            onUpdateCallback(CameraProperty.ZOOM)
            zoomChangedCallback?.onZoomChanged(value)
        } else
            Logger.log("Unsupported ZoomLevel [$value]")
    }

    override fun isZoomSupported() = canZoom
}
