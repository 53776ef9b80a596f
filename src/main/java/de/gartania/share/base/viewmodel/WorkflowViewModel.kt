/*
 * Holds the state of the workflow screens (the workflow list, one workflow's ordered steps and
 * their execution, and its reports) and drives it through injected use cases that call the server
 * or the local database. getSteps loads a workflow, numbers its steps, merges the server's
 * execution status through updateStepStates and builds the step list model. The navigation methods
 * then move currentStepNumber and currentStep, and navigateToStep first finishes or skips the step
 * being left through endStepRoutine. currentWorkflowId and currentWorkflowRevisionId, set by
 * getSteps and getWorkflow, are shared by the finish, skip and status calls, while executionStatus
 * and the stepFinished flags in workflowSteps are refreshed from their results. Some methods block
 * their caller with runBlocking and return a value; the rest launch on the IO dispatcher and
 * report through postValue to LiveData, often wrapped in Event.
 */
package de.gartania.share.base.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource
import com.squareup.picasso.Picasso
import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.core.extensions.userReadableMessage
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.NotificationEntity
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.base.data.room.entity.WidgetDataEntity
import de.gartania.share.base.data.room.entity.WorkflowEntity
import de.gartania.share.base.data.room.entity.WorkflowExecutionStatusEntity
import de.gartania.share.base.data.room.entity.WorkflowExecutionStepFinishEntity
import de.gartania.share.base.data.room.entity.WorkflowReportEntity
import de.gartania.share.base.data.room.entity.WorkflowReportPreviewEntity
import de.gartania.share.base.data.room.entity.WorkflowRevisionsEntity
import de.gartania.share.base.usecases.DiscardWorkflowExecutionAPIUseCase
import de.gartania.share.base.usecases.DownloadStepExecutionDataFromAPIUseCase
import de.gartania.share.base.usecases.FinishWorkflowExecutionAPIUseCase
import de.gartania.share.base.usecases.FinishWorkflowExecutionStepAPIUseCase
import de.gartania.share.base.usecases.GetFilteredWorkflowsFromAPIUseCase
import de.gartania.share.base.usecases.GetOrderedStepsFromApiUsecase
import de.gartania.share.base.usecases.GetOrderedStepsFromDBUsecase
import de.gartania.share.base.usecases.GetStepsFromAPIUseCase
import de.gartania.share.base.usecases.GetStepsFromDBUseCase
import de.gartania.share.base.usecases.GetWorkflowExecutionStatusFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowProductsFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowReportFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowReportsFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowReportsFromDBUseCase
import de.gartania.share.base.usecases.GetWorkflowRevisionFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowsFromAPIUseCase
import de.gartania.share.base.usecases.GetWorkflowsFromDBUseCase
import de.gartania.share.base.usecases.RequestWorkflowPreviewReportAPIUseCase
import de.gartania.share.base.usecases.SkipWorkflowExecutionStepAPIUseCase
import de.gartania.share.base.usecases.StartWorkflowExecutionAPIUseCase
import de.gartania.share.base.usecases.TimetrackWorkflowExecutionAPIUseCase
import de.gartania.share.base.utility.RoomPaginationDataLogic
import de.gartania.share.base.utility.getISODateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import okhttp3.HttpUrl
import okhttp3.MediaType
import timber.log.Timber
import java.io.File

/**
 * All Workflow Related Methods and Data Assigning
 */
class WorkflowViewModel : ViewModel(), KoinComponent {


    /**
     * Koin's inject resolves each use case lazily on first access; these three list use cases are
     * handed to workflowsListViewModel in init.
     */
    val getWorkflowsFromDBUseCase : GetWorkflowsFromDBUseCase by inject()
    val getWorkflowsFromAPIUseCase : GetWorkflowsFromAPIUseCase by inject()
    val getFilteredWorkflowsFromAPIUseCase : GetFilteredWorkflowsFromAPIUseCase by inject()
    /**
     * Only ever receives HttpExceptions with code 404, posted by getWorkflowRevision and by the
     * Int overload of getWorkflowRevisionId.
     */
    private val _workflowHttpExeption : MutableLiveData<Event<HttpException>> = MutableLiveData()
    val workflowHttpExeption : LiveData<Event<HttpException>> = _workflowHttpExeption
    val getWorkflowRevisionFromAPIUseCase : GetWorkflowRevisionFromAPIUseCase by inject()
    val getWorkflowFromAPIUseCase : GetWorkflowFromAPIUseCase by inject()
    val finishWorkflowExecutionAPIUseCase : FinishWorkflowExecutionAPIUseCase by inject()
    val downloadStepExecutionDataFromAPIUseCase : DownloadStepExecutionDataFromAPIUseCase by inject()
    val discardWorkflowExecutionAPIUseCase : DiscardWorkflowExecutionAPIUseCase by inject()
    val skipWorkflowExecutionStepAPIUseCase : SkipWorkflowExecutionStepAPIUseCase by inject()
    val getStepsFromDBUseCase : GetStepsFromDBUseCase by inject()
    val finishWorkflowExecutionStepAPIUseCase : FinishWorkflowExecutionStepAPIUseCase by inject()
    val startWorkflowExecutionAPIUseCase : StartWorkflowExecutionAPIUseCase by inject()
    /**
     * lateinit: setNotificationViewModel must run before getWorkflowNotificationText,
     * workflowHasNotification or refreshNotifications, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationViewModel: NotificationViewModel

    fun setNotificationViewModel(notificationViewModel: NotificationViewModel) {
        this.notificationViewModel = notificationViewModel
    }
    val getStepsFromAPIUseCase : GetStepsFromAPIUseCase by inject()
    val getOrderedStepsFromApiUsecase : GetOrderedStepsFromApiUsecase by inject()
    val getOrderedStepsFromDBUsecase : GetOrderedStepsFromDBUsecase by inject()
    val getWorkflowExecutionStatusFromAPIUseCase : GetWorkflowExecutionStatusFromAPIUseCase by inject()
    val getWorkflowReportsFromAPIUseCase: GetWorkflowReportsFromAPIUseCase by inject()
    val getWorkflowReportsFromDBUseCase: GetWorkflowReportsFromDBUseCase by inject()
    val getWorkflowReportFromAPIUseCase : GetWorkflowReportFromAPIUseCase by inject()
    val timetrackWorkflowExecutionAPIUseCase : TimetrackWorkflowExecutionAPIUseCase by inject()
    val getWorkflowProductsFromAPIUseCase: GetWorkflowProductsFromAPIUseCase by inject()
    val requestWorkflowPreviewReportAPIUseCase : RequestWorkflowPreviewReportAPIUseCase by inject()

    /**
     * This is the instance passed, together with the matching DAO, to every RecyclerListViewModel
     * built in this class.
     */
    val shareDataBase : ShareDatabase by inject()
    val webSocketViewModel : WebSocketViewModel by inject()
    val picasso: Picasso by inject()
    /**
     * Base of the address built by getWorkflowImageURL.
     */
    val httpUrl: HttpUrl by inject()

