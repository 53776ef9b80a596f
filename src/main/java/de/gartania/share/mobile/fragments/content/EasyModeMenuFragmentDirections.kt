/*
 * Builds the NavDirections objects that the easy mode menu screen uses to navigate. Methods with
 * no arguments wrap a fixed action id in ActionOnlyNavDirections. The chats and workflows actions
 * use private data classes that put one Int argument into a Bundle. Every actionGlobal and
 * deeplink method forwards its arguments unchanged to MobileNavigationDirections, so those routes
 * behave the same from any screen. The class holds no state; callers hand the returned object to a
 * NavController, which reads actionId to choose the destination and arguments to fill in its
 * inputs.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.gartania.share.base.`data`.model.InvitationCallStatusResponse
import de.gartania.share.base.`data`.room.entity.CallEntity
import de.gartania.share.base.`data`.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R

/**
 * The private constructor blocks instantiation, so all access goes through the companion's factory
 * methods.
 */
class EasyModeMenuFragmentDirections private constructor() {
  companion object {
    /**
     * Adds no logic of its own, so if the matching signature in MobileNavigationDirections
     * changes, this wrapper must change with it.
     */
    public fun actionDeeplinkCallToContactsFragment(): NavDirections =
        MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

    /**
     * With no argument the Bundle still carries chatId = -1; the key is always written and never
     * left out.
     */
    public fun actionEasyModeMenuToEasyModeChats(chatId: Int = -1): NavDirections =
        ActionEasyModeMenuToEasyModeChats(chatId)

    public
        /**
         * ActionOnlyNavDirections carries only the action id, so the destination receives no
         * arguments from this route.
         */
        fun actionEasyModeMenuToEasyModeContacts(): NavDirections = ActionOnlyNavDirections(R.id.action_easyModeMenu_to_EasyModeContacts)

    public
        fun actionEasyModeMenuToEasyModeProducts(): NavDirections = ActionOnlyNavDirections(R.id.action_easyModeMenu_to_easyModeProducts)

    public
        fun actionEasyModeMenuToEasyWaitingroom(): NavDirections = ActionOnlyNavDirections(R.id.action_easyModeMenu_to_EasyWaitingroom)

    /**
     * Works like the chats action, but writes the value under the key workflowID, for example
     * actionEasyModeMenuToWorkflows(7) puts 7 there.
     */
    public fun actionEasyModeMenuToWorkflows(workflowID: Int = -1): NavDirections =
        ActionEasyModeMenuToWorkflows(workflowID)

    public fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
        MobileNavigationDirections.actionGlobalAboutFragment(showToolbar)

    public fun actionGlobalCallsTimelineFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCallsTimelineFragment()

    /**
     * caseId has no default, so callers must always supply it.
     */
    public fun actionGlobalCaseDetail(caseId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalCaseDetail(caseId)

    public fun actionGlobalCasesFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalCasesFragment()

    public fun actionGlobalChatFragment(chatId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalChatFragment(chatId)

    public fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalChatsFragment(chatId)

    public fun actionGlobalContactsFragment(): NavDirections =
        MobileNavigationDirections.actionGlobalContactsFragment()

    public
        /**
         * Both parameters default to null and are forwarded as given, so the destination must
         * accept a missing call, a missing case, or both.
         */
        fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? = null):
            NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(call, entity)

    /**
     * The two ids are passed on by position, workflowID first and then chatId, so swapping them at
     * a call site still compiles but sends wrong values.
     */
    public fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1):
        NavDirections = MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID,
        chatId)

    public
        fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections = MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

    /**
     * All eleven values are forwarded by position in this exact order. Any reordering here or in
     * MobileNavigationDirections silently mixes up values of the same type. username and company
     * are nullable yet default to "" rather than null.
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
    ): NavDirections = MobileNavigationDirections.actionGlobalFragmentLaunchScreen(
      userId,
      auth,
      invitationToken,
      platform,
      username,
      company,
      callId,
      chatGroupId,
      workflowId,
      workflowVersionId,
      plannedCallId
    )

    public
        fun actionGlobalGroupChatsFragment(): NavDirections = MobileNavigationDirections.actionGlobalGroupChatsFragment()

    /**
     * Here invitationStatus may be null, while the landing page action below requires a non-null
     * value.
     */
    public fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? =
        null): NavDirections = MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    public
        fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse):
            NavDirections = MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    public
        fun actionGlobalInitContactsFragment(): NavDirections = MobileNavigationDirections.actionGlobalInitContactsFragment()

    public
        fun actionGlobalLoginNavigationGraph(): NavDirections = MobileNavigationDirections.actionGlobalLoginNavigationGraph()

    /**
     * fileId is required, and canDeleteFile defaults to false unless the caller asks for it.
     */
    public fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections
        = MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    public fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
        MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

    public fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
        MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

    public
        fun actionGlobalProductsFragment(): NavDirections = MobileNavigationDirections.actionGlobalProductsFragment()

    public fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        NavDirections = MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    public
        fun actionGlobalUiSampleFragments(): NavDirections = MobileNavigationDirections.actionGlobalUiSampleFragments()

    /**
     * navigateToReports defaults to false, so a plain call opens the details without asking for
     * reports.
     */
    public fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean =
        false): NavDirections = MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID,
        navigateToReports)

    public
        fun actionGlobalWorkflowFragment(): NavDirections = MobileNavigationDirections.actionGlobalWorkflowFragment()

    /**
     * Both ids default to -1 and are forwarded by position, workflowID before workflowRevisionID.
     */
    public fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1):
        NavDirections = MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID,
        workflowRevisionID)

    public fun actionGlobalWorkflowNavigationGraph(): NavDirections =
        MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()

    public
        fun actionGlobalWorkflowProductsFragment(): NavDirections = MobileNavigationDirections.actionGlobalWorkflowProductsFragment()

    public
        fun actionGlobalWorkflowStepsFragment(): NavDirections = MobileNavigationDirections.actionGlobalWorkflowStepsFragment()

    public
        fun actionGlobalWorkflowSubmitFragment(): NavDirections = MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()

    public
        fun actionGlobalWorkflowsOverviewFragment(): NavDirections = MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()
  }

  /**
   * As a data class, two instances with the same chatId are equal and share a hash code.
   */
  private
      data class ActionEasyModeMenuToEasyModeChats(
        public val chatId: Int = -1,
      ) : NavDirections {
    override val actionId: Int = R.id.action_easyModeMenu_to_EasyModeChats


    /**
     * The getter builds a new Bundle on every read, so changes a caller makes to one returned
     * Bundle do not show up in later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination reads the value by this exact key, so renaming it here alone would break
        // that lookup.
        result.putInt("chatId", this.chatId)
        return result
      }
  }

  private
      data class ActionEasyModeMenuToWorkflows(
        public val workflowID: Int = -1,
      ) : NavDirections {
    override val actionId: Int = R.id.action_easyModeMenu_to_Workflows


    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key's case matters: workflowID here differs from the workflowId parameter used by
        // the launch screen action.
        result.putInt("workflowID", this.workflowID)
        return result
      }
  }
}
