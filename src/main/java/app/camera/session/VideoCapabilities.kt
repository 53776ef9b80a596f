/*
 * Reports one camera's video abilities: its stabilization modes and the video qualities that have
 * a recorder profile. Each value is computed lazily once, then reused.
 */
package app.camera.session

import android.hardware.camera2.CameraCharacteristics
import android.media.CamcorderProfile
import model.CameraProperty
import model.VideoQuality
import core.BaseVideoCapabilities

class VideoCapabilities(
    private val id: String,
    onUpdateCallback: (CameraProperty) -> Unit,
) : BaseVideoCapabilities<CameraCharacteristics>(onUpdateCallback) {

    // True when the camera offers more than one video stabilization mode
    private val hasMultipleCameras: Boolean by lazy { getStabilizationModes().size > 1 }

    /**
     * A missing key gives an empty list, so hasMultipleCameras is false.
     */
    private val stabilizationModes: List<Int> by lazy {
        getCharacteristics()
            .get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES)
            ?.toList()
            .orEmpty()
    }

    private val videoQualities: List<VideoQuality> by lazy {
        // The id must parse as an integer for the profile check, or the list is empty; UNKNOWN is
        // dropped even when a profile matches.
        id.toIntOrNull()?.let {
            VideoQuality.values().filter { q ->
                CamcorderProfile.hasProfile(it, q.camcorderQuality()) && q != VideoQuality.UNKNOWN
            }
        } ?: listOf()
    }

    private fun getStabilizationModes(): List<Int> = stabilizationModes

    override fun supportsMultipleCameras() = hasMultipleCameras
    override fun getVideoQualities() = videoQualities
}
