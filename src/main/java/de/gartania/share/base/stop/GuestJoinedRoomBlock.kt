/*
 * Adds a guest who joined the waiting room to the view model's waiting-room guests through the add
 * extension.
 */
package de.gartania.share.base.stop

import de.gartania.share.base.data.room.entity.GuestEntity
import de.gartania.share.base.utility.add

internal class GuestJoinedRoomBlock(
    private val model: CallFragmentViewModel,
    private val guest: GuestEntity,
) {

    suspend fun run() {
        model._guestsInWaitingRoom.add(guest)
    }
}
