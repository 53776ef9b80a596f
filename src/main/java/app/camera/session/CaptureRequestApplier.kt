package app.camera.session

import android.hardware.camera2.CaptureRequest
import model.CameraProperty
import model.FlashMode
import sessions.SessionsManager
import util.CropRegionHelper

/**
 * Turns a changed [CameraProperty] into an update of the session's capture request,
 * or restarts the session when the change affects the stream layout.
 */
class CaptureRequestApplier(
    private val sessionsManager: SessionsManager,
    private val config: CameraConfig,
) {

    /**
     * Torch keeps auto exposure on and drives the flash directly; every other mode is an
     * auto exposure mode that controls the flash itself.
     */
    private fun applyFlashMode(builder: CaptureRequest.Builder, flashMode: FlashMode) {
        // Torch needs AE_MODE_ON, since the auto flash AE modes would override FLASH_MODE.
        if (flashMode == FlashMode.TORCH) {
            builder.set(CaptureRequest.CONTROL_AE_MODE,
                CaptureRequest.CONTROL_AE_MODE_ON)

            // Set after the AE mode, so the torch value is what the request carries for flash.
            builder.set(CaptureRequest.FLASH_MODE, flashMode.requestValue())
        } else {
            // FLASH_MODE 0 (OFF): the AE mode decides when to fire the flash
            builder.set(CaptureRequest.FLASH_MODE, 0)

            // Here the flash mode's value is used as an AE mode, so each non-torch mode maps to a
            // CONTROL_AE_MODE constant.
            builder.set(CaptureRequest.CONTROL_AE_MODE, flashMode.requestValue())
        }
    }

    /**
     * Sets [CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE] on or off from the config.
     */
    private fun applyVideoStabilization() {
        // Reads the config inside the builder block, so the value current at apply time is used.
        sessionsManager.applyToRequest { builder ->
            val mode =
                if (config.isVideoStabilization())
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON
                else
                    CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF

            builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, mode)
        }
    }

    /**
     * Zoom is applied as a crop of the sensor area via [CaptureRequest.SCALER_CROP_REGION].
     */
    private fun applyCropRegion(builder: CaptureRequest.Builder) {
        // A null crop region leaves the request's existing crop untouched rather than clearing it.
        CropRegionHelper.cropRegionOf(config)?.let {
            builder.set(
                CaptureRequest.SCALER_CROP_REGION, it
            )
        }
    }

    /**
     * Applies a changed property to the session's request, or restarts the session for size changes
     */
    fun applyProperty(property: CameraProperty) {
        // Request-level changes go through applyToRequest; stream size and scale changes need a
        // new session because outputs are fixed at session creation.
        when (property) {
            CameraProperty.FOCUS -> sessionsManager.applyToRequest { builder ->
                builder.set(
                    CaptureRequest.CONTROL_AF_MODE, config.getFocusMode().requestValue()
                )
            }

            CameraProperty.FLASH -> {
                // Reset runs before the new flash settings, so they are applied to the session
                // after its state is cleared.
                sessionsManager.reset()

                sessionsManager.applyToRequest { builder ->
                    applyFlashMode(builder, config.getFlashMode())
                }
            }

            CameraProperty.COLOR_EFFECT -> sessionsManager.applyToRequest { builder ->
                builder.set(CaptureRequest.CONTROL_EFFECT_MODE, config.getColorEffect().requestValue())
            }

            CameraProperty.ANTIBANDING -> sessionsManager.applyToRequest { builder ->
                builder.set(
                    CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, config.getAntibanding().requestValue()
                )
            }

            CameraProperty.WHITE_BALANCE -> sessionsManager.applyToRequest { builder ->
                builder.set(CaptureRequest.CONTROL_AWB_MODE, config.getWhiteBalance().requestValue())
            }

            // Picture size changes the JPEG output surface, so only a session restart applies it.
            CameraProperty.PICTURE_SIZE -> sessionsManager.restartSession()
            CameraProperty.PREVIEW_SIZE -> sessionsManager.restartSession()

            CameraProperty.ZOOM -> sessionsManager.applyToRequest { builder ->
                applyCropRegion(builder)
            }

            CameraProperty.VIDEO_STABILIZATION -> applyVideoStabilization()
            // Preview scale also triggers a restart like the size changes.
            CameraProperty.PREVIEW_SCALE -> sessionsManager.restartSession()

            else -> {}
        }
    }
}
