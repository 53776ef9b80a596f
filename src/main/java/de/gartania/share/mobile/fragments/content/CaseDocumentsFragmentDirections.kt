/*
 * Builds navigation requests for the case documents screen. Each function forwards its arguments,
 * in the same order, to the identically named function on CaseNavigationGraphDirections and
 * returns that NavDirections unchanged. No state is kept: the class cannot be instantiated, and
 * every entry point lives on the companion object, so callers write
 * CaseDocumentsFragmentDirections.actionX(...). A NavController consumes the returned
 * NavDirections, which carries an action ID and an argument bundle. Argument order and defaults
 * matter because values reach the delegate by position.
 */
package de.gartania.share.mobile.fragments.content

import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.CaseNavigationGraphDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion as the only way in, and no function reads instance
 * state.
 */
public class CaseDocumentsFragmentDirections private constructor() {
  public companion object {
    /**
     * Targets the same destination again. caseId, parentId and path are handed over in that order,
     * so swapping caseId and parentId (both Int) still compiles but sends the wrong values.
     */
    public fun actionCaseDocumentsToCaseDocuments(
      caseId: Int,
      parentId: Int,
      path: String,
    ): NavDirections = CaseNavigationGraphDirections.actionCaseDocumentsToCaseDocuments(caseId,
        parentId, path)

    public fun actionCaseDetailToCaseProcess(caseId: Int): NavDirections =
        CaseNavigationGraphDirections.actionCaseDetailToCaseProcess(caseId)

    /**
     * Takes the same three arguments as the action above and differs only in the delegate it
     * names.
     */
    public fun actionCaseDetailsToCaseDocuments(
      caseId: Int,
      parentId: Int,
      path: String,
    ): NavDirections = CaseNavigationGraphDirections.actionCaseDetailsToCaseDocuments(caseId,
        parentId, path)

    public fun actionGlobalLoginNavigationGraph(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalLoginNavigationGraph()

    /**
     * All eleven parameters have defaults, so actionGlobalFragmentLaunchScreen() with no arguments
     * is valid. Named arguments are safest here: six Int parameters are interleaved, and the
     * compiler cannot catch a positional mix-up. username and company accept null, while auth,
     * invitationToken and platform do not.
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
    ): NavDirections = CaseNavigationGraphDirections.actionGlobalFragmentLaunchScreen(
        userId, auth, invitationToken, platform, username, company, callId, chatGroupId,
        workflowId, workflowVersionId, plannedCallId)

    public fun actionGlobalWorkflowFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowFragment()

    public fun actionGlobalInitContactsFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalInitContactsFragment()

    public fun actionGlobalContactsFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalContactsFragment()

    public fun actionDeeplinkCallToContactsFragment(): NavDirections =
        CaseNavigationGraphDirections.actionDeeplinkCallToContactsFragment()

    public fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
        CaseNavigationGraphDirections.actionGlobalProductNavigationGraph(productId)

    public fun actionLinkedProductsToProductNavigationGraph(productId: Int): NavDirections =
        CaseNavigationGraphDirections.actionLinkedProductsToProductNavigationGraph(productId)

    /**
     * chatId is optional here but required by actionGlobalChatFragment below. If the caller omits
     * it, -1 is forwarded.
     */
    public fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
        CaseNavigationGraphDirections.actionGlobalChatsFragment(chatId)

    public fun actionGlobalChatFragment(chatId: Int): NavDirections =
        CaseNavigationGraphDirections.actionGlobalChatFragment(chatId)

    public fun actionGlobalGroupChatsFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalGroupChatsFragment()

    public fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
        CaseNavigationGraphDirections.actionGlobalNonRecoverableErrorFragment(callId)

    public fun actionGlobalCasesFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalCasesFragment()

    public fun actionGlobalCaseDetail(caseId: Int): NavDirections =
        CaseNavigationGraphDirections.actionGlobalCaseDetail(caseId)

    public fun actionGlobalUiSampleFragments(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalUiSampleFragments()

    public fun actionGlobalWorkflowNavigationGraph(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowNavigationGraph()

    /**
     * Both IDs default to -1 and are passed through as given. For example,
     * actionGlobalWorkflowListFragment(5) sends workflowID 5 and workflowRevisionID -1.
     */
    public fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int =
        -1): NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowListFragment(workflowID,
        workflowRevisionID)

    /**
     * workflowID is required, and navigateToReports is forwarded as false unless the caller passes
     * true.
     */
    public fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean =
        false): NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowDetailsFragment(workflowID,
        navigateToReports)

    /**
     * canDeleteFile defaults to false, so a caller must pass true explicitly to enable it.
     */
    public fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections
        = CaseNavigationGraphDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

    public fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        NavDirections = CaseNavigationGraphDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    /**
     * Unlike the other Boolean flags in this class, showToolbar defaults to true.
     */
    public fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
        CaseNavigationGraphDirections.actionGlobalAboutFragment(showToolbar)

    /**
     * Both IDs are optional, so callers can supply either, both or neither. An omitted one is sent
     * as -1.
     */
    public fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1): NavDirections
        = CaseNavigationGraphDirections.actionGlobalEasyModeMenuFragment(workflowID, chatId)

    /**
     * Both entities are nullable and default to null, so the action can be built with neither,
     * either or both.
     */
    public fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? = null):
        NavDirections = CaseNavigationGraphDirections.actionGlobalCreateCallFragment(call, entity)

    public fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalEasyModeWaitingRoomFragment()

    /**
     * invitationStatus is required here, while the guest graph action below accepts null and uses
     * it as the default.
     */
    public fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse):
        NavDirections =
        CaseNavigationGraphDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

    public fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? =
        null): NavDirections =
        CaseNavigationGraphDirections.actionGlobalGuestNavigationGraph(invitationStatus)

    public fun actionGlobalWorkflowSubmitFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowSubmitFragment()

    public fun actionGlobalWorkflowStepsFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowStepsFragment()

    public fun actionGlobalWorkflowProductsFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowProductsFragment()

    public fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalWorkflowsOverviewFragment()

    public fun actionGlobalCallsTimelineFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalCallsTimelineFragment()

    /**
     * Like the other parameterless actions, this one adds no arguments of its own to the request.
     */
    public fun actionGlobalProductsFragment(): NavDirections =
        CaseNavigationGraphDirections.actionGlobalProductsFragment()
  }
}
