package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.CaseNavigationGraphDirections
import p6.x_2

/**
 * Holds no state and cannot be instantiated; every action is reached through the companion object
 * and forwards unchanged to CaseNavigationGraphDirections, so argument order and defaults here
 * must stay in step with that class.
 */
public class CaseDocumentsFragmentDirections private constructor() {
  public companion object {
    /**
     * Same shape as actionCaseDetailsToCaseDocuments but a separate action, so a documents screen
     * can open a nested folder of itself; parentId and path are forwarded in that order.
     */
    public fun actionCaseDocumentsToCaseDocuments(
      caseId: Int,
      parentId: Int,
      path: String,
    ): x_2 = CaseNavigationGraphDirections.actionCaseDocumentsToCaseDocuments(caseId,
        parentId, path)

    public fun actionCaseDetailToCaseProcess(caseId: Int): x_2 =
        CaseNavigationGraphDirections.actionCaseDetailToCaseProcess(caseId)

    public fun actionCaseDetailsToCaseDocuments(
      caseId: Int,
      parentId: Int,
      path: String,
    ): x_2 = CaseNavigationGraphDirections.actionCaseDetailsToCaseDocuments(caseId,
        parentId, path)

    public fun actionGlobalLoginNavigationGraph(): x_2 =
        CaseNavigationGraphDirections.actionGlobalLoginNavigationGraph()

    /**
     * Every parameter has a default, so callers pass only what they know. Ints default to -1 and
     * strings to empty, while username and company are nullable yet still default to "" rather
     * than null; a caller passing null reaches the graph as null, not as "".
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
    ): x_2 = CaseNavigationGraphDirections.actionGlobalFragmentLaunchScreen(
        userId, auth, invitationToken, platform, username, company, callId, chatGroupId,
        workflowId, workflowVersionId, plannedCallId)

    public fun actionGlobalWorkflowFragment(): x_2 =
        CaseNavigationGraphDirections.actionGlobalWorkflowFragment()

    public fun actionGlobalInitContactsFragment(): x_2 =
        CaseNavigationGraphDirections.actionGlobalInitContactsFragment()

    public fun actionGlobalContactsFragment(): x_2 =
        CaseNavigationGraphDirections.actionGlobalContactsFragment()

    public fun actionDeeplinkCallToContactsFragment(): x_2 =
        CaseNavigationGraphDirections.actionDeeplinkCallToContactsFragment()

    public fun actionGlobalProductNavigationGraph(productId: Int): x_2 =
        CaseNavigationGraphDirections.actionGlobalProductNavigationGraph(productId)

    public fun actionLinkedProductsToProductNavigationGraph(productId: Int): x_2 =
        CaseNavigationGraphDirections.actionLinkedProductsToProductNavigationGraph(productId)

    /**
     * chatId defaults to -1 when no specific chat is preselected, unlike actionGlobalChatFragment,
     * where chatId is required.
     */
    public fun actionGlobalChatsFragment(chatId: Int = -1): x_2 =
        CaseNavigationGraphDirections.actionGlobalChatsFragment(chatId)

    public fun actionGlobalChatFragment(chatId: Int): x_2 =
        CaseNavigationGraphDirections.actionGlobalChatFragment(chatId)

    public fun actionGlobalGroupChatsFragment(): x_2 =
        CaseNavigationGraphDirections.actionGlobalGroupChatsFragment()

    /**
     * callId defaults to -1, so the error screen can be reached without a call.
     */
    public fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): x_2 =
        CaseNavigationGraphDirections.actionGlobalNonRecoverableErrorFragment(callId)

    public fun actionGlobalCasesFragment(): x_2 =
        CaseNavigationGraphDirections.actionGlobalCasesFragment()

    public fun actionGlobalCaseDetail(caseId: Int): x_2 =
        CaseNavigationGraphDirections.actionGlobalCaseDetail(caseId)

    public fun actionGlobalUiSampleFragments(): x_2 =
        CaseNavigationGraphDirections.actionGlobalUiSampleFragments()

    public fun actionGlobalWorkflowNavigationGraph(): x_2 =
        CaseNavigationGraphDirections.actionGlobalWorkflowNavigationGraph()

    /**
     * Both ids default to -1, so the list opens without a preselected workflow or revision.
     */
    public fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int =
        -1): x_2 =
        CaseNavigationGraphDirections.actionGlobalWorkflowListFragment(workflowID,
        workflowRevisionID)

    public fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean =
        false): x_2 =
        CaseNavigationGraphDirections.actionGlobalWorkflowDetailsFragment(workflowID,
        navigateToReports)

    public fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): x_2
        = CaseNavigationGraphDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    public fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        x_2 = CaseNavigationGraphDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    /**
     * showToolbar defaults to true, so only callers that embed the screen elsewhere need to pass
     * false.
     */
    public fun actionGlobalAboutFragment(showToolbar: Boolean = true): x_2 =
        CaseNavigationGraphDirections.actionGlobalAboutFragment(showToolbar)

    /**
     * workflowID and chatId default to -1 independently; either may be passed alone.
     */
    public fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1): x_2
        = CaseNavigationGraphDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

    /**
     * Both entities are optional and default to null, so the same action serves creating a call
     * from scratch, from an existing call, or from a case.
     */
    public fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? = null):
        x_2 = CaseNavigationGraphDirections.actionGlobalCreateCallFragment(call, entity)

    public fun actionGlobalEasyModeWaitingRoomFragment(): x_2 =
        CaseNavigationGraphDirections.actionGlobalEasyModeWaitingRoomFragment()

    /**
     * invitationStatus is required here, whereas actionGlobalGuestNavigationGraph accepts null by
     * default.
     */
    public fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse):
        x_2 =
        CaseNavigationGraphDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    public fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? =
        null): x_2 =
        CaseNavigationGraphDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    public fun actionGlobalWorkflowSubmitFragment(): x_2 =
        CaseNavigationGraphDirections.actionGlobalWorkflowSubmitFragment()

    public fun actionGlobalWorkflowStepsFragment(): x_2 =
        CaseNavigationGraphDirections.actionGlobalWorkflowStepsFragment()

    public fun actionGlobalWorkflowProductsFragment(): x_2 =
        CaseNavigationGraphDirections.actionGlobalWorkflowProductsFragment()

    public fun actionGlobalWorkflowsOverviewFragment(): x_2 =
        CaseNavigationGraphDirections.actionGlobalWorkflowsOverviewFragment()

    public fun actionGlobalCallsTimelineFragment(): x_2 =
        CaseNavigationGraphDirections.actionGlobalCallsTimelineFragment()

    public fun actionGlobalProductsFragment(): x_2 =
        CaseNavigationGraphDirections.actionGlobalProductsFragment()
  }
}
