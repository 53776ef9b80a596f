/*
 * Helpers that turn URIs and files into FileEntity records, prepare camera frame bytes as a JPEG
 * stream, read string resources without throwing, and copy an input stream into a file.
 */
package de.gartania.share.base.utility

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.webrtc.WebRTCUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

fun Uri.createFileEntity(): FileEntity {
    // Only a path in the app's external files directory is built from the URI's file name; nothing
    // is copied, and a null name throws at the !! operator.
    val file = File(ShareApp.context.getExternalFilesDir(null), this.getFileName()!!)
    return file.createFileEntity()
}

/**
 * Every entity is marked IN_DATABASE, and the content type stays UNKNOWN unless one is passed.
 */
fun File.createFileEntity(contentType: ContentType = ContentType.UNKNOWN): FileEntity {
    return FileEntity(
            name = this.name,
            status = FileEntity.Status.IN_DATABASE,
            filePath = this.path,
            extension = this.extension,
            contentType = contentType
    )
}

fun ByteArray.getByteArrayOutputJpegStream(context: Context, width: Int, height: Int): ByteArrayOutputStream {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // With Camera2 the bytes are copied unchanged; otherwise they are read as an NV21 frame of
    // width by height and compressed to JPEG at quality 100 over the whole frame.
    if (WebRTCUtil.isCamera2Supported(context)) {
        try {
            byteArrayOutputStream.write(this)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    } else {
        byteArrayOutputStream.let { stream ->
            YuvImage(this, ImageFormat.NV21, width, height, null)
                    .compressToJpeg(Rect(0, 0, width, height), 100, stream)
        }
    }
    return byteArrayOutputStream
}

fun Context.getStringSafe(@StringRes resId: Int, vararg formatArgs: Any?): String {
    return try {
        this.getString(resId, *formatArgs)
    } catch (e: Exception) {
        Toast.makeText(
                this,
                "There was an Error with the Translation Please contact your Support",
                Toast.LENGTH_LONG)
                .show()
        return ""
    }
}

/**
 * Both streams are closed after copying, a file already at that path is overwritten, and the
 * number of bytes copied is returned.
 */
@Throws(FileNotFoundException::class)
fun InputStream.saveToFile(file: String) = use { input ->
    FileOutputStream(File(file))
            .use { output -> input.copyTo(output) }
}
