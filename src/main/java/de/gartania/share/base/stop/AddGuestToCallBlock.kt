/*
 * Adds a guest, known only by email, to the current call and reports the outcome to the view
 * model. Success announces the added guest, and any error is posted as a duplicated-guest event.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.GuestEntity

internal class AddGuestToCallBlock(
    private val model: CallFragmentViewModel,
    private val guestEmail: String,
) {

    suspend fun run() {
        val guestEntity = GuestEntity(
            1,
            null,
            email = guestEmail,
            lastName = null,
        )

        // This throws if the provider's current call is null, because call is forced with !!.
        val result = model.addGuestToCallUseCase(
            callId = model.callModelProvider.instance.callId,
            guest = guestEntity,
            call = model.callModelProvider.instance.call!!
        )

        when (result) {
            is Either.Success -> {
                model.onGuestAddedToCall(guestEmail)
            }
            is Either.Error -> {
                model._guestDuplicatedError.postValue(Event(Unit))
            }
        }
    }
}
