/*
 * Exposes navigation actions for the workflows overview screen, and each one hands its arguments
 * unchanged to the function of the same name on MobileNavigationDirections and returns that
 * result. Nothing is stored and no call order is required, because each function only forwards one
 * call. Callers use the companion object, since the private constructor means the class is never
 * instantiated.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections

/**
 * The private constructor means no instance can exist, so the functions are reached only as
 * WorkflowsOverviewFragmentDirections.actionX() through the companion.
 */
class WorkflowsOverviewFragmentDirections private constructor() {
    companion object {
        /**
         * Each function passes every argument explicitly, so the defaults declared here are the
         * ones in effect and any defaults on the delegate's parameters are never used; keep the
         * two sets in step when changing either.
         */
        fun actionGlobalAboutFragment(showToolbar: Boolean = true) = MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)
        fun actionGlobalChatsFragment(chatId: Int = -1) = MobileNavigationDirections.actionGlobalChatsFragment(chatId)
        /**
         * Both arguments are nullable and default to null, so a caller may pass just a call, just
         * a case entity, or neither.
         */
        fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? = null) = MobileNavigationDirections.actionGlobalCreateCallFragment(call, entity)
        fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1) = MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)
        /**
         * Eleven arguments are forwarded by position, so their order must match the delegate's
         * parameter order. Several are Int (callId, chatGroupId, workflowId, workflowVersionId,
         * plannedCallId), and a reordering on either side would still compile but silently swap
         * their values.
         */
        fun actionGlobalFragmentLaunchScreen(userId: Int = -1, auth: String = "", invitationToken: String = "", platform: String = "", username: String? = "", company: String? = "", callId: Int = -1, chatGroupId: Int = -1, workflowId: Int = -1, workflowVersionId: Int = -1, plannedCallId: Int = -1) = MobileNavigationDirections.actionGlobalFragmentLaunchScreen(userId, auth, invitationToken, platform, username, company, callId, chatGroupId, workflowId, workflowVersionId, plannedCallId)
        /**
         * Unlike actionGlobalGuestUserLandingPageFragment below, this action takes a nullable
         * invitation status and lets the caller leave it out.
         */
        fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? = null) = MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)
        /**
         * fileId has no default and must always be supplied; only the delete permission falls back
         * to false.
         */
        fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false) = MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)
        fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1) = MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)
        fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false) = MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)
        /**
         * workflowID is required here, while actionGlobalEasyModeMenuFragment and
         * actionGlobalWorkflowListFragment give their workflow ids a default.
         */
        fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean = false) = MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID, navigateToReports)
        fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1) = MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID, workflowRevisionID)
        /**
         * This action and every action after it take no arguments and forward an empty call.
         */
        fun actionDeeplinkCallToContactsFragment() = MobileNavigationDirections.actionDeeplinkCallToContactsFragment()
        fun actionGlobalCallsTimelineFragment() = MobileNavigationDirections.actionGlobalCallsTimelineFragment()
        fun actionGlobalCaseDetail(caseId: Int) = MobileNavigationDirections.actionGlobalCaseDetail(caseId)
        fun actionGlobalCasesFragment() = MobileNavigationDirections.actionGlobalCasesFragment()
        fun actionGlobalChatFragment(chatId: Int) = MobileNavigationDirections.actionGlobalChatFragment(chatId)
        fun actionGlobalContactsFragment() = MobileNavigationDirections.actionGlobalContactsFragment()
        fun actionGlobalEasyModeWaitingRoomFragment() = MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()
        fun actionGlobalGroupChatsFragment() = MobileNavigationDirections.actionGlobalGroupChatsFragment()
        /**
         * The invitation status here is non-null and required.
         */
        fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse) = MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)
        fun actionGlobalInitContactsFragment() = MobileNavigationDirections.actionGlobalInitContactsFragment()
        fun actionGlobalLoginNavigationGraph() = MobileNavigationDirections.actionGlobalLoginNavigationGraph()
        fun actionGlobalProductNavigationGraph(productId: Int) = MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)
        fun actionGlobalProductsFragment() = MobileNavigationDirections.actionGlobalProductsFragment()
        fun actionGlobalUiSampleFragments() = MobileNavigationDirections.actionGlobalUiSampleFragments()
        fun actionGlobalWorkflowFragment() = MobileNavigationDirections.actionGlobalWorkflowFragment()
        fun actionGlobalWorkflowNavigationGraph() = MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()
        fun actionGlobalWorkflowProductsFragment() = MobileNavigationDirections.actionGlobalWorkflowProductsFragment()
        fun actionGlobalWorkflowStepsFragment() = MobileNavigationDirections.actionGlobalWorkflowStepsFragment()
        fun actionGlobalWorkflowSubmitFragment() = MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()
        fun actionGlobalWorkflowsOverviewFragment() = MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()
    }
}
