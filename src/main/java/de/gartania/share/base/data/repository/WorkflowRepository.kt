/*
 * Gives callers suspend functions for workflows, steps, executions and reports, each forwarding to
 * an injected WorkflowService. Most methods pass their arguments straight through. A few prepare
 * the request first: they stamp the time with getISODateTime, build multipart form parts, or
 * serialize a widget entity with Moshi. List results from the service come as
 * WorkflowRevisionsEntity pages, which getLatestExecutionOrRevisionWorkflows flattens into
 * WorkflowEntity pages. Every call to the service is made when the method runs, and the class
 * holds no state of its own beyond the service.
 */
package de.gartania.share.base.data.repository

import android.content.Context
import com.squareup.moshi.Moshi
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.ExecuteWidgetEntity
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.base.data.room.entity.WidgetDataEntity
import de.gartania.share.base.data.room.entity.WorkflowEntity
import de.gartania.share.base.data.room.entity.WorkflowExecutionStatusEntity
import de.gartania.share.base.data.room.entity.WorkflowExecutionStepFinishEntity
import de.gartania.share.base.data.room.entity.WorkflowExecutionTimetrackingEntity
import de.gartania.share.base.data.room.entity.WorkflowReportEntity
import de.gartania.share.base.data.room.entity.WorkflowReportPreviewEntity
import de.gartania.share.base.data.room.entity.WorkflowRevisionsEntity
import de.gartania.share.base.data.service.WorkflowService
import de.gartania.share.base.utility.getISODateTime
import de.gartania.share.base.utility.saveToFile
import java.io.File
import java.io.FileNotFoundException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WorkflowRepository : KoinComponent {

    /**
     * Resolved lazily through Koin on first use, so a WorkflowService must be registered in the
     * Koin graph before any method here is called.
     */
    val workflowService: WorkflowService by inject()
    suspend fun discardExecution(workflowId: Int, revisionId: Int) {
        workflowService.discardWorkflowExecution(workflowId, revisionId)
    }

    @Throws(FileNotFoundException::class)
    suspend fun downloadStepData(context: Context, contentFile: String, filename: String? = null): File {
        // With a filename, the file goes to externalCacheDir. Without one, it goes to cacheDir
        // under the last path segment of contentFile, so "steps/12/photo.jpg" is saved as
        // cacheDir/photo.jpg.
        val file = filename?.let {
            File(context.externalCacheDir, it)
        } ?: run {
            File(context.cacheDir, contentFile.split("/").last())
        }

        val data = workflowService.downloadStepData(contentFile)
        // The response body is streamed to disk before the File is returned, so callers get a file
        // whose contents are already written.
        data.byteStream().saveToFile(file.absolutePath)
        return file
    }

    fun executeWidgetToString(executeWidgetEntity: ExecuteWidgetEntity?): String? {
        // A null entity gives null, so callers can pass an optional value through without checking
        // it.
        if (executeWidgetEntity == null) return null

        val type = ExecuteWidgetEntity::class.java
        // A fresh Moshi instance and adapter are built on every call.
        val adapter = Moshi.Builder().build().adapter<ExecuteWidgetEntity>(type)
        return adapter.toJson(executeWidgetEntity)
    }

    suspend fun finishExecution(
        workflowId: Int,
        revisonId: Int
    ): WorkflowExecutionStatusEntity {
        val finishedOn = getISODateTime()
        return workflowService.finishWorkflowExecution(workflowId, revisonId, finishedOn)
    }

    suspend fun finishExecutionStep(
        workflowId: Int,
        revisonId: Int,
        stepId: Int,
        contentFile: Pair<File, MediaType>? = null,
        contentText: String? = null,
        widgetData: Array<WidgetDataEntity>?
    ): WorkflowExecutionStepFinishEntity {

        // The branch is chosen by which content is present. A file with no text sends multipart
        // file parts. Text with no file sends multipart text parts. Every other case, whether both
        // are null or both are set, falls to the widget request carrying widgetData, which may
        // itself be null.
        when {
            contentFile != null && contentText == null -> {
                val contentFileBody = contentFile.first.asRequestBody(contentFile.second)
                // The parts are read back below by index, in the order they are added here.
                // Reordering these addFormDataPart calls would send, for example, the timestamp as
                // step_id.
                val multipartBody = MultipartBody.Builder()
                    .addFormDataPart("step_id", stepId.toString())
                    .addFormDataPart("client_finished_on", getISODateTime())
                    .addFormDataPart(
                        "content_file",
                        contentFile.first.name,
                        contentFileBody
                    )
                    .addFormDataPart("content_text", "")
                    .build()
                return workflowService.finishWorkflowExecutionStep(
                    workflowId, revisonId,
                    stepId = multipartBody.part(0),
                    clientFinishedOn = multipartBody.part(1),
                    contentFile = multipartBody.part(2),
                    contentText = multipartBody.part(3),
                    contentWidget = null
                )
            }

            // Only three parts are added here, so content_text is index 2 and no file part is
            // sent.
            contentFile == null && contentText != null -> {
                val multipartBody = MultipartBody.Builder()
                    .addFormDataPart("step_id", stepId.toString())
                    .addFormDataPart("client_finished_on", getISODateTime())
                    .addFormDataPart("content_text", contentText)
                    .build()
                return workflowService.finishWorkflowExecutionStep(
                    workflowId, revisonId,
                    stepId = multipartBody.part(0),
                    clientFinishedOn = multipartBody.part(1),
                    contentFile = null,
                    contentText = multipartBody.part(2),
                    contentWidget = null
                )
            }

            else -> {
                // stepId, the current timestamp and widgetData are packed into one entity, which
                // the service sends as a single widget-step request.
                val widgetEntity = ExecuteWidgetEntity(
                    stepId,
                    getISODateTime(),
                    widgetData

                )
                return workflowService.finishWorkflowExecutionWidgetStep(
                    workflowId,
                    revisonId,
                    widgetEntity
                )
            }
        }
    }

    suspend fun getExecutionStatus(
        workflowId: Int,
        workflowRevisionId: Int
    ): WorkflowExecutionStatusEntity {
        // The !! throws a NullPointerException when the service returns null, so callers receive
        // either a status or an exception.
        return workflowService.getWorkflowExecutionStatus(workflowId, workflowRevisionId)!!
    }

    suspend fun getFilteredWorkflows(
        page: Int,
        pageSize: Int,
        searchQuery: String?
    ): Page<WorkflowEntity> {
        val workflowsData =
            workflowService.getFilteredWorkflows(searchQuery, page, pageSize)
        return getLatestExecutionOrRevisionWorkflows(workflowsData)
    }

    // Keeps the first revision of every workflow that has one
    fun getLatestExecutionOrRevisionWorkflows(workflowRevisions: Page<WorkflowRevisionsEntity>): Page<WorkflowEntity> {
        // An entity whose revision list is null or empty contributes nothing. Null results give an
        // empty page.
        val latestWorkflows = mutableListOf<WorkflowEntity>()

        workflowRevisions.results?.forEach { workflowRevisionsEntity ->
            workflowRevisionsEntity.workflowRevisions?.let {
                if (it.isNotEmpty()) {
                    // Only the first element is used; the list's order is taken as the service
                    // returns it.
                    val workflowRevision = it.first()
                    // Mutates the revision object in place, copying the parent's id and due date
                    // so the flattened WorkflowEntity still knows its workflow.
                    workflowRevision.workflowId = workflowRevisionsEntity.id
                    workflowRevision.dueDate = workflowRevisionsEntity.dueDate
                    latestWorkflows.add(workflowRevision)
                }
            }
        }

        // The count is the number kept on this page, not a server total. For example, 3 results
        // with one empty revision list give a count of 2, while next is copied unchanged for
        // paging.
        return Page(latestWorkflows, latestWorkflows.size, workflowRevisions.next)
    }

    suspend fun getOrderedSteps(workflowId: Int, revisonId: Int): Page<StepEntity> {
        val workflowEntity = workflowService.getWorkflow(workflowId, revisonId)
        // Wraps the workflow's ordered steps as a single page whose count is 1 however many steps
        // it holds. A null orderedSteps gives null results.
        return Page(workflowEntity.orderedSteps?.toList(), 1, "")
    }

    suspend fun getSteps(
        workflowId: Int,
        revisonId: Int,
        page: Int,
        pageSize: Int
    ): Page<StepEntity> {
        return workflowService.getStepsOfWorkflow(workflowId, revisonId, page, pageSize)
    }

    suspend fun getWorkflow(workflowId: Int, revisionId: Int): WorkflowEntity {
        return workflowService.getWorkflow(workflowId, revisionId)
    }

    suspend fun getWorkflowProducts(workflowId: Int, page: Int, pageSize: Int): Page<ProductEntity> {
        return workflowService.getWorkflowProducts(workflowId, page, pageSize)
    }

    suspend fun getWorkflowReport(workflowId: Int, reportId: Int): WorkflowReportEntity {
        // Like getExecutionStatus, this throws a NullPointerException instead of returning null.
        return workflowService.getWorkflowReport(workflowId, reportId)!!
    }

    suspend fun getWorkflowReports(
        workflowId: Int,
        page: Int,
        pageSize: Int
    ): Page<WorkflowReportEntity> {
        return workflowService.getWorkflowReports(workflowId, page, pageSize)
    }

    suspend fun getWorkflowRevision(workflowId: Int): WorkflowRevisionsEntity {
        return workflowService.getWorkflowRevision(workflowId)
    }

    suspend fun getWorkflows(page: Int, pageSize: Int): Page<WorkflowEntity> {
        val workflowsData = workflowService.getWorkflows(page, pageSize)
        return getLatestExecutionOrRevisionWorkflows(workflowsData)
    }

    suspend fun requestPreviewReport(
        workflowId: Int,
        revisionId: Int
    ): WorkflowReportPreviewEntity {
        return workflowService.requestPreviewReport(workflowId, revisionId)
    }

    suspend fun skipExecutionStep(
        workflowId: Int,
        revisonId: Int,
        stepId: Int
    ): WorkflowExecutionStepFinishEntity {
        // The step id is sent as a string along with the skip time taken from getISODateTime at
        // the moment of the call.
        return workflowService.skipWorkflowExecutionStep(
            workflowId,
            revisonId,
            stepId.toString(),
            getISODateTime()
        )
    }

    suspend fun startExecution(workflowId: Int, revisionId: Int): WorkflowExecutionStatusEntity {
        // The start time is taken on the client when this runs, not supplied by the caller.
        val startedAt = getISODateTime()
        return workflowService.startWorkflowExecution(workflowId, revisionId, startedAt)
    }

    suspend fun timetrackWorkflowExecution(
        workflowId: Int,
        revisonId: Int,
        stepId: Int,
        startedAt: String?,
        stoppedAt: String?
    ): WorkflowExecutionTimetrackingEntity {
        // startedAt and stoppedAt are forwarded unchanged and may be null, so one call can record
        // just a start or just a stop.
        return workflowService.timetrackWorkflwoExecution(
            workflowId,
            revisonId,
            stepId.toString(),
            startedAt,
            stoppedAt
        )
    }

}
