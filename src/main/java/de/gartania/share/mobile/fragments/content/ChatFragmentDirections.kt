/*
 * Gives the chat screen a set of navigation actions that each forward their arguments unchanged to
 * the same-named function on ChatNavigationGraphDirections and return its result. Callers can then
 * ask the chat screen for the directions they need. Most parameters default to -1, an empty
 * string, false or null, and the defaults are passed through as they are. Some functions declare
 * NavDirections as their return type, while the others take whatever type the graph function
 * returns.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.ChatNavigationGraphDirections

/**
 * The private constructor prevents instances, so the companion functions are the only entry
 * points.
 */
class ChatFragmentDirections private constructor() {
    companion object {
        /**
         * showToolbar defaults to true, while every other Boolean parameter here defaults to
         * false.
         */
        fun actionGlobalAboutFragment(
            showToolbar: Boolean = true
        ): NavDirections = ChatNavigationGraphDirections.actionGlobalAboutFragment(
            showToolbar
        )

        /**
         * Example: actionGlobalChatsFragment() forwards chatId = -1 to the graph action unchanged.
         */
        fun actionGlobalChatsFragment(
            chatId: Int = -1
        ): NavDirections = ChatNavigationGraphDirections.actionGlobalChatsFragment(
            chatId
        )

        /**
         * Both arguments are nullable and default to null, and they are forwarded in the declared
         * order, call first and then entity.
         */
        fun actionGlobalCreateCallFragment(
            call: CallEntity? = null,
            entity: CaseEntity? = null
        ): NavDirections = ChatNavigationGraphDirections.actionGlobalCreateCallFragment(
            call,
            entity
        )

        fun actionGlobalEasyModeMenuFragment(
            workflowID: Int = -1,
            chatId: Int = -1
        ): NavDirections = ChatNavigationGraphDirections.actionGlobalEasyModeMenuFragment(
            workflowID,
            chatId
        )

        /**
         * All eleven arguments are passed by position, so their order must match the graph
         * function's parameters. Because several are Int, swapping two of them (for example callId
         * and chatGroupId) would still compile but would deliver the wrong values. username and
         * company are nullable, yet they default to an empty string rather than null.
         */
        fun actionGlobalFragmentLaunchScreen(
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
            plannedCallId: Int = -1
        ): NavDirections = ChatNavigationGraphDirections.actionGlobalFragmentLaunchScreen(
            userId,
            auth,
            invitationToken,
            platform,
            username,
            company,
            callId,
            chatGroupId,
            workflowId,
            workflowVersionId,
            plannedCallId
        )

        fun actionGlobalGuestNavigationGraph(
            invitationStatus: InvitationCallStatusResponse? = null
        ): NavDirections = ChatNavigationGraphDirections.actionGlobalGuestNavigationGraph(
            invitationStatus
        )

        /**
         * fileId has no default and must always be supplied, while canDeleteFile defaults to
         * false.
         */
        fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections
                = ChatNavigationGraphDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

        fun actionGlobalNonRecoverableErrorFragment(
            callId: Int = -1
        ): NavDirections = ChatNavigationGraphDirections.actionGlobalNonRecoverableErrorFragment(
            callId
        )

        fun actionGlobalToGuestUserAfterCallFragment(
            isUnrecoverableError: Boolean = false
        ): NavDirections = ChatNavigationGraphDirections.actionGlobalToGuestUserAfterCallFragment(
            isUnrecoverableError
        )

        /**
         * workflowID is required here, unlike actionGlobalWorkflowListFragment, where it defaults
         * to -1.
         */
        fun actionGlobalWorkflowDetailsFragment(workflowID : Int, navigateToReports: Boolean = false,): NavDirections {
            return ChatNavigationGraphDirections.actionGlobalWorkflowDetailsFragment(workflowID, navigateToReports)
        }

        /**
         * Both ids default to -1 and are forwarded in the same order: first the workflow, then the
         * revision.
         */
        fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1): NavDirections
                = ChatNavigationGraphDirections.actionGlobalWorkflowListFragment(workflowID, workflowRevisionID)

