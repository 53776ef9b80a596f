/*
 * Turns a zoom rectangle over an image into a normalized rectangle annotation for the session's
 * own user. It builds one only when there is no previous rectangle or when some edge moved by more
 * than 0.001. invoke makes that check first and then calls getStaticZoomData. A null value means
 * no data is produced, and exceptions become Either.Error.
 */
package de.gartania.share.base.usecases.call_stop

import android.graphics.PointF
import android.graphics.RectF
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.entity.WSZoomDataStop
import kotlin.math.abs
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * UseCase to create static zoom data annotation for specific rect
 */
class CreateStaticZoomDataUseCase : KoinComponent {

    val sessionManager: SessionManager by inject()

    private fun getStaticZoomData(zoomRect: RectF, width: Float, height: Float): WSZoomDataStop? {
        val subjectId = sessionManager.selfEntity?.id?.toString()
        val zoomWidth = zoomRect.right - zoomRect.left
        val zoomHeight = zoomRect.bottom - zoomRect.top

        // Returns null when there is no self entity id or when the rect has zero or negative width
        // or height, which also avoids dividing by zero below.
        if (subjectId != null && zoomHeight > 0.0f && zoomWidth > 0.0f) {
            // Offsets and the image size are divided by the zoomed size to give fractions. For
            // example, left -500, right 1500 and width 1000 give x from 0.25 to 0.75.
            var topLeft = PointF(
                if (zoomRect.left != 0.0f) abs(zoomRect.left / zoomWidth) else 0.0f,
                abs(zoomRect.top / zoomHeight)
            )
            var bottomRight = PointF(topLeft.x + (width / zoomWidth), topLeft.y + (height / zoomHeight))

            // When the zoomed area spans the full width or more, the whole image is shown instead.
            if (bottomRight.x - topLeft.x >= 1.0f) {
                topLeft = PointF(0F, 0F)
                bottomRight = PointF(1F, 1F)
            }

            return WSZoomDataStop(subjectId, PointF(width, height), "rectangle", topLeft, bottomRight)
        } else {
            return null
        }
    }

    private fun hasExceededMinimumDistanceMovement(oldRect: RectF, newRect: RectF): Boolean {
        // RectF.isEmpty is true when left >= right or top >= bottom. Such a rect counts as
        // unmoved, so no data is built.
        return when {
            (oldRect.isEmpty || newRect.isEmpty) -> false
            else -> {
                val moved = (abs(oldRect.top - newRect.top) > 0.001f) || (abs(oldRect.bottom - newRect.bottom) > 0.001f) ||
                        (abs(oldRect.left - newRect.left) > 0.001f) || (abs(oldRect.right - newRect.right) > 0.001f)
                moved
            }
        }
    }

    private fun needToUpdateStaticZoomData(oldRect: RectF?, newRect: RectF): Boolean {
        return oldRect == null || hasExceededMinimumDistanceMovement(oldRect, newRect)
    }

    operator fun invoke(oldRect: RectF?, newRect: RectF, imageWidth: Float, imageHeight: Float): Either<WSZoomDataStop?> {
        return try {
            // When no update is needed the result is Success(null), the same result as when
            // getStaticZoomData cannot build data.
            val staticZoomData = when (needToUpdateStaticZoomData(oldRect, newRect)) {
                true -> {
                    getStaticZoomData(newRect, imageWidth, imageHeight)
                }
                false -> null
            }
            Either.Success(staticZoomData)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
