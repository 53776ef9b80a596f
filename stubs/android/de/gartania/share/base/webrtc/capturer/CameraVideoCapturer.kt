// Stand-in for the device camera capturer: no camera exists on the JVM, so started capture
// delivers frames of one solid colour (back camera green, front camera blue) at the asked rate.
package de.gartania.share.base.webrtc.capturer

import android.content.Context
import org.webrtc.CapturerObserver
import org.webrtc.JavaI420Buffer
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class CameraVideoCapturer(val deviceName: String, private val events: CameraEventsHandler?) {

    interface CameraEventsHandler {
        fun onCameraError(s: String)
        fun onCameraDisconnected()
        fun onCameraFreezed(s: String)
        fun onCameraOpening(s: String)
        fun onFirstFrameAvailable()
        fun onCameraClosed()
        fun onFrameCaptured(data: ByteArray)
        fun onFrameCaptured(data: VideoFrame)
    }

    private val executor = Executors.newSingleThreadScheduledExecutor()
    private var task: ScheduledFuture<*>? = null
    private var observer: CapturerObserver? = null
    private var sink: VideoSink? = null
    var zoom = 0
        private set
    var flashLightOn = false
        private set

    fun initialize(helper: SurfaceTextureHelper?, sink: VideoSink?, context: Context?, observer: CapturerObserver?) {
        this.sink = sink
        this.observer = observer
    }

    fun startCapture(width: Int, height: Int, fps: Int) {
        // Y, U, V of the colour: green for the back camera, blue for the front camera
        val yuv = if (deviceName == "1") intArrayOf(41, 240, 110) else intArrayOf(145, 54, 34)
        val buffer = JavaI420Buffer.allocate(width, height)
        fill(buffer.dataY, yuv[0]); fill(buffer.dataU, yuv[1]); fill(buffer.dataV, yuv[2])
        val nv21 = ByteArray(width * height + width * ((height + 1) / 2))
        nv21.fill(yuv[0].toByte(), 0, width * height)
        for (i in width * height until nv21.size) nv21[i] = (if ((i - width * height) % 2 == 0) yuv[2] else yuv[1]).toByte()
        events?.onCameraOpening(deviceName)
        observer?.onCapturerStarted(true)
        var first = true
        task = executor.scheduleAtFixedRate({
            val frame = VideoFrame(buffer, 0, System.nanoTime())
            if (first) { events?.onFirstFrameAvailable(); first = false }
            observer?.onFrameCaptured(frame)
            sink?.onFrame(frame)
            events?.onFrameCaptured(nv21)
            events?.onFrameCaptured(frame)
        }, 0, 1000L / fps.coerceAtLeast(1), TimeUnit.MILLISECONDS)
    }

    private fun fill(plane: java.nio.ByteBuffer, value: Int) {
        while (plane.hasRemaining()) plane.put(value.toByte())
    }

    fun stopCapture() {
        if (task?.cancel(false) == true) {
            observer?.onCapturerStopped()
            events?.onCameraClosed()
        }
        task = null
    }

    fun setZoom(level: Int) { zoom = level }

    /** The stand-in camera has a torch; returns whether the state was applied. */
    fun enableFlashLight(enable: Boolean): Boolean { flashLightOn = enable; return true }

    fun dispose() { stopCapture(); executor.shutdown() }
}
