/*
 * Builds NavDirections values, each pairing a navigation action id with its argument Bundle, for
 * leaving the chats screen. The two actions owned by this screen are built here by private data
 * classes that put chatId into a fresh Bundle. Every other factory forwards its arguments
 * unchanged to MobileNavigationDirections, so those action ids and bundles are produced there. No
 * state is shared: each call returns a new object for the caller to pass to
 * NavController.navigate.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.navigation.NavDirections
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R

/**
 * The private constructor means no instance can be made, so the companion factories are the only
 * entry point.
 */
class ChatsFragmentDirections private constructor() {
    /**
     * Being private, callers only ever see the NavDirections interface. As a data class, two
     * instances with the same chatId are equal, because actionId is declared in the body and so is
     * left out of equals.
     */
    private data class ActionChatsFragmentToChatNavigationGraph(
        val chatId: Int,
    ) : NavDirections {
        /**
         * NavController.navigate rejects this id at runtime unless the action is reachable from
         * the current destination.
         */
        override val actionId: Int = R.id.action_chatsFragment_to_chat_navigation_graph

        /**
         * This is a getter, so each read builds a new Bundle, and changes a caller makes to one
         * returned Bundle never reach the next read.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // The destination must read the argument under this exact key. For chatId 7, the
            // bundle holds the single Int entry "chatId" = 7.
            result.putInt("chatId", this.chatId)
            return result
        }
    }

    /**
     * Same shape as the class above, differing only in action id, so both carry one chatId under
     * the same key.
     */
    private data class ActionChatsFragmentToChatParticipantFragment(
        val chatId: Int,
    ) : NavDirections {
        override val actionId: Int = R.id.action_chats_fragment_to_chat_participant_fragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("chatId", this.chatId)
            return result
        }
    }

    /**
     * The first two factories wrap the local data classes; the rest only delegate, applying their
     * default values here before forwarding.
     */
    companion object {
        public fun actionChatsFragmentToChatNavigationGraph(chatId: Int): NavDirections =
            ActionChatsFragmentToChatNavigationGraph(chatId)

        public fun actionChatsFragmentToChatParticipantFragment(chatId: Int): NavDirections =
            ActionChatsFragmentToChatParticipantFragment(chatId)

        /**
         * From here on the action id and Bundle come from MobileNavigationDirections, so changing
         * what these actions carry means changing that class.
         */
        public fun actionDeeplinkCallToContactsFragment(): NavDirections =
            MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

        public fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
            MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

        public fun actionGlobalCallsTimelineFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalCallsTimelineFragment()

        public fun actionGlobalCaseDetail(caseId: Int): NavDirections =
            MobileNavigationDirections.actionGlobalCaseDetail(caseId)

        public fun actionGlobalCasesFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalCasesFragment()

        public fun actionGlobalChatFragment(chatId: Int): NavDirections =
            MobileNavigationDirections.actionGlobalChatFragment(chatId)

        /**
         * The default -1 is forwarded as is, so actionGlobalChatsFragment() makes the same call
         * into MobileNavigationDirections as actionGlobalChatsFragment(-1).
         */
        public fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
            MobileNavigationDirections.actionGlobalChatsFragment(chatId)

        public fun actionGlobalContactsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalContactsFragment()

        /**
         * Both entities are nullable and default to null, so either, both or neither may be
         * supplied.
         */
        public fun actionGlobalCreateCallFragment(call: CallEntity? = null, case: CaseEntity? =
                null): NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(call,
                case)

        public fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1):
                NavDirections = MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID,
                chatId)

        public fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

        /**
         * All eleven parameters have defaults: Ints are -1, Strings are empty, and username and
         * company are nullable yet default to empty rather than null. Arguments are forwarded by
         * position, and many share a type, so reordering them here would still compile while
         * silently swapping values.
         */
        public fun actionGlobalFragmentLaunchScreen(
            userId: Int = -1,
            auth: String = "",
            invitationToken: String = "",
            platform: String = "",
            username: String? = "",
            company: String? = "",
            callId: Int = -1,
            chatGroupId: Int = -1,
            workflowId: Int = -1,
            workflowVersionId: Int = -1,
            plannedCallId: Int = -1,
        ): NavDirections =
            MobileNavigationDirections.actionGlobalFragmentLaunchScreen(userId, auth, invitationToken,
                platform, username, company, callId, chatGroupId, workflowId, workflowVersionId,
                plannedCallId)

        public fun actionGlobalGroupChatsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalGroupChatsFragment()

        /**
         * This factory accepts null by default, while the landing-page factory below requires a
         * non-null status.
         */
        public fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse?
                = null): NavDirections = MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

        public fun actionGlobalGuestUserLandingPageFragment(invitationStatus:
                InvitationCallStatusResponse): NavDirections =
                MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

        public fun actionGlobalInitContactsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalInitContactsFragment()

        public fun actionGlobalLoginNavigationGraph(): NavDirections =
            MobileNavigationDirections.actionGlobalLoginNavigationGraph()

        /**
         * fileId has no default and must be given; canDeleteFile defaults to false.
         */
        public fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections =
                MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

        public fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
            MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

        public fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
            MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

        public fun actionGlobalProductsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalProductsFragment()

        public fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
                NavDirections = MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

        public fun actionGlobalUiSampleFragments(): NavDirections =
            MobileNavigationDirections.actionGlobalUiSampleFragments()

        /**
         * workflowID is required, while navigateToReports defaults to false.
         */
        public fun actionGlobalWorkflowDetailsFragment(workflowID: Int,
                navigateToReports: Boolean = false): NavDirections =
                MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID,
                navigateToReports)

        public fun actionGlobalWorkflowFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowFragment()

        /**
         * Both ids default to -1 and are forwarded workflow id first, then revision id. Swapping
         * them would still compile because both are Int.
         */
        public fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1): NavDirections =
                MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID, workflowRevisionID)

        public fun actionGlobalWorkflowNavigationGraph(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

        public fun actionGlobalWorkflowProductsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowProductsFragment()

        public fun actionGlobalWorkflowStepsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowStepsFragment()

        public fun actionGlobalWorkflowSubmitFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

        public fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()
    }
}
