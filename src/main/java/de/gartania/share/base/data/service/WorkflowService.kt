/*
 * Retrofit interface for browsing workflows and running one. The browsing calls list latest
 * workflow revisions, a workflow's products and a revision's steps, fetch reports and download
 * step data. The execution endpoints share the
 * workflows/{workflowId}/revisions/{revisionId}/execution/ path, covering start, step finish, skip
 * and timetracking, finish, discard and a status read. Device timestamps are passed in as
 * caller-built Strings and sent unchanged as form fields or parts.
 */
package de.gartania.share.base.data.service

import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.ExecuteWidgetEntity
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.base.data.room.entity.WorkflowEntity
import de.gartania.share.base.data.room.entity.WorkflowExecutionStatusEntity
import de.gartania.share.base.data.room.entity.WorkflowExecutionStepFinishEntity
import de.gartania.share.base.data.room.entity.WorkflowExecutionTimetrackingEntity
import de.gartania.share.base.data.room.entity.WorkflowReportEntity
import de.gartania.share.base.data.room.entity.WorkflowReportPreviewEntity
import de.gartania.share.base.data.room.entity.WorkflowRevisionsEntity
import okhttp3.ResponseBody
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface WorkflowService {
    @GET("workflows/?latest_execution_or_release=True&ordering=-lastModifiedOn")
    suspend fun getWorkflows(@Query("page")  page : Int, @Query("pagesize") pageSize : Int) : Page<WorkflowRevisionsEntity>

    @GET("workflows/?latest_execution_or_release=True&ordering=-lastModifiedOn")
    suspend fun getFilteredWorkflows(@Query("search") search: String?, @Query("page")  page : Int, @Query("pagesize") pageSize : Int) : Page<WorkflowRevisionsEntity>

    /**
     * Only workflowId is needed here, because latest_execution_or_release=True is fixed in the
     * path. getWorkflow below instead needs an explicit revisionId and returns a WorkflowEntity.
     */
    @GET("workflows/{workflowId}/?latest_execution_or_release=True")
    suspend fun getWorkflowRevision(@Path("workflowId") workflowId: Int): WorkflowRevisionsEntity

    @GET("workflows/{workflowId}/revisions/{revisionId}/")
    suspend fun getWorkflow(@Path("workflowId") workflowId: Int, @Path("revisionId") revisionId: Int): WorkflowEntity

    /**
     * Lists the products linked to a workflow, the reverse direction of
     * ProductService.getProductWorkflows. No ordering is fixed in the path.
     */
    @GET("workflows/{workflowId}/products/")
    suspend fun getWorkflowProducts(@Path("workflowId") workflowId: Int,  @Query("page") page : Int, @Query("pagesize") pageSize: Int): Page<ProductEntity>

    /**
     * Steps belong to a revision, so both workflowId and revisionId are required, and results are
     * paged like the other lists.
     */
    @GET("workflows/{workflowId}/revisions/{revisionId}/steps/")
    suspend fun getStepsOfWorkflow(@Path("workflowId") workflowId: Int, @Path("revisionId") revisionId : Int, @Query("page")  page : Int, @Query("pagesize") pageSize: Int) : Page<StepEntity>

    /**
     * clientStartedOn is sent as is in the client_started_on form field. No date formatting
     * happens here, so the caller supplies the string.
     */
    @FormUrlEncoded
    @POST("workflows/{workflowId}/revisions/{revisionId}/execution/start/")
    suspend fun startWorkflowExecution(@Path("workflowId") workflowId : Int, @Path("revisionId") revisionId : Int, @Field("client_started_on") clientStartedOn : String) : WorkflowExecutionStatusEntity

    @FormUrlEncoded
    @POST("workflows/{workflowId}/revisions/{revisionId}/execution/finish/")
    suspend fun finishWorkflowExecution(@Path("workflowId") workflowId: Int, @Path("revisionId") revisionId: Int, @Field("client_finished_on") clientFinishedOn : String) : WorkflowExecutionStatusEntity

    /**
     * Here the step id travels as the step_id form field. The timetracking call below names the
     * same kind of field stepId.
     */
    @FormUrlEncoded
    @POST("workflows/{workflowId}/revisions/{revisionId}/execution/step/skip/")
    suspend fun skipWorkflowExecutionStep(@Path("workflowId") workflowId: Int, @Path("revisionId") revisionId: Int, @Field("step_id") stepId : String, @Field("client_finished_on") clientFinishedOn : String) : WorkflowExecutionStepFinishEntity

    @FormUrlEncoded
    @POST("workflows/{workflowId}/revisions/{revisionId}/execution/step/timetracking/")
    suspend fun timetrackWorkflwoExecution(@Path("workflowId") workflowId: Int, @Path("revisionId") revisionId: Int, @Field("stepId") stepId : String, @Field("startedAt") startedAt: String?, @Field("stoppedAt") stoppedAt: String?) : WorkflowExecutionTimetrackingEntity

    /**
     * The caller builds each part as a MultipartBody.Part carrying its own form name. contentFile
     * and contentWidget may be null, and Retrofit then leaves those parts out of the request.
     */
    @Multipart
    @POST("workflows/{workflowId}/revisions/{revisionId}/execution/step/finish/")
    suspend fun finishWorkflowExecutionStep(@Path("workflowId") workflowId: Int,
                                            @Path("revisionId") revisionId: Int,
                                            @Part stepId: MultipartBody.Part,
                                            @Part clientFinishedOn: MultipartBody.Part,
                                            @Part contentFile: MultipartBody.Part?,
                                            @Part contentText: MultipartBody.Part,
                                            @Part contentWidget: MultipartBody.Part?
    ): WorkflowExecutionStepFinishEntity

    /**
     * Posts to the same finish path as finishWorkflowExecutionStep. The difference is that the
     * converter serializes an ExecuteWidgetEntity as the request body instead of sending multipart
     * parts.
     */
    @POST("workflows/{workflowId}/revisions/{revisionId}/execution/step/finish/")
    suspend fun finishWorkflowExecutionWidgetStep(@Path("workflowId") workflowId: Int,
                                            @Path("revisionId") revisionId: Int,
                                            @Body body : ExecuteWidgetEntity
    ): WorkflowExecutionStepFinishEntity

    @Streaming
    @GET
    suspend fun downloadStepData(@Url url: String): ResponseBody

    /**
     * Discards this revision's execution with an HTTP DELETE, and the call has no return value.
     */
    @DELETE("workflows/{workflowId}/revisions/{revisionId}/execution/discard/")
    suspend fun discardWorkflowExecution(@Path("workflowId") workflowId: Int, @Path("revisionId") revisionId: Int)

    /**
     * Reads the execution state as the same WorkflowExecutionStatusEntity type that the start and
     * finish calls return.
     */
    @GET("workflows/{workflowId}/revisions/{revisionId}/execution/")
    suspend fun getWorkflowExecutionStatus(@Path("workflowId") workflowId: Int, @Path("revisionId") revisionId: Int): WorkflowExecutionStatusEntity?

    @POST("workflows/{workflowId}/revisions/{revisionId}/execution/previewreport/")
    suspend fun requestPreviewReport(@Path("workflowId") workflowId: Int, @Path("revisionId") revisionId: Int): WorkflowReportPreviewEntity

    /**
     * Reports are addressed under the workflow rather than a revision, so only workflowId and
     * reportId are needed.
     */
    @GET("workflows/{workflowId}/reports/{reportId}")
    suspend fun getWorkflowReport(@Path("workflowId") workflowId: Int, @Path("reportId") reportId: Int): WorkflowReportEntity?

    @GET("workflows/{workflowId}/reports/?ordering=-lastModifiedOn")
    suspend fun getWorkflowReports(@Path("workflowId") workflowId: Int,   @Query("page") page : Int, @Query("pagesize") pageSize: Int) : Page<WorkflowReportEntity>

}
