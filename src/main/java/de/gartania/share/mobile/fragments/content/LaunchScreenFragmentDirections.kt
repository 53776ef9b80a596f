/*
 * Builds the navigation requests that leave the launch screen. Each companion function returns a
 * NavDirections object that pairs an action id from R.id with a Bundle of arguments, and the
 * caller hands it to a NavController, which reads actionId and arguments. Actions that belong to
 * this screen and take arguments are private data classes whose arguments getter builds a fresh
 * Bundle on every read. Argument-free actions use ActionOnlyNavDirections. The actionGlobal
 * functions pass straight through to MobileNavigationDirections, so the launch screen reaches
 * graph-wide actions through the same entry point.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to get directions; this
 * code never creates an instance of the outer class.
 */
class LaunchScreenFragmentDirections private constructor() {
    /**
     * Carries an optional invitation status to the manual login destination; the null default lets
     * callers navigate with no invitation at all.
     */
    private data class ActionLaunchScreenFragmentToFragmentLoginManually(
        val invitationStatus: InvitationCallStatusResponse? = null
    ) : NavDirections {
        /**
         * Fixed per class, so every instance of this direction targets the same action whatever
         * its argument.
         */
        override val actionId: Int = R.id.action_launchScreenFragment_to_fragment_login_manually

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs against the declared class, not the value, so it takes the same
                // branch on every call, even when invitationStatus is null. Parcelable is tried
                // first, so a type that implements both interfaces is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
                    // The nullable cast lets a null status be stored under the key instead of
                    // failing the cast.
                    result.putParcelable("invitationStatus", this.invitationStatus as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
                    result.putSerializable("invitationStatus", this.invitationStatus as Serializable?)
                }
                // If the type is neither Parcelable nor Serializable, no branch matches and the
                // Bundle is returned without an invitationStatus key.
                return result
            }
    }

    /**
     * Unlike the login action, the status is required here, so the non-null casts below always
     * have a value to store.
     */
    private data class ActionFragmentLaunchScreenToGuestUserLandingPageFragment(
        val invitationStatus: InvitationCallStatusResponse
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_launch_screen_to_guestUserLandingPageFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
                    result.putParcelable("invitationStatus", this.invitationStatus as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
                    result.putSerializable("invitationStatus", this.invitationStatus as Serializable)
                } else {
                    // This exception is thrown when the arguments are read, usually during
                    // navigation, not when the direction object is built.
                    throw UnsupportedOperationException(InvitationCallStatusResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Carries the call to open. When omitted, invitationToken falls back to an empty string and
     * commingFromCall to -1, so all three keys are always present in the Bundle.
     */
    private data class ActionFragmentLaunchScreenToCallFragment(
        val callId: Int,
        val invitationToken: String? = "",
        val commingFromCall: Int = -1
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_launch_screen_to_callFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("callId", this.callId)
                // invitationToken is nullable, so a caller can pass null explicitly, which
                // overrides the empty-string default and is stored as a null string.
                result.putString("invitationToken", this.invitationToken)
                result.putInt("commingFromCall", this.commingFromCall)
                return result
            }
    }

    /**
     * Builds the same Bundle as the easy-mode variant below; only actionId tells the two apart, so
     * each must keep its own action id.
     */
    private data class ActionFragmentLaunchScreenToChatsFragment(
        val chatId: Int = -1
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_launch_screen_to_chatsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("chatId", this.chatId)
                return result
            }
    }

    private data class ActionFragmentLaunchScreenToEasyModeChatsFragment(
        val chatId: Int = -1
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_launch_screen_to_easyModeChatsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("chatId", this.chatId)
                return result
            }
    }

    /**
     * Each id defaults to -1 on its own. For example, passing only workflowID = 7 gives a Bundle
     * with workflowID 7 and workflowRevisionID -1.
     */
    private data class ActionFragmentLaunchScreenToWorkflowListFragment(
        val workflowID: Int = -1,
        val workflowRevisionID: Int = -1
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_launch_screen_to_workflowListFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("workflowID", this.workflowID)
                result.putInt("workflowRevisionID", this.workflowRevisionID)
                return result
            }
    }

    /**
     * Puts a workflow id and a chat id together for the easy-mode menu; because this is a data
     * class, two instances with the same ids compare equal.
     */
    private data class ActionFragmentLaunchScreenToEasyModeMenuFragment(
        val workflowID: Int = -1,
        val chatId: Int = -1
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_launch_screen_to_easyModeMenuFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("workflowID", this.workflowID)
                result.putInt("chatId", this.chatId)
                return result
            }
    }

    /**
     * The functions fall into three groups. Some build the private classes above, some wrap an
     * action id in ActionOnlyNavDirections with an empty Bundle, and the rest (the actionGlobal
     * functions and the deeplink one) delegate to MobileNavigationDirections.
     */
    companion object {
        public fun actionDeeplinkCallToContactsFragment(): NavDirections =
            MobileNavigationDirections.actionDeeplinkCallToContactsFragment()

        /**
         * The defaults match the data class, so leaving out a parameter here gives the same Bundle
         * as leaving it out there.
         */
        public fun actionFragmentLaunchScreenToCallFragment(
            callId: Int,
            invitationToken: String? = "",
            commingFromCall: Int = -1
        ): NavDirections = ActionFragmentLaunchScreenToCallFragment(callId, invitationToken,
                commingFromCall)

        /**
         * No arguments are needed, so ActionOnlyNavDirections supplies the action id with an empty
         * Bundle.
         */
        public fun actionFragmentLaunchScreenToCallsTimelineFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragment_launch_screen_to_callsTimelineFragment)

        public fun actionFragmentLaunchScreenToChatsFragment(chatId: Int = -1): NavDirections =
            ActionFragmentLaunchScreenToChatsFragment(chatId)

        public fun actionFragmentLaunchScreenToContactsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragment_launch_screen_to_contactsFragment)

        public fun actionFragmentLaunchScreenToEasyModeChatsFragment(chatId: Int = -1): NavDirections
                = ActionFragmentLaunchScreenToEasyModeChatsFragment(chatId)

        public fun actionFragmentLaunchScreenToEasyModeMenuFragment(workflowID: Int = -1, chatId:
                Int = -1): NavDirections = ActionFragmentLaunchScreenToEasyModeMenuFragment(workflowID,
                chatId)

        /**
         * Takes a non-null status; reading the arguments throws if InvitationCallStatusResponse is
         * neither Parcelable nor Serializable.
         */
        public fun actionFragmentLaunchScreenToGuestUserLandingPageFragment(
            invitationStatus: InvitationCallStatusResponse
        ): NavDirections = ActionFragmentLaunchScreenToGuestUserLandingPageFragment(invitationStatus)

        public fun actionFragmentLaunchScreenToWorkflowListFragment(
            workflowID: Int = -1,
            workflowRevisionID: Int = -1
        ): NavDirections = ActionFragmentLaunchScreenToWorkflowListFragment(workflowID,
                workflowRevisionID)

        /**
         * Passes showToolbar on unchanged, and uses true when the caller leaves it out.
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

        public fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
            MobileNavigationDirections.actionGlobalChatsFragment(chatId)

        public fun actionGlobalContactsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalContactsFragment()

        /**
         * Both entities are optional and passed on as given, so a call with neither is allowed.
         */
        public fun actionGlobalCreateCallFragment(call: CallEntity? = null, entity: CaseEntity? =
                null): NavDirections = MobileNavigationDirections.actionGlobalCreateCallFragment(call,
                entity)

        public fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1):
                NavDirections = MobileNavigationDirections.actionGlobalEasyModeMenuFragment(workflowID,
                chatId)

        public fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalEasyModeWaitingRoomFragment()

        /**
         * Passes all eleven arguments by position. The order must match the parameter order of the
         * delegate, because several neighbouring parameters share a type and a swap would still
         * compile.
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
        ): NavDirections = MobileNavigationDirections.actionGlobalFragmentLaunchScreen(userId,
                auth, invitationToken, platform, username, company, callId, chatGroupId, workflowId,
                workflowVersionId, plannedCallId)

        public fun actionGlobalGroupChatsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalGroupChatsFragment()

        /**
         * Nullable with a null default, matching the optional status taken by the manual login
         * action.
         */
        public fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse?
                = null): NavDirections =
            MobileNavigationDirections.actionGlobalGuestNavigationGraph(invitationStatus)

        public fun actionGlobalGuestUserLandingPageFragment(invitationStatus:
                InvitationCallStatusResponse): NavDirections =
            MobileNavigationDirections.actionGlobalGuestUserLandingPageFragment(invitationStatus)

        public fun actionGlobalInitContactsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalInitContactsFragment()

        public fun actionGlobalLoginNavigationGraph(): NavDirections =
            MobileNavigationDirections.actionGlobalLoginNavigationGraph()

        /**
         * fileId is required, and canDeleteFile defaults to false when omitted.
         */
        public fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false): NavDirections =
                MobileNavigationDirections.actionGlobalMediaFragment(fileId, canDeleteFile)

        public fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
            MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId)

        public fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
            MobileNavigationDirections.actionGlobalProductNavigationGraph(productId)

        public fun actionGlobalProductsFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalProductsFragment()

        public fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
                NavDirections =
            MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

        public fun actionGlobalUiSampleFragments(): NavDirections =
            MobileNavigationDirections.actionGlobalUiSampleFragments()

        public fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean
                = false): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowDetailsFragment(workflowID,
                navigateToReports)

        public fun actionGlobalWorkflowFragment(): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowFragment()

        /**
         * Same defaults as this screen's own workflow list action above, but the request goes
         * through the global action id instead.
         */
        public fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int =
                -1): NavDirections =
            MobileNavigationDirections.actionGlobalWorkflowListFragment(workflowID,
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
         * Returns the private login direction. Its status may be null, and the Bundle stores that
         * as a null entry when the type is Parcelable or Serializable.
         */
        public fun actionLaunchScreenFragmentToFragmentLoginManually(invitationStatus:
                InvitationCallStatusResponse? = null): NavDirections =
            ActionLaunchScreenFragmentToFragmentLoginManually(invitationStatus)

        /**
         * Argument-free action to the SSO guest landing page, built directly from this screen's
         * own action id.
         */
        public fun actionLaunchScreenFragmentToFragmentSsoGuestLandingpage(): NavDirections =
            ActionOnlyNavDirections(R.id.action_launchScreenFragment_to_fragment_sso_guest_landingpage)
    }
}
