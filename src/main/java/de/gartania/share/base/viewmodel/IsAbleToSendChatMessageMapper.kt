/*
 * Maps the typing flag to whether sending is allowed, using the text captured at construction.
 */
package de.gartania.share.base.viewmodel

import androidx.arch.core.util.Function

class IsAbleToSendChatMessageMapper(
    private val msgContent: String,
) : Function<Boolean, Boolean> {
    /**
     * Text such as "  " trims to empty, so the result then simply equals isTyping.
     */
    override fun apply(isTyping: Boolean): Boolean =
        msgContent.trim().isNotEmpty() || isTyping
}
