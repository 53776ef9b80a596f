/*
 * Lists the navigation actions reachable from the manual login screen as NavDirections factories.
 * Most companion functions forward to MobileNavigationDirections for global actions and keep the
 * same parameters and defaults. The rest build screen-local actions: ActionOnlyNavDirections when
 * no argument is needed, or one of the private data classes, which pair an action id with a Bundle
 * built from their fields. Callers hand the result to a NavController, so each Bundle key must
 * match an argument name the navigation graph declares for the destination.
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
 * The private constructor blocks instances, so the only way in is through the companion functions.
 */
public class LoginManuallyFragmentDirections private constructor() {
  /**
   * Both ids default to -1 and are copied into the Bundle unchanged, so the receiving screen reads
   * -1 for any id the caller left out.
   */
  private data class ActionLoginManuallyFragmentToEasyModeMenuFragment(
    public val workflowID: Int = -1,
    public val chatId: Int = -1
  ) : NavDirections {
    /**
     * The action id is fixed for every instance. Because this is a data class, two instances with
     * equal ids and arguments compare equal.
     */
    public override val actionId: Int =
        R.id.action_LoginManuallyFragment_to_easyModeMenuFragment

    /**
     * The getter builds a new Bundle on each access, so changing a returned Bundle has no effect
     * on later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("workflowID", this.workflowID)
        result.putInt("chatId", this.chatId)
        return result
      }
  }

  /**
   * This uses the screen-local about action id, while actionGlobalAboutFragment uses the global
   * one. Both default showToolbar to true.
   */
  private data class ActionFragmentShowAbout(
    public val showToolbar: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_fragment_show_about

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showToolbar", this.showToolbar)
        return result
      }
  }

  /**
   * When the caller omits isUnrecoverableError, false is written to the Bundle, so the destination
   * always finds the key.
   */
  private data class ActionFragmentLoginManuallyToGuestUserAfterCallFragment(
    public val isUnrecoverableError: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_fragment_login_manually_to_guestUserAfterCallFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isUnrecoverableError", this.isUnrecoverableError)
        return result
      }
  }

  /**
   * Every function returns the plain NavDirections type, which keeps the private data classes
   * hidden from callers.
   */
  public companion object {
    public fun actionGlobalGroupChatsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalGroupChatsFragment()

    public fun actionGlobalContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalContactsFragment()

    public fun actionGlobalProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalProductsFragment()

    /**
     * chatId defaults to -1 here, while actionGlobalChatFragment below has no default and requires
     * a chat id.
     */
    public fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalChatsFragment(chatId)

    public fun actionGlobalChatFragment(chatId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalChatFragment(chatId)

    public fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()

    public fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

    public fun actionGlobalCaseDetail(caseId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalCaseDetail(caseId)

    public fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
        MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

    /**
     * The status may be null here, whereas actionGlobalGuestUserLandingPageFragment takes a
     * non-null status.
     */
    public fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? =
        null): NavDirections =
        MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    public fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

    public fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

    public fun actionGlobalCreateCallFragment(call: CallEntity? = null, caseEntity: CaseEntity? =
        null): NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(call,
        caseEntity)

    public fun actionGlobalCallsTimelineFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCallsTimelineFragment()

    public fun actionGlobalWorkflowNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

    /**
     * The arguments are forwarded by position, so their order must match the
     * MobileNavigationDirections signature. For example, actionGlobalFragmentLaunchScreen(callId =
     * 7) sends userId -1, empty auth, token, platform, username and company, callId 7, and -1 for
     * the four remaining ids.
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
      plannedCallId: Int = -1
    ): NavDirections = MobileNavigationDirections.actionGlobalFragmentLaunchScreen(userId, auth,
        invitationToken, platform, username, company, callId, chatGroupId, workflowId,
        workflowVersionId, plannedCallId)

    public fun actionGlobalLoginNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalLoginNavigationGraph()

    public fun actionGlobalInitContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalInitContactsFragment()

    public fun actionDeeplinkCallToContactsFragment(): NavDirections =
        MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

    public fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

    public fun actionGlobalUiSampleFragments(): NavDirections =
        MobileNavigationDirections.actionGlobalUiSampleFragments()

    public fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections =
        MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    public fun actionGlobalWorkflowSubmitFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

    public fun actionGlobalWorkflowProductsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowProductsFragment()

    /**
     * workflowID is required, and navigateToReports is false unless the caller sets it.
     */
    public fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean =
        false): NavDirections = MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID,
        navigateToReports)

    public fun actionGlobalWorkflowFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowFragment()

    public fun actionGlobalCasesFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCasesFragment()

    public fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse):
        NavDirections =
        MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    public fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        NavDirections =
        MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    public fun actionGlobalWorkflowStepsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowStepsFragment()

    /**
     * Both ids default to -1, so a call with no arguments still passes two explicit values.
     */
    public fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int =
        -1): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID, workflowRevisionID)

    /**
     * This action has no arguments, so ActionOnlyNavDirections carries just the action id and an
     * empty argument Bundle.
     */
    public fun actionLoginManuallyFragmentToContactsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_LoginManuallyFragment_to_contactsFragment)

    /**
     * The defaults match actionGlobalEasyModeMenuFragment, but this uses the local action id,
     * which the graph can tie to a different back-stack behaviour.
     */
    public fun actionLoginManuallyFragmentToEasyModeMenuFragment(workflowID: Int = -1, chatId: Int =
        -1): NavDirections = ActionLoginManuallyFragmentToEasyModeMenuFragment(workflowID, chatId)

    public
        /**
         * Takes no argument, so an ActionOnlyNavDirections is enough and no data class is needed.
         */
        fun actionFragmentLoginManuallyToLoginScannerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragment_login_manually_to_loginScannerFragment)

    public fun actionFragmentShowAbout(showToolbar: Boolean = true): NavDirections =
        ActionFragmentShowAbout(showToolbar)

    public
        /**
         * Takes no argument, like the scanner action above.
         */
        fun actionFragmentLoginManuallyToGuestUserWaitingRoomFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragment_login_manually_to_guestUserWaitingRoomFragment)

    public
        /**
         * Builds the local data class so that isUnrecoverableError reaches the after-call screen;
         * it defaults to false, as in actionGlobalToGuestUserAfterCallFragment.
         */
        fun actionFragmentLoginManuallyToGuestUserAfterCallFragment(isUnrecoverableError: Boolean =
        false): NavDirections =
        ActionFragmentLoginManuallyToGuestUserAfterCallFragment(isUnrecoverableError)
  }
}
