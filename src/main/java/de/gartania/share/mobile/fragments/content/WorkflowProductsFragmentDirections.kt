/*
 * Builds the NavDirections for each global navigation action reachable from the workflow products
 * screen. The class cannot be instantiated, and every function lives in the companion object. Each
 * one forwards its arguments unchanged to the function of the same name in
 * MobileNavigationDirections, so argument names, defaults and order here have to match that class.
 * Optional integer ids default to -1, optional strings to "", optional objects to null and flags
 * to false.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections

class WorkflowProductsFragmentDirections private constructor() {
  companion object {
    /**
     * Takes no arguments and delegates directly.
     */
    fun actionDeeplinkCallToContactsFragment(): NavDirections =
        MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

    /**
     * showToolbar is true unless the caller passes false.
     */
    fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
        MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

    fun actionGlobalCallsTimelineFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCallsTimelineFragment()

    /**
     * caseId is required and has no default.
     */
    fun actionGlobalCaseDetail(caseId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalCaseDetail(caseId)

    fun actionGlobalCasesFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCasesFragment()

    fun actionGlobalChatFragment(chatId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalChatFragment(chatId)

    /**
     * Unlike actionGlobalChatFragment, chatId is optional here and falls back to -1 when omitted.
     */
    fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalChatsFragment(chatId)

    fun actionGlobalContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalContactsFragment()

    /**
     * Both arguments are nullable and default to null, so the action can be called with neither,
     * either or both.
     */
    fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? = null):
        NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(call, entity)

    /**
     * workflowID and chatId each default to -1 when the caller leaves them out.
     */
    fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

    fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

    /**
     * Every one of the eleven arguments is optional. The ids default to -1 and the strings default
     * to "". Only username and company accept null. Arguments are forwarded by position, so the
     * order here must stay identical to the target function.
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
        plannedCallId
    )

    fun actionGlobalGroupChatsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalGroupChatsFragment()

    /**
     * invitationStatus may be null here, and it defaults to null.
     */
    fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? = null):
        NavDirections = MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    /**
     * Unlike the guest graph action above, invitationStatus is required and cannot be null.
     */
    fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse):
        NavDirections =
        MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    fun actionGlobalInitContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalInitContactsFragment()

    fun actionGlobalLoginNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalLoginNavigationGraph()

    /**
     * fileId is required. canDeleteFile is false unless the caller passes true.
     */
    fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    /**
     * callId defaults to -1 when no call is involved.
     */
    fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

    /**
     * Called by WorkflowProductsFragment when an item is tapped, with that product's id.
     */
    fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

    fun actionGlobalProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalProductsFragment()

    /**
     * isUnrecoverableError defaults to false.
     */
    fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        NavDirections =
        MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    fun actionGlobalUiSampleFragments(): NavDirections =
        MobileNavigationDirections.actionGlobalUiSampleFragments()

    /**
     * workflowID is required. navigateToReports is false unless the caller passes true.
     */
    fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID,
        navigateToReports)

    fun actionGlobalWorkflowFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowFragment()

    /**
     * Both the workflow id and the revision id default to -1 when omitted.
     */
    fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1):
        NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID, workflowRevisionID)

    fun actionGlobalWorkflowNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

    /**
     * Points back to the workflow products screen itself.
     */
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