    val shareDatabase: ShareDatabase by inject()
    lateinit var pagedWorkflow: PagingSource<Int,WorkflowEntity>

    val finishWorkflowExecutionEvent = MutableLiveData<Event<Unit>>()

    /**
     * Latest execution status from the server. It is posted by getWorkflowExecutionStatus,
     * updateWorkflowExecutionStatus and the Int overload of startWorkflowExecution. It is read by
     * executeWorkflowStep, stepIsFinished, navigateToLastExecutedStep and isCurrentStepFinished.
     */
    var executionStatus : MutableLiveData<WorkflowExecutionStatusEntity> = MutableLiveData()
    /**
     * Ordered steps of the open workflow, indexed by currentStepNumber. The finish, skip and
     * updateStepStates paths change the stepFinished flags of its entries in place.
     */
    val workflowSteps : MutableLiveData<ArrayList<StepEntity>> = MutableLiveData()
    // Steps loaded by getSteps while their postValue may still be pending
    @Volatile private var pendingSteps : ArrayList<StepEntity>? = null
    /**
     * The step on screen; navigateToStep and navigateToPreviousStep set it from workflowSteps at
     * currentStepNumber.
     */
    val currentStep : MutableLiveData<StepEntity> = MutableLiveData()
    /**
     * switchMap rebuilds the inner map each time currentStep changes, so the result follows both
     * the current step and every new executionStatus. Example: for step id 3, executed entries {3,
     * "started"} and {3, "finished"} give true, and a null status gives false.
     */
    val isCurrentStepFinished : LiveData<Boolean> = currentStep.switchMap { stepEntity ->
        executionStatus.map { status ->
            status?.executedSteps?.any { it.stepId == stepEntity.id && it.status == "finished" } == true
        }
    }
    /**
     * Position of the current step in the workflow's orderedSteps, matched by id. It is -1 if the
     * step is not there and null while no workflow is loaded. Only a change of currentStep
     * recomputes it; a later workflow update does not.
     */
    val currentStepProcessNumber : LiveData<Int?> = currentStep.map{ stepEntity ->
            _currentWorkflow.value?.orderedSteps?.indexOfFirst { it.id==stepEntity.id }
    }
    /**
     * True only at position 0; both null and -1 map to false.
     */
    val isStartOfSteps: LiveData<Boolean> = currentStepProcessNumber.map { it == 0 }
    private val _currentWorkflow = MutableLiveData<WorkflowEntity>()
    val currentWorkflow: LiveData<WorkflowEntity> = _currentWorkflow
    val isEndOfSteps : Boolean = currentStepProcessNumber.value==_currentWorkflow.value?.getOrderedStepSize()?.toIntOrNull()
    /**
     * currentWorkflowId and currentWorkflowRevisionId are the ids that the blocking finish, status
     * and step calls use. getSteps and the success callback of getWorkflow overwrite them. Both
     * revision-id lookups fall back to the revision id when the server lists no revision.
     */
    var currentWorkflowId : Int = 0
    var currentWorkflowRevisionId: Int = 0
    /**
     * Starts at 0 and receives the first revision's id from getWorkflowRevision, or null when that
     * list is empty or missing.
     */
    var workflowRevId =  MutableLiveData<Int>(0)
    val errorText = MutableLiveData<String>()
    /**
     * Index into workflowSteps. init sets it to -1 so that navigateToNextStep opens index 0 first.
     * It is written with setValue, so the navigation methods that change it must run on the main
     * thread.
     */
    val currentStepNumber = MutableLiveData<Int>()
    var stepInfoVisibal = MutableLiveData<Boolean>().apply { value = false }
    var workflowReportPreviewOpen = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Cycles through READY, OPEN and CLOSE. toggleOpenAndCloseStepList posts CLOSE only when the
     * value is OPEN and posts OPEN otherwise, including from READY. resetOpenStepListEvent returns
     * it to READY.
     */
    private var _openStepListEvent = MutableLiveData<OpenStepListEvent>().apply { value = OpenStepListEvent.READY }
    val openStepListEvent: LiveData<OpenStepListEvent> = _openStepListEvent
    /**
     * getExecutionMedia fills it with the file of the current step's finished execution, or sets
     * it to null when that step has no finished execution.
     */
    val executionMedia = MutableLiveData<File?>().apply { value = null }

    var stepTitleText = MutableLiveData<String>()
    var stepInfoText = MutableLiveData<String>()
    private val _selectedItemIndex = MutableLiveData<Int>()
    val selectedItemIndex : LiveData<Int> = _selectedItemIndex
    /**
     * initReportList builds reportListViewModel and getStepsForStepList builds stepsListViewModel;
     * reading either one before then throws.
     */
    lateinit var reportListViewModel: RecyclerListViewModel<WorkflowReportEntity>
    lateinit var stepsListViewModel : RecyclerListViewModel<StepEntity>
    private val _hideStepInfo = MutableLiveData<Event<Unit>>()
    val hideStepInfo : LiveData<Event<Unit>> = _hideStepInfo
    private val _workflowProducts = MutableLiveData<List<ProductEntity>>()
    val workflowProducts: LiveData<List<ProductEntity>> = _workflowProducts
    private val _workflowReports = MutableLiveData<List<WorkflowReportEntity>>()
    val workflowReports: LiveData<List<WorkflowReportEntity>> = _workflowReports

    internal val _errorEvent = MutableLiveData<Event<Exception>>()
    val errorEvent: LiveData<Event<Exception>> = _errorEvent

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading : LiveData<Boolean> = _isLoading

    private val _discardedWorkflowExecution = MutableLiveData<Event<Unit>>()
    val discardedWorkflowExecution: LiveData<Event<Unit>> = _discardedWorkflowExecution

    private val _descriptionHeight = MutableLiveData<Int>()
    val descriptionHeight : LiveData<Int> = _descriptionHeight

    private val _startedWorkflowExecution = MutableLiveData<Event<WorkflowExecutionStatusEntity>>()
    val startedWorkflowExecution: LiveData<Event<WorkflowExecutionStatusEntity>> = _startedWorkflowExecution


