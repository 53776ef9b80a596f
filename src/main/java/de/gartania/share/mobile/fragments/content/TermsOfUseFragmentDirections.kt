/*
 * Gives the terms-of-use screen its navigation actions, each of which only forwards its arguments
 * to the global action of the same name in MobileNavigationDirections and returns the
 * NavDirections built there. No state is held, and no action here is specific to this screen.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections

/**
 * The private constructor keeps the type from being instantiated; every action is reached through
 * the companion, as in TermsOfUseFragmentDirections.actionGlobalCasesFragment().
 */
class TermsOfUseFragmentDirections private constructor() {
  companion object {
    fun actionDeeplinkCallToContactsFragment(): NavDirections =
        MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

    /**
     * Defaults are applied here and then forwarded, so actionGlobalAboutFragment() passes
     * showToolbar = true to the global action.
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
     * Omitting chatId forwards -1; any id given is passed through unchecked.
     */
    fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalChatsFragment(chatId)

    fun actionGlobalContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalContactsFragment()

    /**
     * Both arguments are nullable and default to null, so a call with neither still builds the
     * action with two null arguments.
     */
    fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? = null):
        NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(call, entity)

    fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

    fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

    /**
     * Arguments are forwarded by position, so their order here must stay aligned with the global
     * action, where several share the type Int or String. For example,
     * actionGlobalFragmentLaunchScreen(callId = 7) forwards -1 for userId, empty strings for auth,
     * invitationToken, platform, username and company, 7 for callId, and -1 for each id after it.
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
        userId, auth, invitationToken, platform, username, company, callId, chatGroupId, workflowId,
        workflowVersionId, plannedCallId)

    fun actionGlobalGroupChatsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalGroupChatsFragment()

    /**
     * Here invitationStatus may be null and defaults to null, unlike the landing-page action
     * below, which requires a non-null response.
     */
    fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? = null):
        NavDirections = MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse):
        NavDirections = MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    fun actionGlobalInitContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalInitContactsFragment()

    fun actionGlobalLoginNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalLoginNavigationGraph()

    /**
     * fileId must be given; canDeleteFile forwards false unless the caller sets it.
     */
    fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

    fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

    fun actionGlobalProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalProductsFragment()

    fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    fun actionGlobalUiSampleFragments(): NavDirections =
        MobileNavigationDirections.actionGlobalUiSampleFragments()

    /**
     * workflowID has no default and must be given; navigateToReports forwards false when left out.
     */
    fun actionGlobalWorkflowDetailsFragment(
        workflowID: Int,
        navigateToReports: Boolean = false
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID,
            navigateToReports)

    fun actionGlobalWorkflowFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowFragment()

    /**
     * Either id can be left out independently, each then forwarding -1.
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