        /**
         * Navigate to ChatParticipantFragment
         */
        fun actionChatFragmentToChatParticipantFragment(chatId: Int): NavDirections = ChatNavigationGraphDirections.actionChatFragmentToChatParticipantFragment(chatId)

        /**
         * Navigate to ContactsFragment
         */

            fun actionDeeplinkCallToContactsFragment(): NavDirections
                    = ChatNavigationGraphDirections.actionDeeplinkCallToContactsFragment()

        /**
         * Call-Timeline
         */
        fun actionGlobalCallsTimelineFragment() =
            ChatNavigationGraphDirections.actionGlobalCallsTimelineFragment()

        /**
         * No return type is declared, so the result's static type is whatever the graph's
         * actionGlobalCaseDetail returns.
         */
        fun actionGlobalCaseDetail(caseId: Int) = ChatNavigationGraphDirections.actionGlobalCaseDetail(caseId)
        fun actionGlobalCasesFragment() = ChatNavigationGraphDirections.actionGlobalCasesFragment()

        /**
         * chatId is required here, while actionGlobalChatsFragment supplies -1 when no id is
         * given.
         */
        fun actionGlobalChatFragment(chatId: Int) = ChatNavigationGraphDirections.actionGlobalChatFragment(chatId)

        /**
         * Contacts
         */
        fun actionGlobalContactsFragment() =
            ChatNavigationGraphDirections.actionGlobalContactsFragment()

        /**
         * Takes no arguments, and its return type is inferred from the graph function.
         */
        fun actionGlobalEasyModeWaitingRoomFragment() =
            ChatNavigationGraphDirections.actionGlobalEasyModeWaitingRoomFragment()

        fun actionGlobalGroupChatsFragment(): NavDirections =
            ChatNavigationGraphDirections.actionGlobalGroupChatsFragment()

        /**
         * invitationStatus is non-null here, whereas actionGlobalGuestNavigationGraph accepts null
         * and defaults to it.
         */
        fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse) =
            ChatNavigationGraphDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

        fun actionGlobalInitContactsFragment(): NavDirections =
            ChatNavigationGraphDirections.actionGlobalInitContactsFragment()

        /**
         * Takes no arguments and simply forwards to the graph's login action.
         */
        fun actionGlobalLoginNavigationGraph() =
            ChatNavigationGraphDirections.actionGlobalLoginNavigationGraph()

        /**
         * Navigate to Products
         */
        fun actionGlobalProductNavigationGraph(productId: Int) =
            ChatNavigationGraphDirections.actionGlobalProductNavigationGraph(productId)

        fun actionGlobalProductsFragment() = ChatNavigationGraphDirections.actionGlobalProductsFragment()

        fun actionGlobalUiSampleFragments() = ChatNavigationGraphDirections.actionGlobalUiSampleFragments()

        fun actionGlobalWorkflowFragment() =
            ChatNavigationGraphDirections.actionGlobalWorkflowFragment()

        fun actionGlobalWorkflowNavigationGraph() =
            ChatNavigationGraphDirections.actionGlobalWorkflowNavigationGraph()

        fun actionGlobalWorkflowProductsFragment() =
            ChatNavigationGraphDirections.actionGlobalWorkflowProductsFragment()

        /**
         * Declares NavDirections explicitly, so callers see only that interface whatever the graph
         * function returns.
         */
        fun actionGlobalWorkflowStepsFragment(): NavDirections =
            ChatNavigationGraphDirections.actionGlobalWorkflowStepsFragment()

        fun actionGlobalWorkflowSubmitFragment(): NavDirections =
            ChatNavigationGraphDirections.actionGlobalWorkflowSubmitFragment()

        /**
         * Forwards with no arguments, like the other parameterless actions above.
         */
        fun actionGlobalWorkflowsOverviewFragment() =
            ChatNavigationGraphDirections.actionGlobalWorkflowsOverviewFragment()

    }
}
