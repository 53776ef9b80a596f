/*
 * Wraps the legacy android.hardware.Camera API as a CameraSession. On construction it turns every
 * device camera into a Camera1Config. open() closes any current camera, opens the one matching the
 * requested CameraInfo, builds the preview, capture, picture and focus helpers around it, then
 * waits for the TextureView surface before starting preview. Starting preview writes the config
 * into Camera.Parameters, sets the texture transform and display orientation, and moves the shared
 * stateHolder to ACTIVE. A failure while opening or starting preview closes the camera and is
 * reported through the callback.
 */
package camera

import android.app.Activity
import android.graphics.Bitmap
import android.hardware.Camera
import android.view.TextureView
import api.CameraInfo
import api.SessionConfig
import camera1.AdvancedFeaturesProperty
import camera1.Camera1Config
import camera1.CameraIdProperty
import camera1.FocusController
import camera1.FocusProperty
import camera1.OrientationProperty
import camera1.ZoomProperty
import capture.CaptureController
import capture.PictureController
import model.CameraApi
import model.CameraFacing
import model.CameraProperty
import model.SessionState
import preview.PreviewHelper
import preview.PreviewSizeCalculator
import surface.PreviewStarter
import surface.SurfaceListenerHelper
import tracking.PreviewSizeTracker
import util.ActivityConfigurer
import util.CropRegionHelper
import util.Logger
import util.SessionTimer

