/*
 * Gives callers one place to fetch, create, change and close calls and to manage their guests and
 * participants, and it hands every request to a CallService that Koin injects. Most methods pass
 * their arguments straight through and return whatever the service returns, so any service
 * exception reaches the caller. The one exception is getCall, which returns null instead. The
 * class holds no state of its own beyond the injected service. Several methods fix paging values
 * themselves: 30 for the general call lists, and 1 or 1 and 5 for the case-scoped and historic
 * queries.
 */
package de.gartania.share.base.data.repository

import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CallParticipantEntity
import de.gartania.share.base.data.room.entity.GuestEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.service.CallService
import de.gartania.share.base.utility.CaseToAssign
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CallRepository : KoinComponent {
    /**
     * Koin resolves this lazily, on first access rather than at construction. A CallRepository can
     * therefore be created before Koin is started, but the first call fails if no CallService
     * definition is registered.
     */
    private val callService by inject<CallService>()

    /**
     * The caller picks the page, but the page size is fixed at 30. The request goes to the
     * service's getSingleActiveCall, not to a method with a matching name.
     */
    suspend fun getActiveCalls(page: Int): Page<CallEntity> {
        return callService.getSingleActiveCall(page, 30)
    }

    // Any failure while loading the call yields null.
    suspend fun getCall(callId: Int) = try {
        // Because of the try/catch, the inferred return type is the service's call type made
        // nullable, so callers must handle null.
        callService.getCall(callId)
    } catch (e: Exception) {
        null
    }

    suspend fun getCaseActiveCalls(callId: Int): Page<CallEntity> {
        // The second argument is always the literal 1, so these case-scoped lookups accept no
        // paging input from the caller.
        return callService.getCaseActiveCalls(callId, 1)
    }

    suspend fun getCaseUpcomingCalls(callId: Int): Page<CallEntity> {
        return callService.getCaseUpcomingCalls(callId, 1)
    }

    suspend fun getCasePastCalls(callId: Int): Page<CallEntity> {
        return callService.getCasePastCalls(callId, 1)
    }

    suspend fun getCaseFutureCalls(callId: Int): Page<CallEntity> {
        return callService.getCaseFutureCalls(callId, 1)
    }

    suspend fun getCaseCallParticipants(caseId: Int, callId: Int): Page<CallParticipantEntity> {
        // Unlike the sibling case queries, no fixed number is added here; both ids are passed on
        // as given.
        return callService.getCaseCallParticipants(caseId, callId)
    }


    //**********CALL********************

    suspend fun admitGuest(callId: Int, userId: Int) {
        // Returns Unit, so callers learn about failure only through an exception thrown by the
        // service.
        callService.admitGuest(callId, userId)
    }

    suspend fun rejectGuest(callId: Int, userId: Int) {
        callService.rejectGuest(callId, userId)
    }

    suspend fun getGuestUserInfo(callId: Int, userId: Int): UserEntity {
        return callService.getGuestUserInfo(callId, userId)
    }

    //#region -- guests

    suspend fun getCallGuests(callId: Int, page: Int, pageSize: Int): Page<GuestEntity> {
        // The caller controls both page and page size, unlike the fixed-size call lists in this
        // class.
        return callService.getCallGuests(callId, page, pageSize)
    }

    /**
     * The return type is inferred from CallService, so it changes if that signature changes.
     */
    suspend fun getStopCallToken(callId: Int) = callService.getStopCallToken(callId)

    suspend fun joinInvitationCall(invitationToken: String) {
        // The invitation token string is forwarded unchanged, with no checks on emptiness or
        // format.
        callService.joinInvitationCall(invitationToken)
    }

    //#endregion

    //#region -- participants
    suspend fun getParticipantFromCall(callId: Int, participantId: Int): UserEntity {
        return callService.getParticipantFromCall(callId, participantId)
    }

    //#endregion

    //#region -- historic participants
    suspend fun getHistoricParticipantsFromCall(callId: Int) =
        callService.getHistoricParticipantsFromCall(callId, 1, 5)
    //#endregion

    /**
     * Create a new call and return it.
     */
    suspend fun createCall(callEntity: CallEntity): CallEntity {
        return callService.createCall(callEntity)
    }

    /**
     * Update an existing call and return the updated call.
     */
    suspend fun updateCall(callId: Int, callEntity: CallEntity): CallEntity {
        // The id and the entity are passed separately; nothing here checks that they refer to the
        // same call.
        return callService.updateCall(callId, callEntity)
    }

    suspend fun closeCall(callId: Int) {
        callService.closeCall(callId)
    }

    suspend fun assignCallToCase(callId: Int, caseEntity: CaseToAssign): Any {
        // The result is typed Any, so callers must cast to use it.
        return callService.assignCallToCase(callId, caseEntity)
    }

    suspend fun addParticipantToCall(
        callId: Int,
        participantEntity: CallParticipantEntity
    ): Any {
        return callService.addParticipantToCall(callId, participantEntity)
    }

    suspend fun getFutureCalls(): Page<CallEntity> {
        // Always asks for page 1 with size 30, so at most that first page is reachable through
        // this method.
        return callService.getFutureCalls(1, 30)
    }

    suspend fun getUpcomingCalls(page: Int): Page<CallEntity> {
        return callService.getUpcomingCalls(page, 30)
    }

    suspend fun getPastCalls(page: Int): Page<CallEntity> {
        return callService.getPastCalls(page, 30)
    }
}
