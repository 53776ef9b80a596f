/*
 * Builds the navigation actions available from the workflow screen, covering chats, calls, cases,
 * products, guest flows, the launch screen and the workflow screens. Each companion function
 * forwards its arguments unchanged and in the same order to the function of the same name on
 * MobileNavigationDirections and returns the resulting NavDirections. Parameter defaults declared
 * here are what a caller sends when it omits an argument, so they reach the destination as given.
 * No state is kept between calls.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections
import androidx.navigation.NavDirections

/**
 * The private constructor blocks instances; actions are called as
 * WorkflowFragmentDirections.actionGlobalCasesFragment() and similar.
 */
class WorkflowFragmentDirections private constructor() {
    companion object {
        fun actionDeeplinkCallToContactsFragment(): NavDirections =
                MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

        /**
         * showToolbar defaults to true, unlike the other Boolean flags in this class, which
         * default to false.
         */
        fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
                MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

        fun actionGlobalCallsTimelineFragment(): NavDirections =
                MobileNavigationDirections.actionGlobalCallsTimelineFragment()

        fun actionGlobalCaseDetail(caseId: Int): NavDirections =
                MobileNavigationDirections.actionGlobalCaseDetail(caseId)

        fun actionGlobalCasesFragment(): NavDirections =
                MobileNavigationDirections.actionGlobalCasesFragment()

        fun actionGlobalChatFragment(chatId: Int): NavDirections =
                MobileNavigationDirections.actionGlobalChatFragment(chatId)

        /**
         * Here chatId may be omitted and becomes -1, while actionGlobalChatFragment above requires
         * it.
         */
        fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
                MobileNavigationDirections.actionGlobalChatsFragment(chatId)

        fun actionGlobalContactsFragment(): NavDirections =
                MobileNavigationDirections.actionGlobalContactsFragment()

        /**
         * Both arguments are nullable and default to null, so a bare
         * actionGlobalCreateCallFragment() forwards null for call and for entity.
         */
        fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? = null):
                NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(call,
                entity)

        /**
         * Omitting either argument forwards -1 for it; giving only workflowID = 5 sends 5 and -1.
         */
        fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1):
                NavDirections = MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID,
                chatId)

        fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
                MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

        /**
         * All eleven values are passed on positionally, so this order must match the
         * MobileNavigationDirections signature. Several neighbours share the type Int (callId,
         * chatGroupId, workflowId, workflowVersionId, plannedCallId), so swapping two of them
         * would still compile and deliver the wrong values. username and company accept null, but
         * their default is the empty string rather than null.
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
        ): NavDirections = MobileNavigationDirections.actionGlobalFragmentLaunchScreen(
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
                plannedCallId)

        fun actionGlobalGroupChatsFragment(): NavDirections =
                MobileNavigationDirections.actionGlobalGroupChatsFragment()

        /**
         * invitationStatus is optional here and defaults to null, whereas
         * actionGlobalGuestUserLandingPageFragment below requires a non-null value.
         */
        fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? =
                null): NavDirections =
                MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

        fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse):
                NavDirections = MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

        fun actionGlobalInitContactsFragment(): NavDirections =
                MobileNavigationDirections.actionGlobalInitContactsFragment()

        fun actionGlobalLoginNavigationGraph(): NavDirections =
                MobileNavigationDirections.actionGlobalLoginNavigationGraph()

        /**
         * fileId is required; canDeleteFile defaults to false, so a caller has to allow deletion
         * explicitly.
         */
        fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections =
                MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

        /**
         * Omitting callId forwards -1.
         */
        fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
                MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

        fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
                MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

        fun actionGlobalProductsFragment(): NavDirections =
                MobileNavigationDirections.actionGlobalProductsFragment()

        /**
         * isUnrecoverableError defaults to false and is forwarded unchanged.
         */
        fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
                NavDirections = MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

        fun actionGlobalUiSampleFragments(): NavDirections =
                MobileNavigationDirections.actionGlobalUiSampleFragments()

        /**
         * This action has the same name and signature as the one in
         * WorkflowDetailsFragmentDirections, but it delegates to MobileNavigationDirections rather
         * than LoginNavigationGraphDirections.
         */
        fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean =
                false): NavDirections = MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID, navigateToReports)

        fun actionGlobalWorkflowFragment(): NavDirections =
                MobileNavigationDirections.actionGlobalWorkflowFragment()

        /**
         * Both identifiers default to -1, so actionGlobalWorkflowListFragment(7) sends workflowID
         * 7 and workflowRevisionID -1.
         */
        fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1):
                NavDirections = MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID,
                workflowRevisionID)

        fun actionGlobalWorkflowNavigationGraph(): NavDirections =
                MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

        fun actionGlobalWorkflowProductsFragment(): NavDirections =
                MobileNavigationDirections.actionGlobalWorkflowProductsFragment()

        fun actionGlobalWorkflowStepsFragment(): NavDirections =
                MobileNavigationDirections.actionGlobalWorkflowStepsFragment()

        fun actionGlobalWorkflowSubmitFragment(): NavDirections =
                MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

        fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
                MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()
    }
}
