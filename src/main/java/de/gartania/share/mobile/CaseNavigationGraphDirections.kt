/*
 * Builds the NavDirections used to move within the case navigation graph and to reach the global
 * actions available from it. Four private data classes each pair one fixed action resource id with
 * arguments that they pack into a Bundle. The companion is the only way to get any of them. Four
 * of its factories build these classes directly, and the rest pass their parameters unchanged to
 * MobileNavigationDirections, which supplies the action ids and Bundles for the global actions.
 * Callers only ever see the NavDirections interface, never a concrete type.
 */
package de.gartania.share.mobile

import android.os.Bundle
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import androidx.navigation.NavDirections

/**
 * Never instantiated, so only the companion factories are reachable.
 */
public class CaseNavigationGraphDirections private constructor() {
  /**
   * As a data class it gets equals and hashCode over all three fields, so two directions built
   * from equal values compare equal.
   */
  private data class ActionCaseDetailsToCaseDocuments(
    public val caseId: Int,
    public val parentId: Int,
    public val path: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_caseDetails_to_caseDocuments

    /**
     * The getter runs on every read and returns a new Bundle each time. The keys "caseId",
     * "parentId" and "path" must match the names the destination reads its arguments under.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("caseId", this.caseId)
        result.putInt("parentId", this.parentId)
        result.putString("path", this.path)
        return result
      }
  }

  /**
   * Carries only caseId, which is stored under the key "caseId" in a new Bundle each time
   * arguments is read.
   */
  private data class ActionCaseDetailToCaseProcess(
    public val caseId: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_case_detail_to_case_process

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("caseId", this.caseId)
        return result
      }
  }

  /**
   * Differs from ActionCaseDetailsToCaseDocuments only in its action id. For example, caseId 3,
   * parentId 10 and path "a/b" give a Bundle with exactly those three entries.
   */
  private data class ActionCaseDocumentsToCaseDocuments(
    public val caseId: Int,
    public val parentId: Int,
    public val path: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_case_documents_to_case_documents

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("caseId", this.caseId)
        result.putInt("parentId", this.parentId)
        result.putString("path", this.path)
        return result
      }
  }

  /**
   * Packs productId under the key "productId". The companion also offers
   * actionGlobalProductNavigationGraph, which takes the same Int but hands it to
   * MobileNavigationDirections instead.
   */
  private data class ActionLinkedProductsToProductNavigationGraph(
    public val productId: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_linked_products_to_product_navigation_graph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("productId", this.productId)
        return result
      }
  }

  /**
   * Every function returns a NavDirections that is ready to pass to a NavController navigate call.
   */
  public companion object {
    /**
     * This is a local action, built directly from the private class above rather than delegated.
     */
    public fun actionCaseDetailToCaseProcess(caseId: Int): NavDirections =
        ActionCaseDetailToCaseProcess(caseId)

    public fun actionCaseDetailsToCaseDocuments(
      caseId: Int,
      parentId: Int,
      path: String,
    ): NavDirections = ActionCaseDetailsToCaseDocuments(caseId, parentId, path)

    public fun actionCaseDocumentsToCaseDocuments(
      caseId: Int,
      parentId: Int,
      path: String,
    ): NavDirections = ActionCaseDocumentsToCaseDocuments(caseId, parentId, path)

    /**
     * From here until the last function, every factory forwards its arguments unchanged to the
     * function of the same name on MobileNavigationDirections and returns what that function
     * builds.
     */
    public fun actionDeeplinkCallToContactsFragment(): NavDirections =
        MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

    /**
     * showToolbar defaults to true, so actionGlobalAboutFragment() behaves the same as
     * actionGlobalAboutFragment(true).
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
     * chatId defaults to -1 when omitted, while actionGlobalChatFragment above requires one.
     */
    public fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalChatsFragment(chatId)

    public fun actionGlobalContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalContactsFragment()

    /**
     * Both entities are nullable and default to null, so a caller may pass either one, both or
     * neither.
     */
    public fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? = null):
        NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(call, entity)

    /**
     * Both Ints default to -1 and are forwarded in the same order, workflowID first and then
     * chatId.
     */
    public fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1): NavDirections
        = MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

    public fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

    /**
     * All eleven parameters have defaults: the Int ones default to -1 and the String ones to an
     * empty string. username and company are nullable but still default to "", so passing an
     * explicit null is not the same as omitting them. Arguments are forwarded by position, so
     * reordering parameters on one side only would quietly swap same-typed values such as callId
     * and chatGroupId.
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

    public
        /**
         * invitationStatus is optional and defaults to null, unlike
         * actionGlobalGuestUserLandingPageFragment below, which requires a non-null one.
         */
        fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? = null):
        NavDirections =
        MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    public
        fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse):
        NavDirections =
        MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    public fun actionGlobalInitContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalInitContactsFragment()

    public fun actionGlobalLoginNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalLoginNavigationGraph()

    /**
     * fileId has no default and must be supplied, while canDeleteFile defaults to false.
     */
    public fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections
        = MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    public fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

    public fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

    public fun actionGlobalProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalProductsFragment()

    public
        /**
         * isUnrecoverableError defaults to false when omitted.
         */
        fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        NavDirections =
        MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    public fun actionGlobalUiSampleFragments(): NavDirections =
        MobileNavigationDirections.actionGlobalUiSampleFragments()

    public
        /**
         * workflowID is required, while navigateToReports defaults to false.
         */
        fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean = false):
        NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID, navigateToReports)

    public fun actionGlobalWorkflowFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowFragment()

    /**
     * Both IDs default to -1 and are forwarded by position, so their order must match the target
     * function.
     */
    public fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1):
        NavDirections = MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID,
        workflowRevisionID)

    public fun actionGlobalWorkflowNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

    public fun actionGlobalWorkflowProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowProductsFragment()

    public fun actionGlobalWorkflowStepsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowStepsFragment()

    public fun actionGlobalWorkflowSubmitFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

    public fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()

    /**
     * This is the last local factory and builds the private
     * ActionLinkedProductsToProductNavigationGraph rather than delegating.
     */
    public fun actionLinkedProductsToProductNavigationGraph(productId: Int): NavDirections =
        ActionLinkedProductsToProductNavigationGraph(productId)
  }
}
