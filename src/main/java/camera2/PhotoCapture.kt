/*
 * Takes one still photo through the android.hardware.Camera API and reports it to a PhotoCallback.
 * takePicture stores the callback, and the camera then fires the shutter lambda. It later passes
 * the picture bytes, which are decoded off the caller's thread, then cropped or transformed, and
 * passed to bitmapConsumer. The callback field is shared by every step and replaced on each call.
 * clearCallback drops it, so results arriving afterwards reach nobody.
 */
package camera2

import android.app.Activity
import android.graphics.Bitmap
import android.hardware.Camera
import camera.CameraError
import camera.PhotoCallback
import camera.PictureTransformation
import helpers.AsyncRunner
import camera2.BitmapDecoder
import settings.CameraConfig
import util.CropRegionHelper
import util.Logger

class PhotoCapture(
    private val activity: Activity,
    private val camera: Camera,
    private val config: CameraConfig,
    private val pictureTransformation: PictureTransformation?
) {

    private var callback: PhotoCallback? = null

    private val shutterAction = { callback?.onShutter() }

    /**
     * Yields null when the bytes are null, decoding returns null, or any step throws. With no
     * transformation, the decoded bitmap passes through unchanged.
     */
    private val decoder = { bytes: ByteArray? ->
        try {
            (bytes?.let { BitmapDecoder.decode(bytes) })
                ?.let { bitmap ->
                    val cropRect = CropRegionHelper.getCropRegion(
                        activity,
                        config
                    )
                    pictureTransformation?.apply(
                        bitmap,
                        config,
                        cropRect
                    ) ?: bitmap
                }
        } catch (t: Throwable) {
            Logger.error("Failed to get picture.", t)
            null
        }
    }

    /**
     * A null result from the decoder becomes PICTURE_UNAVAILABLE rather than a picture.
     */
    private val bitmapConsumer = { bitmap: Bitmap? ->
        if (bitmap == null)
            callback?.onError(CameraError.PICTURE_UNAVAILABLE)
        else
            callback?.onPictureTaken(bitmap)
    }

    fun clearCallback() {
        this.callback = null
    }

    fun takePicture(callback: PhotoCallback) {
        this.callback = callback
        try {
            // The raw-data callback is passed as null, so only the shutter and final picture
            // callbacks run.
            camera.takePicture(
                { shutterAction() },
                null,
                Camera.PictureCallback { data, _ ->
                    // Decode off the caller's thread, then hand the result to the consumer
                    AsyncRunner.execute({ decoder(data) }, { bitmap -> bitmapConsumer(bitmap) })
                }
            )
        } catch (t: Throwable) {
            // Uses the parameter, not the field, so synchronous failures are reported even if
            // clearCallback has run.
            callback.onError(t)
        }
    }

}
