/*
 * Collects values that one component sets and others observe, each stored as a pair: a private
 * MutableLiveData that only this class writes and a read-only LiveData that observers get. Each
 * setter posts its argument with postValue, so it can be called from any thread and observers see
 * the value later on the main thread. Guest email, participant and the cases to assign or create
 * are wrapped in Event. Selections, the list entry and dates are posted as plain values, and
 * LiveData hands the latest one to each new observer.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity
import de.gartania.share.base.data.room.entity.UserEntity
import org.koin.core.component.KoinComponent
import org.threeten.bp.ZonedDateTime

class DialogViewModel : ViewModel(), KoinComponent {

    private val _guestEmail = MutableLiveData<Event<String>>()
    val guestEmail: LiveData<Event<String>>
        get() = _guestEmail

    private val _participantEntity = MutableLiveData<Event<UserEntity>>()
    val participantEntity: LiveData<Event<UserEntity>>
        get() = _participantEntity

    /**
     * The Int travels with the case so an observer gets both in one emission; for example
     * setCaseToAssign(case, 3) posts Event(Pair(case, 3)).
     */
    private val _caseToAssign = MutableLiveData<Event<Pair<CaseEntity, Int>>>()
    val caseToAssign: LiveData<Event<Pair<CaseEntity, Int>>>
        get() = _caseToAssign

    private val _caseStatus = MutableLiveData<String>()
    val caseStatus: LiveData<String>
        get() = _caseStatus

    private val _caseToCreate = MutableLiveData<Event<CaseEntity>>()
    val caseToCreate: LiveData<Event<CaseEntity>>
        get() = _caseToCreate

    private val _listEntry = MutableLiveData<String>()
    val listEntry: LiveData<String>
        get() = _listEntry

    // selected case participant
    private val _selectedCaseParticipant = MutableLiveData<UserEntity>()
    val selectedCaseParticipant: LiveData<UserEntity>
        get() = _selectedCaseParticipant

    private val _selectedCaseParticipants = MutableLiveData<List<UserEntity>>()
    val selectedCaseParticipants: LiveData<List<UserEntity>>
        get() = _selectedCaseParticipants

    private val _onQrCodeDismissed = MutableLiveData<Unit>()
    val onQrCodeDismissed: LiveData<Unit>
        get() = _onQrCodeDismissed

    private val _selectedParticipants = MutableLiveData<List<ParticipantAndTeamEntity>>()
    val selectedParticipants: LiveData<List<ParticipantAndTeamEntity>>
        get() = _selectedParticipants

    private val _selectedStartDate = MutableLiveData<ZonedDateTime>()
    val selectedStartDate: LiveData<ZonedDateTime>
        get() = _selectedStartDate

    private val _selectedEndDate = MutableLiveData<ZonedDateTime>()
    val selectedEndDate: LiveData<ZonedDateTime>
        get() = _selectedEndDate

    fun setGuestEmail(email: String) {
        // If setGuestEmail is called twice before the main thread dispatches, postValue keeps only
        // the pending value, so observers receive just the second Event.
        _guestEmail.postValue(Event(email))
    }

    fun setParticipantEntity(userEntity: UserEntity) {
        _participantEntity.postValue(Event(userEntity))
    }

    fun setCaseToAssign(caseEntity: CaseEntity, position: Int) {
        _caseToAssign.postValue(Event(Pair(caseEntity, position)))
    }

    fun setCaseToCreate(caseEntity: CaseEntity) {
        _caseToCreate.postValue(Event(caseEntity))
    }

    fun setListEntry(entry: String) {
        _listEntry.postValue(entry)
    }

    /**
     * Null is accepted and posted, so observers of selectedCaseParticipant can receive null even
     * though the LiveData is typed as non-null UserEntity.
     */
    fun setSelectedCaseParticipant(entity: UserEntity?) {
        _selectedCaseParticipant.postValue(entity)
    }

    /**
     * The list is posted as given; an empty list is delivered like any other value.
     */
    fun setSelectedCaseParticipants(participants: List<UserEntity>) {
        _selectedCaseParticipants.postValue(participants)
    }

    fun setSelectedParticipants(participants: List<ParticipantAndTeamEntity>) {
        _selectedParticipants.postValue(participants)
    }

    /**
     * Start and end dates live in separate LiveData and are set independently; nothing here checks
     * that the end comes after the start.
     */
    fun setSelectedStartDate(date: ZonedDateTime) {
        _selectedStartDate.postValue(date)
    }

    fun setSelectedEndDate(date: ZonedDateTime) {
        _selectedEndDate.postValue(date)
    }

    /**
     * String keys grouped in the companion object, reachable as DialogViewModel.TITLE and so on
     * without an instance; no code in this class reads any of them.
     */
    companion object {
        const val SCOPE_NAME = "dialog"
        const val CASE_ENTITY = "caseEntity"
        const val OBJECT_ID = "objectId"
        const val CALL_ID = "call_id"
        const val SCOPE_ID = "scope_id"
        const val TEAM_ENTITY = "teamEntity"
        const val PRODUCT_ENTITY = "productEntity"
        const val USER = "user"
        const val TITLE = "title"
        const val CONTENT = "content"
        const val MULTI = "multi"
        const val PRESELECTED = "preselected"
        const val PRODUCT_PARTICIPANT = "productParticipant"
        const val CURRENT_ASSIGNEE = "currentAssignee"
        const val DESCRIPTION = "description"
        const val DATE = "date"
        const val SELF_MANDATORY = "self_mandatory"
        const val SHOW_TEAMS = "showTeams"
        const val SET_START_TIME = "set_start_time"
        const val MAX_PARTICIPANTS = "max_participants"
    }
}
