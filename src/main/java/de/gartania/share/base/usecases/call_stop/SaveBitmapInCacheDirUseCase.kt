/*
 * Writes a bitmap as a JPEG file into the app's cache directory under the given name and returns a
 * FileProvider content URI for that file, so the image can be shared. Any failure becomes an error
 * result.
 */
package de.gartania.share.base.usecases.call_stop

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import de.gartania.share.base.core.Either
import java.io.File
import java.io.FileOutputStream
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SaveBitmapInCacheDirUseCase: KoinComponent {


    private val application: Application by inject()

    operator fun invoke(bitmap: Bitmap, fileName: String): Either<Uri> {
        return try {
            // If a file with this name already exists, FileOutputStream truncates it and
            // overwrites it.
            val shareFile = File(application.applicationContext.cacheDir, fileName)
            // The authority is the package name plus ".provider". If it doesn't match a declared
            // provider covering the cache directory, getUriForFile throws and the result is an
            // error.
            val fileURI = FileProvider.getUriForFile(
                application, application.applicationContext.packageName + ".provider", shareFile)
            val out = FileOutputStream(shareFile)
            // A quality of 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            Either.Success(fileURI)
        } catch (exception: Exception) {
            Either.Error(exception)
        }
    }
}
