package de.gartania.share.mobile.adapter.chat

import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.viewmodel.ChatsViewModel

/**
 * Pairs a group-chat creation page type with the fragment shown for that page.
 */
class CreateGroupChatPage(val pageType: ChatsViewModel.CreateGroupChatPageType, val fragment: BaseFragment) {
}
