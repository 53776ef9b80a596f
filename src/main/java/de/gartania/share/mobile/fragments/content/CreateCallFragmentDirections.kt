/*
 * Offers the call-creation screen a set of navigation actions. Each one returns a NavDirections by
 * passing its arguments, unchanged and in the same order, to the function of the same name on
 * MobileNavigationDirections. No state is kept and nothing is computed here, so the destination
 * and the argument bundle come entirely from the delegated functions. The defaults declared here
 * apply only when a caller leaves an argument out, so they must stay in line with what the
 * matching MobileNavigationDirections functions accept.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections

/**
 * The private constructor stops anyone creating an instance, so every action is reached through
 * the companion, for example CreateCallFragmentDirections.actionGlobalCasesFragment().
 */
class CreateCallFragmentDirections private constructor() {
  public companion object {
    /**
     * Both parameters are nullable and default to null, so a call with no arguments forwards
     * (null, null).
     */
    public fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? =
        null): NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(call, entity)

    public fun actionDeeplinkCallToContactsFragment(): NavDirections =
        MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

    /**
     * showToolbar defaults to true, so a bare call asks for the toolbar and false must be passed
     * explicitly to turn it off.
     */
    public fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
        MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

    public fun actionGlobalCallsTimelineFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCallsTimelineFragment()

    public fun actionGlobalCaseDetail(caseId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalCaseDetail(caseId)

    public fun actionGlobalCasesFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCasesFragment()

    public fun actionGlobalChatFragment(chatId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalChatFragment(chatId)

    /**
     * When chatId is left out, -1 is forwarded as it is, and the id is not checked here.
     */
    public fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalChatsFragment(chatId)

    public fun actionGlobalContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalContactsFragment()

    /**
     * Each id defaults to -1 on its own, so passing only chatId = 7 forwards (-1, 7). Use named
     * arguments, because both are Int and swapped positional arguments would still compile.
     */
    public fun actionGlobalEasyModeMenuFragment(
      workflowID: Int = -1,
      chatId: Int = -1,
    ): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

    public fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

    /**
     * All eleven arguments are forwarded by position in the order declared. The Int ids default to
     * -1 and the strings to "". username and company are nullable but default to "" rather than
     * null, so leaving them out is not the same as passing null.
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
    ): NavDirections = MobileNavigationDirections.actionGlobalFragmentLaunchScreen(userId, auth,
        invitationToken, platform, username, company, callId, chatGroupId, workflowId,
        workflowVersionId, plannedCallId)

    public fun actionGlobalGroupChatsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalGroupChatsFragment()

    /**
     * invitationStatus may be null here and defaults to null, while
     * actionGlobalGuestUserLandingPageFragment below needs a non-null response.
     */
    public fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse?
        = null): NavDirections =
        MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    public fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse): NavDirections = MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    public fun actionGlobalInitContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalInitContactsFragment()

    public fun actionGlobalLoginNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalLoginNavigationGraph()

    /**
     * fileId must be supplied, and canDeleteFile defaults to false, so deleting has to be enabled
     * explicitly.
     */
    public fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    public fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

    public fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

    public fun actionGlobalProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalProductsFragment()

    /**
     * isUnrecoverableError defaults to false when it is left out.
     */
    public fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        NavDirections =
        MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    public fun actionGlobalUiSampleFragments(): NavDirections =
        MobileNavigationDirections.actionGlobalUiSampleFragments()

    /**
     * workflowID has no default, and navigateToReports defaults to false.
     */
    public fun actionGlobalWorkflowDetailsFragment(workflowID: Int,
        navigateToReports: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID,
        navigateToReports)

    public fun actionGlobalWorkflowFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowFragment()

    /**
     * Both ids default to -1 independently, so passing only workflowRevisionID = 3 forwards (-1,
     * 3).
     */
    public fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1):
        NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID, workflowRevisionID)

    public fun actionGlobalWorkflowNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

    public fun actionGlobalWorkflowProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowProductsFragment()

    public fun actionGlobalWorkflowStepsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowStepsFragment()

    public fun actionGlobalWorkflowSubmitFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

    /**
     * Like the other actions without arguments, this returns whatever MobileNavigationDirections
     * builds, with nothing added here.
     */
    public fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()
  }
}
