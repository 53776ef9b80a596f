/*
 * Describes one chat message, with a Moshi adapter generated for JSON conversion. Equality and
 * hashing cover all sixteen constructor fields, including the sending state, file URI and
 * translation flag. Two copies that differ only in these fields are therefore unequal and may hash
 * differently. Deletion is read from the state string instead of a separate flag.
 */
package de.gartania.share.base.data.room.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageEntity (
        var id: Int = 0,
        val createdOn: String? = null,
        val chatGroupId: Int,
        val sender: UserEntity,
        val content: String? = null,
        var createdOnDevice: String?,
        var fileName: String?,
        val contentType: ContentType,
        val file: String? = null,
        val thumbnail: String? = null,
        val state: String? = null,
        val fileSize: Long? = null,
        var sendingState: SendingState? = null,
        var isFileNotSupported: Boolean? = null,
        var fileUri: String? = null,
        var isContentTranslated: Boolean = false
) {

    /**
     * Each constant's value string equals its name; get maps a string back to the constant with
     * that value, returning null when none matches.
     */
    enum class SendingState(val value: String) {
        FAIL_TO_SEND("FAIL_TO_SEND"),
        SENDING("SENDING"),
        SENT_TO_SERVER("SENT_TO_SERVER");

        companion object {
            operator fun get(s: String) = values().find { it.value == s }
        }
    }

    /**
     * Compares every constructor field after the identity shortcut, returning false at the first
     * difference, so all sixteen fields must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageEntity) return false

        if (id != other.id) return false
        if (createdOn != other.createdOn) return false
        if (chatGroupId != other.chatGroupId) return false
        if (sender != other.sender) return false
        if (content != other.content) return false
        if (createdOnDevice != other.createdOnDevice) return false
        if (fileName != other.fileName) return false
        if (contentType != other.contentType) return false
        if (file != other.file) return false
        if (thumbnail != other.thumbnail) return false
        if (state != other.state) return false
        if (fileSize != other.fileSize) return false
        if (sendingState != other.sendingState) return false
        if (isFileNotSupported != other.isFileNotSupported) return false
        if (fileUri != other.fileUri) return false
        if (isContentTranslated != other.isContentTranslated) return false

        return true
    }

    /**
     * Folds the same fields with multiplier 31, starting from id; a null field adds 0 and
     * isContentTranslated adds 1 or 0, so objects equal under equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (createdOn?.hashCode() ?: 0)
        result = 31 * result + chatGroupId
        result = 31 * result + sender.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (createdOnDevice?.hashCode() ?: 0)
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (file?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (fileSize?.hashCode() ?: 0)
        result = 31 * result + (sendingState?.hashCode() ?: 0)
        result = 31 * result + (isFileNotSupported?.hashCode() ?: 0)
        result = 31 * result + (fileUri?.hashCode() ?: 0)
        result = 31 * result + (if (isContentTranslated) 1 else 0)
        return result
    }

    /**
     * True only when state is exactly "deleted", case-sensitive; a null state gives false because
     * it is compared against a non-null string.
     */
    fun isDeleted(): Boolean {
        return state.equals("deleted")
    }
}
