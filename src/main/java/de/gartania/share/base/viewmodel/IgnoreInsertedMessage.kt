/*
 * A message-insert callback that does nothing, for callers that need no follow-up once a message
 * is stored.
 */
package de.gartania.share.base.viewmodel

import de.gartania.share.base.data.room.entity.MessageEntity

internal object IgnoreInsertedMessage : (MessageEntity) -> Unit {
    override fun invoke(insertedMessage: MessageEntity) {
        // no action here!
    }
}
