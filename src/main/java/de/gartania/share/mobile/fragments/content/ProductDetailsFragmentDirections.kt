/*
 * Exposes the product navigation graph's global actions to code in this package, under the name of
 * the product details screen. Each companion function takes the action's arguments, applies the
 * same defaults, and returns the NavDirections built by the matching
 * ProductNavigationGraphDirections function. No state is held and no call order is needed: callers
 * pass the result straight to a NavController.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.ProductNavigationGraphDirections

/**
 * The private constructor means the class is never instantiated, so only the companion functions
 * are used.
 */
public class ProductDetailsFragmentDirections private constructor() {
  public companion object {
    public fun actionDeeplinkCallToContactsFragment(): NavDirections =
        ProductNavigationGraphDirections.actionDeeplinkCallToContactsFragment()

    /**
     * With no argument this forwards showToolbar as true, so callers pass false only to ask for
     * the screen without its toolbar.
     */
    public fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
        ProductNavigationGraphDirections.actionGlobalAboutFragment(showToolbar)

    public fun actionGlobalCallsTimelineFragment(): NavDirections =
        ProductNavigationGraphDirections.actionGlobalCallsTimelineFragment()

    /**
     * caseId has no default, so every caller must supply a case id, which is forwarded unchanged.
     */
    public fun actionGlobalCaseDetail(caseId: Int): NavDirections =
        ProductNavigationGraphDirections.actionGlobalCaseDetail(caseId)

    public fun actionGlobalCasesFragment(): NavDirections =
        ProductNavigationGraphDirections.actionGlobalCasesFragment()

    public fun actionGlobalChatFragment(chatId: Int): NavDirections =
        ProductNavigationGraphDirections.actionGlobalChatFragment(chatId)

    /**
     * Unlike actionGlobalChatFragment above, chatId is optional here and defaults to -1, which is
     * forwarded as is.
     */
    public fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
        ProductNavigationGraphDirections.actionGlobalChatsFragment(chatId)

    public fun actionGlobalContactsFragment(): NavDirections =
        ProductNavigationGraphDirections.actionGlobalContactsFragment()

    /**
     * Both arguments are nullable and default to null, so a caller may pass neither, one or both;
     * for example actionGlobalCreateCallFragment(entity = someCase) forwards call as null and
     * entity as someCase.
     */
    public fun actionGlobalCreateCallFragment(call: CallEntity? = null,
        entity: CaseEntity? = null): NavDirections =
        ProductNavigationGraphDirections.actionGlobalCreateCallFragment(call, entity)

    /**
     * Both ids default to -1, so a named argument is needed to set only the second one:
     * actionGlobalEasyModeMenuFragment(chatId = 5) forwards workflowID -1 and chatId 5.
     */
    public fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1): NavDirections
        = ProductNavigationGraphDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

    public fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
        ProductNavigationGraphDirections.actionGlobalEasyModeWaitingRoomFragment()

    /**
     * All eleven arguments have defaults and are forwarded by position, so this order must match
     * the delegate's parameter order. Swapping two Int ids such as callId and chatGroupId would
     * still compile but send each value to the wrong argument. username and company are nullable
     * but default to an empty string, not null.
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
    ): NavDirections =
        ProductNavigationGraphDirections.actionGlobalFragmentLaunchScreen(userId, auth,
        invitationToken, platform, username, company, callId, chatGroupId, workflowId,
        workflowVersionId, plannedCallId)

    public fun actionGlobalGroupChatsFragment(): NavDirections =
        ProductNavigationGraphDirections.actionGlobalGroupChatsFragment()

    /**
     * The invitation status is optional here and defaults to null, while the landing page action
     * below requires a non-null value.
     */
    public fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? =
        null): NavDirections =
        ProductNavigationGraphDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    public fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse):
        NavDirections =
        ProductNavigationGraphDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    public fun actionGlobalInitContactsFragment(): NavDirections =
        ProductNavigationGraphDirections.actionGlobalInitContactsFragment()

    public fun actionGlobalLoginNavigationGraph(): NavDirections =
        ProductNavigationGraphDirections.actionGlobalLoginNavigationGraph()

    /**
     * fileId is required; canDeleteFile defaults to false, so deletion is offered only when a
     * caller passes true.
     */
    public fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections =
        ProductNavigationGraphDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    public fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
        ProductNavigationGraphDirections.actionGlobalNonRecoverableErrorFragment(callId)

    public fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
        ProductNavigationGraphDirections.actionGlobalProductNavigationGraph(productId)

    public fun actionGlobalProductsFragment(): NavDirections =
        ProductNavigationGraphDirections.actionGlobalProductsFragment()

    public fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        NavDirections =
        ProductNavigationGraphDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    public fun actionGlobalUiSampleFragments(): NavDirections =
        ProductNavigationGraphDirections.actionGlobalUiSampleFragments()

    /**
     * workflowID is required and navigateToReports defaults to false, so callers pass true only to
     * go on to the reports.
     */
    public fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean =
        false): NavDirections =
        ProductNavigationGraphDirections.actionGlobalWorkflowDetailsFragment(workflowID,
        navigateToReports)

    public fun actionGlobalWorkflowFragment(): NavDirections =
        ProductNavigationGraphDirections.actionGlobalWorkflowFragment()

    /**
     * Both ids default to -1 and are forwarded by position, so a revision id set without a
     * workflow id forwards workflowID as -1.
     */
    public fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1):
        NavDirections =
        ProductNavigationGraphDirections.actionGlobalWorkflowListFragment(workflowID,
        workflowRevisionID)

    public fun actionGlobalWorkflowNavigationGraph(): NavDirections =
        ProductNavigationGraphDirections.actionGlobalWorkflowNavigationGraph()

    public fun actionGlobalWorkflowProductsFragment(): NavDirections =
        ProductNavigationGraphDirections.actionGlobalWorkflowProductsFragment()

    public fun actionGlobalWorkflowStepsFragment(): NavDirections =
        ProductNavigationGraphDirections.actionGlobalWorkflowStepsFragment()

    public fun actionGlobalWorkflowSubmitFragment(): NavDirections =
        ProductNavigationGraphDirections.actionGlobalWorkflowSubmitFragment()

    public fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
        ProductNavigationGraphDirections.actionGlobalWorkflowsOverviewFragment()
  }
}
