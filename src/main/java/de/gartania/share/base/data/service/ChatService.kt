/*
 * Declares the chat HTTP calls as a Retrofit interface. They list chat groups with their
 * participants and messages, find contacts to chat with, create and delete groups, messages and
 * members, translate a message and mark a group as read. List calls return Page objects chosen by
 * page and pagesize. Deletions return Response<Unit>, so callers inspect the status instead of
 * catching an exception.
 */
package de.gartania.share.base.data.service

import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.ChatGroupEntity
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.TranslatedMessageEntity
import de.gartania.share.base.data.room.entity.UserEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PATCH
import retrofit2.http.Query

interface ChatService {

    /**
     * All chats sort by updatedOn descending, while the direct and group lists below sort
     * ascending and filter on is_direct=True or is_direct=False.
     */
    @GET("chatgroups/?ordering=-updatedOn")
    suspend fun getAllChats(
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<ChatGroupEntity>

    @GET("chatgroups/?ordering=updatedOn&is_direct=True")
    suspend fun getDirectChats(
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<ChatGroupEntity>

    @GET("chatgroups/?ordering=updatedOn&is_direct=False")
    suspend fun getGroupChats(
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<ChatGroupEntity>

    /**
     * Fetches one group by id; the list calls above return the same entity type wrapped in a Page.
     */
    @GET("chatgroups/{chatId}/")
    suspend fun getChatGroup(@Path("chatId") chatId: Int): ChatGroupEntity

    @GET("chatgroups/{chatId}/participants")
    suspend fun getChatGroupParticipants(
        @Path("chatId") chatId: Int,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<ParticipantEntity>

    @GET("chatgroups/{chatGroupId}/messages")
    suspend fun getChatMessages(
        @Path("chatGroupId") chatGroupId: Int,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<MessageEntity>

    /**
     * Uses the same fixed query as getPossibleChatUsers, and Retrofit drops a null search, which
     * makes the two requests identical.
     */
    @GET("chatgroups/possiblecontacts/?ordering=status&teamsOnly=true")
    suspend fun getFilteredPossibleChatUsers(
        @Query("search") search: String?,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<UserEntity>

    /**
     * The Kotlin parameter is userId, but it is sent as the contactId query.
     */
    @GET("commonchatgroups/")
    suspend fun getCommonChatGroups(
        @Query("contactId") userId: Int,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<ChatGroupEntity>

    @GET("chatgroups/possiblecontacts/?ordering=status&teamsOnly=true")
    suspend fun getPossibleChatUsers(
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int
    ): Page<UserEntity>

    @POST("chatgroups/")
    suspend fun createChatGroup(@Body chatGroupEntity: ChatGroupEntity): ChatGroupEntity

    @DELETE("chatgroups/{chatGroupId}/")
    suspend fun deleteChatGroup(@Path("chatGroupId") chatGroupId: Int): Response<Unit>

    @DELETE("chatgroups/{chatGroupId}/messages/{chatMessageId}/")
    suspend fun deleteChatMessage(
        @Path("chatGroupId") chatGroupId: Int,
        @Path("chatMessageId") chatMessageId: Int
    ): Response<Unit>

    @DELETE("chatgroups/{chatGroupId}/participants/{participantId}/")
    suspend fun deleteChatGroupParticipant(
        @Path("chatGroupId") chatGroupId: Int,
        @Path("participantId") participantId: Int,
    ): Response<Unit>

    @POST("translate/")
    suspend fun translateMessage(
        @Body translatedMessageEntity: TranslatedMessageEntity,
    ): TranslatedMessageEntity

    /**
     * Callers that omit mark_all send mark_all=true as a form field. The path placeholder is
     * chatId, although the parameter is named callId.
     */
    @FormUrlEncoded
    @PATCH("chatgroups/{chatId}/markall/")
    suspend fun markAllMessagesAsViewed(
        @Path("chatId") callId: Int,
        @Field("mark_all") mark_all: Boolean = true,
    ): Any

    @GET("messagenotifications/")
    suspend fun getMessagenotifications(): Map<String, String>
}
