/*
 * Exposes navigation actions under this fragment's own class name, and each one hands its
 * arguments unchanged and in declared order to the same-named function of
 * CaseNavigationGraphDirections, returning the NavDirections built there. Nothing is stored and no
 * call order is required. The defaults declared here are what a caller gets when it omits a
 * parameter. NavDirections pairs an action id with its arguments and is the type
 * NavController.navigate accepts.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.base.`data`.model.InvitationCallStatusResponse
import de.gartania.share.base.`data`.room.entity.CallEntity
import de.gartania.share.base.`data`.room.entity.CaseEntity
import de.gartania.share.mobile.CaseNavigationGraphDirections

/**
 * The private constructor blocks instances, so every action is reached through the companion, for
 * example ProcessFragmentDirections.actionGlobalCaseDetail(5).
 */
public class ProcessFragmentDirections private constructor() {
  public companion object {
    /**
     * caseId is not checked here, so zero or negative ids pass through unchanged.
     */
    public fun actionCaseDetailToCaseProcess(caseId: Int): NavDirections = CaseNavigationGraphDirections.actionCaseDetailToCaseProcess(caseId)

    /**
     * All three arguments are required.
     */
    public fun actionCaseDetailsToCaseDocuments(
      caseId: Int,
      parentId: Int,
      path: String,
    ): NavDirections = CaseNavigationGraphDirections.actionCaseDetailsToCaseDocuments(caseId, parentId,
        path)

    /**
     * caseId and parentId are both Int, so swapping them still compiles; keep the order caseId,
     * parentId, path.
     */
    public fun actionCaseDocumentsToCaseDocuments(
      caseId: Int,
      parentId: Int,
      path: String,
    ): NavDirections = CaseNavigationGraphDirections.actionCaseDocumentsToCaseDocuments(caseId, parentId,
        path)

    public fun actionDeeplinkCallToContactsFragment(): NavDirections = CaseNavigationGraphDirections.actionDeeplinkCallToContactsFragment()

    /**
     * Calling with no argument forwards showToolbar = true.
     */
    public fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections = CaseNavigationGraphDirections.actionGlobalAboutFragment(showToolbar)

    public fun actionGlobalCallsTimelineFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalCallsTimelineFragment()

    public fun actionGlobalCaseDetail(caseId: Int): NavDirections = CaseNavigationGraphDirections.actionGlobalCaseDetail(caseId)

    public fun actionGlobalCasesFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalCasesFragment()

    public fun actionGlobalChatFragment(chatId: Int): NavDirections = CaseNavigationGraphDirections.actionGlobalChatFragment(chatId)

    /**
     * Unlike actionGlobalChatFragment, chatId is optional here, and omitting it forwards -1.
     */
    public fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections = CaseNavigationGraphDirections.actionGlobalChatsFragment(chatId)

    public fun actionGlobalContactsFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalContactsFragment()

    /**
     * Both arguments are nullable and default to null, so a call with no arguments forwards (null,
     * null).
     */
    public fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? = null):
        NavDirections = CaseNavigationGraphDirections.actionGlobalCreateCallFragment(call, entity)

    /**
     * A positional call with a single value sets workflowID, so
     * actionGlobalEasyModeMenuFragment(7) forwards (7, -1); use a named argument to set only
     * chatId.
     */
    public fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1): NavDirections
        = CaseNavigationGraphDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

    public fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalEasyModeWaitingRoomFragment()

    /**
     * All eleven parameters have defaults, so named arguments are the practical way to set a few.
     * username and company are nullable but default to a non-null value, so passing null
     * explicitly is not the same as omitting them.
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
    ): NavDirections = CaseNavigationGraphDirections.actionGlobalFragmentLaunchScreen(userId, auth,
        invitationToken, platform, username, company, callId, chatGroupId, workflowId, workflowVersionId,
        plannedCallId)

    public fun actionGlobalGroupChatsFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalGroupChatsFragment()

    /**
     * invitationStatus is optional here and defaults to null, while
     * actionGlobalGuestUserLandingPageFragment requires a non-null one.
     */
    public fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? =
        null): NavDirections = CaseNavigationGraphDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    public fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse):
        NavDirections = CaseNavigationGraphDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    public fun actionGlobalInitContactsFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalInitContactsFragment()

    public fun actionGlobalLoginNavigationGraph(): NavDirections = CaseNavigationGraphDirections.actionGlobalLoginNavigationGraph()

    /**
     * fileId is required, and canDeleteFile is false unless passed.
     */
    public fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections =
        CaseNavigationGraphDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    /**
     * Omitting callId forwards -1.
     */
    public fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections = CaseNavigationGraphDirections.actionGlobalNonRecoverableErrorFragment(callId)

    public fun actionGlobalProductNavigationGraph(productId: Int): NavDirections
        = CaseNavigationGraphDirections.actionGlobalProductNavigationGraph(productId)

    public fun actionGlobalProductsFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalProductsFragment()

    /**
     * isUnrecoverableError is false unless passed.
     */
    public fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false): NavDirections
        = CaseNavigationGraphDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    public fun actionGlobalUiSampleFragments(): NavDirections = CaseNavigationGraphDirections.actionGlobalUiSampleFragments()

    /**
     * workflowID is required, and navigateToReports defaults to false.
     */
    public fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean = false):
        NavDirections = CaseNavigationGraphDirections.actionGlobalWorkflowDetailsFragment(workflowID,
        navigateToReports)

    public fun actionGlobalWorkflowFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalWorkflowFragment()

    /**
     * actionGlobalWorkflowListFragment(3) forwards (3, -1), because the first positional value
     * fills workflowID.
     */
    public fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1):
        NavDirections = CaseNavigationGraphDirections.actionGlobalWorkflowListFragment(workflowID,
        workflowRevisionID)

    public fun actionGlobalWorkflowNavigationGraph(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowNavigationGraph()

    public fun actionGlobalWorkflowProductsFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalWorkflowProductsFragment()

    public fun actionGlobalWorkflowStepsFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalWorkflowStepsFragment()

    public fun actionGlobalWorkflowSubmitFragment(): NavDirections = CaseNavigationGraphDirections.actionGlobalWorkflowSubmitFragment()

    public fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowsOverviewFragment()

    /**
     * This takes the same productId as actionGlobalProductNavigationGraph but delegates to a
     * different function, actionLinkedProductsToProductNavigationGraph.
     */
    public fun actionLinkedProductsToProductNavigationGraph(productId: Int): NavDirections =
        CaseNavigationGraphDirections.actionLinkedProductsToProductNavigationGraph(productId)
  }
}
