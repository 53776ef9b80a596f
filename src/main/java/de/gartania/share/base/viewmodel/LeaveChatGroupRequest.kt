/*
 * Removes the signed-in user from a chat group through the delete-participant use case. The
 * outcome goes to the view model's leave-success event or its error event.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.ChatGroupEntity

internal suspend fun leaveChatGroupRequest(
    group: ChatGroupEntity,
    viewModel: ChatsViewModel,
    chatGroupEntity: ChatGroupEntity,
) {
    // The participant is searched in group, but the delete targets chatGroupEntity's id. The
    // function returns without posting anything when the list is null or the user is not in it.
    val participant = group.participants?.firstOrNull { participant ->
        participant.userId == viewModel.sessionManager.self!!.id
    } ?: return
    // A participant without an id cannot be deleted, so no event is posted.
    val participantId = participant.id ?: return
    when (
        val deleteRequest = viewModel.deleteChatGroupParticipantFromAPIUseCase(
            chatGroupEntity.id,
            participantId.toInt(),
        )
    ) {
        is Either.Success -> viewModel._leaveChatGroupSuccessEvent.postValue(Event(chatGroupEntity))
        is Either.Error -> viewModel._errorEvent.postValue(Event(deleteRequest.exception))
    }
}
