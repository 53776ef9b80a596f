/*
 * Gives code a set of navigation actions under this class's name. Each companion function forwards
 * its arguments, in the same order, to the matching function of MobileNavigationDirections and
 * returns the NavDirections it yields. No state is kept, and the functions can be called in any
 * order. Default values are declared here as well, so a caller that omits an argument gets the
 * default written in this file, not the one in MobileNavigationDirections.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections

/**
 * The private constructor blocks instances, so every action is reached through the companion
 * object, for example ChatParticipantsFragmentDirections.actionGlobalChatsFragment().
 */
class ChatParticipantsFragmentDirections private constructor() {
    companion object {

        fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections = MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

        /**
         * Omitting chatId passes -1 on to the target function, so a caller that needs a particular
         * chat must pass its id explicitly.
         */
        fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections = MobileNavigationDirections.actionGlobalChatsFragment(chatId)

        /**
         * Both arguments are nullable and default to null, so calling with no arguments forwards
         * (null, null).
         */
        fun actionGlobalCreateCallFragment(
            call: CallEntity? = null,
            entity: CaseEntity? = null
        ): NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(call, entity)

        fun actionGlobalEasyModeMenuFragment(
            workflowID: Int = -1,
            chatId: Int = -1
        ): NavDirections = MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

        /**
         * The eleven arguments are forwarded by position, and most share the type Int or String.
         * If the target's parameters were reordered, this call would still compile but deliver
         * values to the wrong slots. username and company default to an empty string but still
         * accept null.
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
        ): NavDirections = MobileNavigationDirections.actionGlobalFragmentLaunchScreen(userId, auth, invitationToken, platform, username, company, callId, chatGroupId, workflowId, workflowVersionId, plannedCallId)

        /**
         * Unlike actionGlobalGuestUserLandingPageFragment below, this action accepts a null
         * invitation status and uses null when none is given.
         */
        fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? = null): NavDirections = MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

        /**
         * fileId has no default, so every caller must supply it; only canDeleteFile can be
         * omitted, and it then becomes false.
         */
        fun actionGlobalMediaFragment(
            fileId: Int,
            canDeleteFile: Boolean = false
        ): NavDirections = MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

        fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections = MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

        fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false): NavDirections = MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

        /**
         * workflowID is required here, whereas actionGlobalWorkflowListFragment and
         * actionGlobalEasyModeMenuFragment default their workflow id to -1.
         */
        fun actionGlobalWorkflowDetailsFragment(
            workflowID: Int,
            navigateToReports: Boolean = false
        ): NavDirections = MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID, navigateToReports)

        fun actionGlobalWorkflowListFragment(
            workflowID: Int = -1,
            workflowRevisionID: Int = -1
        ): NavDirections = MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID, workflowRevisionID)

        /**
         * The functions from here on take either no arguments or a single required one, which they
         * forward unchanged.
         */
        fun actionDeeplinkCallToContactsFragment(): NavDirections = MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

        fun actionGlobalCallsTimelineFragment(): NavDirections = MobileNavigationDirections.actionGlobalCallsTimelineFragment()

        fun actionGlobalCaseDetail(caseId: Int): NavDirections = MobileNavigationDirections.actionGlobalCaseDetail(caseId)

        fun actionGlobalCasesFragment(): NavDirections = MobileNavigationDirections.actionGlobalCasesFragment()

        fun actionGlobalChatFragment(chatId: Int): NavDirections = MobileNavigationDirections.actionGlobalChatFragment(chatId)

        fun actionGlobalContactsFragment(): NavDirections = MobileNavigationDirections.actionGlobalContactsFragment()

        fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections = MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

        fun actionGlobalGroupChatsFragment(): NavDirections = MobileNavigationDirections.actionGlobalGroupChatsFragment()

        /**
         * invitationStatus is non-null and has no default, so the caller must already hold a
         * status object.
         */
        fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse): NavDirections = MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

        fun actionGlobalInitContactsFragment(): NavDirections = MobileNavigationDirections.actionGlobalInitContactsFragment()

        fun actionGlobalLoginNavigationGraph(): NavDirections = MobileNavigationDirections.actionGlobalLoginNavigationGraph()

        fun actionGlobalProductNavigationGraph(productId: Int): NavDirections = MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

        fun actionGlobalProductsFragment(): NavDirections = MobileNavigationDirections.actionGlobalProductsFragment()

        fun actionGlobalUiSampleFragments(): NavDirections = MobileNavigationDirections.actionGlobalUiSampleFragments()

        fun actionGlobalWorkflowFragment(): NavDirections = MobileNavigationDirections.actionGlobalWorkflowFragment()

        fun actionGlobalWorkflowNavigationGraph(): NavDirections = MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

        fun actionGlobalWorkflowProductsFragment(): NavDirections = MobileNavigationDirections.actionGlobalWorkflowProductsFragment()

        fun actionGlobalWorkflowStepsFragment(): NavDirections = MobileNavigationDirections.actionGlobalWorkflowStepsFragment()

        fun actionGlobalWorkflowSubmitFragment(): NavDirections = MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

        fun actionGlobalWorkflowsOverviewFragment(): NavDirections = MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()
    }
}
