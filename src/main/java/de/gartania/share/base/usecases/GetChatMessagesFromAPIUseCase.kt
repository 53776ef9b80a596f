/*
 * Fetches one page of a chat group's messages from the injected chat repository and turns any
 * thrown Exception into Either.Error, so paging callers handle failures as values. setParam picks
 * the group before invoke; the default is group 1.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.repository.ChatRepository
import de.gartania.share.base.data.room.entity.MessageEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetChatMessagesFromAPIUseCase :
    IPaginatedAPIDataLoader<MessageEntity>, KoinComponent {
    val chatRepository: ChatRepository by inject()
    private var chatGroupId: Int = 1

    override suspend operator fun invoke(page: Int): Either<Page<MessageEntity>> {
        try {
            return Either.Success(
                chatRepository.getMessages(
                    chatGroupId,
                    page,
                    API_PAGE_SIZE,
                )
            )
        } catch (exception: Exception) {
            return Either.Error(exception)
        }
    }

    companion object {
        /**
         * Item count requested on every call, whatever page number is passed to invoke.
         */
        private const val API_PAGE_SIZE = 60
    }

    fun setParam(chatGroupId: Int) {
        this.chatGroupId = chatGroupId
    }
}