class Camera1Session(
    private val activity: Activity,
    private val advancedFeaturesEnabled: Boolean,
    private val onZoomChangedCallback: ZoomChangedCallback,
    onFocusChangedCallback: FocusCallback,
    private val pictureTransformation: PictureTransformation,
    logger: LogSink,
) : CameraSession(CameraApi.CAMERA1) {
    /**
     * Set only by openCamera and nulled in closeCamera's finally block, so null means no device is
     * held.
     */
    private var camera: Camera? = null
    private var textureView: TextureView? = null
    private var previewController: PreviewHelper? = null
    private var captureController: CaptureController? = null
    private var pictureController: PictureController? = null
    private var focusController: FocusController? = null

    /**
     * Assigned in open() before any helper is built; applyParameters and the helpers read it
     * without checking.
     */
    private lateinit var _config: Camera1Config

    /**
     * Every property made in buildCameraInfos shares this lambda; it forwards changes to the
     * current focusController and does nothing while none exists.
     */
    private val eventCallback: (CameraProperty) -> Unit = { property ->
        focusController?.update(property)
    }
    /**
     * Filled once during init; cameraInfos below exposes it as a read-only List.
     */
    private val _cameraInfos = mutableListOf<Camera1Config>()
    private val cameraInfos: List<Camera1Config> = _cameraInfos

    /**
     * eventCallback and _cameraInfos are declared above this block, so they are initialized before
     * buildCameraInfos uses them; focusCallback is declared below and is not yet set here.
     */
    init {
        Logger.sink = logger
        buildCameraInfos()
    }

    private val focusCallback: FocusCallback? = onFocusChangedCallback

    /**
     * Reads the device's Parameters, changes them and assigns them back in one write. Each
     * optional mode is applied only when it appears in the matching supported list, so unsupported
     * values keep the device's current setting.
     */
    private fun applyParameters() {
        camera?.apply {
            parameters = parameters.apply {
                setPictureSize(_config.pictureSize.width, _config.pictureSize.height)
                setPreviewSize(_config.previewSize.width, _config.previewSize.height)
                jpegQuality = _config.jpegQuality

                if (_config.videoStabilizationEnabled) {
                    videoStabilization = _config.videoStabilization
                }
                if (_config.supportedFocusModes.contains(_config.focusMode)) {
                    focusMode = _config.focusMode.toParameter()
                }
                if (_config.supportedFlashModes.contains(_config.flashMode)) {
                    flashMode = _config.flashMode.toParameter()
                }
                if (_config.supportedAntibandingModes.contains(_config.antibandingMode)) {
                    antibanding = _config.antibandingMode.toParameter()
                }
                if (_config.supportedColorEffects.contains(_config.colorEffect)) {
                    colorEffect = _config.colorEffect.toParameter()
                }
                if (_config.supportedWhiteBalances.contains(_config.whiteBalance)) {
                    whiteBalance = _config.whiteBalance.toParameter()
                }
                // Zoom is set by position, not ratio: with zoomRatios [100, 150, 200] and a config
                // zoom of 150, index 1 is written.
                if(parameters.isZoomSupported) {
                    val zoomRatios = zoomRatios
                    zoom = zoomRatios.indexOf(_config.zoom)
                }
            }
        }
    }

    /**
     * Creates one config per camera index from 0 up to getNumberOfCameras(). The id is the index
     * as a decimal string, which openCamera turns back into an Int. Any facing other than BACK is
     * mapped to FRONT.
     */
    private fun buildCameraInfos() {
        for (index in 0 until Camera.getNumberOfCameras()) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(index, info)

            val facing = if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                CameraFacing.BACK
            } else {
                CameraFacing.FRONT
            }

            val cameraInfo = CameraInfoHolder(index, info, facing)
            val idProperty = CameraIdProperty(index.toString(), eventCallback)
            _cameraInfos.add(
                Camera1Config(
                    cameraInfo,
                    idProperty,
                    FocusProperty(eventCallback),
                    OrientationProperty(cameraInfo, idProperty, eventCallback),
                    ZoomProperty(eventCallback, onZoomChangedCallback),
                    AdvancedFeaturesProperty(advancedFeaturesEnabled, eventCallback)
                )
            )
        }
    }

    /**
     * Builds the FocusController. Its lambda re-registers surface listeners that restart preview
     * without a session callback. Throws if either the camera or the view is missing.
     */
    private fun createPreviewController(camera: Camera?, textureView: TextureView?) {
        val camera = camera ?: throw CameraUnavailableException.unavailable
        val textureView = textureView ?: throw CameraUnavailableException.unavailable

        focusController = FocusController(camera, _config) {
            SurfaceListenerHelper.listen(
                textureView,
                { startPreview() },
                { startPreview() }
            )
        }
    }

    /**
     * Throws if the camera or the view is missing. The tracker gets focusCallback through a
     * lambda.
     */
    private fun setupPreviewHelpers(camera: Camera?, textureView: TextureView?) {
        val camera = camera ?: throw CameraUnavailableException.unavailable
        val textureView = textureView ?: throw CameraUnavailableException.unavailable
        val sizeCalculator = PreviewSizeCalculator(activity, _config)
        val sizeTracker = PreviewSizeTracker(activity, camera, textureView, _config) {
            focusCallback
        }
        previewController = PreviewHelper(activity, textureView, sizeCalculator, sizeTracker)
    }

    /**
     * Capture and picture controllers share the same camera and config, and closeCamera releases
     * both.
     */
    private fun setupCaptureControllers(camera: Camera?) {
        val camera = camera ?: throw CameraUnavailableException.unavailable
        captureController = CaptureController(activity, camera, _config)
        pictureController =
            PictureController(activity, camera, _config, pictureTransformation)
    }

    /**
     * Camera.open can throw. If it returns null, camera and _config keep their old values.
     * Otherwise the config is refreshed from the newly opened device's parameters.
     */
    private fun openCamera(newConfig: Camera1Config) {
        Camera.open(newConfig.id.toInt())?.let {
            camera = it
            _config = newConfig
            newConfig.readParameters(it.parameters)
        }
    }

    /**
     * Can be called with nothing open because every step is null-aware. Errors from stopping or
     * releasing the device are logged rather than thrown, and camera is cleared either way.
     */
    private fun closeCamera() {
        stateHolder.update(SessionState.CLOSED)

        captureController?.release()
        pictureController?.release()
        previewController?.release()

        previewController = null
        captureController = null
        pictureController = null

        try {
            camera?.stopPreview()
            camera?.release()
        } catch (t: Throwable) {
            Logger.error("Failed to release camera.", t)
        } finally {
            camera = null
        }
    }

    /**
     * The callback is passed only when the surface is first created. Size changes and focus
     * restarts call this with none. Any failure closes the camera.
     */
    private fun startPreview(callback: SessionCallback? = null) {
        try {
            PreviewStarter.start(camera, textureView) { camera, textureView ->

                camera.apply {
                    // Stops any running preview so the texture, parameters and orientation can be
                    // changed before preview is restarted.
                    stopPreview()

                    setPreviewTexture(textureView.surfaceTexture)

                    applyParameters()

                    textureView.setTransform(
                        CropRegionHelper.transformMatrix(
                            activity,
                            textureView,
                            _config
                        )
                    )
                    setDisplayOrientation(CropRegionHelper.displayOrientation(activity, _config))
                    startPreview()
                }

                // Marked ACTIVE only after the device preview has started, which takePicture
                // depends on.
                stateHolder.update(SessionState.ACTIVE)
                callback?.onActive()
            }
        } catch (t: Throwable) {
            closeCamera()
            callback?.onError(t)
        }
    }

    /**
     * Steps run in a fixed order: close any previous device, choose and open the config, build the
     * helpers, report READY, then wait for the surface before starting preview.
     */
    override fun open(
        textureView: TextureView,
        cameraInfo: CameraInfo,
        callback: SessionCallback
    ) {
        ActivityConfigurer.configure(activity)
        stateHolder.update(SessionState.INITIALIZING)
        SessionTimer.start()

        try {
            // Releases a camera left open by an earlier call before a new one is opened.
            closeCamera()

            // Throws NoSuchElementException when no camera has the requested id; the catch below
            // closes the camera and reports the error.
            _config = cameraInfos.first { it.id == cameraInfo.id }
            openCamera(_config)

            stateHolder.update(SessionState.READY)

            setupPreviewHelpers(camera, textureView)
            setupCaptureControllers(camera)
            createPreviewController(camera, textureView)
            callback.onReady(_config)
            // Stored before the listeners are registered, because startPreview reads this field
            // rather than its argument.
            this.textureView = textureView

            SurfaceListenerHelper.listen(
                view = textureView,
                onCreated = { startPreview(callback) },
                onSizeChanged = { startPreview() }
            )
        } catch (t: Throwable) {
            closeCamera()
            callback.onError(t)
        }
    }

    override fun getConfig(): SessionConfig? {
        return if (isOpen()) _config else null
    }

    /**
     * Rejected unless preview is ACTIVE, so a second request during TAKING_PICTURE fails with
     * CameraNotActiveException.
     */
    override fun takePicture(callback: PictureCallback) {
        if (stateHolder.current() != SessionState.ACTIVE) {
            callback.onError(CameraNotActiveException())
            return
        }
        stateHolder.update(SessionState.TAKING_PICTURE)
        pictureController?.capture(object : PictureCallback {
            override fun onPicture(picture: Bitmap) {
                restorePreview()
                callback.onPicture(picture)
            }

            override fun onError(t: Throwable) {
                restorePreview()
                callback.onError(t)
            }

            // Camera1 stops preview after a capture, so success and error both restart it and
            // return the state to ACTIVE before the caller is notified.
            private fun restorePreview() {
                stateHolder.update(SessionState.ACTIVE)
                camera?.startPreview()
            }
        })
    }

    override fun getCameraInfos(): List<CameraInfo> {
        return cameraInfos
    }

    override fun release() {
        closeCamera()
        SessionTimer.stop()
    }

    /**
     * Holds a snapshot of a camera's id, orientation and facing, taken when the camera list is
     * built.
     */
    private class CameraInfoHolder(index: Int, info: Camera.CameraInfo, facing: CameraFacing) :
        CameraInfo {
        override val id: String
        override val orientation: Int
        override val facing: CameraFacing

        init {
            id = index.toString()
            orientation = info.orientation
            this.facing = facing
        }
    }
}
