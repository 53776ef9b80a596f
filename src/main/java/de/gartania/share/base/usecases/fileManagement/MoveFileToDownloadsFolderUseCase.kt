/*
 * Copies a local file into the shared Downloads collection. On Android Q and later it creates a
 * MediaStore Downloads entry from the entity's name, a MIME type guessed from the extension and
 * the given size. On older versions the target is a FileProvider Uri for a file of the same name
 * in the public Downloads directory. The source is then streamed into the target through the
 * ContentResolver.
 */
package de.gartania.share.base.usecases.fileManagement

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.fileManagement.FileEntity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class MoveFileToDownloadsFolderUseCase {

   @Throws(FileNotFoundException::class)
   operator fun invoke(file: FileEntity, sizeFile: Int, sourceFile: File) {
      val contentResolver = ShareApp.context.contentResolver
      val targetUri: Uri?
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         val contentValues = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, file.name)
            // The extension is the text after the last dot, so "report.pdf" gives "pdf"; a name
            // without a dot passes the whole name.
            put(
               MediaStore.Downloads.MIME_TYPE,
               MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                  file.name?.substringAfterLast(
                     "."
                  )
               )
            )
            put(MediaStore.Downloads.SIZE, sizeFile)
         }
         targetUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
      } else {
         // getUriForFile only succeeds if a provider is declared under this authority.
         val authority = "${ShareApp.context.packageName}.provider"
         targetUri = FileProvider.getUriForFile(
            ShareApp.context,
            authority,
            java.io.File(
               Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
               file.name ?: ""
            )
         )
      }

      val out = if (targetUri != null) {
         // The cast throws if the resolver returns a stream that is not a FileOutputStream.
         contentResolver.openOutputStream(targetUri) as FileOutputStream
      } else {
         null
      }
      // Both streams are closed afterwards. If either is null nothing is copied and no error is
      // reported.
      out.use {
         contentResolver.openInputStream(Uri.fromFile(sourceFile))?.use { inputStream ->
            out?.let { inputStream.copyTo(it) }
         }
      }
   }

}
