/*
 * Supplies NavDirections for the product scanner screen. One local action carries a product id in
 * a Bundle. The companion object also offers factory functions for global actions, and each one
 * forwards its arguments unchanged to MobileNavigationDirections. A caller passes the returned
 * NavDirections to navigation. Its actionId selects the action and its arguments Bundle feeds the
 * destination.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.navigation.NavDirections
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R

/**
 * The constructor is private, so the class is only used through its companion object.
 */
class ProductScannerFragmentDirections private constructor() {
  /**
   * This type is private, so instances come only from
   * actionProductScannerFragmentToProductNavigationGraph. As a data class, two instances with the
   * same productId are equal.
   */
  private data class ActionProductScannerFragmentToProductNavigationGraph(
    val productId: Int
  ) : NavDirections {
    /**
     * This is the action resource id that the NavController resolves to the product navigation
     * graph.
     */
    override val actionId: Int = R.id.action_productScannerFragment_to_product_navigation_graph

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("productId", this.productId)
        return result
      }
  }

  companion object {
    /**
     * The defaults (-1 for ids, empty strings for text) are passed on as given. username and
     * company also accept null.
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
    ): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentLaunchScreen(userId, auth, invitationToken,
        platform, username, company, callId, chatGroupId, workflowId, workflowVersionId,
        plannedCallId)

    fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
        MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

    fun actionGlobalContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalContactsFragment()

    fun actionGlobalProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalProductsFragment()

    fun actionGlobalCasesFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCasesFragment()

    /**
     * Both ids default to -1 when omitted.
     */
    fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1):
        NavDirections = MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID,
        workflowRevisionID)

    fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalChatsFragment(chatId)

    fun actionGlobalGroupChatsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalGroupChatsFragment()

    fun actionGlobalChatFragment(chatId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalChatFragment(chatId)

    fun actionGlobalInitContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalInitContactsFragment()

    fun actionGlobalCallsTimelineFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCallsTimelineFragment()

    fun actionGlobalWorkflowFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowFragment()

    fun actionGlobalWorkflowStepsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowStepsFragment()

    fun actionGlobalWorkflowProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowProductsFragment()

    fun actionGlobalWorkflowSubmitFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

    /**
     * Both arguments are optional and default to null.
     */
    fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? = null):
        NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(call, entity)

    /**
     * Here invitationStatus is required, while actionGlobalGuestNavigationGraph accepts null.
     */
    fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse):
        NavDirections =
        MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    /**
     * isUnrecoverableError defaults to false.
     */
    fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()


    fun actionGlobalCaseDetail(caseId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalCaseDetail(caseId)

    /**
     * navigateToReports defaults to false, so only workflowID is required.
     */
    fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID, navigateToReports)

    /**
     * canDeleteFile defaults to false.
     */
    fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    /**
     * This action is built by MobileNavigationDirections. It is separate from
     * actionProductScannerFragmentToProductNavigationGraph, which builds the local action type
     * defined above.
     */
    fun actionGlobalProductNavigationGraph(
      productId: Int,
    ): NavDirections =
        MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

    fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

    fun actionDeeplinkCallToContactsFragment(): NavDirections =
        MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

    fun actionGlobalLoginNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalLoginNavigationGraph()

    /**
     * Both ids default to -1.
     */
    fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

    fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

    fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? = null):
        NavDirections =
        MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    fun actionGlobalUiSampleFragments(): NavDirections =
        MobileNavigationDirections.actionGlobalUiSampleFragments()

    fun actionGlobalWorkflowNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

    /**
     * ProductScannerFragment calls this after a successful lookup, passing the product entity's
     * id.
     */
    fun actionProductScannerFragmentToProductNavigationGraph(productId: Int): NavDirections =
        ActionProductScannerFragmentToProductNavigationGraph(productId)
  }
}
