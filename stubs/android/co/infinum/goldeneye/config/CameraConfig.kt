/* Stand-in for the GoldenEye camera library's camera configuration (see co.infinum.goldeneye.GoldenEye). */
package co.infinum.goldeneye.config

import co.infinum.goldeneye.models.FlashMode
import co.infinum.goldeneye.models.LensFacing

interface CameraConfig {
    fun zoom(): Int
    fun maxZoom(): Int
    fun setZoom(zoom: Int)
    fun setFlashMode(flashMode: FlashMode)
}

class CameraInfo(val id: String, val facing: LensFacing)
