/*
 * Holds one chat group as read from JSON. Only id is required, and every other property defaults
 * to null. The getters derive display text from it: a chat name, a capped participant list and a
 * reformatted update time. ChatGroupEntityJsonAdapter converts it to and from JSON.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass
import de.gartania.share.base.utility.getFormattedDate

@JsonClass(generateAdapter = true)
data class ChatGroupEntity(
    val id: Int,
    val name: String? = null,
    val createdOn: String? = null,
    val updatedOn: String? = null,
    val createdByUser: UserEntity? = null,
    val isDirect: Boolean? = null,
    val directChatName: String? = null,
    val isParticipant: Boolean? = null,
    val hasCall: Boolean? = null,
    val lastMessage: String? = null,
    val lastMessageSender: String? = null,
    var participants: Array<ParticipantEntity>? = null
) {
    val formattedChatName: String
        get() {
            // isDirect is nullable, so only an explicit true picks directChatName; false and null
            // both pick name.
            val chatName = if (isDirect == true) directChatName else name
            // Falls back to the other name, then to an empty string, if the chosen name is null,
            // e.g. a direct chat without directChatName.
            return chatName ?: name ?: directChatName ?: ""
        }

    /**
     * Returns null when participants is null. With the default excludeUserId of null, only entries
     * whose userId is null are dropped. At most ten names are joined: twelve participants give
     * "n1, n2, …, n10, ...".
     */
    fun getFormattedParticipantNames(excludeUserId: Int? = null): String? {
        return participants?.filter { it.userId != excludeUserId }
            ?.joinToString(separator = ", ", limit = 10, truncated = "...") { it.user.getFormattedNameWithoutUsername() }
    }

    /**
     * The second pattern puts a line break between the date and the time.
     */
    val formattedUpdateOnString: String
        get() = getFormattedDate(updatedOn, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd/MM/yy\nHH:mm")
}
