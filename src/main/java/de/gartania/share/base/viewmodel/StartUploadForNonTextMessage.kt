/*
 * A callback run after a message is inserted. It starts a file upload for any message whose
 * content type is not TEXT.
 */
package de.gartania.share.base.viewmodel

import android.net.Uri
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.data.room.entity.MessageEntity

internal class StartUploadForNonTextMessage(
    private val viewModel: ChatsViewModel,
    private val messageEntity: MessageEntity,
) : (MessageEntity) -> Unit {
    override fun invoke(insertedMessage: MessageEntity) {
        if (insertedMessage.contentType != ContentType.TEXT) {
            // The upload takes the inserted message but reads the URI from the captured
            // messageEntity. That fileUri must be a parsable string, since a null result hits !!.
            viewModel.onStartUploadFile(insertedMessage, Uri.parse(messageEntity.fileUri)!!)
        }
    }
}
