/*
 * Appends a guest to the call's invitees, flags the call for email and saves it through the
 * injected UpdateCallUseCase. It returns that update's outcome, and any thrown exception comes
 * back as Either.Error.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.GuestEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddGuestToCallUseCase() : KoinComponent {

    private val updateCallUseCase: UpdateCallUseCase by inject()

    suspend operator fun invoke(
        callId: Int,
        guest: GuestEntity,
        call: CallEntity
    ): Either<CallEntity> {
        return try {
            val tmpList = mutableListOf<GuestEntity>()
            // A null guestInvitee throws here and lands in the catch block. An empty array yields
            // a one-guest list.
            tmpList.addAll(call.guestInvitee!!)
            tmpList.add(guest)
            // This changes the caller's CallEntity in place, before the update is attempted.
            call.guestInvitee = tmpList.toTypedArray()
            call.sendEmail = true
            val rc = updateCallUseCase.invoke(callId, call)
            when (rc) {
                is Either.Success -> {
                    Either.Success(rc.data)
                }
                is Either.Error -> {
                    Either.Error(rc.exception)
                }
            }
        } catch (e: Exception) {
            Either.Error(e)
        }
    }
}
