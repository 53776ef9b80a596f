/*
 * Fetches a single chat group by id from the chat repository. The id is passed as an argument
 * instead of being held in the object, and exceptions are reported as Either errors.
 */
package de.gartania.share.base.usecases

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.repository.ChatRepository
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetChatGroupByIdFromAPIUseCase : KoinComponent {

    val chatRepository: ChatRepository by inject()

    /**
     * The success value is nullable, so a Success may still carry no group.
     */
    suspend operator fun invoke(chatGroupId: Int): Either<ChatGroupEntity?> {
        return try {
            val result = chatRepository.getChatGroup(chatGroupId)
            Either.Success(result)
        }catch (e:Exception){
            Either.Error(e)
        }
    }
}
