package de.gartania.share.base.usecases.fileManagement

import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.usecases.UseCase


import org.koin.core.component.KoinComponent

import java.io.File

class GetFilePathUseCase : UseCase, KoinComponent {

    operator fun invoke(file: FileEntity): String {
        // Get File Location
        // If the file should not be saved with its extension, the file uuid is used as file name
        // inside the external files directory; otherwise the file goes to the external cache directory.
        val shareFile = if (!file.saveWithExtension) {

            childFile(ShareApp.context.getExternalFilesDir(null)!!.path, "${file.uuid}")

        } else if (file.name != null && file.name!!.endsWith(".${file.extension}")) {

            childFile(ShareApp.context.externalCacheDir!!.path, "${file.name}")

        } else {

            childFile(ShareApp.context.externalCacheDir!!.path, "${file.name}.${file.extension}")

        }
        return shareFile.path
    }

    private fun childFile(dir: String, name: String): File {
        // Only the last part of the name is kept, which removes any directories the name contains.
        val child = File(dir, File(name).name)
        // The canonical check rejects names that still resolve outside dir, such as "..", and
        // throws IllegalArgumentException.
        require(child.canonicalPath.startsWith(File(dir).canonicalPath + File.separator)) {
            "Invalid file name: $name"
        }
        return child
    }
}
