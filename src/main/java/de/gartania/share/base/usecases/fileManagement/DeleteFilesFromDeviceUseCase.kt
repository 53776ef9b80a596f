/*
 * Deletes every entry directly inside the app's external files directory.
 */
package de.gartania.share.base.usecases.fileManagement

import android.content.Intent
import android.os.Bundle

import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.fileManagement.FileDownloadService

import java.io.File

class DeleteFilesFromDeviceUseCase {

    fun invoke() {

        // The !! throws if getExternalFilesDir returns null.
        val folder = ShareApp.context.getExternalFilesDir(null)!!
        // listFiles can return null, and the empty array then turns the loop into a no-op; the
        // results of delete are ignored.
        val files: Array<File> = folder.listFiles() ?: arrayOf()
        files.forEach {
            it.delete()
        }

        val serviceIntent = Intent(ShareApp.context, FileDownloadService::class.java)
        val bundle = Bundle()
        bundle.putString("TASK", "ACTION_CANCEL_ALL_DOWNLOADS")
    }
}
