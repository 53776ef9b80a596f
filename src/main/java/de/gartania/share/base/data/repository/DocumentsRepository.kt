/*
 * Fetches a workflow step's file through the injected DocumentsService, writes its byte stream to
 * a local file and returns that File. The three methods differ only in folder and file extension.
 */
package de.gartania.share.base.data.repository

import android.content.Context
import android.os.Environment
import de.gartania.share.base.fileManagement.DocumentsService
import de.gartania.share.base.utility.saveToFile
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DocumentsRepository: KoinComponent {
    val documentsService: DocumentsService by inject()
    suspend fun downloadPDF(context: Context, workflowId: Int, revisionId: Int, stepId: Int): File {
        // PDFs go to the public Downloads folder; workflow 7, step 3 gives 7-3.pdf, and revisionId
        // plays no part in the name.
        var outputfile = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ), "${workflowId}-${stepId}.pdf"
        )

        documentsService.downloadFile(workflowId, revisionId, stepId).byteStream().saveToFile(outputfile.absolutePath)
        return outputfile
    }

    suspend fun downloadPhoto(context: Context, workflowId: Int, revisionId: Int, stepId: Int): File {
        // Photos and videos go to the app's cache directory instead, named the same way.
        var outputfile = File(
            context.cacheDir, "${workflowId}-${stepId}.jpg")
        documentsService.downloadFile(workflowId, revisionId, stepId).byteStream().saveToFile(outputfile.absolutePath)
        return outputfile
    }

    suspend fun downloadVideo(context: Context, workflowId: Int, revisionId: Int, stepId: Int): File {
        var outputfile = File(
            context.cacheDir, "${workflowId}-${stepId}.mp4")
        documentsService.downloadFile(workflowId, revisionId, stepId).byteStream().saveToFile(outputfile.absolutePath)
        return outputfile
    }
}
