/*
 * Feeds a live-data builder with the stored file of a chat message. The file is looked up by a key
 * made from the message's group id and its own id.
 */
package de.gartania.share.base.viewmodel

import androidx.lifecycle.LiveDataScope
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.fileManagement.FileEntity

internal suspend fun loadChatMessageFileEntity(
    scope: LiveDataScope<FileEntity?>,
    viewModel: ChatsViewModel,
    message: MessageEntity?,
) {
    // A null message emits nothing, so the live data keeps whatever value it had.
    if (message != null) {
        // For group 4 and message 17 the key is "[4,17]". The builder then follows that DAO live
        // data.
        scope.emitSource(
            viewModel.shareDatabase.fileDao().getLiveFileByChatMessage(
                "[${message.chatGroupId},${message.id}]"
            )
        )
    }
}
