package de.gartania.share.base.usecases.call_stop

import android.view.Display
import android.view.Surface
import de.gartania.share.base.core.Either

/**
 * Gives the rotation of the display in degrees (0, 90, 180 or 270).
 */
class GetDisplayRotationUseCase {

    operator fun invoke(display: Display): Either<Int> = try {
        when (display.rotation) {
            Surface.ROTATION_90 -> Either.Success(90)
            Surface.ROTATION_180 -> Either.Success(180)
            Surface.ROTATION_270 -> Either.Success(270)
            else -> Either.Success(0)
        }
    } catch (e: Exception) {
        Either.Error(e)
    }
}
