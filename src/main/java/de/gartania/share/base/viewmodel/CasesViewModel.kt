package de.gartania.share.base.viewmodel

import de.gartania.share.base.websocket.WebsocketVariables
import de.gartania.share.base.data.repository.CaseRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseDocumentEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.CaseHistoryEntity
import de.gartania.share.base.data.room.entity.CaseProcessEntity
import de.gartania.share.base.data.room.entity.CommentEntity
import de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.data.room.entity.TeamsEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.usecases.*
import de.gartania.share.base.usecases.fileManagement.GetFileFromDBUseCase
import de.gartania.share.base.usecases.fileManagement.InsertFileToDBUseCase
import de.gartania.share.base.utility.createFileEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The cases: the case list and search, one case with its documents (in folders), comments,
 * history, processes, participants and teams, linked products and calls, and the cases a call can
 * be assigned to.
 */
class CasesViewModel : ViewModel(), KoinComponent {

    val shareDatabase: ShareDatabase by inject()
    val webSocketViewModel: WebSocketViewModel by inject()

    private val getCasesFromDBUseCase: GetCasesFromDBUseCase by inject()
    private val getCasesFromAPIUseCase: GetCasesFromAPIUseCase by inject()
    private val getFilteredCasesFromAPIUseCase: GetFilteredCasesFromAPIUseCase by inject()
    private val getCaseDetailsFromApiUseCase: GetCaseDetailsFromApiUseCase by inject()
    private val getCaseFromAPIUseCase: GetCaseFromAPIUseCase by inject()
    private val getCaseCallsFromAPIUseCase: GetCaseCallsFromAPIUseCase by inject()
    private val getCaseDocumentsFromAPIUseCase: GetCaseDocumentsFromAPIUseCase by inject()
    private val deleteCaseDocumentAPIUseCase: DeleteCaseDocumentAPIUseCase by inject()
    private val renameCaseDocumentAPIUseCase: RenameCaseDocumentAPIUseCase by inject()
    private val getFileFromDBUseCase: GetFileFromDBUseCase by inject()
    private val insertFileToDBUseCase: InsertFileToDBUseCase by inject()
    private val getCaseCommentFromAPIUseCase: GetCaseCommentFromAPIUseCase by inject()
    private val getCaseHistoryFromAPIUseCase: GetCaseHistoryFromAPIUseCase by inject()
    private val getCaseProcessesFromAPIUseCase: GetCaseProcessesFromAPIUseCase by inject()
    private val updateProcessesFromAPIUseCase: UpdateProcessesFromAPIUseCase by inject()
    private val updateProcessesFromDBUseCase: UpdateProcessesFromDBUseCase by inject()
    private val updateProcessesOrderFromAPIUseCase: UpdateProcessesOrderFromAPIUseCase by inject()
    private val updateProcessesOrderFromDBUseCase: UpdateProcessesOrderFromDBUseCase by inject()
    private val createCaseProcessStepUseCase: CreateCaseProcessStepUseCase by inject()
    private val getCaseContactsFromAPIUseCase: GetCaseContactsFromAPIUseCase by inject()
    private val getFilteredCaseContactsFromAPIUseCase: GetFilteredCaseContactsFromAPIUseCase by inject()
    private val getCaseParticipantsAndTeamsFromAPIUseCase: GetCaseParticipantsAndTeamsFromAPIUseCase by inject()
    private val addParticipantToCaseAPIUseCase: AddParticipantToCaseAPIUseCase by inject()
    private val addTeamToCaseAPIUseCase: AddTeamToCaseAPIUseCase by inject()
    private val deleteParticipantFromCaseAPIUseCase: DeleteParticipantFromCaseAPIUseCase by inject()
    private val deleteTeamFromCaseAPIUseCase: DeleteTeamFromCaseAPIUseCase by inject()
    private val getLinkedProductsFromAPIUseCase: GetLinkedProductsFromAPIUseCase by inject()
    private val getFilteredLinkedProductsFromAPIUseCase: GetFilteredLinkedProductsFromAPIUseCase by inject()
    private val getAssignableCasesFromAPIUseCase: GetAssignableCasesFromAPIUseCase by inject()
    private val getFilteredAssignableCasesFromAPIUseCase: GetFilteredAssignableCasesFromAPIUseCase by inject()
    private val updateCaseNameAPIUseCase: UpdateCaseNameAPIUseCase by inject()
    private val updateCaseDescriptionAPIUseCase: UpdateCaseDescriptionAPIUseCase by inject()
    private val updateCaseStatusAPIUseCase: UpdateCaseStatusAPIUseCase by inject()
    private val updateCaseAssigneeAPIUseCase: UpdateCaseAssigneeAPIUseCase by inject()

