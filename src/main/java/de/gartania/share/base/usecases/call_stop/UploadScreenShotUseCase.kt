/*
 * Saves a bitmap as a timestamped JPEG in the cache directory through the injected save use case.
 * It then starts the file upload service for that file under a case and returns the new file's
 * UUID. The UUID is drawn again until the file table has no entry for it. A failed save comes back
 * as an error, and no upload is started.
 */
package de.gartania.share.base.usecases.call_stop

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.fileManagement.FileUploadService
import de.gartania.share.base.utility.createFileEntity
import de.gartania.share.base.utility.getDateTimeStampString
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

class UploadScreenShotUseCase : KoinComponent {

    private val application by inject<Application>()
    private val saveBitmapInCacheDirUseCase by inject<SaveBitmapInCacheDirUseCase>()
    private val shareDatabase by inject<ShareDatabase>()

    /**
     * Redraws by recursion whenever the database already holds a file with the drawn UUID.
     */
    private fun getRandomUUID() : String {
        val uuid = UUID.randomUUID().toString()
        val fileEntity = shareDatabase.fileDao().getFileByUUID(uuid)

        return if(fileEntity == null) uuid
        else getRandomUUID()
    }

    private fun uploadScreenShot(uri: Uri, caseId: Int) : String {
        val fileUUID = getRandomUUID()
        val fileEntity = uri.createFileEntity()
        fileEntity.contentType = ContentType.IMAGE
        fileEntity.uuid = fileUUID

        // Passes the content URI as a string, the case id and the screenshot folder name. The UUID
        // returned to the caller is the one set on the entity just above.
        FileUploadService.startServiceWithIntent(application.applicationContext,
            "ACTION_UPLOAD_FILE",
            fileEntity,
            uri.toString(),
            "CASES",
            fileEntity.contentType.value,
            caseId,
            null,
            SCREENSHOT_FILE_PATH)

        return fileUUID
    }

    operator fun invoke(bitmap: Bitmap, caseId : Int) : Either<String> {
        // The name carries the current time down to the second, so two captures within the same
        // second get the same filename.
        val filename = "screenshot_${getDateTimeStampString(pattern = SCREENSHOT_FILE_TIME_PATTERN)}.jpeg"

        val saveBitmapResult = saveBitmapInCacheDirUseCase.invoke(bitmap, filename)

        return when(saveBitmapResult) {
            is Either.Success -> {
                return Either.Success(uploadScreenShot(saveBitmapResult.data, caseId))
            }
            is Either.Error -> {
                return Either.Error(saveBitmapResult.exception)
            }
        }
    }

    companion object {
        private const val SCREENSHOT_FILE_TIME_PATTERN = "yyyy-MM-dd_HH-mm-ss"
        private const val SCREENSHOT_FILE_PATH = "Videos and Screenshots"
    }
}
