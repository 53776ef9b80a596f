/*
 * Builds a new group chat from the chosen users plus the signed-in user, then hands it to the view
 * model to create. Each chosen user becomes a USER participant and the signed-in user becomes the
 * OWNER.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.data.room.entity.ChatGroupEntity
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.Role
import de.gartania.share.base.data.room.entity.UserEntity

internal fun createGroupChatBody(
    groupChatParticipants: List<UserEntity>,
    model: ChatsViewModel,
    groupChatName: String,
) {
    val participants = groupChatParticipants
        .map {
            ParticipantEntity(
                userId = it.id,
                user = it,
                role = Role.USER,
            )
        }
        .toMutableList()
        .apply {
            // The signed-in user is appended after all chosen users. Choosing two users therefore
            // gives three participants. self must be non-null here, or each !! throws before
            // anything is created.
            add(
                ParticipantEntity(
                    userId = model.sessionManager.self!!.id,
                    user = model.sessionManager.self!!.userEntity(),
                    role = Role.OWNER
                )
            )
        }
    // a new group is created with id -1; the server assigns the real one
    val entity = ChatGroupEntity(
        id = -1,
        name = groupChatName,
        createdByUser = model.sessionManager.self!!.userEntity(),
        isDirect = false,
        participants = participants.toTypedArray(),
    )
    // The view model does the creation. This function returns nothing to its caller.
    model.createChatGroup(entity)
}
