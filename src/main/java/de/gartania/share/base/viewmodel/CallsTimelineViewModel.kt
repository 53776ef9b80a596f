/*
 * Backs a calls timeline and a create or edit call form. It keeps five call lists, each a
 * RecyclerListViewModel over the same call DAO with its own database and API use case pair. All
 * five are refreshed when the observed lifecycle resumes and, while it stays resumed, whenever a
 * call-related web socket message arrives. The form state (name, start and end text, flags,
 * guests, participants) lives in LiveData that initCallInformation fills from the API and that the
 * setters and participant methods change. Network actions run in viewModelScope on the main
 * dispatcher and report back only by posting Event-wrapped LiveData values, which the screen
 * observes for navigation, clipboard and error handling.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallParticipantEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.GuestEntity
import de.gartania.share.base.data.room.entity.Role
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.usecases.AssignCallToCaseUseCase
import de.gartania.share.base.usecases.CreateCallUseCase
import de.gartania.share.base.usecases.GetActiveCallsFromAPIUseCase
import de.gartania.share.base.usecases.GetActiveCallsFromDBUseCase
import de.gartania.share.base.usecases.GetCallFromAPIUseCase
import de.gartania.share.base.usecases.GetCallHistoricParticipantsUseCase
import de.gartania.share.base.usecases.GetFutureCallsFromAPIUseCase
import de.gartania.share.base.usecases.GetFutureCallsFromDBUseCase
import de.gartania.share.base.usecases.GetPastCallsFromAPIUseCase
import de.gartania.share.base.usecases.GetPastCallsFromDBUseCase
import de.gartania.share.base.usecases.GetUpcomingAndActiveCallsFromAPIUseCase
import de.gartania.share.base.usecases.GetUpcomingAndActiveCallsFromDBUseCase
import de.gartania.share.base.usecases.GetUpcomingCallsFromAPIUseCase
import de.gartania.share.base.usecases.GetUpcomingCallsFromDBUseCase
import de.gartania.share.base.usecases.UpdateCallUseCase
import de.gartania.share.base.utility.CaseToAssign
import de.gartania.share.base.utility.getFormattedDateTime
import de.gartania.share.base.utility.getString
import de.gartania.share.base.utility.nextHalfHour
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class CallsTimelineViewModel() : ViewModel(), KoinComponent, LifecycleObserver {

    /**
     * The five list view models are assigned once in init. The web socket handler and
     * onLifeCycleStarted refresh them together, so a new list must be added in all three places.
     */
    var activeCallsListViewModel: RecyclerListViewModel<CallEntity>
    var upcomingCallsListViewModel: RecyclerListViewModel<CallEntity>
    var futureCallsListViewModel: RecyclerListViewModel<CallEntity>
    var pastCallsListViewModel: RecyclerListViewModel<CallEntity>
    var upcommingAndActiveCallsListViewModel: RecyclerListViewModel<CallEntity>

    /**
     * Stateful: initCallInformation must call setParam on it before invoking it, because the
     * invocation itself takes no argument.
     */
    private val getCallFromApiUseCase: GetCallFromAPIUseCase by inject()

    val getActiveCallsFromAPIUseCase: GetActiveCallsFromAPIUseCase by inject()
    val getUpcomingCallsFromAPIUseCase: GetUpcomingCallsFromAPIUseCase by inject()
    val getFutureCallsFromAPIUseCase: GetFutureCallsFromAPIUseCase by inject()
    private val getPastCallsFromAPIUseCase: GetPastCallsFromAPIUseCase by inject()
    val getUpcomingAndActiveCallsFromAPIUseCase: GetUpcomingAndActiveCallsFromAPIUseCase by inject()

    val getActiveCallsFromDBUsecase: GetActiveCallsFromDBUseCase by inject()
    val getUpcomingCallsFromDBUsecase: GetUpcomingCallsFromDBUseCase by inject()
    val getFutureCallsCallsFromDBUsecase: GetFutureCallsFromDBUseCase by inject()
    val getPastCallsFromDBUseCase: GetPastCallsFromDBUseCase by inject()
    val getUpcomingAndActiveCallsFromDBUseCase: GetUpcomingAndActiveCallsFromDBUseCase by inject()

    val getCallHistoricParticipantsUseCase: GetCallHistoricParticipantsUseCase by inject()
    val createCallUseCase: CreateCallUseCase by inject()
    val updateCallUseCase: UpdateCallUseCase by inject()
    val assignCallToCaseUseCase: AssignCallToCaseUseCase by inject()

    /**
     * The Koin inject delegates resolve on first access, so the database and socket view model are
     * fetched while init runs.
     */
    val shareDatabase: ShareDatabase by inject()
    val webSocketViewModel: WebSocketViewModel by inject()

    private val _copyInviteLink = MutableLiveData<Event<String>>()
    val copyInviteLink: LiveData<Event<String>> = _copyInviteLink

    private val _editCall = MutableLiveData<Event<CallEntity>>()
    val editCall: LiveData<Event<CallEntity>> = _editCall

    private val _errorEvent = MutableLiveData<Event<String>>()
    val errorEvent: LiveData<Event<String>> = _errorEvent

    private val _userCameOnlineEvent = MutableLiveData<Event<Int>>()
    val userCameOnlineEvent: LiveData<Event<Int>> = _userCameOnlineEvent

    private val _userWentOfflineEvent = MutableLiveData<Event<Int>>()
    val userWentOfflineEvent: LiveData<Event<Int>> = _userWentOfflineEvent

    /**
     * Holds the first active call reported by the API, or null when there is none;
     * checkForActiveCall is the only writer.
     */
    private val _activeCall = MutableLiveData<CallEntity?>(null)
    val activeCall: LiveData<CallEntity?> = _activeCall

    private val _updateListSize = MutableLiveData<Event<Unit>>()
    val updateListSize: LiveData<Event<Unit>> = _updateListSize

    /**
     * Public and mutable so the form can write to it directly; it starts as the video_call string
     * resource and setCallName overwrites it.
     */
    val callName = MutableLiveData(getString(R.string.video_call))

    /**
     * Start and end are stored as text in the dd-MM-yyyy HH:mm pattern, not as date objects.
     */
    private val _callStartTime = MutableLiveData<String>()
    val callStartTime: LiveData<String> = _callStartTime

    private val _callEndTime = MutableLiveData<String>()
    val callEndTime: LiveData<String> = _callEndTime

    /**
     * Defaults to true, so onCallCreated emits the invite link unless the user switches this off.
     */
    private val _copyLinkOnSubmission = MutableLiveData(true)
    val copyLinkOnSubmission: LiveData<Boolean> = _copyLinkOnSubmission

    private val _sendEmailOnSubmission = MutableLiveData(true)
    val sendEmailOnSubmission: LiveData<Boolean> = _sendEmailOnSubmission

    private val _immediateCall = MutableLiveData(false)
    val immediateCall: LiveData<Boolean> = _immediateCall

    /**
     * The guest list is changed in place by addGuest, and the participant list by
     * removeParticipant.
     */
    private val _guests = MutableLiveData<ArrayList<GuestEntity>>(ArrayList())
    val guests: LiveData<ArrayList<GuestEntity>> = _guests

    private val _participantsList = MutableLiveData<ArrayList<CallParticipantEntity>>(ArrayList())
    val participantsList: LiveData<ArrayList<CallParticipantEntity>> = _participantsList

    private val _onCreateCallSuccess = MutableLiveData<Event<CallEntity>>()
    val onCreateCallSuccess: LiveData<Event<CallEntity>> = _onCreateCallSuccess

    private val _onCreateCallError = MutableLiveData<Event<Exception>>()
    val onCreateCallError: LiveData<Event<Exception>> = _onCreateCallError

    private val _onUpdateCallSuccess = MutableLiveData<Event<CallEntity>>()
    val onUpdateCallSuccess: LiveData<Event<CallEntity>> = _onUpdateCallSuccess

    private val _onUpdateCallError = MutableLiveData<Event<Exception>>()
    val onUpdateCallError: LiveData<Event<Exception>> = _onUpdateCallError

    private val _navigateToCreateCallEvent = MutableLiveData<Event<CallEntity>>()
    val navigateToCreateCallEvent: LiveData<Event<CallEntity>> = _navigateToCreateCallEvent

    private val _attachToCase = MutableLiveData<Event<CallEntity>>()
    val attachToCase: LiveData<Event<CallEntity>> = _attachToCase

    private val _onAttachToCaseSuccess = MutableLiveData<Event<CaseEntity>>()
    val onAttachToCaseSuccess: LiveData<Event<CaseEntity>> = _onAttachToCaseSuccess
    private val _onAttachToCaseError = MutableLiveData<Event<Exception>>()
    val onAttachToCaseError: LiveData<Event<Exception>> = _onAttachToCaseError
    private val _navigateToCaseEvent = MutableLiveData<Event<Int>>()
    val navigateToCaseEvent: LiveData<Event<Int>> = _navigateToCaseEvent
    private val _navigateToCallEvent = MutableLiveData<Event<CallEntity>>()
    val navigateToCallEvent: LiveData<Event<CallEntity>> = _navigateToCallEvent

    /**
     * Set only by the ON_RESUME and ON_PAUSE observers. It stays false until the owner's lifecycle
     * first resumes, so socket messages are ignored before that.
     */
    var isLifecycleRunning = false

    init {
        // The form is preset with the current time advanced once by nextHalfHour for the start and
        // twice for the end.
        setStartTime(ZonedDateTime.now().nextHalfHour())
        setEndTime(ZonedDateTime.now().nextHalfHour().nextHalfHour())

        activeCallsListViewModel = RecyclerListViewModel(
            getEntityFromDBUseCase = getActiveCallsFromDBUsecase,
            getEntityFromAPIUseCase = getActiveCallsFromAPIUseCase,
            shareDataBase = shareDatabase,
            entityDao = shareDatabase.callDao()
        )

        upcomingCallsListViewModel = RecyclerListViewModel(
            getEntityFromDBUseCase = getUpcomingCallsFromDBUsecase,
            getEntityFromAPIUseCase = getUpcomingCallsFromAPIUseCase,
            shareDataBase = shareDatabase,
            entityDao = shareDatabase.callDao()
        )

        futureCallsListViewModel = RecyclerListViewModel(
            getEntityFromDBUseCase = getFutureCallsCallsFromDBUsecase,
            getEntityFromAPIUseCase = getFutureCallsFromAPIUseCase,
            shareDataBase = shareDatabase,
            entityDao = shareDatabase.callDao()
        )

        upcommingAndActiveCallsListViewModel = RecyclerListViewModel(
            getEntityFromDBUseCase = getUpcomingAndActiveCallsFromDBUseCase,
            getEntityFromAPIUseCase = getUpcomingAndActiveCallsFromAPIUseCase,
            shareDataBase = shareDatabase,
            entityDao = shareDatabase.callDao()
        )

        // Only the past list enriches each loaded call with its historic participants and turns on
        // caching; the other four lists load entities unchanged.
        pastCallsListViewModel = RecyclerListViewModel(
            getEntityFromDBUseCase = getPastCallsFromDBUseCase,
            getEntityFromAPIUseCase = getPastCallsFromAPIUseCase,
            shareDataBase = shareDatabase,
            entityDao = shareDatabase.callDao(),
            onLoadedModifier = { callEntity ->
                val callId = callEntity.id
                if (callId != null) {
                    // The loaded call's participants are replaced only when the request succeeds
                    // and results is non-null. In every other case, including a null id, the
                    // entity is returned as it came in.
                    when (val new = getCallHistoricParticipantsUseCase(callId)) {
                        is Either.Success -> {
                            new.data.results?.let { results ->
                                callEntity.participants =
                                    results.map {
                                        // Each historic user becomes a participant whose userId is
                                        // the user's id, with the role and other fields left at
                                        // their defaults.
                                        CallParticipantEntity(
                                            userId = it.id,
                                            user = it
                                        )
                                    }.toTypedArray()
                            }
                        }
                        is Either.Error -> {
                            Either.Error(new.exception)
                        }
                    }
                }
                callEntity
            },
            enableCaching = true
        )

        // Any one of these message types triggers the same full refresh. The handler runs in
        // viewModelScope, so it stops when this view model is cleared.
        webSocketViewModel.handleMessageFiltered(
            viewModelScope,
            arrayOf(
                "joinCallRequest",
                "callStarted",
                "callEnded",
                "pastCall",
                "callAdded",
                "callUpdated",
                "newUpcomingCall",
                "callDeleted",
                "myInstanceJoinedCall",
                "callAssigned",
                "myUserAddedToPlannedCall",
                "myUserRemovedFromCall"
            )
        ) {
            if (isLifecycleRunning) {
                activeCallsListViewModel.refresh()
                upcomingCallsListViewModel.refresh()
                futureCallsListViewModel.refresh()
                pastCallsListViewModel.refresh()
                upcommingAndActiveCallsListViewModel.refresh()
                // Posted after the refreshes are started so observers can re-measure the lists; it
                // does not wait for the refreshes to finish.
                _updateListSize.value = Event(Unit)
            }
        }
    }

    /**
     * Returns a zoneddatetime based on input datetime, using the format [dd-MM-yyyy HH:mm]
     * and the system default zone.
     */
    private fun getZonedDateTimeForTimeline(zonedDateTime: ZonedDateTime?): ZonedDateTime {
        // A null input falls back to the current moment.
        var dateTime = zonedDateTime ?: ZonedDateTime.now()
        var dateTimeString = getFormattedDateTime(dateTime)
        var formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")
        // Parsing only succeeds if getFormattedDateTime returns text in exactly this pattern;
        // otherwise LocalDateTime.parse throws DateTimeParseException. The round trip leaves the
        // value at minute precision.
        var formattedDateTime = LocalDateTime.parse(dateTimeString, formatter)
        // The wall-clock value from the parsed text is attached to the device's default zone,
        // whatever zone the input carried.
        return ZonedDateTime.of(formattedDateTime, ZoneId.systemDefault())
    }

    private fun onCallCreated(callEntity: CallEntity) {
        if (copyLinkOnSubmission.value == true) {
            // The link event is posted before the success event, so an observer of both sees the
            // clipboard request first.
            copyInviteLink(callEntity)
        }
        _onCreateCallSuccess.value = Event(callEntity)
    }

    fun addCallToCase(call: CallEntity) {
        Timber.d("AddToCase Button Pressed")
        // A call with no case lets the user pick one through attachToCase. A call that already has
        // a case navigates to that case id instead.
        if (call.caseId == null) {
            _attachToCase.value = Event(call)
        } else {
            _navigateToCaseEvent.value = Event(call.caseId!!)
        }
    }

    fun addGuest(guest: GuestEntity) {
        // Appends to the held list in place without assigning a new value to the LiveData.
        _guests.value?.add(guest)
    }

    /**
     * Both listeners only emit for users already in participantsList, so the list should be filled
     * before presence messages matter. Calling this twice registers the handlers twice.
     */
    fun addOnlineStatusWebSocketListeners() {
        webSocketViewModel.handleMessageOfType(viewModelScope, "userOnline") {
            // participantsList starts as an empty list, and every writer in this class assigns a
            // non-null list.
            val participants = participantsList.value!!
            val participantsIds = participants.map { it.userId }
            if (participantsIds.contains(it.userId())) {
                _userCameOnlineEvent.value = Event(it.userId()) as Event<Int>
            }
        }
        webSocketViewModel.handleMessageOfType(viewModelScope, "userOffline") {
            val participants = participantsList.value!!
            val participantsIds = participants.map { it.userId }
            if (participantsIds.contains(it.userId())) {
                _userWentOfflineEvent.value = Event(it.userId()) as Event<Int>
            }
        }
    }

    fun addParticipantsToList(participants: List<CallParticipantEntity>) {
        // A fresh list is built so observers receive a new instance rather than the same mutated
        // one.
        val newList = ArrayList<CallParticipantEntity>()
        val currentList = _participantsList.value?.toList() ?: emptyList()
        newList.addAll(currentList)
        participants.forEach {
            // Guest entries are always appended, even when repeated. Other users are skipped if
            // their userId is already present in the existing list or earlier in this batch.
            // Example: current [u1] plus incoming [u1, u2, u2, gA, gA] gives [u1, u2, gA, gA].
            if (it.user?.userType == UserEntity.UserType.GUEST) {
                newList.add(it)
            } else
            {
                if (!newList.any { candidate -> candidate.userId == it.userId }) {
                    newList.add(it)
                }
            }
        }
        _participantsList.value = newList
    }

    fun assignCallToCase(callId: Int, caseEntity: CaseEntity) {
        viewModelScope.launch(Dispatchers.Main) {

            // Only the case id is sent to the API. On success, the CaseEntity passed in is posted,
            // not anything from the response.
            val caseToAssign = CaseToAssign(caseId = caseEntity.id)
            when (val addedCall = assignCallToCaseUseCase(callId, caseToAssign)) {
                is Either.Success -> {
                    _onAttachToCaseSuccess.value = Event(caseEntity)
                }
                is Either.Error -> {
                    _onAttachToCaseError.value = Event(addedCall.exception)
                }
            }

        }
    }

    fun checkForActiveCall() {
        viewModelScope.launch(Dispatchers.Main) {
            // Only the first result is used.
            when (val activeCallList = getActiveCallsFromAPIUseCase(1)) {
                is Either.Success -> {
                    val results = activeCallList.data.results
                    if (!results.isNullOrEmpty()) {
                        // The value is reassigned only when the first result's id differs from the
                        // held call's id, so observers are not notified again for the same call.
                        // An empty or null result clears it to null.
                        if (!(_activeCall.value?.id == results.first().id)) {
                            _activeCall.value = results.first()
                        }
                    } else {
                        _activeCall.value = null
                    }
                }
                is Either.Error -> {
                    // On failure the previous active call is kept and the error is only logged.
                    Timber.e(activeCallList.exception)
                }
            }
        }
    }

    fun copyInviteLink(call: CallEntity) {
        // Emits whatever invitationLink the entity holds; the screen decides how to copy it.
        _copyInviteLink.value = Event(call.invitationLink) as Event<String>
    }

    fun createCall(call: CallEntity) {
        viewModelScope.launch(Dispatchers.Main) {
            when (val addedCall = createCallUseCase(call)) {
                is Either.Success -> {
                    val callEntity: CallEntity = addedCall.data
                    // isImmediate is copied from the submitted call onto the entity the API
                    // returned before the success handlers see it.
                    callEntity.isImmediate = call.isImmediate
                    onCallCreated(callEntity)
                }
                is Either.Error -> {
                    _onCreateCallError.value = Event(addedCall.exception)
                }
            }
        }
    }

    fun editCall(call: CallEntity) {
        // Check if the call is created with outlook
        if (call.managedByOutlook == false) {
            _editCall.value = Event(call)
        } else {
            // The call can only be edited at the source
            _errorEvent.value = Event(getString(R.string.call_can_be_edited_outlook))
        }
    }

    fun getCallParticipantFromGuest(guest: GuestEntity): CallParticipantEntity {
        // Wraps the guest as a GUEST-type user whose id and email come from the guest, with a
        // fixed "Guest" "User" name. guest.id!! throws if the guest has no id.
        val guestUser = UserEntity(
            guest.id!!,
            guest.email,
            "Guest",
            "User",
            guest.email,
            null,
            null,
            null,
            null,
            null,
            UserEntity.UserType.GUEST
        )
        // The participant gets Role.UNKNOWN and the guest's id as userId. Because the user is a
        // GUEST, addParticipantsToList never deduplicates these entries.
        val participant = CallParticipantEntity(
            null,
            Role.UNKNOWN,
            guestUser.id,
            false,
            null,
            guestUser
        )
        return participant
    }

    fun initCallInformation(callId: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            getCallFromApiUseCase.setParam(callId)
            when (val callRequest = getCallFromApiUseCase()) {
                is Either.Success -> {
                    val callData = callRequest.data

                    setCallName(callData.name)
                    setStartTime(getZonedDateTimeForTimeline(callData.plannedStart))
                    setEndTime(getZonedDateTimeForTimeline(callData.plannedEnd))
                    // A missing sendEmail flag falls back to true, which is the form's default.
                    setSendEmailOnSubmission(callData.sendEmail ?: true)

                    val participants = callData.participants.toMutableList()
                    // Each guest invitee is both added to the guests list and converted into a
                    // participant, so the two lists stay aligned for a loaded call.
                    val guestParticipants = callData.guestInvitee?.map { getCallParticipantFromGuest(it) } ?: emptyList()
                    callData.guestInvitee?.forEach {
                        addGuest(it)
                    }
                    participants.addAll(guestParticipants)

                    // This merges with participants already in the list rather than replacing
                    // them. Loading a second call without clearing the list keeps the first call's
                    // entries.
                    addParticipantsToList(participants)
                }

                is Either.Error -> {
                    _errorEvent.value = Event(callRequest.exception.message) as Event<String>
                }
            }

        }
    }

    fun navigateToCall(call: CallEntity) {
        _navigateToCallEvent.value = Event(call)
    }

    fun navigateToCreateCallWithPreselectedParticipant(userEntity: UserEntity) {
        // Builds an unsaved call with the default name and a single USER-role participant, and
        // hands it to the create screen through the navigation event.
        val callEntity = CallEntity(
            name = getString(R.string.video_call),
            participants = arrayOf(
                CallParticipantEntity(
                    userId = userEntity.id,
                    user = userEntity,
                    role = Role.USER
                )
            )
        )
        _navigateToCreateCallEvent.value = Event(callEntity)
    }

    /**
     * Runs on ON_RESUME despite its name. It is only called if the owner registers this view model
     * as a lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifeCycleStarted() {
        isLifecycleRunning = true
        // Unlike the socket handler, this refreshes regardless of any earlier state and posts
        // updateListSize before the last list's refresh is started.
        activeCallsListViewModel.refresh()
        upcomingCallsListViewModel.refresh()
        futureCallsListViewModel.refresh()
        pastCallsListViewModel.refresh()
        _updateListSize.value = Event(Unit)
        upcommingAndActiveCallsListViewModel.refresh()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifeCycleStopped() {
        // Bound to ON_PAUSE, so socket-driven refreshes stop while the screen is paused even
        // though the socket handler stays registered.
        isLifecycleRunning = false
    }

    fun removeParticipant(participant: CallParticipantEntity) {
        // Removes the first element equal to the argument from the held list, then reassigns that
        // same list so observers are notified.
        _participantsList.value?.let {
            it.remove(participant)
            _participantsList.value = it
        }
    }

    fun setCallName(callName: String) {
        this.callName.value = callName
    }

    fun setCopyLinkOnSubmission(isChecked: Boolean) {
        _copyLinkOnSubmission.value = isChecked
    }

    fun setEndTime(date: ZonedDateTime) {
        // Turns a date into the dd-MM-yyyy HH:mm text the form shows; for example, a date of the
        // 5th of March at 14:30 becomes 05-03-yyyy 14:30 with that date's year.
        val dateFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")
        val format = dateFormatter.format(date)
        val dateString = "${String.format(format, date)}"
        _callEndTime.value = dateString
    }

    fun setImmediateCall(isChecked: Boolean) {
        _immediateCall.value = isChecked
    }

    fun setSendEmailOnSubmission(isChecked: Boolean) {
        _sendEmailOnSubmission.value = isChecked
    }

    /**
     * Uses the same dd-MM-yyyy HH:mm text as setEndTime, so the two fields stay in a matching
     * format.
     */
    fun setStartTime(date: ZonedDateTime) {
        val dateFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")
        val format = dateFormatter.format(date)
        val dateString = "${String.format(format, date)}"
        _callStartTime.value = dateString
    }

    fun updateCall(call: CallEntity) {
        viewModelScope.launch(Dispatchers.Main) {
            // call.id!! means only a call that already has an id can be updated. A new call goes
            // through createCall instead.
            when (val updateCall = updateCallUseCase(call.id!!, call)) {
                is Either.Success -> {
                    val callEntity: CallEntity? = updateCall.data
                    // As in createCall, the submitted call's isImmediate is carried onto the
                    // returned entity if one came back.
                    callEntity?.isImmediate = call.isImmediate
                    _onUpdateCallSuccess.value = Event(callEntity) as Event<CallEntity>
                }
                is Either.Error -> {
                    _onUpdateCallError.value = Event(updateCall.exception)
                }
            }
        }
    }

    fun assignCallToCase(caseEntity: CaseEntity, callId: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            val caseToAssign = CaseToAssign(caseId = caseEntity.id)
            when (val addedCall = assignCallToCaseUseCase(callId, caseToAssign)) {
                is Either.Success -> {
                }
                is Either.Error -> {
                }
            }
        }
    }
}
