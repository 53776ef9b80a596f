/*
 * Sends a file from a content uri through the upload path and back through the download path, then
 * runs the daily worker on files and database rows the test creates itself. In the first test the
 * FileViewModel starts FileUploadService, and the test waits on that file's row until it ends
 * UPLOADED or UPLOAD_FAILED. The case documents listed by the API then give the document to fetch;
 * its FileEntity is resolved and handed to FileDownloadService, and the file at the app's path is
 * read back. Both tests reach the DAO and the view model through Koin's global context, and
 * runStartedServices must name exactly one service per transfer step.
 */
package de.gartania.share.base.fileManagement

import android.app.Application
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.ExtensionEntity
import de.gartania.share.base.usecases.GetCaseDocumentsFromAPIUseCase
import de.gartania.share.base.usecases.fileManagement.GetFilePathUseCase
import de.gartania.share.testing.StandIn
import de.gartania.share.testing.await
import de.gartania.share.testing.runStartedServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Upload and download through the app's file services, and the daily clean-up worker. */
@RunWith(RobolectricTestRunner::class)
class FileTransferTest {
    @get:Rule val standIn = StandIn()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, not a stored value, so the DAO is looked up in Koin each time it is used, after
     * the test's setup has run, rather than when the test class is constructed.
     */
    private val db get() = GlobalContext.get().get<ShareDatabase>().fileDao()

    @Test fun uploadEndsUploadedThenDownloadLandsAtTheAppsPath() {
        // runBlocking waits for the suspending login to finish on the IO dispatcher, so a session
        // exists before the upload starts.
        runBlocking(Dispatchers.IO) { standIn.login("anna") }
        FileManager() // MainActivity's start loads the upload whitelist
        // checkMimeType only turns true for .txt once the whitelist is loaded; takeIf turns false
        // into null, so the block yields a value only after the check passes.
        await("whitelist") { FileManager.checkMimeType(ExtensionEntity(".txt", arrayOf())).takeIf { it } }

        // what a file picker hands back: a content uri (here one of the app's own provider)
        val local = File(app.cacheDir, "pressure.txt").apply { writeText("pressure 3 bar") }
        // The authority is the package name plus .provider; getUriForFile only accepts an
        // authority that the app declares for a FileProvider.
        val picked = FileProvider.getUriForFile(app, "${app.packageName}.provider", local)
        // its content, as the picking app streams it (the JVM can't pass file descriptors)
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { local.inputStream() }
        val files = GlobalContext.get().get<FileViewModel>()
        // The upload goes to case 1, which the caseId assertion below checks.
        files.uploadCaseDocumentFile(app, 1, "", picked)
        // The upload service is started later, not inside this call, so the test first waits for a
        // started-service intent and only then collects the started services.
        await("upload request") { shadowOf(app).peekNextStartedService() }
        assertEquals(listOf(FileUploadService::class.java.name), runStartedServices())
        // Either end state stops the wait, so a failed upload ends it at once and the next
        // assertion reports the row's exception as its message.
        val uploaded = await("upload end") { db.getFilesList().firstOrNull { it.status in setOf(FileEntity.Status.UPLOADED, FileEntity.Status.UPLOAD_FAILED) } }
        assertEquals(uploaded.exception?.toString(), FileEntity.Status.UPLOADED, uploaded.status)
        assertEquals(1, uploaded.caseId)

        // The document is picked from case 1's documents by the local file's name; single fails if
        // that name appears zero or several times.
        val doc = runBlocking { GlobalContext.get().get<GetCaseDocumentsFromAPIUseCase>().apply { setParam(1, "") }(1) }
            .let { (it as Either.Success).data.results!!.single { d -> d.content.name == "pressure.txt" } }
        // getFileEntity reports through a callback, so its result is caught in a local var that
        // the next line waits on.
        var entity: FileEntity? = null
        files.getFileEntity(GlobalScope, doc) { entity = (it as Either.Success).data }
        await("file entity") { entity }
        files.downloadFile(entity, showNotification = FileEntity.ShowNotification.NEVER)
        assertEquals(listOf(FileDownloadService::class.java.name), runStartedServices())
        // Unlike the upload wait, this one accepts only DOWNLOADED, with no failure state to stop
        // it early.
        val downloaded = await("DOWNLOADED") { db.getFileById(entity!!.id!!)?.takeIf { it.status == FileEntity.Status.DOWNLOADED } }
        // The path comes from the same use case the app uses, and its content must equal the text
        // written before the upload.
        val path = GetFilePathUseCase()(downloaded)
        assertEquals("pressure 3 bar", File(path).readText())
    }

    @Test fun dailyWorkerDeletesUntrackedFilesAndRowsWithoutFilesAndKeepsACasesFile() {
        val dir = app.getExternalFilesDir(null)!!
        // The file on disk is named after the row's uuid, not its display name.
        val tracked = File(dir, "uuid-kept").apply { writeText("kept") }
        // No row points at this file, so the worker must delete it.
        val untracked = File(dir, "stray").apply { writeText("stray") }
        db.insert(FileEntity(name = "kept.txt", uuid = "uuid-kept", filePath = tracked.path, status = FileEntity.Status.DOWNLOADED))
        // This row's file is never written, so the worker must drop the row.
        db.insert(FileEntity(name = "gone.txt", uuid = "uuid-gone", filePath = File(dir, "uuid-gone").path, status = FileEntity.Status.DOWNLOADED))
        // downloaded 20 days ago, linked to a case: older than the 14 days, but kept
        val caseFile = File(dir, "uuid-case").apply { writeText("case") }
        db.insert(FileEntity(name = "case.txt", uuid = "uuid-case", filePath = caseFile.path, status = FileEntity.Status.DOWNLOADED,
            caseId = 1, lastModified = System.currentTimeMillis() - java.util.concurrent.TimeUnit.DAYS.toMillis(20)))

        // A one-time request runs the worker once, without waiting for a daily schedule.
        val request = OneTimeWorkRequest.Builder(DailyFileManagerWorker::class.java).build()
        val work = WorkManager.getInstance(app)
        work.enqueue(request)
        // get() blocks on the WorkInfo future, and any finished state ends the wait, so a FAILED
        // or CANCELLED run also fails the next assertion.
        await("worker") { work.getWorkInfoById(request.id).get()?.state?.takeIf { it.isFinished } }
            .let { assertEquals(WorkInfo.State.SUCCEEDED, it) }

        assertTrue(tracked.exists())
        assertTrue(caseFile.exists())
        assertFalse(untracked.exists())
        // kept.txt must come before case.txt, the order they were inserted in, and the gone.txt
        // row between them must be removed.
        assertEquals(listOf("kept.txt", "case.txt"), db.getFilesList().map { it.name })
    }
}
