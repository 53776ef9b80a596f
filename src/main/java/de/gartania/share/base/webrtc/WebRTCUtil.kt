/*
 * Groups device-specific helpers for a WebRTC video pipeline in a companion object, so callers use
 * them without an instance. Checks of Build.MODEL against the constants steer torch detection,
 * smart-glass detection, capture resolution and encoder choice. The camera helpers pick a device
 * name from a CameraEnumerator and build a capturer whose event handler forwards frames to caller
 * lambdas. getCurrentCallStats takes two stats snapshots from a PublishViewModel two seconds apart
 * and sends one formatted text block to its callback, and createNV21Data repacks an I420 frame
 * into an NV21 byte array.
 */
package de.gartania.share.base.webrtc

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Build
import de.gartania.share.base.stop.PublishViewModel
import de.gartania.share.base.utility.DeviceUtil
import de.gartania.share.base.webrtc.capturer.CameraEnumerator
import de.gartania.share.base.webrtc.capturer.CameraVideoCapturer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.Size
import org.webrtc.SoftwareVideoEncoderFactory
import org.webrtc.VideoEncoderFactory
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import timber.log.Timber
import java.nio.ByteBuffer
import java.util.Locale
import kotlin.jvm.internal.Ref

class WebRTCUtil {

    companion object {

        /**
         * These model strings are compared to Build.MODEL for exact equality. EPSON_BT300_MODEL
         * and EPSON_BT350_MODEL hold the same values as these two.
         */
        const val EPSON_MODEL = "EMBT3C"
        const val EPSON_MODEL_350 = "EMBT3S"

        const val EPSON_BT300_MODEL = "EMBT3C"
        const val EPSON_BT350_MODEL = "EMBT3S"

        const val REALWEAR_HMT1_MODEL = "T1100G"

        const val REALWEAR_NAME = "realwear"
        const val REALWEAR_DEVICE_NAME_2 = "hmt-1"


        const val VIDEO_TRACK_ID = "ARDAMSv0"

        const val SAMSUNG_SM_A530F_MODEL = "SM-A530"
        const val SAMSUNG_SM_A730F_MODEL = "SM-A730"


        /**
         * Gives false for every context.
         */
        fun isCamera2Supported(context: Context): Boolean {
            return false
        }

        /**
         * Epson models get false without touching the camera. On other devices a present flash
         * feature flag gives true. When the flag is absent, the first camera is opened through the
         * legacy Camera API, its parameters are read and it is released. A torch then counts only
         * if a flash mode is set and the supported list holds more than just FLASH_MODE_OFF. Any
         * exception, such as a camera already in use, is logged and gives false.
         */
        fun deviceHasTorch(context: Context): Boolean {
            val result = when (Build.MODEL) {
                EPSON_MODEL, EPSON_MODEL_350 -> true
                else -> false
            }
            // Epson glasses never report a usable torch
            return if (result) {
                false
            } else {
                try {
                    if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                        // Camera.open() with no argument opens the first back-facing camera, and
                        // it is released straight after reading the parameters so it is not held
                        // after the check.
                        val mCamera = Camera.open()

                        val p = mCamera.parameters
                        mCamera.release()
                        if (p.flashMode == null) {
                            false
                        } else {
                            val supportedFlashModes: List<String>? = p.supportedFlashModes
                            // For example, ["off"] gives false, ["off", "torch"] gives true, and a
                            // null or empty list gives false.
                            !(supportedFlashModes == null || supportedFlashModes.isEmpty()
                                    || supportedFlashModes.size == 1 && supportedFlashModes[0] == Camera.Parameters.FLASH_MODE_OFF)
                        }
                    } else {
                        true
                    }
                } catch (ex: Exception) {
                    Timber.i("Torch not available!")
                    ex.printStackTrace()
                    false
                }
            }
        }

        fun isSmartGlass(): Boolean {
            return when {
                // The Build.DEVICE match is case-sensitive, so a device string with "realwear"
                // only in lower case does not match here.
                Build.MODEL == EPSON_MODEL || Build.MODEL == EPSON_MODEL_350 || Build.MODEL == REALWEAR_HMT1_MODEL || Build.DEVICE.contains(
                    "RealWear"
                ) -> true
                else -> false
            }
        }


