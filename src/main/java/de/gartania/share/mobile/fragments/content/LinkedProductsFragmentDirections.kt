/*
 * Exposes graph-level navigation actions under this fragment's name. The class cannot be
 * instantiated. Each companion function forwards its arguments unchanged to the function of the
 * same name in CaseNavigationGraphDirections and returns the resulting NavDirections. Every
 * argument is passed explicitly, so the defaults declared here are the ones that reach the action.
 * A change to the graph's defaults has no effect on these calls unless it is repeated here.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections

import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.CaseNavigationGraphDirections

/**
 * Keeps the lint rule on class names from flagging this class.
 */
@Suppress("ClassName")
        class LinkedProductsFragmentDirections private constructor() {
    /**
     * Silences warnings for functions that nothing calls.
     */
    @Suppress("Unused")
    companion object {
        /**
         * caseId is passed through untouched, and no check is made on its value.
         */
        fun actionCaseDetailToCaseProcess(caseId: Int): NavDirections = CaseNavigationGraphDirections.actionCaseDetailToCaseProcess(caseId)
        /**
         * These are two entry points into the documents screen, one from case details and one from
         * documents itself. Each carries the case id, a parent id and a path string.
         */
        fun actionCaseDetailsToCaseDocuments(caseId: Int, parentId: Int, path: String): NavDirections = CaseNavigationGraphDirections.actionCaseDetailsToCaseDocuments(caseId, parentId, path)
        fun actionCaseDocumentsToCaseDocuments(caseId: Int, parentId: Int, path: String): NavDirections = CaseNavigationGraphDirections.actionCaseDocumentsToCaseDocuments(caseId, parentId, path)
        fun actionDeeplinkCallToContactsFragment(): NavDirections = CaseNavigationGraphDirections.actionDeeplinkCallToContactsFragment()
        /**
         * Leaving showToolbar out passes true.
         */
        fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections = CaseNavigationGraphDirections.actionGlobalAboutFragment(showToolbar)
        fun actionGlobalCallsTimelineFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalCallsTimelineFragment()
        fun actionGlobalCaseDetail(caseId: Int): NavDirections = CaseNavigationGraphDirections.actionGlobalCaseDetail(caseId)
        fun actionGlobalCasesFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalCasesFragment()
        fun actionGlobalChatFragment(chatId: Int): NavDirections = CaseNavigationGraphDirections.actionGlobalChatFragment(chatId)
        /**
         * Omitting chatId forwards -1.
         */
        fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections = CaseNavigationGraphDirections.actionGlobalChatsFragment(chatId)
        fun actionGlobalContactsFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalContactsFragment()
        /**
         * Both arguments default to null, so callers may pass a call, a case, both or neither.
         */
        fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? = null): NavDirections = CaseNavigationGraphDirections.actionGlobalCreateCallFragment(call, entity)
        fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1): NavDirections = CaseNavigationGraphDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)
        fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalEasyModeWaitingRoomFragment()
        /**
         * Every parameter has a default. The ints default to -1, the strings to empty, and the
         * nullable username and company to an empty string rather than null, so a call with no
         * arguments still sends a full argument set.
         */
        fun actionGlobalFragmentLaunchScreen(userId: Int = -1, auth: String = "", invitationToken: String = "", platform: String = "", username: String? = "", company: String? = "", callId: Int = -1, chatGroupId: Int = -1, workflowId: Int = -1, workflowVersionId: Int = -1, plannedCallId: Int = -1): NavDirections = CaseNavigationGraphDirections.actionGlobalFragmentLaunchScreen(userId, auth, invitationToken, platform, username, company, callId, chatGroupId, workflowId, workflowVersionId, plannedCallId)
        fun actionGlobalGroupChatsFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalGroupChatsFragment()
        /**
         * invitationStatus may be omitted here and then becomes null. The landing page action
         * below instead requires a non-null value.
         */
        fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? = null): NavDirections = CaseNavigationGraphDirections.actionGlobalGuestNavigationGraph(invitationStatus)
        fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse): NavDirections = CaseNavigationGraphDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)
        fun actionGlobalInitContactsFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalInitContactsFragment()
        fun actionGlobalLoginNavigationGraph(): NavDirections = CaseNavigationGraphDirections.actionGlobalLoginNavigationGraph()
        /**
         * Only fileId is required; canDeleteFile is false unless given.
         */
        fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections = CaseNavigationGraphDirections.actionGlobalMediaFragment(fileId, canDeleteFile)
        fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections = CaseNavigationGraphDirections.actionGlobalNonRecoverableErrorFragment(callId)
        /**
         * Two functions lead to the product graph with a product id: this global one and the
         * linked-products one at the end. Each forwards to its own graph action.
         */
        fun actionGlobalProductNavigationGraph(productId: Int): NavDirections = CaseNavigationGraphDirections.actionGlobalProductNavigationGraph(productId)
        fun actionGlobalProductsFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalProductsFragment()
        fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false): NavDirections = CaseNavigationGraphDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)
        fun actionGlobalUiSampleFragments(): NavDirections = CaseNavigationGraphDirections.actionGlobalUiSampleFragments()
        /**
         * navigateToReports is false unless given.
         */
        fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean = false): NavDirections = CaseNavigationGraphDirections.actionGlobalWorkflowDetailsFragment(workflowID, navigateToReports)
        fun actionGlobalWorkflowFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalWorkflowFragment()
        /**
         * Both ids default to -1 and are forwarded as they are.
         */
        fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1): NavDirections = CaseNavigationGraphDirections.actionGlobalWorkflowListFragment(workflowID, workflowRevisionID)
        fun actionGlobalWorkflowNavigationGraph(): NavDirections = CaseNavigationGraphDirections.actionGlobalWorkflowNavigationGraph()
        fun actionGlobalWorkflowProductsFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalWorkflowProductsFragment()
        fun actionGlobalWorkflowStepsFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalWorkflowStepsFragment()
        fun actionGlobalWorkflowSubmitFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalWorkflowSubmitFragment()
        fun actionGlobalWorkflowsOverviewFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalWorkflowsOverviewFragment()
        /**
         * Takes the same single product id as the global product action but forwards it to a
         * different graph action.
         */
        fun actionLinkedProductsToProductNavigationGraph(productId: Int): NavDirections = CaseNavigationGraphDirections.actionLinkedProductsToProductNavigationGraph(productId)
    }
}
