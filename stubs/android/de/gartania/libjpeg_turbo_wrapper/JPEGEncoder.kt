// Stand-in for the native libjpeg-turbo wrapper's JPEG encoder: hands the work on to Android's
// Bitmap JPEG encoding.
package de.gartania.libjpeg_turbo_wrapper

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

class JPEGEncoder(private val bitmap: Bitmap, private val quality: Int = 100) {
    fun encode(): ByteArray = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }.toByteArray()
}
