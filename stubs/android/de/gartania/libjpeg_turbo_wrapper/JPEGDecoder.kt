// Stand-in for the native libjpeg-turbo wrapper's (progressive) JPEG decoder: hands the bytes on
// to Android's BitmapFactory.
package de.gartania.libjpeg_turbo_wrapper

import android.graphics.Bitmap
import android.graphics.BitmapFactory

class JPEGDecoder(private val data: ByteArray) {
    fun decode(): Bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        ?: throw IllegalArgumentException("not a decodable JPEG (${data.size} bytes)")
}
