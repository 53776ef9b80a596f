/*
 * Supplies the NavDirections used to leave the case detail screen. Only the create-call action is
 * built here: it packs its two optional entities into a Bundle. Every other factory passes its
 * arguments unchanged to CaseNavigationGraphDirections and returns what that object builds. A
 * caller hands the result to a NavController, which reads actionId to pick the destination and
 * arguments to fill it. The class holds no state, so every use goes through the companion object.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.gartania.share.base.`data`.model.InvitationCallStatusResponse
import de.gartania.share.base.`data`.room.entity.CallEntity
import de.gartania.share.base.`data`.room.entity.CaseEntity
import de.gartania.share.mobile.CaseNavigationGraphDirections
import de.gartania.share.mobile.R
import java.io.Serializable

/**
 * The private constructor blocks instances, so only the companion factories can be used.
 */
class CaseDetailFragmentDirections private constructor() {
  /**
   * Because this is a data class, two directions that carry equal call and case values compare
   * equal. Each instance keeps its values fixed after construction.
   */
  private data class ActionCaseDetailsToCreateCallFragment(
    public val call: CallEntity? = null,
    public val case: CaseEntity? = null
  ) : NavDirections {
    /**
     * This id is looked up from the current destination, unlike the global action reached through
     * actionGlobalCreateCallFragment.
     */
    public override val actionId: Int = R.id.action_caseDetails_to_createCallFragment

    /**
     * The getter builds a fresh Bundle on every read, so changing one result never affects a later
     * read. The keys are "call" and "case", and the receiving side must read those same keys.
     */
    public override val arguments: Bundle
      /**
       * The casts below run only after a runtime check that the entity type implements the target
       * interface, which is why the warning is suppressed.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // Parcelable. If it implements neither, no "call" key is written at all. A null call still
        // writes the key, mapped to null.
        if (Parcelable::class.java.isAssignableFrom(CallEntity::class.java)) {
          result.putParcelable("call", this.call as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CallEntity::class.java)) {
          result.putSerializable("call", this.call as Serializable?)
        }
        // The same precedence applies to "case". The two entities are checked independently, so
        // one can be parcelled and the other serialized.
        if (Parcelable::class.java.isAssignableFrom(CaseEntity::class.java)) {
          result.putParcelable("case", this.case as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CaseEntity::class.java)) {
          result.putSerializable("case", this.case as Serializable?)
        }
        return result
      }
  }

  public companion object {
    /**
     * This and every other companion factory except actionCaseDetailsToCreateCallFragment
     * delegates, so its destination and Bundle come entirely from CaseNavigationGraphDirections.
     */
    public fun actionCaseDetailToCaseProcess(caseId: Int): NavDirections =
        CaseNavigationGraphDirections.actionCaseDetailToCaseProcess(caseId)

    public fun actionCaseDetailsToCaseDocuments(
      caseId: Int,
      parentId: Int,
      path: String,
    ): NavDirections = CaseNavigationGraphDirections.actionCaseDetailsToCaseDocuments(
        caseId,
        parentId,
        path
    )

    /**
     * This is the only factory that builds its own action object. Omitting both arguments still
     * produces a Bundle, holding null values or no keys depending on the entity types.
     */
    public fun actionCaseDetailsToCreateCallFragment(
      call: CallEntity? = null,
      case: CaseEntity? = null,
    ): NavDirections = ActionCaseDetailsToCreateCallFragment(call, case)

    public fun actionCaseDocumentsToCaseDocuments(
      caseId: Int,
      parentId: Int,
      path: String,
    ): NavDirections = CaseNavigationGraphDirections.actionCaseDocumentsToCaseDocuments(
        caseId,
        parentId,
        path
    )

    public fun actionDeeplinkCallToContactsFragment(): NavDirections =
        CaseNavigationGraphDirections.actionDeeplinkCallToContactsFragment()

    public fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
        CaseNavigationGraphDirections.actionGlobalAboutFragment(showToolbar)

    public fun actionGlobalCallsTimelineFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalCallsTimelineFragment()

    public fun actionGlobalCaseDetail(caseId: Int): NavDirections =
        CaseNavigationGraphDirections.actionGlobalCaseDetail(caseId)

    public fun actionGlobalCasesFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalCasesFragment()

    public fun actionGlobalChatFragment(chatId: Int): NavDirections =
        CaseNavigationGraphDirections.actionGlobalChatFragment(chatId)

    public fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
        CaseNavigationGraphDirections.actionGlobalChatsFragment(chatId)

    public fun actionGlobalContactsFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalContactsFragment()

    /**
     * This takes the same arguments as actionCaseDetailsToCreateCallFragment but goes through the
     * graph-level action rather than this screen's local one.
     */
    public fun actionGlobalCreateCallFragment(
      call: CallEntity? = null,
      case: CaseEntity? = null,
    ): NavDirections = CaseNavigationGraphDirections.actionGlobalCreateCallFragment(call, case)

    public fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1):
        NavDirections = CaseNavigationGraphDirections.actionGlobalEasyModeMenuFragment(workflowID,
        chatId)

    public fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalEasyModeWaitingRoomFragment()

    /**
     * The arguments are forwarded positionally, so their order here must match the delegate's
     * parameter order. Only username and company accept null; auth, invitationToken and platform
     * do not.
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
        CaseNavigationGraphDirections.actionGlobalFragmentLaunchScreen(userId, auth,
        invitationToken, platform, username, company, callId, chatGroupId, workflowId,
        workflowVersionId, plannedCallId)

    public fun actionGlobalGroupChatsFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalGroupChatsFragment()

    /**
     * Here the invitation status may be null and defaults to null, whereas
     * actionGlobalGuestUserLandingPageFragment requires a non-null one.
     */
    public fun actionGlobalGuestNavigationGraph(invitationStatus:
        InvitationCallStatusResponse? = null): NavDirections =
        CaseNavigationGraphDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    public fun actionGlobalGuestUserLandingPageFragment(invitationStatus:
        InvitationCallStatusResponse): NavDirections =
        CaseNavigationGraphDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    public fun actionGlobalInitContactsFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalInitContactsFragment()

    public fun actionGlobalLoginNavigationGraph(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalLoginNavigationGraph()

    /**
     * When canDeleteFile is omitted, false is forwarded.
     */
    public fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections
        = CaseNavigationGraphDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    public fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
        CaseNavigationGraphDirections.actionGlobalNonRecoverableErrorFragment(callId)

    public fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
        CaseNavigationGraphDirections.actionGlobalProductNavigationGraph(productId)

    public fun actionGlobalProductsFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalProductsFragment()

    public fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        NavDirections =
        CaseNavigationGraphDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    public fun actionGlobalUiSampleFragments(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalUiSampleFragments()

    public fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean =
        false): NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowDetailsFragment(workflowID,
        navigateToReports)

    public fun actionGlobalWorkflowFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowFragment()

    public fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1):
        NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowListFragment(workflowID,
        workflowRevisionID)

    public fun actionGlobalWorkflowNavigationGraph(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowNavigationGraph()

    public fun actionGlobalWorkflowProductsFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowProductsFragment()

    public fun actionGlobalWorkflowStepsFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowStepsFragment()

    public fun actionGlobalWorkflowSubmitFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowSubmitFragment()

    public fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowsOverviewFragment()

    public fun actionLinkedProductsToProductNavigationGraph(productId: Int): NavDirections =
        CaseNavigationGraphDirections.actionLinkedProductsToProductNavigationGraph(productId)
  }
}
