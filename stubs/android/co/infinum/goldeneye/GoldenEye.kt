/*
 * Stand-in for the GoldenEye camera library (co.infinum:goldeneye), which no registry here serves, and
 * for the camera device behind it: only the members PhotoFeedbackViewModel calls. A back and a front
 * camera are listed; a capture delivers a frame of one solid colour.
 */
package co.infinum.goldeneye

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.TextureView
import co.infinum.goldeneye.config.CameraConfig
import co.infinum.goldeneye.config.CameraInfo
import co.infinum.goldeneye.models.CameraApi
import co.infinum.goldeneye.models.FlashMode
import co.infinum.goldeneye.models.LensFacing

interface Logger {
    fun log(message: String)
    fun log(t: Throwable)
}

interface GoldenEyeCallback {
    fun onReady(config: CameraConfig)
    fun onError(t: Throwable)
}

class GoldenEye private constructor(private val zoomListener: (Int) -> Unit) {
    private val cameras = listOf(CameraInfo("0", LensFacing.BACK), CameraInfo("1", LensFacing.FRONT))
    private var opened: Config? = null

    fun cameras(): List<CameraInfo> = cameras

    fun open(textureView: TextureView, cameraInfo: CameraInfo, callback: GoldenEyeCallback) {
        // Opens no device camera, unlike the library; it records the config at once and calls
        // onReady before returning.
        opened = Config(cameraInfo, textureView.width.coerceAtLeast(640), textureView.height.coerceAtLeast(480))
        callback.onReady(opened!!)
    }

    fun config(): CameraConfig? = opened

    fun release() {
        opened = null
    }

    /**
     * Takes no picture, unlike the library, which captures from the device camera. It paints a
     * bitmap of the config's size in one colour per lens facing.
     */
    fun capture(onSuccess: (Bitmap) -> Unit, onError: (Throwable) -> Unit) {
        val config = opened ?: return onError(IllegalStateException("camera not open"))
        val colour = if (config.info.facing == LensFacing.BACK) Color.rgb(40, 120, 200) else Color.rgb(200, 120, 40)
        onSuccess(Bitmap.createBitmap(config.width, config.height, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) })
    }

    private inner class Config(val info: CameraInfo, val width: Int, val height: Int) : CameraConfig {
        private var zoom = 100
        private var flashMode = FlashMode.OFF
        override fun zoom() = zoom
        override fun maxZoom() = 400
        override fun setZoom(zoom: Int) {
            this.zoom = zoom.coerceIn(100, maxZoom())
            zoomListener(this.zoom)
        }
        override fun setFlashMode(flashMode: FlashMode) {
            this.flashMode = flashMode
        }
    }

    class Builder(private val activity: Activity) {
        private var zoomListener: (Int) -> Unit = {}
        fun setApi(api: CameraApi) = this
        fun setLogger(logger: Logger) = this
        fun setZoomListener(listener: (Int) -> Unit) = apply { zoomListener = listener }
        fun build() = GoldenEye(zoomListener)
    }
}
