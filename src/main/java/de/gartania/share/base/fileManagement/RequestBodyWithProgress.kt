/*
 * Streams a file into an OkHttp request sink in reads of up to 10,485,760 bytes, flushing after
 * each read and passing the running byte count and file length to the optional listener. The
 * cancel flag lives in the companion object and is shared by all instances; cancelUpload stops the
 * loop before its next read, and writeTo clears the flag at start, so a cancel only affects a
 * write already running.
 */
package de.gartania.share.base.fileManagement

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import okio.Source
import java.io.File
import java.io.IOException

/**
 * Wrapper to forward upload progress of a existing file.
 * Progress is reported separated in chunks of ten megabytes.
 */
class RequestBodyWithProgress(private val file: File,
                              private val mediaType: MediaType,
                              private val progressListener: ((progress: Double, total: Long) -> Unit)?
) : RequestBody() {
    companion object {
        private var cancel = false

        fun cancelUpload() {
            cancel = true
        }
    }

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return this.mediaType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        cancel = false
        var source: Source? = null
        try {
            source = file.source()

            val total: Long = file.length()
            var uploaded: Long = 0L
            var read: Long
            read = source.read(sink.buffer(), 10_485_760L)
            while (read != -1L && !cancel) {
                uploaded += read

                sink.flush()

                if (progressListener != null && !cancel) {
                    progressListener.invoke(uploaded.toDouble(), total)
                }

                read = source.read(sink.buffer(), 10_485_760L)
            }
        } finally {
            // Runs even when reading or the listener throws, so buffered bytes are flushed and the
            // file is closed.
            sink.flush()
            source?.close()
        }
    }
}
