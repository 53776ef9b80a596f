/*
 * Exposes the app-wide navigation actions under this fragment's own directions type, so that code
 * for this screen can build NavDirections without naming MobileNavigationDirections. Each
 * companion function takes the same arguments as its counterpart in MobileNavigationDirections,
 * passes them straight through by name, and returns the NavDirections it gets back. No state is
 * kept and nothing is validated here. Destination IDs, argument bundles and any checks all come
 * from MobileNavigationDirections.
 */
package de.gartania.share.mobile.fragments.content

import androidx.navigation.NavDirections
import de.gartania.share.base.`data`.model.InvitationCallStatusResponse
import de.gartania.share.base.`data`.room.entity.CallEntity
import de.gartania.share.base.`data`.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections

/**
 * The private constructor forbids instances, so every member is reached through the companion,
 * e.g. EasyModeContactFragmentDirections.actionGlobalCasesFragment().
 */
class EasyModeContactFragmentDirections private constructor() {
  public companion object {
    /**
     * Defaults are applied here before forwarding, so omitting callId passes -1 to
     * MobileNavigationDirections exactly as if the caller had written it.
     */
    public fun actionGlobalNonRecoverableErrorFragment(
      callId: Int = -1,
    ): NavDirections {
      return MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId = callId)
    }
    public fun actionGlobalInitContactsFragment(): NavDirections {
      return MobileNavigationDirections.actionGlobalInitContactsFragment()
    }
    public fun actionGlobalCaseDetail(caseId: Int): NavDirections {
      return MobileNavigationDirections.actionGlobalCaseDetail(caseId = caseId)
    }
    /**
     * All eleven parameters have defaults. A call that names only username forwards -1 for every
     * Int and the default string for every other String. Because arguments are passed by name,
     * their order here need not match the target's.
     */
    public fun actionGlobalFragmentLaunchScreen(
      userId: Int = -1,
      auth: String = "",
      invitationToken: String = "",
      platform: String = "",
      username: String = "",
      company: String = "",
      callId: Int = -1,
      chatGroupId: Int = -1,
      workflowId: Int = -1,
      workflowVersionId: Int = -1,
      plannedCallId: Int = -1,
    ): NavDirections =
        MobileNavigationDirections.actionGlobalFragmentLaunchScreen(userId = userId, auth = auth,
        invitationToken = invitationToken, platform = platform, username = username, company =
        company, callId = callId, chatGroupId = chatGroupId, workflowId = workflowId,
        workflowVersionId = workflowVersionId, plannedCallId = plannedCallId)
    /**
     * The flag defaults to false and is forwarded unchanged when omitted.
     */
    public fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean =
        false): NavDirections {
      return MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError
          = isUnrecoverableError)
    }
    public fun actionGlobalWorkflowNavigationGraph(): NavDirections {
      return MobileNavigationDirections.actionGlobalWorkflowNavigationGraph()
    }
    public fun actionGlobalWorkflowsOverviewFragment(): NavDirections {
      return MobileNavigationDirections.actionGlobalWorkflowsOverviewFragment()
    }
    /**
     * Unlike the guest navigation graph action further down, invitationStatus is non-null here and
     * has no default, so a caller must already hold a response.
     */
    public fun actionGlobalGuestUserLandingPageFragment(invitationStatus:
        InvitationCallStatusResponse): NavDirections {
      return MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus =
          invitationStatus)
    }
    public fun actionGlobalChatFragment(chatId: Int): NavDirections {
      return MobileNavigationDirections.actionGlobalChatFragment(chatId = chatId)
    }
    public fun actionGlobalWorkflowSubmitFragment(): NavDirections {
      return MobileNavigationDirections.actionGlobalWorkflowSubmitFragment()
    }
    /**
     * workflowID is required, while navigateToReports defaults to false.
     */
    public fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean
        = false): NavDirections {
      return MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID = workflowID,
          navigateToReports = navigateToReports)
    }
    /**
     * The second argument is called entity here but is passed as the target's case parameter. Both
     * arguments may be null, so a call with no arguments at all is valid.
     */
    public fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? =
        null): NavDirections {
      return MobileNavigationDirections.actionGlobalCreateCallFragment(call = call, case = entity)
    }
    public fun actionGlobalContactsFragment(): NavDirections {
      return MobileNavigationDirections.actionGlobalContactsFragment()
    }
    /**
     * fileId is required, and canDeleteFile stays false unless the caller passes true.
     */
    public fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false):
        NavDirections {
      return MobileNavigationDirections.actionGlobalMediaFragment(fileId = fileId, canDeleteFile =
          canDeleteFile)
    }
    public fun actionGlobalGroupChatsFragment(): NavDirections {
      return MobileNavigationDirections.actionGlobalGroupChatsFragment()
    }
    public fun actionGlobalWorkflowProductsFragment(): NavDirections {
      return MobileNavigationDirections.actionGlobalWorkflowProductsFragment()
    }
    public fun actionGlobalCallsTimelineFragment(): NavDirections {
      return MobileNavigationDirections.actionGlobalCallsTimelineFragment()
    }
    /**
     * This is one of the few Boolean defaults that is true, so omitting showToolbar forwards true.
     */
    public fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections {
      return MobileNavigationDirections.actionGlobalAboutFragment(showToolbar = showToolbar)
    }
    /**
     * Although it is named as a deeplink action rather than a global one, it is forwarded the same
     * way, with no arguments.
     */
    public fun actionDeeplinkCallToContactsFragment(): NavDirections {
      return MobileNavigationDirections.actionDeeplinkCallToContactsFragment()
    }
    public fun actionGlobalWorkflowStepsFragment(): NavDirections {
      return MobileNavigationDirections.actionGlobalWorkflowStepsFragment()
    }
    public fun actionGlobalProductNavigationGraph(productId: Int): NavDirections {
      return MobileNavigationDirections.actionGlobalProductNavigationGraph(productId = productId)
    }
    public fun actionGlobalProductsFragment(): NavDirections {
      return MobileNavigationDirections.actionGlobalProductsFragment()
    }
    /**
     * Both IDs default to -1 independently, so passing only workflowID = 5 forwards workflowID = 5
     * and workflowRevisionID = -1.
     */
    public fun actionGlobalWorkflowListFragment(workflowID: Int = -1,
        workflowRevisionID: Int = -1): NavDirections {
      return MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID = workflowID,
          workflowRevisionID = workflowRevisionID)
    }
    public fun actionGlobalUiSampleFragments(): NavDirections {
      return MobileNavigationDirections.actionGlobalUiSampleFragments()
    }
    /**
     * Both arguments default to -1, as in the workflow list action, and either can be set alone.
     */
    public fun actionGlobalEasyModeMenuFragment(workflowID: Int =
        -1, chatId: Int = -1): NavDirections {
      return MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID = workflowID,
          chatId = chatId)
    }
    public fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections {
      return MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()
    }
    /**
     * The status is nullable and defaults to null, in contrast to the landing page action, which
     * requires one.
     */
    public fun actionGlobalGuestNavigationGraph(invitationStatus:
        InvitationCallStatusResponse? = null): NavDirections {
      return MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus =
          invitationStatus)
    }
    public fun actionGlobalLoginNavigationGraph(): NavDirections {
      return MobileNavigationDirections.actionGlobalLoginNavigationGraph()
    }
    public fun actionGlobalCasesFragment(): NavDirections {
      return MobileNavigationDirections.actionGlobalCasesFragment()
    }
    /**
     * chatId is optional here and defaults to -1, unlike actionGlobalChatFragment above, where it
     * must be supplied.
     */
    public fun actionGlobalChatsFragment(chatId: Int = -1):
        NavDirections {
      return MobileNavigationDirections.actionGlobalChatsFragment(chatId = chatId)
    }
    public fun actionGlobalWorkflowFragment(): NavDirections {
      return MobileNavigationDirections.actionGlobalWorkflowFragment()
    }
  }
}