    private val _navigateToWorkflowSubmitFragment = MutableLiveData<Event<WorkflowEntity>>()
    val navigateToWorkflowSubmitFragment: LiveData<Event<WorkflowEntity>> = _navigateToWorkflowSubmitFragment

    /**
     * Starts as Event(false) so that toggleStepName always has a value to invert.
     */
    private val _stepNameVisible = MutableLiveData<Event<Boolean>>(Event(false))
    val stepNameVisible : LiveData<Event<Boolean>> = _stepNameVisible

    private val _stepDescriptionVisible = MutableLiveData(false)
    val stepDescriptionVisible : LiveData<Boolean> = _stepDescriptionVisible


    // Der Zeitpunkt, wann der Step gestartet wurde
    private val _stepExecutionStartedTime = MutableLiveData<String>()
    private val _navigateToLastExecutedStepNumber = MutableLiveData<Event<Int?>>()
    val navigateToLastExecutedStepNumber: LiveData<Event<Int?>> = _navigateToLastExecutedStepNumber

    private val _openWorkflowReportEvent = MutableLiveData<Event<Unit>>()
    val openWorkflowReportEvent: LiveData<Event<Unit>> = _openWorkflowReportEvent

    private val _openWorkflowReportError = MutableLiveData<Event<Unit>>()
    val openWorkflowReportError: LiveData<Event<Unit>> = _openWorkflowReportError

    private val _shareWorkflowReportEvent = MutableLiveData<Event<Unit>>()
    val shareWorkflowReportEvent: LiveData<Event<Unit>> = _shareWorkflowReportEvent

    /**
     * Holds the preview request returned by requestWorkflowPreviewReport; the pdfReportSuccess web
     * socket handler compares its taskId with incoming messages.
     */
    private val _reportPreview = MutableLiveData<WorkflowReportPreviewEntity>()
    val reportPreview : LiveData<WorkflowReportPreviewEntity> = _reportPreview



    private val _showStepCompleteIcon = MutableLiveData(false)
    val showStepCompleteIcon : LiveData<Boolean> = _showStepCompleteIcon

    val submitFragmentCurrentlyShown = MutableLiveData(false)

    private val _showStepMandatoryIcon = MutableLiveData(false)
    val showStepMandatoryIcon : LiveData<Boolean> = _showStepMandatoryIcon

    private val _navigateToReportPreview = MutableLiveData<Event<WorkflowReportPreviewEntity>>()
    val navigateToReportPreview : LiveData<Event<WorkflowReportPreviewEntity>> = _navigateToReportPreview


    private val _lastOpenedStep = MutableLiveData<StepEntity>()
    val lastOpenedStep : LiveData<StepEntity> = _lastOpenedStep

    private val _isOnSubmitFragment =
        MutableLiveData(false)
    val isOnSubmitFragment: LiveData<Boolean> = _isOnSubmitFragment


    val workflowSearchWord = MutableLiveData("")
    val linkedProductSearchWord = MutableLiveData("")

    var workflowsListViewModel: RecyclerListViewModel<WorkflowEntity>

    /**
     * Blocks the calling thread until the discard call returns. Success changes no state here, and
     * a failure only posts a readable message to errorText. The overload taking a WorkflowEntity
     * runs asynchronously and posts events instead.
     */
    fun discardWorkflowExecution(workflowId : Int, revisonId : Int) = runBlocking {
        when (val result =
            discardWorkflowExecutionAPIUseCase.invoke(workflowId, revisonId)) {
            is Either.Success -> {}
            is Either.Error -> {
                errorText.postValue(
                    result.exception.userReadableMessage(
                        ShareApp.context
                    )
                )
            }
        }
    }


    /**
     * Closes the step being left before navigateToStep moves on. An INSTRUCTION step is finished
     * through the blocking finishWorkflowExecutionStep, and its Boolean result becomes the step's
     * stepFinished. A FEED_BACK step is skipped. Nothing is sent when the step is already finished
     * or when the target index is 0, and other step types pass through.
     */
    fun endStepRoutine(nextStepNumber : Int? = null){
        try{
            // This lookup throws while currentStepNumber is still -1 or null or while
            // workflowSteps is unset; the catch below then ends the routine without any API call.
            val currentStep = workflowSteps.value!![currentStepNumber.value!!]


            if(!workflowSteps.value.isNullOrEmpty() && !currentStep.stepFinished && (nextStepNumber==null || nextStepNumber!=0))
            {
                when(currentStep.stepType)
                {
                    StepEntity.StepType.INSTRUCTION -> {
                        // Resolves to the overload that returns a Boolean, since all three
                        // arguments are non-null Ints; a failed call writes false.
                        workflowSteps.value!![currentStepNumber.value!!].stepFinished = finishWorkflowExecutionStep(currentWorkflowId, currentWorkflowRevisionId,currentStep.id)
                    }
                    StepEntity.StepType.FEED_BACK -> {
                        // On success the skip path sets this step's stepFinished to false.
                        skipWorkflowExecutionStep(currentWorkflowId,currentWorkflowRevisionId,currentStep.id)
                    }
                    else -> {}
                }
            }
        }
        catch (e : Exception){
        }

    }

    /**
     * Depends on executionStatus being loaded. An already executed workflow jumps to its last
     * executed step. A missing status or an unexecuted workflow starts a new execution through the
     * entity overload, which reports through startedWorkflowExecution.
     */
    fun executeWorkflowStep(workflowEntity: WorkflowEntity) {
        if(executionStatus.value?.isWorkflowExecuted() == true){
            navigateToLastExecutedStep()
        }else{
            startWorkflowExecution(workflowEntity)
        }
    }


    /**
     * Blocks until the server answers and returns the Either unchanged, so the caller decides what
     * to do on success; a failure is also posted to errorText. It reads currentWorkflowId and
     * currentWorkflowRevisionId, so getSteps or getWorkflow must have set them.
     */
    @Throws(InterruptedException::class)
    fun finishWorkflowExecution(): Either<WorkflowExecutionStatusEntity> = runBlocking {
        val result = finishWorkflowExecutionAPIUseCase.invoke(currentWorkflowId, currentWorkflowRevisionId)

        if(result is Either.Error)
        {
            errorText.postValue(result.exception.userReadableMessage(ShareApp.context))
        }

        result
    }

