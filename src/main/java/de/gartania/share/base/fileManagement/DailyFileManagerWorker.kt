/*
 * A WorkManager worker that prunes local files and their FileEntity rows in the database. doWork
 * runs clearFiles and then clearCache, and it always reports success. clearFiles first deletes old
 * unlinked rows by date. It then deletes stored files that no row points to, and then deletes rows
 * whose file is no longer on disk. clearCache deletes cache files older than one day, together
 * with any matching rows from a list read when the worker is built.
 */
package de.gartania.share.base.fileManagement

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.ShareDatabase
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class DailyFileManagerWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams), KoinComponent {
    val shareDatabase by inject<ShareDatabase>()

    /**
     * Read once when the worker is constructed, so clearCache matches against the rows as they
     * were before clearFiles ran.
     */
    val files = shareDatabase.fileDao().getFilesList()

    private fun synchronize() {
        // clearFiles runs first, so its date-based row deletion happens before the cache is
        // scanned.
        clearFiles()
        clearCache()
    }

    private fun clearCache() {
        val cacheDir = ShareApp.context.externalCacheDir
            ?.listFiles()
        cacheDir?.forEach { file ->
            // If a file is older than the allowed age, we will remove it
            val date = Instant.ofEpochMilli(file.lastModified())
            // The cutoff is one day before now in the system zone; a file last modified 25 hours
            // ago is deleted, and one modified 23 hours ago is kept.
            val diff = ZonedDateTime.now().minusDays(1)
            if (ZonedDateTime.ofInstant(date, ZoneId.systemDefault()).isBefore(diff)) {
                files.firstOrNull { it.filePath == file.path }?.let { file ->
                    shareDatabase.fileDao().delete(file)
                }
                file.delete()
            }
        }
    }

    private fun clearFiles() {
        val filesDir = ShareApp.context.getExternalFilesDir(null)
            ?.listFiles()
            ?.toCollection(arrayListOf())
        // first clear files that are older than 14 days
        shareDatabase.fileDao().deleteByDate(Calendar.getInstance().timeInMillis,TimeUnit.DAYS.toMillis(2 * 7) )
        // First clear files not linked to entities
        val noEntityFiles = arrayListOf<File>()
        filesDir!!.let {
            it.forEach { file ->
                shareDatabase.fileDao().getFileByUUID(file.name) ?: let {
                    // The file's name is looked up against the local-path column, and a file with
                    // no row is deleted.
                    file.delete()
                    noEntityFiles.add(file)
                }
            }
            // Dropping the deleted files means the contains check below sees only files that still
            // exist.
            filesDir.removeAll(noEntityFiles)
        }
        // if some file uuids exist with no matching files in our filesystem we remove the entity
        val entities = shareDatabase.fileDao().getFilesList()
        // The check is != false, so rows with a null path pass the filter, as do paths under the
        // external files directory.
        entities.filter { it.filePath?.startsWith(ShareApp.context.getExternalFilesDir(null)!!.path) != false }.forEach { entity ->
            if(entity.uuid == null || filesDir.contains( File(ShareApp.context.getExternalFilesDir(null)!!.path, entity.uuid ?:"")).not())
               {
                   // File equality compares paths, so a row is removed when no surviving file is
                   // named by its uuid, or when it has no uuid.
                   shareDatabase.fileDao().delete(entity)
               }
        }
    }


    override fun doWork(): Result {
        synchronize()
        return Result.success()
    }
}