        /**
         * Returns the first front-facing name in enumerator order, or an empty string when there
         * is none, so callers must check for empty before opening.
         */
        fun getFrontFacingCamera(cameraEnumerator: CameraEnumerator): String {
            val deviceNames = cameraEnumerator.deviceNames
            for (deviceName in deviceNames) {
                if (cameraEnumerator.isFrontFacing(deviceName)) return deviceName
            }
            return ""
        }

        /**
         * Same search as above for back-facing cameras, with the same empty-string result when
         * nothing matches.
         */
        fun getBackFacingCamera(cameraEnumerator: CameraEnumerator): String {
            val deviceNames = cameraEnumerator.deviceNames
            for (deviceName in deviceNames) {
                if (cameraEnumerator.isBackFacing(deviceName)) return deviceName
            }
            return ""
        }

        /**
         * The main peer gets 640x480 on Epson glasses and 1280x720 on other models. Any other peer
         * gets 480x270 whatever the model.
         */
        fun getCameraResolution(isMainPeer: Boolean): Size {

            return if (isMainPeer) {
                when (Build.MODEL) {
                    EPSON_MODEL, EPSON_MODEL_350 -> Size(640, 480)
                    else -> Size(1280, 720)
                }
            } else {
                Size(
                    480, 270
                )
            }
        }

