/*
 * Fetches one chat group through the no-argument IAPIDataLoader contract, with the id supplied
 * beforehand through setParam. Without that call, the request uses -1.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.ChatRepository
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetChatGroupFromAPIUseCase : IAPIDataLoader<ChatGroupEntity>,
    KoinComponent {

    val chatRepository: ChatRepository by inject()

    private var chatGroupId = -1

    override suspend operator fun invoke(): Either<ChatGroupEntity> {
        return try {
            val result = chatRepository.getChatGroup(chatGroupId)
            Either.Success(result)
        }catch (e:Exception){
            Either.Error(e)
        }
    }

    /**
     * Stores the id read by the next invoke, and a later call replaces it.
     */
    fun setParam(chatGroupId: Int){
        this.chatGroupId = chatGroupId
    }

}
