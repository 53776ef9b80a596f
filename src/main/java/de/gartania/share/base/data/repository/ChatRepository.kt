/*
 * Gives callers one object for chat groups, messages, participants, translations and notification
 * data, forwarding each request to the injected ChatService and returning its result unchanged.
 * Only the two user-search methods catch failures: they rethrow coroutine cancellation and, when
 * asked, repeat the request once. The only state is the service reference, which Koin resolves on
 * first use, so a ChatService binding must be registered before any method runs.
 */
package de.gartania.share.base.data.repository

import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.TranslatedMessageEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.service.ChatService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

class ChatRepository : KoinComponent{
     /**
      * The inject delegate is lazy, so the lookup happens on the first access to chatService
      * rather than when the repository is constructed.
      */
     val chatService by inject<ChatService>()

    suspend fun getPossibleChatUsers(
        page: Int, pageSize: Int, retry: Boolean
    ): Page<UserEntity> {
        return try {
            chatService.getPossibleChatUsers(
                page, pageSize
            )
        } catch (exception: Exception) {
            // Cancellation is rethrown first so a cancelled coroutine stops here instead of being
            // retried or treated as an ordinary failure.
            if (exception is CancellationException) throw exception
            // With retry set, the same call is repeated once with identical arguments and no
            // delay; a second failure reaches the caller.
            if (retry) {
                getPossibleChatUsers(
                    page, pageSize, false
                )
            } else {
                throw exception
            }
        }
    }

    suspend fun getFilteredPossibleChatUsers(
        page: Int, pageSize: Int, retry: Boolean, searchQuery: String?
    ): Page<UserEntity> {
        return try {
            // The service takes searchQuery as its first argument while this method takes it last;
            // the nullable query is passed through as is.
            chatService.getFilteredPossibleChatUsers(
                searchQuery, page, pageSize,
            )
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            if (retry) {
                // Passing false as retry caps the work at two attempts. For example, with retry
                // true, a first IOException triggers one more call; if that call also throws, its
                // exception propagates.
                getFilteredPossibleChatUsers(
                    page, pageSize, false, searchQuery
                )
            } else {
                throw exception
            }
        }
    }

    suspend fun createChat(chatGroupEntity: ChatGroupEntity): ChatGroupEntity {
        return chatService.createChatGroup(chatGroupEntity)
    }

    /**
     * The Retrofit Response is handed back without checking its status, so the caller must inspect
     * it to tell success from an error code.
     */
    suspend fun deleteChatMessage(chatGroupId: Int, chatMessageId: Int): Response<Unit> {
        return chatService.deleteChatMessage(chatGroupId, chatMessageId)
    }


    suspend fun getMessageNotifications(): Map<String, String> {
        return chatService.getMessagenotifications()
    }

    suspend fun translateMessage(translatedMessageEntity: TranslatedMessageEntity): TranslatedMessageEntity {
        return chatService.translateMessage(translatedMessageEntity)
    }

    suspend fun markAllAsViewed(chatId: Int): Any {
        return chatService.markAllMessagesAsViewed(chatId)
    }

    suspend fun getAllChats(page: Int, pageSize: Int): Page<ChatGroupEntity> {
        return chatService.getAllChats(page, pageSize)
    }

    suspend fun getDirectChats(page: Int, pageSize: Int): Page<ChatGroupEntity> {
        return chatService.getDirectChats(page, pageSize)
    }

    suspend fun getGroupChats(page: Int, pageSize: Int): Page<ChatGroupEntity> {
        return chatService.getGroupChats(page, pageSize)
    }

    suspend fun getChatGroup(chatId: Int): ChatGroupEntity {
        return chatService.getChatGroup(chatId)
    }

    suspend fun getMessages(chatGroupId: Int, page: Int, pageSize: Int): Page<MessageEntity> {
        return chatService.getChatMessages(chatGroupId, page, pageSize)
    }

    suspend fun getParticipants(
        chatId: Int, page: Int, pageSize: Int,
    ): Page<ParticipantEntity> {
        return chatService.getChatGroupParticipants(
            chatId, page, pageSize
        )
    }

    /**
     * Like the other delete calls, this returns the raw Response, leaving the success check to the
     * caller.
     */
    suspend fun deleteChatGroupParticipant(chatId: Int, participantId: Int): Response<Unit> {
        return chatService.deleteChatGroupParticipant(chatId, participantId)
    }

    suspend fun deleteChatGroup(chatGroupId: Int): Response<Unit> {
        return chatService.deleteChatGroup(chatGroupId)
    }

    suspend fun getCommonChatGroups(userId: Int, page: Int, pageSize: Int): Page<ChatGroupEntity> {
        return chatService.getCommonChatGroups(
            userId, page, pageSize
        )
    }


}
