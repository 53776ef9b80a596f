/*
 * Turns one captured camera frame into a JPEG, flips it 180 degrees in left-eye mode, re-encodes
 * it with the libjpeg-turbo wrapper and uploads it to a URL while reporting progress to a
 * listener. Invoke first stores its arguments in fields, because the private helpers read the
 * frame, size, listener, URL and service from there. It returns the uploaded bitmap, and any
 * exception on the way comes back as an error.
 */
package de.gartania.share.base.usecases.call_stop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.Build
import de.gartania.libjpeg_turbo_wrapper.JPEGEncoder
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.service.ActiveCallService
import de.gartania.share.base.fileManagement.ProgressRequestBody
import de.gartania.share.base.webrtc.WebRTCUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.webrtc.Size
import java.io.ByteArrayOutputStream

class UploadHDFreezePhotoUseCase : KoinComponent {

    private lateinit var activeCallService: ActiveCallService
    private lateinit var url: String
    private lateinit var frameData: ByteArray
    private var isLeftEyeMode = false
    private lateinit var displaySize: Size
    private lateinit var listener: (current: Long, total: Long) -> Unit

    suspend operator fun invoke(activeCallService: ActiveCallService,
                                url: String,
                                frameData: ByteArray,
                                displayRotation :Int,
                                displaySize: Size,
                                listener: (current: Long, total: Long) -> Unit) : Either<Bitmap> {
        this.activeCallService = activeCallService
        this.url = url
        this.frameData = frameData
        // displayRotation is given in degrees
        isLeftEyeMode = if(Build.DEVICE == "m400") {
            displayRotation == 0
        } else {
            (displayRotation == 180 || displayRotation == 270)
        }
        this.displaySize = displaySize
        this.listener = listener

        return try {
            val imageByteArray = setImageByteArray()
            val originalBitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.size)
            // The flip happens before encoding, so the uploaded JPEG and the returned bitmap share
            // one orientation.
            val cachedOriginalImageBitmap = if(isLeftEyeMode) reverseBitmap(originalBitmap) else originalBitmap

            val hdByteArray = JPEGEncoder(cachedOriginalImageBitmap).encode()
            // If the upload throws, the catch below turns it into an error and no bitmap is
            // returned.
            uploadHDFreezePhoto(hdByteArray)

            Either.Success(cachedOriginalImageBitmap)
        } catch (e: Exception) {
            Either.Error(e)
        }
    }

    private fun reverseBitmap(bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(180F)

        // Filtering is on for the rotation; a 180 degree turn keeps width and height unchanged.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun setImageByteArray(): ByteArray {
        val isCamera2Active = WebRTCUtil.isCamera2Supported(ShareApp.context)

        // Without Camera2, the frame is treated as raw NV21 sized by displaySize and compressed at
        // quality 100. With Camera2, the bytes are passed on as image data that BitmapFactory can
        // decode.
        return if (!isCamera2Active) {
            val out = ByteArrayOutputStream()
            val yuvImage = YuvImage(frameData, ImageFormat.NV21, displaySize.width, displaySize.height, null)
            yuvImage.compressToJpeg(Rect(0, 0, displaySize.width, displaySize.height), 100, out)
            out.toByteArray()
        } else {
            frameData
        }
    }

    private suspend fun uploadHDFreezePhoto(jpeg : ByteArray) {
        val requestBody = jpeg.toRequestBody("image/jpeg".toMediaType())
        // The listener is handed to the wrapper together with the JPEG body, with current and
        // total counts as its arguments.
        val progressRequestBody = ProgressRequestBody(requestBody, listener)

        activeCallService.uploadHDFreezePhoto(url, progressRequestBody)
    }
}