    /** A folder of the case documents; the root has no parent and an empty path. */
    data class CaseDocumentNavDirection(val caseId: Int, val parentId: Int?, val path: String)

    private val _caseEntity = MutableLiveData<CaseEntity>()
    val caseEntity: LiveData<CaseEntity> = _caseEntity

    val canAddDocumentsToCase: LiveData<Boolean> = caseEntity.map {
        it.myPermissions?.contains(CaseEntity.CasePermission.ADD_MEDIAFILES) == true
    }

    val _updatedCaseEvent = MutableLiveData<Event<Int>>()
    val updatedCaseEvent: LiveData<Event<Int>> = _updatedCaseEvent

    private val _calls = MutableLiveData<List<CallEntity>>()
    val calls: LiveData<List<CallEntity>> = _calls

    val casesListViewModel = RecyclerListViewModel(
        getCasesFromDBUseCase, getCasesFromAPIUseCase, shareDatabase, shareDatabase.caseDao(),
        getFilteredCasesFromAPIUseCase, true
    )
    val searchCaseQuery = MutableLiveData("")

    var caseDocumentsRecyclerListViewModel: RecyclerListViewModel<CaseDocumentEntity>? = null
    private val caseDocumentNavStack = ArrayList<CaseDocumentNavDirection>()
    private val _currentCaseDocumentNavDirection = MutableLiveData<CaseDocumentNavDirection?>()
    val currentCaseDocumentNavDirection: LiveData<CaseDocumentNavDirection?> = _currentCaseDocumentNavDirection

    private val _navigateToMediaFragment = MutableLiveData<Event<FileEntity>>()
    val navigateToMediaFragment: LiveData<Event<FileEntity>> = _navigateToMediaFragment
    private val _showFilePickerAlertDialogEvent = MutableLiveData<Event<Unit>>()
    val showFilePickerAlertDialogEvent: LiveData<Event<Unit>> = _showFilePickerAlertDialogEvent
    private val _showUnSupportedFileErrorDialogEvent = MutableLiveData<Event<Unit>>()
    val showUnSupportedFileErrorDialogEvent: LiveData<Event<Unit>> = _showUnSupportedFileErrorDialogEvent

    var caseCommentListViewModel: RecyclerListViewModel<CommentEntity>? = null
    private val _caseCommentAddedEvent = MutableLiveData<Event<Unit>>()
    val caseCommentAddedEvent: LiveData<Event<Unit>> = _caseCommentAddedEvent
    private val _isAbleToSendComment = MutableLiveData(false)
    val isAbleToSendComment: LiveData<Boolean> = _isAbleToSendComment
    /** The comment being typed (the comment field's two-way binding). */
    val caseComment = MutableLiveData("")
    private val caseRepository: CaseRepository by inject()
    private val _isCaseCommentEmpty = MutableLiveData(false)
    val isCaseCommentEmpty: LiveData<Boolean> = _isCaseCommentEmpty

    lateinit var caseHistoryRecyclerListViewModel: RecyclerListViewModel<CaseHistoryEntity>
    lateinit var caseProcessRecyclerListViewModel: RecyclerListViewModel<CaseProcessEntity>
    lateinit var participantRecyclerListViewModel: RecyclerListViewModel<UserEntity>
    val searchQueryCaseParticipants = MutableLiveData("")
    lateinit var caseParticipantAndTeamsRecyclerListViewModel: RecyclerListViewModel<ParticipantAndTeamEntity>
    lateinit var linkedProductsListViewModel: RecyclerListViewModel<ProductEntity>
    lateinit var assignablecasesListViewModel: RecyclerListViewModel<CaseEntity>
    val searchQueryAssignableCaseToCall = MutableLiveData("")

