/*
 * Builds the NavDirections objects a caller hands to a NavController when leaving the easy-mode
 * product screen. Nearly every factory in the companion passes its arguments unchanged, in the
 * same order, to the same-named function of MobileNavigationDirections, so the global actions are
 * reachable through this screen's own directions type. Only the last two factories belong to this
 * screen: one packs a product id into a Bundle through a private directions class, and the other
 * carries an action id with no arguments. The class holds no state.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R

/**
 * The private constructor means no instance can be made, so the companion's factories are the only
 * way to use this type.
 */
class EasyModeProductFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same productId compare equal and share a hash code, so
   * equal navigation requests are equal values.
   */
  private data class ActionEasyModeproductsFragmentToProductNavigationGraph(
    public val productId: Int
  ) : NavDirections {
    /**
     * The NavController looks up this action id among the actions reachable from its current
     * destination.
     */
    public override val actionId: Int =
        R.id.action_easyModeproductsFragment_to_product_navigation_graph

    /**
     * A new Bundle is built on every read, so a caller that edits the returned Bundle does not
     * change what later reads return.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This key must match the argument name the receiving destination reads, so renaming one
        // side alone leaves the destination without the id; for example, productId 42 gives a
        // Bundle holding "productId" -> 42.
        result.putInt("productId", this.productId)
        return result
      }
  }

  /**
   * Default values in these signatures are evaluated here, at this call site, so an argument left
   * out takes the default written in this companion, not one declared by
   * MobileNavigationDirections.
   */
  public companion object {
    public fun actionDeeplinkCallToContactsFragment(): NavDirections =
        MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

    public fun actionGlobalGuestUserLandingPageFragment(
      invitationStatus: InvitationCallStatusResponse,
    ): NavDirections =
        MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    /**
     * Calling this with no argument forwards false.
     */
    public fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    /**
     * Both parameters are nullable and default to null, so a call with no arguments forwards
     * (null, null).
     */
    public fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? =
        null): NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(call, entity)

    public fun actionGlobalWorkflowNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

    public fun actionGlobalUiSampleFragments(): NavDirections =
        MobileNavigationDirections.actionGlobalUiSampleFragments()

    public fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

    public fun actionGlobalChatFragment(chatId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalChatFragment(chatId)

    public fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? =
        null): NavDirections =
        MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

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
     * Forwarding is positional, and callId, chatGroupId, workflowId, workflowVersionId and
     * plannedCallId are all Int, so swapping two of them here without the call below still
     * compiles but sends values into the wrong slots. username and company accept null but default
     * to "", so null reaches the delegate only when a caller passes it explicitly.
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
     * Each id defaults to -1 on its own; naming only chatId = 7 forwards (-1, 7).
     */
    public fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1): NavDirections
        = MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

    public fun actionGlobalContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalContactsFragment()

    /**
     * This goes through the global action id;
     * actionEasyModeproductsFragmentToProductNavigationGraph below takes the same productId but
     * uses this screen's own action id.
     */
    public fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

    /**
     * workflowID is required, while navigateToReports defaults to false.
     */
    public fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean =
        false): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID,
        navigateToReports)

    public fun actionGlobalCaseDetail(caseId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalCaseDetail(caseId)

    public fun actionGlobalGroupChatsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalGroupChatsFragment()

    public fun actionGlobalProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalProductsFragment()

    public fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()

    public fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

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

    public fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int =
        -1): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID, workflowRevisionID)

    /**
     * The private data class is returned typed as NavDirections, so callers see only its action id
     * and argument Bundle.
     */
    public fun actionEasyModeproductsFragmentToProductNavigationGraph(productId: Int):
        NavDirections = ActionEasyModeproductsFragmentToProductNavigationGraph(productId)

    /**
     * ActionOnlyNavDirections supplies an empty argument Bundle, so the destination receives no
     * arguments from this call.
     */
    public fun actionEasyModeproductsFragmentToProductScannerFragmentNavigationGraph(): NavDirections
        = ActionOnlyNavDirections(R.id.action_easyModeproductsFragment_to_productScannerFragment_navigation_graph)
  }
}
