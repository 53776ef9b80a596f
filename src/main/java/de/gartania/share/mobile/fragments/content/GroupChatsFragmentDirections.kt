/*
 * Gives the group-chats destination a set of navigation action factories. Each function forwards
 * its arguments unchanged to the function of the same name on MobileNavigationDirections, so every
 * action here is a global one. The class holds no state and cannot be instantiated, so callers use
 * only the companion functions. Defaults declared here are what a caller gets when it omits an
 * argument, because they are passed on explicitly rather than left to the delegate's own defaults.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections

/**
 * The private constructor keeps this a holder of static-style functions; nothing outside the class
 * can create an instance.
 */
class GroupChatsFragmentDirections private constructor() {
    companion object {
        fun actionDeeplinkCallToContactsFragment() =
            MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

        /**
         * This is the only action here whose Boolean defaults to true, so omitting showToolbar
         * still passes true.
         */
        fun actionGlobalAboutFragment(showToolbar: Boolean = true) =
            MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

        fun actionGlobalCallsTimelineFragment() =
            MobileNavigationDirections.actionGlobalCallsTimelineFragment()

        /**
         * caseId has no default, unlike the Int arguments of many other actions, so callers must
         * always supply it.
         */
        fun actionGlobalCaseDetail(
            caseId: Int
        ) = MobileNavigationDirections.actionGlobalCaseDetail(caseId)

        fun actionGlobalCasesFragment() =
            MobileNavigationDirections.actionGlobalCasesFragment()

        fun actionGlobalChatFragment(
            chatId: Int
        ) = MobileNavigationDirections.actionGlobalChatFragment(chatId)

        /**
         * When the caller gives no chatId, -1 is forwarded as is. This differs from
         * actionGlobalChatFragment, where the id is required.
         */
        fun actionGlobalChatsFragment(chatId: Int = -1) =
            MobileNavigationDirections.actionGlobalChatsFragment(chatId)

        fun actionGlobalContactsFragment() =
            MobileNavigationDirections.actionGlobalContactsFragment()

        /**
         * Both arguments are nullable and default to null, so a bare call forwards (null, null).
         */
        fun actionGlobalCreateCallFragment(
            call: CallEntity? = null,
            entity: CaseEntity? = null
        ) = MobileNavigationDirections.actionGlobalCreateCallFragment(call, entity)

        fun actionGlobalEasyModeMenuFragment(
            workflowID: Int = -1,
            chatId: Int = -1
        ) = MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

        fun actionGlobalEasyModeWaitingRoomFragment() =
            MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

        /**
         * All eleven values are passed by position, and several share the types Int or String.
         * Reordering parameters here or on the delegate would compile and silently swap values.
         * Only username and company accept null.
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
        ) = MobileNavigationDirections.actionGlobalFragmentLaunchScreen(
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

        fun actionGlobalGroupChatsFragment() =
            MobileNavigationDirections.actionGlobalGroupChatsFragment()

        /**
         * Here invitationStatus may be omitted and becomes null. The landing-page action below
         * requires a non-null value.
         */
        fun actionGlobalGuestNavigationGraph(
            invitationStatus: InvitationCallStatusResponse? = null
        ) = MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

        fun actionGlobalGuestUserLandingPageFragment(
            invitationStatus: InvitationCallStatusResponse
        ) = MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

        fun actionGlobalInitContactsFragment() =
            MobileNavigationDirections.actionGlobalInitContactsFragment()

        fun actionGlobalLoginNavigationGraph() =
            MobileNavigationDirections.actionGlobalLoginNavigationGraph()

        /**
         * fileId is required; canDeleteFile is false unless the caller asks for it.
         */
        fun actionGlobalMediaFragment(
            fileId: Int,
            canDeleteFile: Boolean = false
        ) = MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

        fun actionGlobalNonRecoverableErrorFragment(
            callId: Int = -1
        ) = MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

        fun actionGlobalProductNavigationGraph(
            productId: Int
        ) = MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

        fun actionGlobalProductsFragment() =
            MobileNavigationDirections.actionGlobalProductsFragment()

        /**
         * GuestUserAfterCallFragment reads this flag in onResume to decide whether to show its
         * timeout toast. Omitting it therefore means no toast.
         */
        fun actionGlobalToGuestUserAfterCallFragment(
            isUnrecoverableError: Boolean = false
        ) = MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(
            isUnrecoverableError
        )

        fun actionGlobalUiSampleFragments() =
            MobileNavigationDirections.actionGlobalUiSampleFragments()

        /**
         * workflowID is required; navigateToReports is false by default.
         */
        fun actionGlobalWorkflowDetailsFragment(
            workflowID: Int,
            navigateToReports: Boolean = false
        ) = MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(
            workflowID,
            navigateToReports
        )

        fun actionGlobalWorkflowFragment() =
            MobileNavigationDirections.actionGlobalWorkflowFragment()

        /**
         * Both ids default to -1 and are both Int, so swapping them at the call site would not
         * cause a compile error.
         */
        fun actionGlobalWorkflowListFragment(
            workflowID: Int = -1,
            workflowRevisionID: Int = -1
        ) = MobileNavigationDirections.actionGlobalWorkflowListFragment(
            workflowID,
            workflowRevisionID
        )

        fun actionGlobalWorkflowNavigationGraph() =
            MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

        fun actionGlobalWorkflowProductsFragment() =
            MobileNavigationDirections.actionGlobalWorkflowProductsFragment()

        fun actionGlobalWorkflowStepsFragment() =
            MobileNavigationDirections.actionGlobalWorkflowStepsFragment()

        fun actionGlobalWorkflowSubmitFragment() =
            MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

        fun actionGlobalWorkflowsOverviewFragment() =
            MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()

    }
}
