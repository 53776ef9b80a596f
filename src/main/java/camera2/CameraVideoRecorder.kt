/*
 * Holds an activity, camera and config alongside a media recorder, output file and video callback.
 * release frees the recorder and clears all three fields even when releasing throws.
 */
package camera2

import android.app.Activity
import android.hardware.Camera
import android.media.MediaRecorder
import camera.VideoCallback
import java.io.File
import settings.CameraConfig
import util.Logger

class CameraVideoRecorder(
    private val activity: Activity,
    private val camera: Camera,
    private val config: CameraConfig
) {

    private var videoCallback: VideoCallback? = null
    private var outputFile: File? = null
    private var recorder: MediaRecorder? = null

    /**
     * Release all video recording resources.
     */
    fun release() {
        try {
            recorder?.release()
        } catch (t: Throwable) {
            // The error is only logged, so release never throws to its caller.
            Logger.error("Failed to release media recorder.", t)
        } finally {
            recorder = null
            videoCallback = null
            outputFile = null
        }
    }

}