    /**
     * Blocks until the step is finished on the server. On success the matching entry in
     * workflowSteps is flagged finished and a fresh execution status is fetched in the background.
     * true is returned even when the step id is not in the list. An Either.Error prints the
     * exception and returns false.
     */
    fun finishWorkflowExecutionStep(workflowId: Int, revisonId: Int, stepId: Int, contentFile: Pair<File, MediaType>? = null, contentText: String? = null, widgetData: Array<WidgetDataEntity>?=null):Boolean= runBlocking {
        try {
        when( val result =  finishWorkflowExecutionStepAPIUseCase.invoke(workflowId, revisonId, stepId,contentFile,contentText,widgetData )){
            is Either.Success ->{
                //set Step state to workflowSteps
                val index = getStepIndex(stepId)
                if (index != null) {
                    workflowSteps.value!![index].stepFinished = true
                    updateWorkflowExecutionStatus()
                }
                return@runBlocking true
            }

            is Either.Error ->{
                println(result.exception)
                return@runBlocking false
            }
        }
        }
        catch (e : Exception){
            // Any thrown exception is reported as failure, so the step stays unfinished.
            return@runBlocking false
        }

    }


    /**
     * Keeps the part before the first '+', which drops an offset written with a plus sign. A
     * string without '+' is returned whole, and a null dueDate gives an empty string.
     */
    fun getDuedate(workflow: WorkflowEntity): String {
        val splittedDateString = workflow.dueDate?.split("+")?.first()
        return if(splittedDateString!=null) splittedDateString else ""
    }

    /**
     * Empty unless a current step exists and showMandatoryBadge is true for it, that is, the step
     * is mandatory and not yet finished.
     */
    fun getMandatoryText():String{
        var stepMandatoryText =""
        if(currentStep.value!=null && showMandatoryBadge(currentStep.value!!)) stepMandatoryText = ShareApp.context.getString(R.string.step_mandatory)

        return stepMandatoryText
    }

    /**
     * Prefixes the description with the fixed marker and a pipe, so "Next" becomes
     * "hf_persists|Next".
     */
    fun getRWContentDescription(contentDescription: String):String{

        return "hf_persists|"+contentDescription
    }

    /**
     * Looks in pendingSteps while getSteps is running and in workflowSteps otherwise. The -1 from
     * indexOfFirst becomes null, and so does a missing list; with duplicate ids the first position
     * wins. Example: for ids [7, 3, 9], stepId 9 gives 2 and stepId 4 gives null.
     */
    fun getStepIndex(stepId: Int): Int? {
        return (pendingSteps ?: workflowSteps.value)?.indexOfFirst { it.id == stepId }?.takeIf { it >= 0 }
    }


    /**
     * Blocks while it loads the workflow, its status and the step list model. It returns the
     * number of ordered steps, or 0 when the request fails. The ids are stored first so that
     * updateStepStates and later finish calls target this workflow. orderedSteps must be non-null
     * on success, or the !! throws out of runBlocking.
     */
    fun getSteps(workflowId: Int,revisonId: Int): Int = runBlocking {

        currentWorkflowId = workflowId
        currentWorkflowRevisionId = revisonId

        val stepCount = when(val result = getWorkflowFromAPIUseCase.invoke(workflowId,revisonId)){
            is Either.Success ->{
                val stepsListFromWorkflow = arrayListOf<StepEntity>()
                for(step in result.data.orderedSteps!!){
                    stepsListFromWorkflow.add(step)
                }

                // postValue is asynchronous, so the new list is also kept in pendingSteps for
                // getStepIndex below.
                workflowSteps.postValue(stepsListFromWorkflow)
                pendingSteps = stepsListFromWorkflow
                _currentWorkflow.postValue(result.data)

                // apply edits the same StepEntity objects that stepsListFromWorkflow holds, so
                // each one gets its position as stepNumber: ids [7, 3, 9] get 0, 1 and 2.
                val numberedSteps = result.data.orderedSteps?.map {
                    it.apply {
                        stepNumber = getStepIndex(stepId = this.id) ?: 0
                    }
                }
                // Stores the numbered array back on the workflow object that was already posted to
                // _currentWorkflow.
                result.data.orderedSteps = numberedSteps?.toTypedArray()

                (workflowSteps as MutableLiveData<List<StepEntity>>).postValue(numberedSteps!!)
                // Runs while pendingSteps still holds this list, so finished states from the
                // server are set on these same objects before they are posted again.
                updateStepStates()
                // Loading is cleared only on success; the error path posts to errorEvent and
                // leaves isLoading as it was.
                viewModelScope.launch(Dispatchers.IO) {
                    _isLoading.postValue(false)
                }
                result.data.orderedSteps?.size ?: 0
            }
            is Either.Error ->{
                viewModelScope.launch(Dispatchers.IO) {
                    _errorEvent.postValue(Event(result.exception))
                }
                0
            }
        }
        // Uses the steps loaded above even while their postValue is still pending.
        getStepsForStepList(workflowId,revisonId)
        // Cleared after the step list model is built, so later getStepIndex calls read
        // workflowSteps again.
        pendingSteps = null
        stepCount
    }

    /**
     * Sets the workflow and revision ids on the API use cases and hands the current step array to
     * the DB use case, then builds a new stepsListViewModel. Each call replaces the previous list
     * model.
     */
    fun getStepsForStepList(workflowId: Int, revisionId: Int) {

        getStepsFromAPIUseCase.workflowId = workflowId
        getStepsFromAPIUseCase.revisionId = revisionId

        getOrderedStepsFromApiUsecase.workflowId = workflowId
        getOrderedStepsFromApiUsecase.revisionId = revisionId

        getOrderedStepsFromDBUsecase.orderedSteps = (pendingSteps ?: workflowSteps.value)?.toTypedArray()

        stepsListViewModel =  RecyclerListViewModel(
            getOrderedStepsFromDBUsecase,getOrderedStepsFromApiUsecase,shareDataBase,shareDataBase.stepDao()
        )

    }
    /**
     * The defaults are taken from the workflow currently held, so a call with no arguments reloads
     * it; nothing happens while no ids are known. The success callback also updates
     * currentWorkflowId and currentWorkflowRevisionId, which the blocking finish calls read. A
     * failure goes to errorEvent.
     */
    fun getWorkflow(workflowId: Int? =_currentWorkflow.value?.workflowId,revisionId: Int? =_currentWorkflow.value?.id){
        if(workflowId==null || revisionId==null) return

        getWorkflowFromAPIUseCase.setParam(workflowId, revisionId)

        RoomPaginationDataLogic.temporaryAPIOnlyCall(viewModelScope,getWorkflowFromAPIUseCase,{response: WorkflowEntity ->
            _currentWorkflow.postValue(response)
            currentWorkflowId=response.workflowId
            currentWorkflowRevisionId = response.id
        },{exception: Exception ->
            _errorEvent.postValue(Event(exception))
        })
    }

