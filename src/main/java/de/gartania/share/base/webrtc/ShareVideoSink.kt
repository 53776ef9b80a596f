/*
 * Forwards each captured frame to a target that can be replaced at any time.
 */
package de.gartania.share.base.webrtc

import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/**
 * Sink handed to the camera capturer; passes every frame on to the sink currently set as target,
 * so the renderer can change without restarting the camera.
 */
class ShareVideoSink : VideoSink {
    /**
     * Volatile, so a target set from another thread is seen by the thread delivering frames; while
     * it is null, frames are dropped.
     */
    @Volatile
    var target: VideoSink? = null

    override fun onFrame(frame: VideoFrame) {
        target?.onFrame(frame)
    }
}
