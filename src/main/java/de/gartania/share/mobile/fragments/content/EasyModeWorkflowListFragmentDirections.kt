/*
 * Offers one factory per navigation action reachable from the workflow list screen. Each factory
 * returns the NavDirections built by the matching MobileNavigationDirections function and passes
 * its arguments through unchanged and in the same order. The private constructor leaves the
 * companion functions as the only entry points. Default values are applied here before delegation,
 * so an omitted argument reaches MobileNavigationDirections as that default: for example, -1 for
 * an ID, an empty string for launch text, or false for most flags.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections
import androidx.navigation.NavDirections

class EasyModeWorkflowListFragmentDirections private constructor() {
  companion object {
    fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

    fun actionGlobalCallsTimelineFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCallsTimelineFragment()

    /**
     * Both arguments may be null and default to null, so a call with no arguments passes two nulls
     * through.
     */
    fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? =
        null): NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(
        call,
        entity
    )

    /**
     * showToolbar defaults to true, unlike the other Boolean flags in this object, which all
     * default to false.
     */
    fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
        MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

    fun actionGlobalWorkflowNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

    fun actionGlobalWorkflowStepsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowStepsFragment()

    fun actionDeeplinkCallToContactsFragment(): NavDirections =
        MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

    fun actionGlobalInitContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalInitContactsFragment()

    /**
     * An ID that is left out is sent as -1. The two defaults are independent, so a workflow can be
     * passed without a chat.
     */
    fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

    fun actionGlobalUiSampleFragments(): NavDirections =
        MobileNavigationDirections.actionGlobalUiSampleFragments()

    fun actionGlobalLoginNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalLoginNavigationGraph()

    fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

    /**
     * invitationStatus is required and non-null here, whereas the guest graph action below accepts
     * null and defaults to it.
     */
    fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse):
        NavDirections = MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(
        invitationStatus)

    fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? =
        null): NavDirections = MobileNavigationDirections.actionGlobalGuestNavigationGraph(
        invitationStatus)

    fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()

    /**
     * productId has no default, so every caller must supply it.
     */
    fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

    /**
     * fileId is required, and deletion stays off unless canDeleteFile is passed as true.
     */
    fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(
        isUnrecoverableError)

    fun actionGlobalWorkflowSubmitFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

    fun actionGlobalGroupChatsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalGroupChatsFragment()

    fun actionGlobalProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalProductsFragment()

    fun actionGlobalWorkflowFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowFragment()

    /**
     * All eleven launch arguments are optional and are forwarded in declaration order. username
     * and company are nullable but default to an empty string, so omitting them sends "", while
     * passing null explicitly sends null.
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

    /**
     * workflowID is required here, unlike the list and menu actions, where it defaults to -1.
     */
    fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean =
        false): NavDirections = MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(
        workflowID,
        navigateToReports
    )

    fun actionGlobalCaseDetail(caseId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalCaseDetail(caseId)

    /**
     * A call with no arguments sends -1 for both the workflow and its revision.
     */
    fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1):
        NavDirections = MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID,
        workflowRevisionID)

    fun actionGlobalContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalContactsFragment()

    /**
     * chatId defaults to -1 here, but the single-chat action below requires it.
     */
    fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalChatsFragment(chatId)

    fun actionGlobalCasesFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCasesFragment()

    fun actionGlobalChatFragment(chatId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalChatFragment(chatId)
  }
}
