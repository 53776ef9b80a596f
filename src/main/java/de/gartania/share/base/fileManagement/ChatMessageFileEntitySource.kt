/*
 * For a non-null message, switches this LiveData to the DAO's live file query keyed by
 * "[chatGroupId,id]"; a null message emits nothing.
 */
package de.gartania.share.base.fileManagement

import androidx.lifecycle.LiveDataScope
import de.gartania.share.base.data.room.entity.MessageEntity

internal suspend fun LiveDataScope<FileEntity?>.chatMessageFileEntitySource(
    entity: MessageEntity?,
    model: FileViewModel
) = entity?.let { messageEntity ->
    emitSource(
        model.shareDatabase.fileDao().getLiveFileByChatMessage("[" + messageEntity.chatGroupId + "," + messageEntity.id + "]")
    )
}
