// Stand-in for the device cameras (Camera1/Camera2 enumerators and capturers): no camera exists
// on the JVM, so each enumerator lists one back and one front camera whose capturer delivers
// frames of a solid colour.
package de.gartania.share.base.webrtc.capturer

import android.content.Context
import org.webrtc.VideoSink

abstract class CameraEnumerator {
    val deviceNames: Array<String> = arrayOf("0", "1")
    fun isFrontFacing(deviceName: String) = deviceName == "1"
    fun isBackFacing(deviceName: String) = deviceName == "0"
    fun createCapturer(deviceName: String, sink: VideoSink?, eventsHandler: CameraVideoCapturer.CameraEventsHandler?): CameraVideoCapturer =
        CameraVideoCapturer(deviceName, eventsHandler)
}

class Camera1Enumerator(val captureToTexture: Boolean) : CameraEnumerator()

class Camera2Enumerator(val context: Context) : CameraEnumerator()
