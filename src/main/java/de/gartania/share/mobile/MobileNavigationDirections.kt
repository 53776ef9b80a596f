/*
 * Builds the NavDirections objects for the app's global navigation actions, pairing each action id
 * from R with a Bundle of the arguments that destination reads. Callers use only the companion
 * functions. Actions that take arguments are backed by private data classes, which store the
 * values and build a fresh Bundle each time arguments is read; actions without arguments return
 * ActionOnlyNavDirections. A NavController's navigate call takes the result, looks up actionId in
 * the navigation graph and hands the Bundle to the destination, so each Bundle key must match the
 * argument name the destination reads.
 */
package de.gartania.share.mobile

import android.`annotation`.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.CaseEntity
import java.io.Serializable

/**
 * The private constructor means no instance is ever made; every entry point is in the companion
 * object.
 */
public class MobileNavigationDirections private constructor() {
  /**
   * Carries one Boolean flag that defaults to false, so the key is present in the Bundle even when
   * the caller passes nothing.
   */
  private data class ActionGlobalToGuestUserAfterCallFragment(
    public val isUnrecoverableError: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_to_guestUserAfterCallFragment

    /**
     * The getter builds a new Bundle on every read, so editing a returned Bundle never changes the
     * stored values or the data-class equality, which compares constructor values only.
     */
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putBoolean("isUnrecoverableError", this.isUnrecoverableError)
        return result
      }
  }

  /**
   * When a caller omits an id, -1 is stored and both keys are still written, so the destination
   * receives -1 rather than an absent key.
   */
  private data class ActionGlobalEasyModeMenuFragment(
    public val workflowID: Int = -1,
    public val chatId: Int = -1,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_easyModeMenuFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putInt("workflowID", this.workflowID)
        result.putInt("chatId", this.chatId)
        return result
      }
  }

  /**
   * Unlike ActionGlobalChatFragment, chatId here has a default of -1 and may be left out.
   */
  private data class ActionGlobalChatsFragment(
    public val chatId: Int = -1,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_chatsFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putInt("chatId", this.chatId)
        return result
      }
  }

  /**
   * The default here is true rather than false, so omitting the argument writes showToolbar =
   * true.
   */
  private data class ActionGlobalAboutFragment(
    public val showToolbar: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_aboutFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putBoolean("showToolbar", this.showToolbar)
        return result
      }
  }

  /**
   * Holds eleven arguments, all with defaults. For example,
   * actionGlobalFragmentLaunchScreen(userId = 5) yields a Bundle with userId 5, auth,
   * invitationToken and platform as "", username and company as "", and every other id as -1.
   */
  private data class ActionGlobalFragmentLaunchScreen(
    public val userId: Int = -1,
    public val auth: String = "",
    public val invitationToken: String = "",
    public val platform: String = "",
    public val username: String? = "",
    public val company: String? = "",
    public val callId: Int = -1,
    public val chatGroupId: Int = -1,
    public val workflowId: Int = -1,
    public val workflowVersionId: Int = -1,
    public val plannedCallId: Int = -1,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_fragment_launch_screen

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putInt("userId", this.userId)
        result.putString("auth", this.auth)
        result.putString("invitationToken", this.invitationToken)
        result.putString("platform", this.platform)
        // username and company are nullable; passing null still writes the key, mapped to a null
        // value.
        result.putString("username", this.username)
        result.putString("company", this.company)
        result.putInt("callId", this.callId)
        result.putInt("chatGroupId", this.chatGroupId)
        result.putInt("workflowId", this.workflowId)
        result.putInt("workflowVersionId", this.workflowVersionId)
        result.putInt("plannedCallId", this.plannedCallId)
        return result
      }
  }

  /**
   * fileId has no default, so it must be supplied; canDeleteFile falls back to false.
   */
  private data class ActionGlobalMediaFragment(
    public val fileId: Int,
    public val canDeleteFile: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_mediaFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putInt("fileId", this.fileId)
        result.putBoolean("canDeleteFile", this.canDeleteFile)
        return result
      }
  }

  /**
   * caseId is required and is written as an Int under the key "caseId".
   */
  private data class ActionGlobalCaseDetail(
    public val caseId: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_caseDetail

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putInt("caseId", this.caseId)
        return result
      }
  }

  private data class ActionGlobalChatFragment(
    public val chatId: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_chatFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putInt("chatId", this.chatId)
        return result
      }
  }

  /**
   * Both entity arguments are optional and default to null, so a caller may pass one, both or
   * neither.
   */
  private data class ActionGlobalCreateCallFragment(
    public val call: CallEntity? = null,
    public val case: CaseEntity? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_createCallFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // The check runs on the declared class, not on the stored value, so the same branch is
        // taken on every read. A null value is cast to a nullable type and stored under its key as
        // null. If CallEntity implemented neither interface, no "call" key would be written at
        // all.
        if (Parcelable::class.java.isAssignableFrom(CallEntity::class.java)) {
          result.putParcelable("call", this.call as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CallEntity::class.java)) {
          result.putSerializable("call", this.call as Serializable?)
        }
        // Same branch logic as for "call", applied to CaseEntity under the key "case"; Parcelable
        // is tested first, so a class implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CaseEntity::class.java)) {
          result.putParcelable("case", this.case as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CaseEntity::class.java)) {
          result.putSerializable("case", this.case as Serializable?)
        }
        return result
      }
  }

  /**
   * Both ids default to -1 and are always written, matching the convention used for the other
   * optional ids here.
   */
  private data class ActionGlobalWorkflowListFragment(
    public val workflowID: Int = -1,
    public val workflowRevisionID: Int = -1,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_workflowListFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putInt("workflowID", this.workflowID)
        result.putInt("workflowRevisionID", this.workflowRevisionID)
        return result
      }
  }

  private data class ActionGlobalWorkflowDetailsFragment(
    public val workflowID: Int,
    public val navigateToReports: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_workflowDetailsFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putInt("workflowID", this.workflowID)
        // The Bundle key is the snake_case "navigate_to_reports", not the property name, so the
        // receiving side must read that exact key.
        result.putBoolean("navigate_to_reports", this.navigateToReports)
        return result
      }
  }

  /**
   * productId is required; this action's id refers to a nested graph rather than a single
   * fragment, and the argument is passed to that graph.
   */
  private data class ActionGlobalProductNavigationGraph(
    public val productId: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_product_navigation_graph

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putInt("productId", this.productId)
        return result
      }
  }

  /**
   * The invitation status is optional here, and null is written under "invitationStatus" through
   * the nullable casts below.
   */
  private data class ActionGlobalGuestNavigationGraph(
    public val invitationStatus: InvitationCallStatusResponse? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_guest_navigation_graph

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
          result.putParcelable("invitationStatus", this.invitationStatus as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
          result.putSerializable("invitationStatus", this.invitationStatus as Serializable?)
        }
        return result
      }
  }

  private data class ActionGlobalNonRecoverableErrorFragment(
    public val callId: Int = -1,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_non_recoverable_error_fragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putInt("callId", this.callId)
        return result
      }
  }

  /**
   * Same key as the nullable guest-graph action, but the value is required and cast to a non-null
   * type.
   */
  private data class ActionGlobalGuestUserLandingPageFragment(
    public val invitationStatus: InvitationCallStatusResponse,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_guestUserLandingPageFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
          result.putParcelable("invitationStatus", this.invitationStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvitationCallStatusResponse::class.java)) {
          result.putSerializable("invitationStatus", this.invitationStatus as Serializable)
        } else {
          // This branch is reached only if the class implements neither interface. It throws when
          // arguments is read, usually inside navigate, not when the object is built.
          throw UnsupportedOperationException(InvitationCallStatusResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Each factory returns the NavDirections interface so the private classes stay hidden; its
   * defaults mirror those of the matching class.
   */
  public companion object {
    public fun actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError: Boolean = false):
        NavDirections = ActionGlobalToGuestUserAfterCallFragment(isUnrecoverableError)

    public fun actionGlobalEasyModeMenuFragment(workflowID: Int = -1, chatId: Int = -1):
        NavDirections = ActionGlobalEasyModeMenuFragment(workflowID, chatId)

    /**
     * ActionOnlyNavDirections carries just the action id, with an empty arguments Bundle.
     */
    public fun actionGlobalEasyModeWaitingRoomFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_easyModeWaitingRoomFragment)

    public fun actionGlobalChatsFragment(chatId: Int = -1): NavDirections =
        ActionGlobalChatsFragment(chatId)

    public fun actionGlobalAboutFragment(showToolbar: Boolean = true): NavDirections =
        ActionGlobalAboutFragment(showToolbar)

    /**
     * Arguments are passed positionally, so their order must match the constructor. auth,
     * invitationToken and platform are adjacent Strings, and several adjacent Ints follow, so
     * swapping any of them still compiles but sends the wrong values.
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
    ): NavDirections = ActionGlobalFragmentLaunchScreen(userId, auth, invitationToken, platform,
        username, company, callId, chatGroupId, workflowId, workflowVersionId, plannedCallId)

    /**
     * fileId has no default, so callers must always provide it.
     */
    public fun actionGlobalMediaFragment(fileId: Int, canDeleteFile: Boolean = false):
        NavDirections = ActionGlobalMediaFragment(fileId, canDeleteFile)

    public fun actionGlobalUiSampleFragments(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_uiSampleFragments)

    public fun actionGlobalCaseDetail(caseId: Int): NavDirections = ActionGlobalCaseDetail(caseId)

    public fun actionGlobalCallsTimelineFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_callsTimelineFragment)

    public fun actionGlobalGroupChatsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_groupChatsFragment)

    public fun actionGlobalChatFragment(chatId: Int): NavDirections = ActionGlobalChatFragment(chatId)

    /**
     * Calling this with no arguments passes nulls for both entities and still writes both keys.
     */
    public fun actionGlobalCreateCallFragment(call: CallEntity? = null, case: CaseEntity? = null):
        NavDirections = ActionGlobalCreateCallFragment(call, case)

    public fun actionGlobalProductsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_productsFragment)

    public fun actionGlobalWorkflowListFragment(workflowID: Int = -1, workflowRevisionID: Int = -1):
        NavDirections = ActionGlobalWorkflowListFragment(workflowID, workflowRevisionID)

    /**
     * navigateToReports is forwarded to the Bundle under the snake_case key shown in
     * ActionGlobalWorkflowDetailsFragment.
     */
    public fun actionGlobalWorkflowDetailsFragment(workflowID: Int, navigateToReports: Boolean =
        false): NavDirections = ActionGlobalWorkflowDetailsFragment(workflowID, navigateToReports)

    public fun actionGlobalWorkflowsOverviewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_workflowsOverviewFragment)

    public fun actionGlobalWorkflowFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_workflowFragment)

    public fun actionGlobalWorkflowStepsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_workflowStepsFragment)

    public fun actionGlobalWorkflowSubmitFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_workflowSubmitFragment)

    public fun actionGlobalWorkflowProductsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_workflowProductsFragment)

    public fun actionGlobalWorkflowNavigationGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_workflow_navigation_graph)

    public fun actionGlobalInitContactsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_init_contactsFragment)

    public fun actionGlobalContactsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_contactsFragment)

    public fun actionGlobalCasesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_casesFragment)

    public fun actionGlobalProductNavigationGraph(productId: Int): NavDirections =
        ActionGlobalProductNavigationGraph(productId)

    /**
     * Unlike the other entries, this action id is not global-prefixed, but it is built the same
     * way with no arguments.
     */
    public fun actionDeeplinkCallToContactsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_deeplink_call_to_contactsFragment)

    /**
     * A null default is allowed here, unlike actionGlobalGuestUserLandingPageFragment, which
     * demands a value.
     */
    public fun actionGlobalGuestNavigationGraph(invitationStatus: InvitationCallStatusResponse? =
        null): NavDirections = ActionGlobalGuestNavigationGraph(invitationStatus)

    public fun actionGlobalNonRecoverableErrorFragment(callId: Int = -1): NavDirections =
        ActionGlobalNonRecoverableErrorFragment(callId)

    /**
     * The non-null parameter is enforced at compile time; the Parcelable or Serializable check
     * still happens only when arguments is read.
     */
    public fun actionGlobalGuestUserLandingPageFragment(invitationStatus: InvitationCallStatusResponse):
        NavDirections = ActionGlobalGuestUserLandingPageFragment(invitationStatus)

    /**
     * Argument-free action that returns an ActionOnlyNavDirections for the login graph.
     */
    public fun actionGlobalLoginNavigationGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_login_navigation_graph)
  }
}
