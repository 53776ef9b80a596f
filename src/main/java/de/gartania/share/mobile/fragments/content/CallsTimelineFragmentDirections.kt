/*
 * Builds NavDirections objects for navigating away from the calls timeline screen. All but one of
 * the companion methods forward their arguments, defaults included, to the action of the same name
 * in MobileNavigationDirections. The create-call action that starts from this screen is built here
 * by a private data class, which packs an optional call and case into a Bundle. A NavController
 * then reads actionId and arguments from whatever object is returned.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import java.io.Serializable

/**
 * The private constructor blocks instances, so the class only serves as a namespace for its
 * companion methods.
 */
class CallsTimelineFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal call and case compare equal. Both values default
   * to null, so the action can be built with no arguments.
   */
  private data class ActionCallsTimelineFragmentToCreateCallFragment(
    val call: CallEntity? = null,
    val case: CaseEntity? = null
  ) : NavDirections {
    /**
     * This is a local action of this screen's destination, not a global one, so it differs from
     * the action used by actionGlobalCreateCallFragment.
     */
    override val actionId: Int = R.id.action_callsTimelineFragment_to_CreateCallFragment

    /**
     * The getter runs on every read and builds a fresh Bundle each time, so changes to one
     * returned Bundle do not reach the next.
     */
    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The type is checked at runtime, and Parcelable wins over Serializable. If CallEntity
        // implements neither, no "call" key is written at all. A null call still writes the key,
        // with a null value.
        if (Parcelable::class.java.isAssignableFrom(CallEntity::class.java)) {
          result.putParcelable("call", this.call as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CallEntity::class.java)) {
          result.putSerializable("call", this.call)
        }
        // The same rule applies to case: it goes under "case" as Parcelable first, then
        // Serializable, and is otherwise left out.
        if (Parcelable::class.java.isAssignableFrom(CaseEntity::class.java)) {
          result.putParcelable("case", this.case as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CaseEntity::class.java)) {
          result.putSerializable("case", this.case)
        }
        // For example, with call = c and case = null, and both types Parcelable, the Bundle holds
        // "call" -> c and "case" -> null.
        return result
      }
  }

  companion object {
    fun actionGlobalProductsFragment(): NavDirections = MobileNavigationDirections.actionGlobalProductsFragment()

    fun actionGlobalLoginNavigationGraph(): NavDirections = MobileNavigationDirections.actionGlobalLoginNavigationGraph()

    fun actionGlobalUiSampleFragments(): NavDirections = MobileNavigationDirections.actionGlobalUiSampleFragments()

    fun actionDeeplinkCallToContactsFragment(): NavDirections = MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

    /**
     * The default of -1 is passed on unchanged; the receiving action decides what it means.
     */
    fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalChatsFragment(chatId)

    fun actionGlobalGroupChatsFragment(): NavDirections = MobileNavigationDirections.actionGlobalGroupChatsFragment()

    fun actionGlobalChatFragment(chatId: Int): NavDirections = MobileNavigationDirections.actionGlobalChatFragment(chatId)

    fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()

    fun actionGlobalCaseDetail(caseId: Int): NavDirections = MobileNavigationDirections.actionGlobalCaseDetail(caseId)

    fun actionGlobalWorkflowFragment(): NavDirections = MobileNavigationDirections.actionGlobalWorkflowFragment()

    /**
     * This is the only method that does not forward to MobileNavigationDirections; it wraps call
     * and case in the private data class above.
     */
    fun actionCallsTimelineFragmentToCreateCallFragment(call: CallEntity? = null,
        case: CaseEntity? = null): NavDirections = ActionCallsTimelineFragmentToCreateCallFragment(call,
        case)

    /**
     * All eleven values are forwarded by position, so the order here must match the callee's
     * parameter order. Int values default to -1 and strings to "", and username and company accept
     * null.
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
    ): NavDirections = MobileNavigationDirections.actionGlobalFragmentLaunchScreen(userId,
        auth, invitationToken, platform, username, company, callId, chatGroupId, workflowId,
        workflowVersionId, plannedCallId)

    fun actionGlobalCasesFragment(): NavDirections = MobileNavigationDirections.actionGlobalCasesFragment()

    fun actionGlobalContactsFragment(): NavDirections = MobileNavigationDirections.actionGlobalContactsFragment()

    fun actionGlobalInitContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalInitContactsFragment()

    fun actionGlobalWorkflowNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

    /**
     * This takes the same parameters as the method above but goes through the global action, so
     * the destination receives a different actionId.
     */
    fun actionGlobalCreateCallFragment(call: CallEntity? = null, case: CaseEntity? = null):
        NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(call, case)

    fun actionGlobalEasyModeMenuFragment(
        workflowID: Int = -1,
        chatId: Int = -1
    ): NavDirections = MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID,
        chatId)

    fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

    fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        NavDirections =
        MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    fun actionGlobalCallsTimelineFragment(): NavDirections = MobileNavigationDirections.actionGlobalCallsTimelineFragment()

    fun actionGlobalWorkflowSubmitFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

    fun actionGlobalWorkflowListFragment(
        workflowID: Int = -1,
        workflowRevisionID: Int = -1
    ): NavDirections = MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID,
        workflowRevisionID)

    fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    /**
     * The toolbar is shown by default; CallNotOpenFragment passes false through
     * MobileNavigationDirections directly.
     */
    fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
        MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

    /**
     * invitationStatus may be null here, while actionGlobalGuestUserLandingPageFragment below
     * requires a non-null value.
     */
    fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? = null):
        NavDirections =
        MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    /**
     * workflowID is required, and navigateToReports defaults to false.
     */
    fun actionGlobalWorkflowDetailsFragment(
        workflowID: Int,
        navigateToReports: Boolean = false
    ): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID, navigateToReports)

    fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

    fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

    fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse):
        NavDirections =
        MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    fun actionGlobalWorkflowProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowProductsFragment()

    fun actionGlobalWorkflowStepsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowStepsFragment()
  }
}
