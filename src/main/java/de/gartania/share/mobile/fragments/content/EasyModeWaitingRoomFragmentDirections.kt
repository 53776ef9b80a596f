/*
 * Gives the easy-mode waiting room screen a directions type whose companion offers only global
 * actions, each passing its arguments in the same order to the same-named function of
 * MobileNavigationDirections. Unlike the product screen's directions, it declares no action of its
 * own and no private directions class, so every NavDirections it returns comes from
 * MobileNavigationDirections. The private constructor leaves the companion's functions as the
 * whole surface of the class, and nothing here holds state.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections

class EasyModeWaitingRoomFragmentDirections private constructor() {
  /**
   * These factories match the product screen's global factories one for one, with the same names
   * and defaults, so changing a global action's parameters means editing both companions and
   * MobileNavigationDirections together.
   */
  public companion object {
    public fun actionDeeplinkCallToContactsFragment(): NavDirections = MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

    /**
     * invitationStatus is non-null and has no default, unlike the nullable, null-defaulting
     * parameter of actionGlobalGuestNavigationGraph.
     */
    public fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse): NavDirections = MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    /**
     * Calling this with no argument forwards false.
     */
    public fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false): NavDirections = MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    public fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? = null): NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(call, entity)

    public fun actionGlobalWorkflowNavigationGraph(): NavDirections = MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

    public fun actionGlobalUiSampleFragments(): NavDirections = MobileNavigationDirections.actionGlobalUiSampleFragments()

    /**
     * Left out, callId is forwarded as -1.
     */
    public fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections = MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

    public fun actionGlobalChatFragment(chatId: Int): NavDirections = MobileNavigationDirections.actionGlobalChatFragment(chatId)

    public fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? =
        null): NavDirections = MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    public fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

    public fun actionGlobalWorkflowSubmitFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

    public fun actionGlobalWorkflowStepsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowStepsFragment()

    public fun actionGlobalWorkflowProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowProductsFragment()

    public fun actionGlobalInitContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalInitContactsFragment()

    /**
     * The defaults are evaluated in this function, so a caller that leaves out auth forwards ""
     * whatever default MobileNavigationDirections declares. username and company accept null but
     * default to "", so null reaches the delegate only when passed explicitly. Forwarding is by
     * position, so any reordering here must be mirrored in the call below.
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

    public fun actionGlobalCallsTimelineFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCallsTimelineFragment()

    /**
     * For example, actionGlobalEasyModeMenuFragment(workflowID = 3) forwards (3, -1).
     */
    public fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1): NavDirections
        = MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

    public fun actionGlobalContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalContactsFragment()

    /**
     * This screen declares no product action of its own, so this global action is its only factory
     * that takes a productId.
     */
    public fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

    /**
     * Passing only workflowID 5 forwards (5, false).
     */
    public fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean =
        false): NavDirections = MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID,
        navigateToReports)

    public fun actionGlobalCaseDetail(caseId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalCaseDetail(caseId)

    public fun actionGlobalGroupChatsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalGroupChatsFragment()

    public fun actionGlobalProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalProductsFragment()

    public fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()

    /**
     * fileId must be given, while canDeleteFile defaults to false.
     */
    public fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    /**
     * showToolbar is the only Boolean parameter in this companion whose default is true.
     */
    public fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
        MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

    public fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalChatsFragment(chatId)

    public fun actionGlobalLoginNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalLoginNavigationGraph()

    public fun actionGlobalWorkflowFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowFragment()

    public fun actionGlobalCasesFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCasesFragment()

    /**
     * The two Int defaults are independent; passing only workflowRevisionID = 2 forwards (-1, 2).
     */
    public fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1):
        NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID, workflowRevisionID)
  }
}
