/*
 * Wraps an OkHttp response body so that every read from its source also feeds the newly read bytes
 * to a JPEG decoder and reports the decoded bitmap with progress. source() lazily builds one
 * forwarding source over the wrapped body and caches it, so repeated calls share one byte counter.
 * Each read copies its fresh chunk, appends it to the bytes kept in bufferedPicture, and decodes
 * the whole accumulated array, so each bitmap reflects all bytes received so far.
 */
package de.gartania.share.base.fileManagement

import android.graphics.Bitmap
import de.gartania.libjpeg_turbo_wrapper.JPEGDecoder
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source

/**
 * Wrapper to forward progress of a downloading http request.
 * Note that a progressive JPEG is expected.
 */
class ProgressResponseBody(
        private val responseBody: ResponseBody,
        val listener: (bitmap: Bitmap, downloaded: Long, total: Long) -> Unit) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null
    private var bufferedPicture: ByteArray? = null

    private fun getForwardingSource(source: Source): ForwardingSource {
        return object : ForwardingSource(source) {
            private var currentBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                currentBytesRead += if (bytesRead != -1L) bytesRead else 0L
                // Copies only the newly read chunk for the decoder and leaves the sink intact for
                // the caller.
                val newBytes = if (bytesRead != -1L) bytesRead else 0L
                val chunk = Buffer()
                // The newest bytes sit at the end of the sink; e.g. a sink of 300 bytes after
                // reading 100 copies offsets 200 to 300. At end of stream newBytes is 0, so an
                // empty chunk is appended and the listener still fires.
                sink.copyTo(chunk, sink.size - newBytes, newBytes)
                val bitmap = getProgressiveBitmap(chunk.readByteArray())
                listener(bitmap, currentBytesRead, contentLength())
                return bytesRead
            }
        }
    }

    internal fun getProgressiveBitmap(enhancedBytes: ByteArray): Bitmap {
        // On the first call bufferedPicture is null, so it becomes an empty array and the old
        // length is 0.
        val oldLength: Int = this.bufferedPicture?.size ?: 0.also {
            this.bufferedPicture = byteArrayOf()
        }

        val concatenated = ByteArray(this.bufferedPicture!!.size + enhancedBytes.size)

        System.arraycopy(bufferedPicture, 0, concatenated, 0, oldLength)
        System.arraycopy(enhancedBytes, 0, concatenated, oldLength, enhancedBytes.size)

        bufferedPicture = concatenated
        val decoder = JPEGDecoder(concatenated)
        return decoder.decode()
    }

    override fun contentLength(): Long = responseBody.contentLength()

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            bufferedSource = getForwardingSource(responseBody.source()).buffer()
        }
        return bufferedSource!!
    }
}
