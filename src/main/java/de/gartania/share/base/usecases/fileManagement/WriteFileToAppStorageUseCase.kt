/*
 * Copies the content behind a URI into a file named filename in the app's external files directory
 * and returns that file. The name is checked before any stream opens, so that the resolved path
 * must stay inside that directory.
 */
package de.gartania.share.base.usecases.fileManagement

import android.content.ContentResolver
import android.net.Uri
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.usecases.UseCase
import org.koin.core.component.KoinComponent
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class WriteFileToAppStorageUseCase : UseCase, KoinComponent {

    operator fun invoke(uri: Uri, contentResolver: ContentResolver, filename: String): File {
        val baseDir = ShareApp.context.getExternalFilesDir(null)
        val localFile = File(baseDir, filename)
        requireInsideDir(baseDir ?: File(""), localFile)
        // openInputStream can return null, and the !! turns that into an exception before any
        // output file is created.
        val stream = contentResolver.openInputStream(uri)!!
        val heloutputStream: OutputStream = FileOutputStream(localFile)
        // copy the whole stream; available() is only an estimate and may be smaller than the content
        stream.copyTo(heloutputStream)

        stream.close()
        heloutputStream.flush()
        heloutputStream.close()

        return localFile
    }

    /**
     * Compares canonical paths against the base path with a trailing separator. With base
     * /data/files, the name ../x resolves to /data/x and fails, and /data/files2 is not taken as
     * inside /data/files.
     */
    private fun requireInsideDir(baseDir: File, file: File) {
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        if (!filePath.startsWith(prefix)) {
            throw IllegalArgumentException("File name is not within the app storage folder")
        }
    }
}