        fun getCurrentCallStats(
            viewModelScope: CoroutineScope,
            publishViewModel: PublishViewModel,
            callback: (message: String) -> Unit
        ) {
            // These Ref holders are mutable boxes shared by the coroutine and both nested
            // callbacks. The first snapshot stores baselines (sent byte counts, codec id, text
            // parts), and the second reads them to compute deltas. Text fields start empty or with
            // a label, so a part that is never filled adds nothing or only its label to the final
            // string.
            val mediaSourceId = Ref.ObjectRef<String?>().also { it.element = "" }
            val statLimitation = Ref.ObjectRef<String?>().also { it.element = "" }
            val statPacketsSent = Ref.IntRef()
            val statRetransmittedPacketsSent = Ref.IntRef()
            val statSentBits = Ref.IntRef()
            val statCodecKey = Ref.ObjectRef<String?>().also { it.element = "" }
            val statResentRate = Ref.ObjectRef<String?>().also { it.element = "Resent packages rate:" }
            val statWidth = Ref.ObjectRef<String?>().also { it.element = "" }
            val statHeight = Ref.ObjectRef<String?>().also { it.element = "" }
            val statFps = Ref.ObjectRef<String?>().also { it.element = "" }
            val audioSentBits = Ref.IntRef()
            val statFirstBitrateTime = Ref.LongRef().also { it.element = System.currentTimeMillis() }
            val statVideoBitrate = Ref.ObjectRef<String?>().also { it.element = "Video Bitrate:" }
            val statAudioBitrate = Ref.ObjectRef<String?>().also { it.element = "Audio Bitrate:" }
            val statVideoCodec = Ref.ObjectRef<String?>().also { it.element = "" }

            // The first report is parsed on Dispatchers.Default inside viewModelScope, so
            // cancelling that scope also stops the pending delay and the second snapshot.
            publishViewModel.getCallStats { report ->
                viewModelScope.launch(Dispatchers.Default) {
                    try {
                        for (entry in report.statsMap.entries) {
                            val data = entry.value
                            // Selects outbound video RTP entries that name a media source. The
                            // same test with kind audio follows, and entries of any other type are
                            // ignored.
                            if (data?.type?.lowercase()
                                    ?.contains("outbound-rtp") == true && data?.members?.containsKey("mediaSourceId") == true && data.members?.get(
                                    "kind"
                                ) == "video"
                            ) {
                                mediaSourceId.element = "${data.members?.get("mediaSourceId")}"
                                statLimitation.element = "Limitation Reason: ${data.members?.get("qualityLimitationReason")}\n"
                                // toString().toInt() turns a missing member into the text "null".
                                // That text, or a count beyond Int range, throws
                                // NumberFormatException, which the catch below handles.
                                statPacketsSent.element = (data.members?.get("packetsSent")).toString().toInt()
                                statRetransmittedPacketsSent.element = (data.members?.get("retransmittedPacketsSent")).toString().toInt()
                                statSentBits.element = (data.members?.get("bytesSent")).toString().toInt()
                                statCodecKey.element = "${data.members?.get("codecId")}"

                                // Appends the ratio of retransmitted to sent packets to the label,
                                // so 5 of 100 gives 0.05. If either count is zero, the text 0 is
                                // appended instead.
                                statResentRate.element = if (statPacketsSent.element > 0 && statRetransmittedPacketsSent.element > 0) {
                                    "${statResentRate.element}${statRetransmittedPacketsSent.element.toFloat() / statPacketsSent.element}"
                                } else {
                                    "${statResentRate.element}0"
                                }

                                statResentRate.element = "${statResentRate.element}%\n"

                                // The media-source entry is looked up by the id taken from the
                                // outbound entry, and it supplies width, height and frames per
                                // second.
                                if (report.statsMap[mediaSourceId.element] != null) {
                                    statWidth.element = "Width: ${report.statsMap[mediaSourceId.element]?.members?.get("width")?.toString()}\n"
                                    statHeight.element = "Height: ${report.statsMap[mediaSourceId.element]?.members?.get("height")?.toString()}\n"
                                    statFps.element = "FPS: ${report.statsMap[mediaSourceId.element]?.members?.get("framesPerSecond")?.toString()}\n"
                                }
                            }
                            if (data?.type?.lowercase()
                                    ?.contains("outbound-rtp") == true && data?.members?.containsKey("mediaSourceId") == true && data.members?.get(
                                    "kind"
                                ) == "audio"
                            ) {
                                audioSentBits.element = (data.members?.get("bytesSent")).toString().toInt()
                            }
                        }
                        // The interval for both bitrates starts after the first parse, just before
                        // the two-second wait, so the second snapshot measures bytes sent over
                        // roughly that wait.
                        statFirstBitrateTime.element = System.currentTimeMillis()
                        delay(2000)
                    } catch (e: Exception) {
                        // Any failure while parsing the first snapshot ends the coroutine here, so
                        // the second request is never made and the callback is never called.
                        return@launch
                    }

                    try {
                        publishViewModel.getCallStats {
                            for (entry in it.statsMap.entries) {
                                val data = entry.value
                                // bytes per millisecond times 8 gives kbit/s
                                if (data?.type?.lowercase()
                                        ?.contains("outbound-rtp") == true && data?.members?.containsKey("mediaSourceId") == true && data.members?.get(
                                        "kind"
                                    ) == "video"
                                ) {
                                    // For example, 500000 more bytes over 2000 ms gives 500000 /
                                    // 2000 = 250 bytes per ms, and times 8 that is 2000 kbit/s.
                                    // Both operands are whole numbers, so the division drops any
                                    // remainder before the scaling.
                                    statVideoBitrate.element = "${statVideoBitrate.element}${((data.members?.get("bytesSent")).toString().toInt() - statSentBits.element) / (System.currentTimeMillis() - statFirstBitrateTime.element) * 8}"
                                    statVideoBitrate.element = "${statVideoBitrate.element}kbit/s\n"
                                }

                                if (data?.type?.lowercase()
                                        ?.contains("outbound-rtp") == true && data?.members?.containsKey("mediaSourceId") == true && data.members?.get(
                                        "kind"
                                    ) == "audio"
                                ) {
                                    statAudioBitrate.element = "${statAudioBitrate.element}${((data.members?.get("bytesSent")).toString().toInt() - audioSentBits.element) / (System.currentTimeMillis() - statFirstBitrateTime.element) * 8}"
                                    statAudioBitrate.element = "${statAudioBitrate.element}kbit/s\n"
                                }

                                // The codecId saved from the first snapshot picks out the codec
                                // entry, whose mimeType names the video codec.
                                if (data?.id == statCodecKey.element) {
                                    statVideoCodec.element = "${data.members?.get("mimeType")}\n"
                                }
                            }

                            // Called from the second snapshot with all parts joined in a fixed
                            // order: size, frame rate, resend rate, limitation, bitrates and
                            // codec.
                            callback.invoke("${statWidth.element}${statHeight.element}${statFps.element}${statResentRate.element}${statLimitation.element}${statVideoBitrate.element}${statAudioBitrate.element}${statVideoCodec.element}")
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

        /**
         * Creates a capturer for the given device name through the enumerator. The handler logs
         * lifecycle events, ignores freeze reports, and forwards each raw byte frame to onFrame
         * and each VideoFrame to onVideoFrame.
         */
        fun getCameraCapturer(
            cameraEnumerator: CameraEnumerator,
            backFacingCamera: String,
            sink: VideoSink?,
            onFrame: (ByteArray) -> Unit,
            onVideoFrame: (VideoFrame) -> Unit
        ) = cameraEnumerator.createCapturer(backFacingCamera, sink,
            object : CameraVideoCapturer.CameraEventsHandler {
                override fun onCameraError(s: String) {
                    Timber.e("PeerConnectionClient$s")
                }

                override fun onCameraDisconnected() {
                    Timber.d("PeerConnectionClient Camera disconnected.")
                }

                override fun onCameraFreezed(s: String) {
                }

                override fun onCameraOpening(s: String) {
                    Timber.d("PeerConnectionClient Camera opening")
                }

                override fun onFirstFrameAvailable() {
                    Timber.d("PeerConnectionClient First camera frame available.")
                }

                override fun onCameraClosed() {
                    Timber.d("PeerConnectionClient  Camera closed." )
                }

                override fun onFrameCaptured(data: ByteArray) {
                    onFrame.invoke(data)
                }

                override fun onFrameCaptured(data: VideoFrame) {
                    onVideoFrame.invoke(data)
                }
            }
        )

        /**
         * Returns a software encoder factory for any eglBase value.
         */
        fun createVideoEncoderFactory(eglBase: EglBase?): VideoEncoderFactory {
            return SoftwareVideoEncoderFactory()
        }

        /**
         * On REALWEAR_HMT1_MODEL the default factory gets no EGL context and both flags off (Intel
         * VP8 and H.264 high profile). Epson models use software encoding, and other models turn
         * on only the Intel VP8 flag. A device name containing "sony" in any case overrides all of
         * this with a software factory.
         */
        fun createPublisherVideoEncoderFactory(eglBase: EglBase): VideoEncoderFactory {
            val videoEncoder: VideoEncoderFactory = when (Build.MODEL) {
                REALWEAR_HMT1_MODEL -> {
                    DefaultVideoEncoderFactory(null, false, false)
                }

                EPSON_MODEL, EPSON_MODEL_350 -> {
                    SoftwareVideoEncoderFactory()
                }

                else -> DefaultVideoEncoderFactory(null, true, false)
            }

            if(DeviceUtil.deviceName.lowercase(Locale.getDefault()).contains("sony")){
                return SoftwareVideoEncoderFactory()
            }else{
                return videoEncoder
            }
        }


        /**
         * The output holds width*height Y bytes followed by width*chromaHeight bytes of
         * interleaved chroma. For example, 4x3 gives 2x2 chroma, a Y size of 12 and 20 bytes in
         * total. Each plane is read through its own stride, so row padding in the source is
         * dropped.
         */
        fun createNV21Data(i420Buffer: VideoFrame.I420Buffer): ByteArray {
            val width = i420Buffer.width
            val height = i420Buffer.height

            val chromaWidth: Int = (width + 1) / 2
            val chromaHeight: Int = (height + 1) / 2
            val ySize = width * height
            val nv21Buffer = ByteBuffer.allocateDirect(ySize + width * chromaHeight)
            val data = nv21Buffer.array()
            for (y in 0 until height) {
                for (x in 0 until width) {
                    data[y * width + x] = i420Buffer.dataY.get(i420Buffer.strideY * y + x)
                }
            }
            // NV21 stores the chroma samples interleaved as V, U after the Y plane
            for (y in 0 until chromaHeight) {
                for (x in 0 until chromaWidth) {
                    val u = i420Buffer.dataU.get(i420Buffer.strideU * y + x)
                    val v = i420Buffer.dataV.get(i420Buffer.strideV * y + x)
                    // Each chroma row takes width bytes after the Y plane, two per sample pair.
                    // For 4x3, y=1 and x=1 give 4 + 12 + 2 = 18.
                    val uvPos = y * width + ySize + x * 2

                    data[uvPos + 0] = v
                    data[uvPos + 1] = u
                }
            }

            return data

        }
    }
}
