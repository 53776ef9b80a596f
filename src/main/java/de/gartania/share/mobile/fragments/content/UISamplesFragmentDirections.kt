/*
 * Exposes the app's global navigation actions under this screen's name. Every companion function
 * passes its arguments unchanged to the function of the same name on MobileNavigationDirections
 * and returns that result. The defaults declared here are what a caller gets by leaving an
 * argument out: -1 for ids, false for most flags, null for objects and empty strings for text.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections

/**
 * The private constructor blocks instances, so callers use the companion directly, as in
 * UISamplesFragmentDirections.actionGlobalCasesFragment().
 */
class UISamplesFragmentDirections private constructor() {
    companion object {
        /**
         * showToolbar is the only flag in this class whose default is true.
         */
        fun actionGlobalAboutFragment(showToolbar: Boolean = true) =
            MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

        fun actionGlobalChatsFragment(chatId: Int = -1) =
            MobileNavigationDirections.actionGlobalChatsFragment(chatId)

        /**
         * Both parameters are nullable and default to null, so a call with no arguments passes
         * null for the call and for the case.
         */
        fun actionGlobalCreateCallFragment(`call`: CallEntity? = null, entity: CaseEntity? = null) =
            MobileNavigationDirections.actionGlobalCreateCallFragment(call, entity)

        fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1) =
            MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

        /**
         * Ints default to -1 and strings to empty. username and company are nullable, yet they
         * also default to an empty string, not to null. All eleven values are forwarded by
         * position, so their order here must match the target function's parameter order.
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
        ) = MobileNavigationDirections.actionGlobalFragmentLaunchScreen(userId, auth,
                    invitationToken, platform, username, company, callId, chatGroupId, workflowId, workflowVersionId, plannedCallId)

        /**
         * The invitation status is optional here and defaults to null, while the guest landing
         * page action further down requires a non-null value.
         */
        fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? =
                null) = MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

        /**
         * fileId has no default and must always be given; canDeleteFile defaults to false.
         */
        fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false) =
            MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

        fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1) =
            MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

        fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false) =
            MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

        /**
         * workflowID is required here, while the workflow list action below defaults it to -1.
         */
        fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean =
                false) = MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID,
                navigateToReports)

        fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int =
                -1) = MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID,
                workflowRevisionID)

        /**
         * From this point on, each action either takes no arguments or takes only required
         * arguments that have no defaults.
         */
        fun actionDeeplinkCallToContactsFragment() =
            MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

        fun actionGlobalCallsTimelineFragment() =
            MobileNavigationDirections.actionGlobalCallsTimelineFragment()

        /**
         * caseId has no default, so every caller must name the case to open.
         */
        fun actionGlobalCaseDetail(caseId: Int) =
            MobileNavigationDirections.actionGlobalCaseDetail(caseId)

        fun actionGlobalCasesFragment() = MobileNavigationDirections.actionGlobalCasesFragment()

        fun actionGlobalChatFragment(chatId: Int) =
            MobileNavigationDirections.actionGlobalChatFragment(chatId)

        fun actionGlobalContactsFragment() =
            MobileNavigationDirections.actionGlobalContactsFragment()

        fun actionGlobalEasyModeWaitingRoomFragment() =
            MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

        fun actionGlobalGroupChatsFragment() =
            MobileNavigationDirections.actionGlobalGroupChatsFragment()

        /**
         * Unlike the guest navigation graph action, this one rejects null for invitationStatus.
         */
        fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse) = MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

        fun actionGlobalInitContactsFragment() =
            MobileNavigationDirections.actionGlobalInitContactsFragment()

        fun actionGlobalLoginNavigationGraph() =
            MobileNavigationDirections.actionGlobalLoginNavigationGraph()

        /**
         * productId is required; there is no -1 fallback as there is for the optional ids above.
         */
        fun actionGlobalProductNavigationGraph(productId: Int) =
            MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

        fun actionGlobalProductsFragment() =
            MobileNavigationDirections.actionGlobalProductsFragment()

        fun actionGlobalUiSampleFragments() =
            MobileNavigationDirections.actionGlobalUiSampleFragments()

        fun actionGlobalWorkflowFragment() =
            MobileNavigationDirections.actionGlobalWorkflowFragment()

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
