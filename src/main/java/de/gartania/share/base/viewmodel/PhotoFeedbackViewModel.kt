package de.gartania.share.base.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.TextureView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.infinum.goldeneye.GoldenEye
import co.infinum.goldeneye.GoldenEyeCallback
import co.infinum.goldeneye.Logger
import co.infinum.goldeneye.config.CameraConfig
import co.infinum.goldeneye.models.CameraApi
import co.infinum.goldeneye.models.FlashMode
import co.infinum.goldeneye.models.LensFacing
import de.gartania.share.base.core.Event
import de.gartania.share.base.utility.getISODateTime
import java.io.File
import java.io.FileOutputStream
import org.koin.core.component.KoinComponent

class PhotoFeedbackViewModel : ViewModel(), KoinComponent {

    enum class ShutterEvent {
        CLOSE,
        OPEN
    }

    var flashstate = MutableLiveData<Boolean>().apply { value = false }

    var photoUri = MutableLiveData<Event<Uri?>>().apply {
        // This starts as an event holding null, so observers can tell no photo exists yet.
        value = Event(null)
    }

    fun deleteCache() {
        photoUri.value?.peekContent()?.path?.let { path ->
            File(path).let { file ->
                if (file.exists()) {
                    file.delete()
                    // The uri is cleared only when the file existed, so a stale uri to a missing
                    // file stays published.
                    photoUri.postValue(Event(null))
                }
            }
        }
    }

    /**
     * MutableLiveData for triggering that a shutter was triggered.
     * Can be used to do an open or close shutter animation .
     */
    var shutterEvent = MutableLiveData<Event<ShutterEvent>>()

    /**
     * MutableLiveData for triggering that a retake was triggered.
     * User wants to rejain the photo from viemodels camera
     */
    var retakeEvent = MutableLiveData<Event<Unit>>()

    lateinit var context: Context
    lateinit var goldenEye : GoldenEye

    private var zoomSteps = 8

    private val initCallback = object : GoldenEyeCallback {
        override fun onReady(config: CameraConfig) {}
        override fun onError(t: Throwable) {
            // Any open failure releases the camera.
            releaseCamera()
        }
    }

    private val logger = object : Logger {
        override fun log(message: String) {}
        override fun log(t: Throwable) {}
    }

    fun initGoldenEye(activity : Activity) {
        // Only the first activity builds the instance; later calls keep it, even from another
        // activity.
        if (!::goldenEye.isInitialized)
            goldenEye = GoldenEye.Builder(activity)
                .setApi(CameraApi.CAMERA1)
                .setLogger(logger)
                .setZoomListener {}
                .build()
    }

    @SuppressLint("MissingPermission")
    fun openCamera(textureView : TextureView) {
        goldenEye.cameras().find { it.facing == LensFacing.BACK }?.let {
            goldenEye.open(textureView, it, initCallback)
        }
    }

    fun releaseCamera() {
        goldenEye.release()
    }

    fun retakePhoto() {
        // The retake event is posted before the cached file is deleted.
        retakeEvent.postValue(Event(Unit))
        deleteCache()
    }

    /**
     * Takes a photo, stores it as JPEG in the cache directory and publishes its uri
     */
    fun takePicture() {
        triggerShutter(ShutterEvent.CLOSE)
        // Capture is asynchronous. On success the file is written, its uri is posted and the
        // camera is released, so openCamera must run again before the next shot. On error only the
        // shutter reopens and the camera stays open.
        goldenEye.capture({ bitmap ->

            val path = File(context.cacheDir, getISODateTime() + ".JPEG").apply {
                // A file with the same timestamp name is replaced rather than appended to.
                if (exists()) delete()
            }
            FileOutputStream(path).also {
                // JPEG quality is 85 on the 0 to 100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it)
                it.flush()
                it.close()
            }
            photoUri.postValue(Event(Uri.fromFile(path)))
            triggerShutter(ShutterEvent.OPEN)
            goldenEye.release()
        }, {error ->
            error.printStackTrace()
            triggerShutter(ShutterEvent.OPEN)
        })
    }

    fun toggleFlashlight() {
        if (flashstate.value!!) {
            goldenEye.config()?.let {
                it.setFlashMode(FlashMode.OFF)
            }
        } else {
            goldenEye.config()?.let {
                it.setFlashMode(FlashMode.TORCH)
            }
        }
        // The state flips even when config() is null and no flash mode was set.
        flashstate.value = !flashstate.value!!
    }

    /**
     * Trigger a shutter event for open and close animation
     */
    fun triggerShutter(event: ShutterEvent) {
        shutterEvent.postValue(Event(event))
    }

    /**
     * Uses goldeneye api to get the currently setup camera config
     * and zoom in depending on zoom steps defined by [zoomSteps]
     */
    fun zoomIn() {
        // Each call adds one eighth of maxZoom, so maxZoom 80 moves zoom by 10. The result is not
        // clamped here.
        goldenEye.config()?.let { zoom ->
            zoom.setZoom(zoom.zoom() + (zoom.maxZoom() / zoomSteps))
        }
    }

    /**
     * Uses goldeneye api to get the currently setup camera config
     * and zoom out depending on zoom steps defined by [zoomSteps]
     */
    fun zoomOut() {
        // Each call subtracts one eighth of maxZoom and is not clamped at zero here.
        goldenEye.config()?.let { zoom ->
            zoom.setZoom(zoom.zoom() - (zoom.maxZoom() / zoomSteps))
        }
    }
}
