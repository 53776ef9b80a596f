/*
 * Provides navigation actions for this fragment by forwarding each call to the matching factory in
 * MobileNavigationDirections. Arguments and default values are passed on unchanged, so a call from
 * here builds the same action as calling the shared directions directly. The private constructor
 * together with the companion object means the class is only used through these static-style
 * functions and never instantiated. Most id parameters default to -1 and most string parameters
 * default to an empty string.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections

class DataProtectionFragmentDirections private constructor() {
  companion object {
    /**
     * showToolbar defaults to true when the caller leaves it out.
     */
    fun actionGlobalAboutFragment(showToolbar: Boolean = true) =
        MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

    /**
     * Calling with no argument forwards chatId as -1.
     */
    fun actionGlobalChatsFragment(chatId: Int = -1) =
        MobileNavigationDirections.actionGlobalChatsFragment(chatId)

    /**
     * Both the call and the case entity are nullable and default to null, so the action can be
     * built with either one, both or neither.
     */
    fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? = null) =
        MobileNavigationDirections.actionGlobalCreateCallFragment(call, entity)

    /**
     * Both ids default to -1 and are forwarded in the same order, workflowID first.
     */
    fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1) =
        MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

    /**
     * All eleven arguments are forwarded positionally, so this list and the order in the forwarded
     * call must stay in step; username and company are nullable but still default to an empty
     * string rather than null.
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
      plannedCallId: Int = -1,
    ) = MobileNavigationDirections.actionGlobalFragmentLaunchScreen(userId, auth, invitationToken,
        platform, username, company, callId, chatGroupId, workflowId, workflowVersionId,
        plannedCallId)

    /**
     * Here the invitation status is optional and defaults to null, unlike the landing page action,
     * which requires one.
     */
    fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? = null) =
        MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    /**
     * fileId has no default and must be supplied; canDeleteFile defaults to false.
     */
    fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false) =
        MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1) =
        MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

    fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false) =
        MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    /**
     * workflowID is required, while navigateToReports defaults to false.
     */
    fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean = false) =
        MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID, navigateToReports)

    /**
     * Both ids default to -1 when omitted.
     */
    fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1) =
        MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID, workflowRevisionID)

    fun actionDeeplinkCallToContactsFragment() =
        MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

    fun actionGlobalCallsTimelineFragment() =
        MobileNavigationDirections.actionGlobalCallsTimelineFragment()

    /**
     * caseId has no default, so every call must name a case.
     */
    fun actionGlobalCaseDetail(caseId: Int) = MobileNavigationDirections.actionGlobalCaseDetail(caseId)

    fun actionGlobalCasesFragment() = MobileNavigationDirections.actionGlobalCasesFragment()

    /**
     * chatId is required here, unlike the chats list action, which defaults it to -1.
     */
    fun actionGlobalChatFragment(chatId: Int) = MobileNavigationDirections.actionGlobalChatFragment(chatId)

    fun actionGlobalContactsFragment() = MobileNavigationDirections.actionGlobalContactsFragment()

    fun actionGlobalEasyModeWaitingRoomFragment() =
        MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

    fun actionGlobalGroupChatsFragment() = MobileNavigationDirections.actionGlobalGroupChatsFragment()

    /**
     * Requires a non-null invitation status.
     */
    fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse) =
        MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    fun actionGlobalInitContactsFragment() =
        MobileNavigationDirections.actionGlobalInitContactsFragment()

    fun actionGlobalLoginNavigationGraph() =
        MobileNavigationDirections.actionGlobalLoginNavigationGraph()

    /**
     * productId is required and is passed through unchanged.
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
