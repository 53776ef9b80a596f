/*
 * Supplies NavDirections factories for leaving the easy-mode chats screen. Two actions belong to
 * this screen and are built from private data classes that put chatId into a new Bundle whenever
 * arguments is read. Every other factory forwards its parameters unchanged to
 * MobileNavigationDirections, so their action ids and Bundle contents are decided there. Defaults
 * declared in these signatures, such as -1 for ids or null for optional entities, are applied
 * before forwarding, so callers may omit those parameters.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import androidx.navigation.NavDirections

/**
 * The private constructor means the class is never instantiated, and all use goes through the
 * companion functions.
 */
class EasyModeChatsFragmentDirections private constructor() {
    /**
     * As a data class it has value equality, so two directions built with the same chatId compare
     * equal.
     */
    private data class ActionEasyModeChatsFragmentToChatNavigationGraph(val chatId: Int) :
      NavDirections {
        /**
         * This resource id names the action in the navigation graph, and the graph resolves it to
         * the destination.
         */
        override val actionId: Int =
            R.id.action_easyModeChatsFragment_to_chat_navigation_graph

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every access, so changing a returned Bundle does not
                // affect later reads.
                val result = Bundle()
                result.putInt("chatId", this.chatId)
                return result
            }
    }

    /**
     * Has the same shape as the graph action but a different actionId. The chatId is again stored
     * under the key "chatId".
     */
    private data class ActionEasyModeChatsFragmentToChatParticipantFragment(val chatId: Int) :
      NavDirections {
        override val actionId: Int =
            R.id.action_easyModeChatsFragment_to_chat_participant_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("chatId", this.chatId)
                return result
            }
    }

    companion object {
        /**
         * The global actions only restate the signatures and defaults of
         * MobileNavigationDirections and forward to it without adding anything.
         */
        fun actionDeeplinkCallToContactsFragment() =
            MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

        fun actionGlobalContactsFragment() =
            MobileNavigationDirections.actionGlobalContactsFragment()

        fun actionGlobalInitContactsFragment() =
            MobileNavigationDirections.actionGlobalInitContactsFragment()

        /**
         * Both entities default to null, so a call with no arguments forwards two nulls.
         */
        fun actionGlobalCreateCallFragment(call: CallEntity? = null,
            entity: CaseEntity? = null) =
            MobileNavigationDirections.actionGlobalCreateCallFragment(call, entity)

        fun actionGlobalEasyModeWaitingRoomFragment() =
            MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

        /**
         * Omitted ids are forwarded as -1, the same value EasyModeChatsFragmentArgs uses when
         * chatId is absent.
         */
        fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1) =
            MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

        fun actionGlobalCaseDetail(caseId: Int) =
            MobileNavigationDirections.actionGlobalCaseDetail(caseId)

        fun actionGlobalWorkflowsOverviewFragment() =
            MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()

        fun actionGlobalChatsFragment(chatId: Int = -1) =
            MobileNavigationDirections.actionGlobalChatsFragment(chatId)

        fun actionGlobalGroupChatsFragment() =
            MobileNavigationDirections.actionGlobalGroupChatsFragment()

        fun actionGlobalChatFragment(chatId: Int) =
            MobileNavigationDirections.actionGlobalChatFragment(chatId)

        fun actionGlobalUiSampleFragments() =
            MobileNavigationDirections.actionGlobalUiSampleFragments()

        /**
         * The return type is the NavDirections interface, which keeps the private data class
         * hidden from callers.
         */
        fun actionEasyModeChatsFragmentToChatNavigationGraph(chatId: Int): NavDirections =
            ActionEasyModeChatsFragmentToChatNavigationGraph(chatId)

        fun actionEasyModeChatsFragmentToChatParticipantFragment(chatId: Int): NavDirections =
            ActionEasyModeChatsFragmentToChatParticipantFragment(chatId)

        fun actionGlobalWorkflowNavigationGraph() =
            MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

        fun actionGlobalWorkflowStepsFragment() =
            MobileNavigationDirections.actionGlobalWorkflowStepsFragment()

        fun actionGlobalWorkflowSubmitFragment() =
            MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

        /**
         * If callId is omitted, -1 is forwarded.
         */
        fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1) =
            MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

        fun actionGlobalWorkflowFragment() =
            MobileNavigationDirections.actionGlobalWorkflowFragment()

        fun actionGlobalWorkflowListFragment(
            workflowID: Int = -1,
            workflowRevisionID: Int = -1
        ) =
            MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID, workflowRevisionID)

        /**
         * Here invitationStatus is required and non-null, whereas the guest graph action below
         * accepts null and defaults to it.
         */
        fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse) =
            MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

        fun actionGlobalAboutFragment(showToolbar: Boolean = true) =
            MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

        fun actionGlobalWorkflowDetailsFragment(workflowID: Int,
            navigateToReports: Boolean = false) =
            MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID,
                navigateToReports)

        fun actionGlobalWorkflowProductsFragment() =
            MobileNavigationDirections.actionGlobalWorkflowProductsFragment()

        fun actionGlobalCasesFragment() = MobileNavigationDirections.actionGlobalCasesFragment()

        fun actionGlobalLoginNavigationGraph() =
            MobileNavigationDirections.actionGlobalLoginNavigationGraph()

        fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? =
          null) =
            MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

        /**
         * fileId has no default and must be supplied, while canDeleteFile stays false unless the
         * caller passes true.
         */
        fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false) =
            MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

        fun actionGlobalCallsTimelineFragment() =
            MobileNavigationDirections.actionGlobalCallsTimelineFragment()

        fun actionGlobalProductsFragment() =
            MobileNavigationDirections.actionGlobalProductsFragment()

        fun actionGlobalProductNavigationGraph(productId: Int) =
            MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

        fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false) =
            MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

        /**
         * The eleven parameters are forwarded positionally in declaration order. Several
         * neighbours share a type: callId, chatGroupId, workflowId, workflowVersionId and
         * plannedCallId are all Int. Reordering them here without matching the callee would
         * silently swap their values.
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
        ) =
            MobileNavigationDirections.actionGlobalFragmentLaunchScreen(
                userId, auth, invitationToken, platform, username, company, callId, chatGroupId, workflowId,
                workflowVersionId, plannedCallId)
    }
}
