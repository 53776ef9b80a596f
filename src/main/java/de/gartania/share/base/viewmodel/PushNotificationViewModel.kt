package de.gartania.share.base.viewmodel

import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

class PushNotificationViewModel : ViewModel(), KoinComponent {
    /**
     * ChatGroupId for which YS Chat PushNotifications should be blocked.
     */

    private var blockedChatGroupId: Int? = null

    /**
     * Determines if video call push notifications are enabled.
     */
    var isVideoCallNotificationEnabled = true

    /**
     * Determines if a push notification will be clickable
     */
    var isPushNotificationClickable = true

    /**
     * Only one chat group can be blocked at a time. Blocking another group replaces the previous
     * one, and with no group blocked every group is allowed.
     */
    fun isChatGroupIdEnabledToShowPushNotification(chatGroupId: Int) : Boolean {
        return blockedChatGroupId == null || chatGroupId != blockedChatGroupId
    }

    fun setDisableChatPushNotification(chatGroupId: Int) {
        blockedChatGroupId = chatGroupId
    }

    /**
     * Clears the single block, so notifications for all chat groups pass again.
     */
    fun setEnableChatGroupPushNotification() {
        blockedChatGroupId = null
    }
}
