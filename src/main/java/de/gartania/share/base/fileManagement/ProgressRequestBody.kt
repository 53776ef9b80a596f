/*
 * Wraps an OkHttp request body so that each write of its bytes toward the network is counted and
 * reported to the listener. writeTo puts a counting forwarding sink and an okio buffer over the
 * given sink, lets the wrapped body write into that buffer, then flushes it.
 */
package de.gartania.share.base.fileManagement

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Buffer
import okio.ForwardingSink
import okio.buffer
import java.io.IOException

/**
 * Wrapper to forward progress of a uploading http request.
 */
class ProgressRequestBody(
    private val requestBody: RequestBody,
    val listener: (downloaded: Long, total: Long) -> Unit) : RequestBody() {

    private fun getForwardingSink(sink: BufferedSink): ForwardingSink {
        return object : ForwardingSink(sink) {
            private var bytesWritten = 0L

            @Throws(IOException::class)
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                bytesWritten += byteCount
                // The total passed here is the wrapped body's length, since contentLength
                // delegates to it.
                listener(bytesWritten, contentLength())
            }
        }
    }

    override fun contentLength(): Long = requestBody.contentLength()

    override fun contentType(): MediaType? = requestBody.contentType()

    /**
     * Do not forget to flush the output.
     */
    override fun writeTo(sink: BufferedSink) {
        val bufferedSource = getForwardingSink(sink)
        val newSink = bufferedSource.buffer()

        requestBody.writeTo(newSink)
        // Without this flush, bytes still held in the outer buffer would neither reach the sink
        // nor be counted.
        newSink.flush()
    }
}
