/*
 * Adapts ChatsFragment to easy mode by routing chat and participant navigation through the easy
 * mode directions and by showing both menus on resume.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.mobile.ChatNavigationGraphDirections
import de.gartania.share.mobile.utils.mainNavController

class EasyModeChatsFragment : ChatsFragment() {

    override fun navigateToChat(uid: Int) {
        // Open dialogs are dismissed before the chat screen is opened.
        dismissAllDialog()
        mainNavController().navigate(
            EasyModeChatsFragmentDirections.actionGlobalChatFragment(uid)
        )
    }

    override fun navigateToChatParticipants(uid: Int) {
        mainNavController().navigate(
            EasyModeChatsFragmentDirections.actionEasyModeChatsFragmentToChatParticipantFragment(uid)
        )
        mainNavController().navigate(ChatNavigationGraphDirections.actionChatFragmentToChatParticipantFragment(uid))
    }

    override fun onResume() {
        super.onResume()
        // Runs after the parent's onResume, so both menus are visible whenever this screen
        // resumes.
        menuViewModel.setMenuVisible(isMenuVisible = true, isLeftMenuVisible = true)
    }
}