    fun updateSearchQueryForCases(query: String) = casesListViewModel.setSearchQuery(query)

    fun setCaseValue(case: CaseEntity) {
        _caseEntity.value = case
    }

    fun getCaseDetails(caseId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            getCaseDetailsFromApiUseCase.setParam(caseId)
            when (val result = getCaseDetailsFromApiUseCase()) {
                is Either.Success -> _caseEntity.postValue(result.data)
                is Either.Error -> Timber.e(result.exception)
            }
        }
    }

    /** Fetches the case again and stores it in the database, whose observers show it. */
    fun updateCaseEntity(coroutineScope: CoroutineScope, caseId: Int) {
        coroutineScope.launch(Dispatchers.IO) {
            when (val result = getCaseFromAPIUseCase.invoke(caseId)) {
                is Either.Success -> shareDatabase.caseDao().insert(result.data)
                is Either.Error -> Timber.e(result.exception)
            }
        }
    }

    fun listenForCaseUpdated(coroutineScope: CoroutineScope) {
        webSocketViewModel.handleMessageOfType(coroutineScope, "caseUpdated") { message ->
            val caseId = caseEntity.value?.id
            if (caseId != null && message.getCaseId() == caseId) {
                getCaseDetails(caseId)
                _updatedCaseEvent.postValue(Event(caseId))
            }
        }
    }

    fun getCalls() {
        val caseId = caseEntity.value?.id ?: return
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getCaseCallsFromAPIUseCase(caseId)) {
                is Either.Success -> _calls.postValue(result.data)
                is Either.Error -> Timber.e(result.exception)
            }
        }
    }

    fun setCaseDocuments(caseId: Int, parentId: Int?, path: String) {
        getCaseDocumentsFromAPIUseCase.setParam(caseId, path)
        caseDocumentsRecyclerListViewModel =
            RecyclerListViewModel(null, getCaseDocumentsFromAPIUseCase, shareDatabase, null)
    }

    fun navigateToCaseDocumentRoot(caseId: Int) {
        caseDocumentNavStack.clear()
        navigateTo(CaseDocumentNavDirection(caseId, null, ""))
    }

    fun navigateToCaseDocumentFolder(folder: CaseDocumentEntity) {
        val current = currentCaseDocumentNavDirection.value ?: return
        navigateTo(CaseDocumentNavDirection(current.caseId, folder.id, "${current.path}${folder.content.name}/"))
    }

    fun navigateBackFromCaseDocumentFolder() {
        if (caseDocumentNavStack.size > 1) {
            caseDocumentNavStack.removeAt(caseDocumentNavStack.lastIndex)
            _currentCaseDocumentNavDirection.value = caseDocumentNavStack.last()
        }
    }

    private fun navigateTo(direction: CaseDocumentNavDirection) {
        caseDocumentNavStack.add(direction)
        _currentCaseDocumentNavDirection.value = direction
    }

    fun isRootOfCaseDocument(): LiveData<Boolean> = currentCaseDocumentNavDirection.map { it?.parentId == null }

    fun addCaseDocumentListener(coroutineScope: CoroutineScope, caseId: Int) {
        listOf(WebsocketVariables.DOCUMENT_ADDED, WebsocketVariables.DOCUMENT_DELETED, WebsocketVariables.DOCUMENT_UPDATED).forEach { type ->
            webSocketViewModel.handleMessageOfType(coroutineScope, type) { message ->
                if (message.getDocumentsCaseId() == caseId) caseDocumentsRecyclerListViewModel?.updateNeeded()
            }
        }
    }

    fun deleteCaseDocument(caseId: Int, path: String, documentId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = deleteCaseDocumentAPIUseCase(caseId, path, documentId)) {
                is Either.Success -> launch(Dispatchers.Main) { caseDocumentsRecyclerListViewModel?.refresh() }
                is Either.Error -> Timber.e(result.exception)
            }
        }
    }

    fun renameCaseDocument(caseId: Int, path: String, documentId: Int, newName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = renameCaseDocumentAPIUseCase(caseId, path, documentId, newName)) {
                is Either.Success -> launch(Dispatchers.Main) { caseDocumentsRecyclerListViewModel?.refresh() }
                is Either.Error -> Timber.e(result.exception)
            }
        }
    }

    /** Posts the document's file entry (stored first if it is new) for the media screen. */
    fun navigateToMediaFragment(scope: CoroutineScope, document: CaseDocumentEntity) {
        scope.launch(Dispatchers.IO) {
            val stored = getFileFromDBUseCase.invoke(document.content.attachment ?: return@launch)
            if (stored is Either.Success && stored.data != null) {
                _navigateToMediaFragment.postValue(Event(stored.data))
            } else if (insertFileToDBUseCase(document.createFileEntity(currentCaseDocumentNavDirection.value?.path)) is Either.Success) {
                navigateToMediaFragment(scope, document)
            }
        }
    }

    fun showFilePickerAlertDialog() {
        _showFilePickerAlertDialogEvent.value = Event(Unit)
    }

    fun showUnSupportedFileErrorDialog() {
        _showUnSupportedFileErrorDialogEvent.value = Event(Unit)
    }

    fun setCaseCommentListViewModel(caseId: Int) {
        getCaseCommentFromAPIUseCase.setParam(caseId)
        caseCommentListViewModel = RecyclerListViewModel(null, getCaseCommentFromAPIUseCase, shareDatabase, null)
    }

    fun addCommentListener(coroutineScope: CoroutineScope) {
        webSocketViewModel.handleMessageOfType(coroutineScope, "caseCommentAdded") { message ->
            if (message.getCommentCaseId() == caseEntity.value?.id) _caseCommentAddedEvent.postValue(Event(Unit))
        }
    }

    /** The send button's binding: posts the typed comment to the open case; the list reloads once it is stored. */
    fun sendComment() {
        val caseId = caseEntity.value?.id ?: return
        val text = caseComment.value ?: ""
        viewModelScope.launch(Dispatchers.IO) {
            try {
                caseRepository.sendComment(caseId, CommentEntity(0, text))
                caseComment.postValue("")
                _caseCommentAddedEvent.postValue(Event(Unit))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun setIsCaseCommentLoading(isLoading: Boolean) {
        _isAbleToSendComment.value = !isLoading
    }

    fun setIsCaseCommentEmpty(isEmpty: Boolean) {
        _isCaseCommentEmpty.value = isEmpty
    }

    fun initCaseHistoryListViewModel(caseId: Int) {
        getCaseHistoryFromAPIUseCase.caseId = caseId
        caseHistoryRecyclerListViewModel = RecyclerListViewModel(null, getCaseHistoryFromAPIUseCase, shareDatabase, null)
    }

    fun initCaseProcesses(caseId: Int) {
        getCaseProcessesFromAPIUseCase.setCaseId(caseId)
        caseProcessRecyclerListViewModel = RecyclerListViewModel(null, getCaseProcessesFromAPIUseCase, shareDatabase, null)
    }

    fun updateProcessAPI(process: CaseProcessEntity) {
        val caseId = process.caseId ?: return
        launchLogged { updateProcessesFromAPIUseCase(caseId, process) }
    }

    fun updateProcessDB(process: CaseProcessEntity) = launchLogged { updateProcessesFromDBUseCase(process) }

    fun updateProcessOrderAPI(process: CaseProcessEntity) {
        val caseId = process.caseId ?: return
        launchLogged { updateProcessesOrderFromAPIUseCase(caseId, process) }
    }

    fun updateProcessOrderDB(process: CaseProcessEntity) = launchLogged { updateProcessesOrderFromDBUseCase(process) }

    fun createCaseProcessStep(process: CaseProcessEntity, caseId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = createCaseProcessStepUseCase(process, caseId)) {
                is Either.Success -> launch(Dispatchers.Main) { caseProcessRecyclerListViewModel.refresh() }
                is Either.Error -> Timber.e(result.exception)
            }
        }
    }

    /** The users of the case to pick from; participantIds are the ones the case already has. */
    fun initCaseParticipantListViewModel(participantIds: List<Int>, caseId: Int) {
        getCaseContactsFromAPIUseCase.caseId = caseId
        getFilteredCaseContactsFromAPIUseCase.caseId = caseId
        participantRecyclerListViewModel = RecyclerListViewModel(
            null, getCaseContactsFromAPIUseCase, shareDatabase, null, getFilteredCaseContactsFromAPIUseCase,
            onLoadedModifier = { user -> user.takeIf { it.id in participantIds } }
        )
    }

    fun updateSearchQueryForCaseParticipants(query: String) = participantRecyclerListViewModel.setSearchQuery(query)

    fun initCaseParticipantsAndTeamsList(caseId: Int) {
        getCaseParticipantsAndTeamsFromAPIUseCase.caseId = caseId
        caseParticipantAndTeamsRecyclerListViewModel =
            RecyclerListViewModel(null, getCaseParticipantsAndTeamsFromAPIUseCase, shareDatabase, null)
    }

    fun addWebSocketListenersForTeams(caseId: Int) {
        listOf("caseTeamAdded", "caseTeamRemoved", "caseParticipantAdded", "caseParticipantRemoved").forEach { type ->
            webSocketViewModel.handleMessageOfType(viewModelScope, type) { message ->
                if (message.getCaseId() == caseId) _updatedCaseEvent.postValue(Event(caseId))
            }
        }
    }

    fun addParticipantToCase(user: UserEntity, caseId: Int?) {
        caseId ?: return
        launchLogged { addParticipantToCaseAPIUseCase(caseId, user).also { _updatedCaseEvent.postValue(Event(caseId)) } }
    }

    fun addTeamToCase(team: TeamsEntity, caseId: Int?) {
        caseId ?: return
        launchLogged { addTeamToCaseAPIUseCase(caseId, team).also { _updatedCaseEvent.postValue(Event(caseId)) } }
    }

    fun deleteParticipantFromCase(userId: Int) {
        val caseId = caseEntity.value?.id ?: return
        launchLogged { deleteParticipantFromCaseAPIUseCase(caseId, userId) }
    }

    fun deleteTeamFromCase(teamId: Int) {
        val caseId = caseEntity.value?.id ?: return
        launchLogged { deleteTeamFromCaseAPIUseCase(caseId, teamId) }
    }

    fun initLinkedProductsList(caseId: Int) {
        getLinkedProductsFromAPIUseCase.caseId = caseId
        getFilteredLinkedProductsFromAPIUseCase.caseId = caseId
        linkedProductsListViewModel = RecyclerListViewModel(
            null, getLinkedProductsFromAPIUseCase, shareDatabase, null, getFilteredLinkedProductsFromAPIUseCase
        )
    }

    fun initAssignableCasesList(callId: Int) {
        getAssignableCasesFromAPIUseCase.callId = callId
        getFilteredAssignableCasesFromAPIUseCase.callId = callId
        assignablecasesListViewModel = RecyclerListViewModel(
            null, getAssignableCasesFromAPIUseCase, shareDatabase, null, getFilteredAssignableCasesFromAPIUseCase
        )
    }

    fun updateSearchQuery(query: String) = assignablecasesListViewModel.setSearchQuery(query)

    fun updateCaseName(case: CaseEntity) = updateCase { updateCaseNameAPIUseCase(case.id, case.name ?: "") }

    fun updateCaseDescription(case: CaseEntity) = updateCase { updateCaseDescriptionAPIUseCase(case.id, case.description ?: "") }

    fun updateCaseStatus(caseId: Int, caseStatus: CaseEntity.CaseStatus) = updateCase { updateCaseStatusAPIUseCase(caseId, caseStatus) }

    fun updateCaseAssignee(case: CaseEntity) = updateCase { updateCaseAssigneeAPIUseCase(case.id, case) }

    /** Runs an update of the case and shows the case the server returns. */
    private fun updateCase(update: suspend () -> Either<CaseEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = update()) {
                is Either.Success -> {
                    _caseEntity.postValue(result.data)
                    _updatedCaseEvent.postValue(Event(result.data.id))
                }
                is Either.Error -> Timber.e(result.exception)
            }
        }
    }

    private fun launchLogged(block: suspend () -> Either<*>) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = block()
            if (result is Either.Error) Timber.e(result.exception)
        }
    }
}
