/*
 * Adds a participant to a call, first making sure that, when the call belongs to a case and the
 * participant has a user, that user is also a participant of the case. Membership is checked with
 * IsParticipantOfCaseUseCase, and a missing user is registered through
 * AddParticipantToCaseAPIUseCase before the call repository is touched. All three dependencies are
 * injected by Koin. Failures from either use case come back as Either.Error, and whatever
 * addParticipantToCall returns is wrapped in Either.Success.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.CallRepository
import de.gartania.share.base.data.room.entity.CallParticipantEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddParticipantToCallUseCase : KoinComponent {

    private val callRepository: CallRepository by inject()
    private val isParticipantOfCaseUseCase: IsParticipantOfCaseUseCase by inject()
    private val addParticipantToCaseAPIUseCase: AddParticipantToCaseAPIUseCase by inject()

    suspend operator fun invoke(
        callId: Int,
        caseId: Int?,
        participant: CallParticipantEntity
    ): Either<Any> {
        return try {
            // Without a case id or a user there is nothing to check against, so the participant
            // goes straight to the call (the else branch).
            if (caseId != null && participant.user != null) {
                when (val result = isParticipantOfCaseUseCase(caseId, participant.user!!)) {
                    is Either.Success -> {
                        // A null result is treated like false, so the user is registered with the
                        // case before being added.
                        if (result.data != null && result.data) {
                            Either.Success(
                                data = callRepository.addParticipantToCall(
                                    callId = callId,
                                    participantEntity = participant
                                )
                            )
                        } else {
                            // The call is changed only after the case registration succeeds; if it
                            // fails, its error is returned and the call is left untouched.
                            when (val addResult = addParticipantToCaseAPIUseCase(caseId, participant.user!!)) {
                                is Either.Success -> {
                                    Either.Success(
                                        data = callRepository.addParticipantToCall(
                                            callId = callId,
                                            participantEntity = participant
                                        )
                                    )
                                }

                                is Either.Error -> {
                                    Either.Error(addResult.exception)
                                }
                            }
                        }
                    }

                    is Either.Error -> {
                        Either.Error(result.exception)
                    }
                }
            } else {
                Either.Success(
                    data = callRepository.addParticipantToCall(
                        callId = callId,
                        participantEntity = participant
                    )
                )
            }
        } catch (exception: Exception) {
            // Exceptions from the repository or either use case are returned as an error instead
            // of being thrown to the caller.
            Either.Error(exception = exception)
        }
    }
}