    /**
     * Blocks until the status arrives, then posts it to executionStatus and also returns it,
     * because a posted value is not visible through executionStatus.value straight away. A failure
     * posts a readable message and returns null.
     */
    fun getWorkflowExecutionStatus(workflowId: Int,workflowRevisionId: Int) : WorkflowExecutionStatusEntity? = runBlocking {
        when( val result =  getWorkflowExecutionStatusFromAPIUseCase.invoke(workflowId, workflowRevisionId)){
            is Either.Success ->{
                executionStatus.postValue(result.data)
                return@runBlocking result.data
            }

            is Either.Error ->{
                errorText.postValue(
                    result.exception.userReadableMessage(
                        ShareApp.context
                    )
                )
            }
        }
        return@runBlocking null
    }

    /**
     * Uses the entity's id, which this class elsewhere treats as the revision id, not workflowId.
     * With id 5 the result is httpUrl followed by "workflow/5/media/".
     */
    fun getWorkflowImageURL(workflow: WorkflowEntity) : String {
        return "${httpUrl}workflow/${workflow.id}/media/"
    }

    /**
     * Only the first notification whose objectId matches the workflow is checked, so a later match
     * of a known type is not seen. Unknown types give an empty string. notifications.value must be
     * non-null here, unlike in workflowHasNotification.
     */
    fun getWorkflowNotificationText(workflow: WorkflowEntity):String{
        val notification : NotificationEntity = notificationViewModel.notifications.value!!.firstOrNull{ it.objectId?.toInt() == workflow.workflowId } ?: return ""
        
        return when(notification.type){
            "workflowRevisionReleased" -> ShareApp.context.getString(R.string.new_workflow_version_notification)
            "addedToWorkflow" -> ShareApp.context.getString(R.string.new_workflow_notification)
            else -> ""
        }
    }

