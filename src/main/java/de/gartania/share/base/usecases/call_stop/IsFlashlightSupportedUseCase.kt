package de.gartania.share.base.usecases.call_stop

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Build

import de.gartania.share.base.core.Either

/**
 * Reports whether the device can use a flashlight, wrapping any failure of the check in
 * Either.Error instead of throwing.
 */
class IsFlashlightSupportedUseCase {

    operator fun invoke(context: Context): Either<Boolean> {
        // these device models are always reported as having no flashlight
        if (Build.MODEL == "EMBT3C" || Build.MODEL == "EMBT3S") {
            return Either.Success(false)
        }
        return try {
            // check if the device has flashlight with feature tag
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                Either.Success(true)
            } else {  // check if the device has flashlight thru the camera parameters
                // Camera.open() takes the first back-facing camera and throws if it is busy or
                // absent; that exception ends up as Either.Error below.
                val camera = Camera.open()
                val params = camera.parameters
                // The camera is released right after reading its parameters, so it is held only as
                // long as the read takes.
                camera.release()
                if (params.flashMode == null) {
                    Either.Success(false)  // no flashlight
                } else {
                    val supportedModes = params.supportedFlashModes
                    // A list holding only FLASH_MODE_OFF counts as unsupported, since the flash
                    // could never be switched on.
                    if (supportedModes == null || supportedModes.isEmpty() ||
                        (supportedModes.size == 1 && supportedModes[0] == Camera.Parameters.FLASH_MODE_OFF)
                    ) {
                        // no supported flash mode or only OFF
                        Either.Success(false)
                    } else {
                        Either.Success(true)
                    }
                }
            }
        } catch (e: Exception) {
            // error getting if flashlight is supported
            Either.Error(e)
        }
    }

}
