/*
 * Lists the preview and JPEG picture sizes a camera offers, read from its stream configuration
 * map. Each list is built on first access and then reused, and the two overrides hand those cached
 * lists to the base class.
 */
package app.camera.session

import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import model.CameraSize
import model.CameraProperty
import model.toCameraSize
import core.BaseCameraCapabilities
import core.CameraInfo
import core.VideoConfig

class SizeCapabilities(
    cameraInfo: CameraInfo,
    videoConfig: VideoConfig,
    onUpdateCallback: (CameraProperty) -> Unit,
) : BaseCameraCapabilities<CameraCharacteristics>(cameraInfo, videoConfig, onUpdateCallback) {

    /**
     * Sizes usable with a SurfaceTexture output, minus any that isExcluded() flags; a missing
     * configuration map gives an empty list.
     */
    private val previewSizes: List<CameraSize> by lazy {
        getCharacteristics()
            .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?.getOutputSizes(SurfaceTexture::class.java)
            .orEmpty()
            .map { it.toCameraSize() }
            .filterNot { it.isExcluded() }
    }

    private val pictureSizes: List<CameraSize> by lazy {
        getCharacteristics()
            .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?.getOutputSizes(ImageFormat.JPEG)
            .orEmpty()
            .map { it.toCameraSize() }
    }

    override fun getPreviewSizes() = previewSizes
    override fun getPictureSizes() = pictureSizes
}