    /**
     * Runs on the IO dispatcher. A response without results posts an empty list, and a failure is
     * only logged.
     */
    fun getWorkflowProducts(workflowId : Int) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getWorkflowProductsFromAPIUseCase.invoke(workflowId)) {
                is Either.Success -> _workflowProducts.postValue(result.data.results ?: emptyList())
                is Either.Error -> Timber.d("Workflow Get Producs ${result.exception.localizedMessage}")
            }
        }
    }

    /**
     * Posts the fetched report to currentReport; a failure leaves it unchanged.
     */
    fun getWorkflowReport(workflowId: Int, reportId: Int){
        viewModelScope.launch(Dispatchers.IO) {
            when(val result = getWorkflowReportFromAPIUseCase.invoke(workflowId, reportId)){
                is Either.Success ->{
                    _currentReport.postValue(result.data)
                }
                is Either.Error -> {}
            }
        }
    }
    /**
     * successCallback runs on the IO dispatcher thread and receives the same list that is posted,
     * which is an empty list when results are missing. It is not called on failure.
     */
    fun getWorkflowReports(workflowId : Int, successCallback:(List<WorkflowReportEntity>) -> Unit = {}) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getWorkflowReportsFromAPIUseCase.invoke(workflowId)) {
                is Either.Success -> {
                    _workflowReports.postValue(result.data.results ?: emptyList())
                    successCallback(result.data.results ?: emptyList())
                }
                is Either.Error -> {}
            }
        }
    }


    /**
     * Blocks and returns the full revisions response, but only the first revision's id is
     * published to workflowRevId. On failure a 404 is also posted to workflowHttpExeption, every
     * error is posted to errorText, and null is returned.
     */
    fun getWorkflowRevision(workflowId: Int) : WorkflowRevisionsEntity? = runBlocking {

        when( val result =  getWorkflowRevisionFromAPIUseCase.invoke(workflowId)){
            is Either.Success ->{
                val firstRevision = result.data.workflowRevisions?.firstOrNull()
                workflowRevId.postValue(firstRevision?.id)

                return@runBlocking result.data
            }

            is Either.Error ->{
                if( result.exception is HttpException)
                    if((result.exception as HttpException).code()==404) _workflowHttpExeption.postValue( Event(result.exception as HttpException))

                errorText.postValue(result.exception.userReadableMessage(ShareApp.context))
            }
        }
        return@runBlocking null
    }




    /**
     * success is called on an IO dispatcher thread, not the main thread, so it cannot use setValue
     * or touch views directly.
     */
    fun getWorkflowRevisionId(workflowId: Int, success: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getWorkflowRevisionFromAPIUseCase.invoke(workflowId)) {
                is Either.Success -> {
                    // An empty revision list falls back to currentWorkflowRevisionId.
                    val firstRevision = result.data.workflowRevisions?.firstOrNull()
                    success(firstRevision?.id ?: currentWorkflowRevisionId)
                }
                is Either.Error -> {
                    // A 404 (unknown workflow, e.g. from a deep link) is published on
                    // workflowHttpExeption, as getWorkflowRevision does, so the details screen leaves.
                    if ((result.exception as? HttpException)?.code() == 404) _workflowHttpExeption.postValue(Event(result.exception as HttpException))
                    _errorEvent.postValue(Event(result.exception))
                }
            }
        }
    }

    /**
     * The same lookup, keyed by the entity's workflowId or by currentWorkflowId when no entity is
     * given. A failure only goes to errorEvent, with no 404 event. success runs on an IO
     * dispatcher thread.
     */
    fun getWorkflowRevisionId(entity: WorkflowEntity? = null, success: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val workflowId = entity?.workflowId ?: currentWorkflowId
            when (val result = getWorkflowRevisionFromAPIUseCase.invoke(workflowId)) {
                is Either.Success -> success(result.data.workflowRevisions?.firstOrNull()?.id ?: currentWorkflowRevisionId)
                is Either.Error -> _errorEvent.postValue(Event(result.exception))
            }
        }
    }

    fun hideStepInfo(){
        _hideStepInfo.postValue(Event(Unit))
    }

    /**
     * Sets the revision id on both report use cases before they are handed to a new
     * reportListViewModel; calling it again replaces the list model.
     */
    fun initReportList(revisionId: Int){
        getWorkflowReportsFromDBUseCase.revisionId = revisionId
        getWorkflowReportsFromAPIUseCase.revisionId = revisionId
        reportListViewModel = RecyclerListViewModel(getWorkflowReportsFromDBUseCase,getWorkflowReportsFromAPIUseCase,shareDataBase,shareDataBase.reportDao())
    }

    /**
     * Compares with ==, so StepEntity's equals decides whether an equal copy of the current step
     * counts.
     */
    fun isCurrentStep(step: StepEntity): Boolean {
        return currentStep.value == step
    }

    /**
     * With no step shown the value is null and the button counts as clickable; only position 0
     * disables it.
     */
    fun isPreviousStepButtonClickable(): Boolean {
        return isStartOfSteps.value == null || isStartOfSteps.value == false
    }

    fun isStepListOpened(): Boolean {
        return openStepListEvent.value == OpenStepListEvent.OPEN
    }

    /**
     * Publishes the position, in the workflow's orderedSteps, of the last entry in executedSteps.
     * Executed step ids [3, 9] with ordered ids [7, 3, 9] give 2. With no executed steps, 0 is
     * sent. A step id that is not in the list gives -1, and a missing workflow gives null.
     */
    fun navigateToLastExecutedStep() {
        val step = executionStatus.value?.executedSteps?.lastOrNull()
        if(step != null){
            val index : Int? = _currentWorkflow.value?.orderedSteps?.indexOfFirst { it.id == step.stepId }
            _navigateToLastExecutedStepNumber.postValue(Event(index))
        }else{
            _navigateToLastExecutedStepNumber.postValue(Event(0))
        }
    }

    /**
     * From the initial -1 this opens step 0; navigateToStep ends the step being left.
     */
    fun navigateToNextStep() {
        navigateToStep(currentStepNumber.value!!+1)
    }

    /**
     * Moves back without endStepRoutine, so the step being left is neither finished nor skipped.
     * At index 0, or with no steps, nothing changes.
     */
    fun navigateToPreviousStep() {
        if(!workflowSteps.value.isNullOrEmpty() && currentStepNumber.value!! > 0){
            currentStepNumber.value = currentStepNumber.value!!-1
            currentStep.postValue(workflowSteps.value!![currentStepNumber.value!!])
        }
    }

    /**
     * Ends the current step first, then moves only if stepIndex is within the list. With 3 steps,
     * index 2 is accepted, while index 3 leaves the position unchanged even though the old step
     * was already ended.
     */
    fun navigateToStep(stepIndex : Int){
        endStepRoutine(stepIndex)
        if (workflowSteps.value!!.size-1>=stepIndex){
            currentStepNumber.value = stepIndex

            currentStep.postValue(workflowSteps.value!![currentStepNumber.value!!])
        }
    }

    fun navigateToWorkflowSubmitFragment(workflowEntity: WorkflowEntity){
        _navigateToWorkflowSubmitFragment.postValue(Event(workflowEntity))
    }

    /**
     * A report entity with no report content raises the error event instead of the open event.
     */
    fun openWorkflowReport(reportEntity: WorkflowReportEntity) {
        if (reportEntity.report != null) {
            _openWorkflowReportEvent.postValue(Event(Unit))
        } else {
            _openWorkflowReportError.postValue(Event(Unit))
        }
    }

    /**
     * Calls getWorkflowNotifications and then refreshes the workflow list, in that order, inside
     * one IO coroutine.
     */
    fun refreshNotifications(){
        viewModelScope.launch(Dispatchers.IO) {
            notificationViewModel.getWorkflowNotifications()
            workflowsListViewModel.refresh()
        }
    }

    /**
     * Needs a loaded workflow; otherwise nothing happens. It sets loading before launching. On
     * success it stores the preview whose taskId the pdfReportSuccess handler waits for, and a
     * failure goes to errorEvent.
     */
    fun requestWorkflowPreviewReport(){
        val workflowId : Int? = currentWorkflow.value?.workflowId
        val revisionId : Int? = currentWorkflow.value?.id

        if(workflowId != null && revisionId != null){
            _isLoading.postValue(true)
            viewModelScope.launch(Dispatchers.IO) {
                when(val result = requestWorkflowPreviewReportAPIUseCase.invoke(workflowId,revisionId)){
                    is Either.Success ->{
                        _reportPreview.postValue(result.data)
                    }
                    is Either.Error ->{
                        _errorEvent.postValue(Event(result.exception))
                    }
                }
            }
        }
    }

    fun resetCurrentReport() {
        _currentReport.value = null
    }

    fun resetOpenStepListEvent() {
        _openStepListEvent.postValue(OpenStepListEvent.READY)
    }

    fun resetReportCreated() {
        _reportCreated.postValue(false)
    }

    fun setCurrentWorkflowReport(workflowReportEntity: WorkflowReportEntity){
        _currentReport.postValue(workflowReportEntity)
    }

    fun setDescriptionHeight(height : Int){
        _descriptionHeight.postValue(height)
    }

    fun setIsOnSubmitFragment(state : Boolean){
        _isOnSubmitFragment.postValue(state)
    }

    fun setLastOpenedStep(step : StepEntity){
        _lastOpenedStep.postValue(step)
    }

    fun setLoading(boolean: Boolean){
        // Posts only when the stored value differs, so repeated calls with the same state do not
        // notify observers again.
        if(_isLoading.value != boolean){
            _isLoading.postValue(boolean)
        }
    }

    /**
     * Registers a handler for "pdfReportSuccess" messages. A navigation event is posted only when
     * the message's taskId equals the taskId of the pending preview. reportCreated becomes true
     * for every such message, whether it matched or not, until resetReportCreated clears it.
     */
    fun setPDFReportSuccessWebSocketListener() {
        webSocketViewModel.handleMessageOfType(
            viewModelScope,
            "pdfReportSuccess"
        ) { message ->
            val taskId = message.getStringValue(key = "taskId", defaultValue = null)
            val fileUrl = message.getStringValue(key = "fileUrl", defaultValue = null)
            if(_reportPreview.value != null && taskId==_reportPreview.value?.taskId){
                val reportObject = WorkflowReportPreviewEntity(taskId, null, fileUrl)
                _navigateToReportPreview.postValue(Event(reportObject))
            }
            _reportCreated.postValue(true)
        }
    }

    fun setReportId(reportId : Int){
        _reportId.postValue(reportId)
    }

    fun setSelectedItemIndex(itemIndex : Int){
        _selectedItemIndex.postValue(itemIndex)
    }

    fun setShowStepCompleteIcon(boolean: Boolean){
        _showStepCompleteIcon.postValue(boolean)
    }

    fun setShowStepMandatoryIcon(boolean: Boolean){
        _showStepMandatoryIcon.postValue(boolean)
    }

    fun setStepNameVisible(boolean: Boolean){
        _stepNameVisible.postValue(Event(boolean))
    }

    fun setWorkflowReportPreviewOpen(boolean: Boolean){
        workflowReportPreviewOpen.postValue(boolean)
    }

    fun shareWorkflowReport(){
        _shareWorkflowReportEvent.postValue(Event(Unit))
    }

    /**
     * A null mandatory flag counts as not mandatory, and a mandatory step loses the badge once
     * stepIsFinished reports it finished.
     */
    fun showMandatoryBadge(step : StepEntity) : Boolean{
        return (step.mandatory ?: false) && !stepIsFinished(step.id)
    }

    fun showStepDescription(boolean: Boolean){
        _stepDescriptionVisible.postValue(boolean)
    }

    /**
     * Blocks until the skip is sent. On success the step's stepFinished is set to false; either
     * way the result is only logged.
     */
    fun skipWorkflowExecutionStep(workflowId: Int, revisonId: Int, stepId: Int) = runBlocking {

        when( val result =  skipWorkflowExecutionStepAPIUseCase.invoke(workflowId, revisonId, stepId)){
            is Either.Success ->{
                //set Step state to workflowSteps
                val index = getStepIndex(stepId)
                if (index != null) workflowSteps.value!![index].stepFinished = false

                Timber.d("Step Sucessfully Skipped")
            }

            is Either.Error ->{
                Timber.d("Error while skiping step")
            }
        }
    }

    /**
     * Looks up the latest revision first and starts that revision, not the entity's own. The start
     * runs inside the IO-thread callback, and its result lands in executionStatus or errorText.
     */
    fun startLatestWorkflowExecution(workflowEntity: WorkflowEntity){
        getWorkflowRevisionId(workflowEntity) { revisionId ->
            startWorkflowExecution(workflowEntity.workflowId, revisionId)
        }
    }

    // Merkt sich den Startzeitpunkt der Schrittausführung für die Zeiterfassung
    fun startStepExecution() {
        _stepExecutionStartedTime.postValue(getISODateTime())
    }

    /**
     * Blocks and, unlike the entity overload, stores the result in executionStatus instead of
     * posting startedWorkflowExecution.
     */
    fun startWorkflowExecution(workflowId: Int, revisionId: Int) = runBlocking {
        when (val result = startWorkflowExecutionAPIUseCase.invoke(workflowId, revisionId)) {
            is Either.Success -> executionStatus.postValue(result.data)
            is Either.Error -> errorText.postValue(result.exception.userReadableMessage(ShareApp.context))
        }
    }

    /**
     * A step counts as finished only when an execution status is loaded, isWorkflowExecuted is
     * true for it, and the step's own stepFinished flag is set. An unknown step id gives false.
     */
    fun stepIsFinished(stepId: Int): Boolean {
        val index = getStepIndex(stepId)
        return if (index != null)
        {
            if (executionStatus.value != null && executionStatus.value!!.isWorkflowExecuted())
            {
                workflowSteps.value!![index].stepFinished
            }else false
        } else false
    }

    fun stepIsFinished(step : StepEntity) : Boolean{
        return stepIsFinished(step.id)
    }

    // Sendet die Zeiterfassung für den aktuellen Schritt
    fun stopStepExecution(){
            viewModelScope.launch(Dispatchers.IO) {
                // Needs a current workflow, a current step and a start time recorded by
                // startStepExecution. If any of them is missing, the !! throws inside the
                // coroutine and nothing is sent.
                val workflowId: Int = currentWorkflow.value!!.workflowId
                val revisionId: Int = currentWorkflow.value!!.id
                val workflowStepId: Int = currentStep.value!!.id
                val startedAt = _stepExecutionStartedTime.value!!
                val stoppedAt = getISODateTime()

                when (val result = timetrackWorkflowExecutionAPIUseCase.invoke(
                    workflowId, revisionId, workflowStepId, startedAt, stoppedAt
                )) {
                    is Either.Success -> Timber.e("Time tracking Successful -> ${result.data}")
                    is Either.Error -> _errorEvent.postValue(Event(result.exception))
                }
            }
    }

    // Timetracking
    fun timetrackWorkflowExecutionStep(workflowId: Int, revisonId: Int, stepId : Int, startedAt: String, stoppedAt: String) {
        // GlobalScope keeps the request running after the ViewModel is cleared; failures are
        // ignored.
        GlobalScope.launch(Dispatchers.IO) {
            when(val result = timetrackWorkflowExecutionAPIUseCase.invoke(workflowId,revisonId,stepId,startedAt,stoppedAt)){
                is Either.Success -> {
                    Timber.d("timetracking Succesfull -> ${result.data}")
                }
                is Either.Error -> {}
            }
        }
    }

    fun toggleOpenAndCloseStepList(){
        if (isStepListOpened()) _openStepListEvent.postValue(OpenStepListEvent.CLOSE) else _openStepListEvent.postValue(OpenStepListEvent.OPEN)
    }

    fun toggleStepInfo() {
        // The !! relies on the false value given at construction.
        stepInfoVisibal.value = !stepInfoVisibal.value!!
    }

    fun toggleStepName() {
        // Reads the Boolean held by the current event with peekContent, inverts it and posts it in
        // a new event.
        _stepNameVisible.postValue(Event(!_stepNameVisible.value!!.peekContent()))
    }

    fun updateSearchQueryForWorkflows(newQuery : String){
        workflowsListViewModel.setSearchQuery(newQuery)
    }

    /**
     * Fetches the status with a blocking call, then flags every step that has a "finished" entry.
     * Entries in other states are skipped, and no flag is ever reset to false here. Example:
     * entries {3, finished} and {9, started} with ids [7, 3, 9] set only index 1. The same list is
     * posted back so observers see the change, and a null stepId in the status throws.
     */
    fun updateStepStates() {
        val workflowExecutionStatus = getWorkflowExecutionStatus(currentWorkflowId,currentWorkflowRevisionId)
        val steps = pendingSteps ?: workflowSteps.value

        if (workflowExecutionStatus != null && steps != null) {

            val executedStepsFinishEntities = workflowExecutionStatus.executedSteps ?: emptyArray<WorkflowExecutionStepFinishEntity>()

            for (stepFinishEntity in executedStepsFinishEntities) {

                val index = getStepIndex(stepFinishEntity.stepId!!)
                if(index != null && stepFinishEntity.status == "finished")
                    steps[index].stepFinished = true
            }

            workflowSteps.postValue(steps)
        }
    }

    // Lädt den Ausführungsstatus des aktuellen Workflows neu
    fun updateWorkflowExecutionStatus() {
        // Reads the ids from the workflow object instead of currentWorkflowId, and does nothing
        // while no workflow is loaded.
        val workflowId = _currentWorkflow.value?.workflowId
        val workflowRevisionId = _currentWorkflow.value?.id
        if(workflowId != null && workflowRevisionId != null ){
            viewModelScope.launch(Dispatchers.IO) {
                when( val result =  getWorkflowExecutionStatusFromAPIUseCase.invoke(workflowId, workflowRevisionId)){
                    is Either.Success ->{
                        executionStatus.postValue(result.data)
                    }

                    is Either.Error ->{
                        errorText.postValue(
                            result.exception.userReadableMessage(
                                ShareApp.context
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Scans every notification, unlike getWorkflowNotificationText, and counts only the two known
     * types; a null notification list gives false.
     */
    fun workflowHasNotification(workflow: WorkflowEntity): Boolean {
        notificationViewModel.notifications.value?.let{ notifications ->
            for (notification: NotificationEntity in notifications) {
                if (notification.objectId?.toInt() == workflow.workflowId && notification.type in listOf("workflowRevisionReleased","addedToWorkflow")) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Asynchronous overload: the defaults are read from the current workflow and step at call
     * time, and nothing is sent if any id is null. On success the step is flagged, the same list
     * is posted again and the status is reloaded. Failures are ignored.
     */
    fun finishWorkflowExecutionStep(workflowId: Int?= currentWorkflow.value?.workflowId,
                                    revisionId: Int?= currentWorkflow.value?.id,
                                    stepId: Int?= currentStep.value?.id,
                                    contentFile: Pair<File, MediaType>? = null,
                                    contentText: String? = null,
                                    widgetData: Array<WidgetDataEntity>?=null){
        if(workflowId!=null && revisionId!=null && stepId!=null)
        {
            viewModelScope.launch(Dispatchers.IO) {

                when( val result =  finishWorkflowExecutionStepAPIUseCase.invoke(workflowId, revisionId, stepId,contentFile,contentText,widgetData )){
                    is Either.Success ->{
                        //set Step state to workflowSteps
                        val index = getStepIndex(stepId)
                        if (index != null)
                        {
                            val steps = workflowSteps.value
                            steps?.get(index)?.stepFinished = true
                            workflowSteps.postValue(steps)
                            updateWorkflowExecutionStatus()
                        }
                    }
                    is Either.Error -> {}
                }
            }
        }
    }


    /**
     * Blocks while it loads the status and, when needed, downloads a file. Only the first finished
     * execution of this step is used. If that execution has no contentFile, executionMedia keeps
     * its old value; with no finished execution at all it is set to null.
     */
    fun getExecutionMedia(context: Context, workflowId:Int, revisonId:Int, stepId: Int) = runBlocking {
        val workflowExecutionStatus = getWorkflowExecutionStatus(workflowId,revisonId)

        val allStepExecutionsOfThis = workflowExecutionStatus?.executedSteps?.filterTo(arrayListOf()){
            it.stepId == stepId && it.status == "finished"
        }

        if(allStepExecutionsOfThis.isNullOrEmpty()) {
            executionMedia.postValue(null)
        } else {
            val url = allStepExecutionsOfThis.first().contentFile
            if (url != null) {
                when(val result = downloadStepExecutionDataFromAPIUseCase.invoke(context, url)) {
                    is Either.Success ->  executionMedia.postValue(result.data)
                    is Either.Error ->  {
                        errorText.postValue(
                            result.exception.userReadableMessage(
                                context
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Asynchronous start used by executeWorkflowStep. The status goes out as a one-shot event on
     * startedWorkflowExecution, and failures go to errorEvent.
     */
    internal fun startWorkflowExecution(entity: WorkflowEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            when(val result = startWorkflowExecutionAPIUseCase.invoke(entity.workflowId,entity.id)){
                is Either.Success -> _startedWorkflowExecution.postValue(Event(result.data))
                is Either.Error -> _errorEvent.postValue(Event(result.exception))
            }
        }
    }

    /**
     * Asynchronous discard of the given revision; success posts discardedWorkflowExecution and
     * failure posts errorEvent.
     */
    fun discardWorkflowExecution(workflow : WorkflowEntity){
        viewModelScope.launch(Dispatchers.IO) {
            when(val result = discardWorkflowExecutionAPIUseCase.invoke(workflow.workflowId,workflow.id)){
                is Either.Success -> _discardedWorkflowExecution.postValue(Event(Unit))
                is Either.Error -> _errorEvent.postValue(Event(result.exception))
            }
        }
    }

    /**
     * Returns the launched Job. successCallback runs on an IO dispatcher thread, and failures post
     * to errorText as in the blocking overload.
     */
    fun finishWorkflowExecution(successCallback : (WorkflowExecutionStatusEntity) -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        when( val result =  finishWorkflowExecutionAPIUseCase.invoke(currentWorkflowId, currentWorkflowRevisionId)){
            is Either.Success ->{
                successCallback(result.data)
            }
            is Either.Error ->{
                errorText.postValue(result.exception.userReadableMessage(ShareApp.context))
            }
        }
    }

    private val _reportId = MutableLiveData<Int>()
    val reportId: LiveData<Int> = _reportId

    /**
     * The pdfReportSuccess handler sets it to true and resetReportCreated sets it back to false.
     */
    private val _reportCreated = MutableLiveData(false)
    val reportCreated : LiveData<Boolean> = _reportCreated

    /**
     * getWorkflowReport and setCurrentWorkflowReport write it with postValue. resetCurrentReport
     * clears it with setValue, which must run on the main thread.
     */
    private val _currentReport = MutableLiveData<WorkflowReportEntity?>()
    val currentReport: LiveData<WorkflowReportEntity?> = _currentReport

    /**
     * Runs after every property initializer above it, so the injected list use cases and database
     * are resolved here when the workflow list model is built.
     */
    init {
        currentStepNumber.value = -1
        workflowsListViewModel = RecyclerListViewModel(getWorkflowsFromDBUseCase,getWorkflowsFromAPIUseCase,shareDataBase,shareDataBase.workflowDao(),getFilteredWorkflowsFromAPIUseCase)
    }

    private val EXECUTIONRETRY = 3
}
