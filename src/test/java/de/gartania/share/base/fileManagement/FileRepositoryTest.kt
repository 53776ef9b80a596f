/*
 * Logs in, writes 200,000 patterned bytes to a cache file, and uploads that file twice through the
 * FileRepository from Koin: once as a case document and once as a product document. Each upload is
 * then downloaded again and compared byte for byte with the original.
 */
package de.gartania.share.base.fileManagement

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import de.gartania.share.base.data.repository.CaseRepository
import de.gartania.share.testing.StandIn
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Upload and download of a document through the app's FileRepository against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FileRepositoryTest {
    @get:Rule val standIn = StandIn()

    @Test fun uploadedDocumentsCanBeDownloaded() = runBlocking {
        standIn.login("anna")
        val files = GlobalContext.get().get<FileRepository>()
        // Each byte holds its index modulo 251, so byte 300 holds 49, and every position is
        // checked against a known value.
        val bytes = ByteArray(200_000) { (it % 251).toByte() }
        val file = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "report.pdf").apply { writeBytes(bytes) }
        val progress = mutableListOf<Double>()

        // The callback turns done and total into a percentage; the last value must be exactly 100,
        // so the final callback has to report done equal to total.
        val caseDoc = files.uploadCaseFile(1, { done, total -> progress += done / total * 100 }, "reports",
            file to "application/pdf".toMediaType(), "pdf", null, "report.pdf")
        assertEquals(100.0, progress.last(), 0.0)
        assertEquals("report.pdf", caseDoc.name)
        // The case upload is checked through the case's document list rather than its return
        // value, so the download uses the attachment the server lists.
        val listed = GlobalContext.get().get<CaseRepository>().getCaseDocuments(1, "reports", 1, 30).results!!.single()
        assertArrayEquals(bytes, files.downloadFile(listed.content.attachment!!).bytes())

        val productDoc = files.uploadProductFile(1, { _, _ -> }, file to "application/pdf".toMediaType(), "pdf", null, "manual.pdf")
        assertEquals("manual.pdf", productDoc.name)
        // The product upload is downloaded through the attachment returned by the upload call
        // itself.
        assertArrayEquals(bytes, files.downloadFile(productDoc.attachment!!).bytes())
    }
}
