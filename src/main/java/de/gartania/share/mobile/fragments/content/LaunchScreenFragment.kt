/*
 * Runs the app's entry screen: it asks for runtime permissions and, once they are granted and the
 * device is online, routes the user by the kind of deep link that opened the app. The permission
 * result starts a session that observes the network flag. Each time that flag is false, the
 * routing for the stored deep-link type runs. Most routes ask the auth view model to restore a
 * session and then react to its LiveData or one-shot events by navigating to login, a main menu, a
 * guest graph or a call. Invitation links also check the call's status and may show a blocking
 * info dialog, which is hidden on pause and shown again on resume.
 */
package de.gartania.share.mobile.fragments.content

import android.Manifest
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.model.InvitationCallStatusResponse
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.data.room.entity.UserEntity.UserType
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.utility.observeOnce
import de.gartania.share.base.utility.SsoAuthstate
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.PermissionsViewModel
import de.gartania.share.base.viewmodel.SsoViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentLaunchScreenBinding
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.mainNavController

import org.koin.android.ext.android.inject

class LaunchScreenFragment : BaseFragment() {

    /**
     * PERMISSION_LIST is fixed once, when the class loads, from the running device's SDK level.
     */
    companion object {
        const val PERMISSION_REQUEST_CODE = 101
        /**
         * Picks the runtime permissions for the device level. API 33 and up asks for
         * media-specific read permissions instead of storage. API 31–32 adds Bluetooth connect
         * next to both storage permissions. Older devices get only camera, audio and write
         * storage. For example, an API 31 device requests five permissions, the last of them
         * BLUETOOTH_CONNECT.
         */
        val PERMISSION_LIST = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Assigned in onCreateView, so it must not be read before the view is created.
     */
    lateinit var binding: FragmentLaunchScreenBinding

    /**
     * Computed once in onCreateView from the navigation arguments. It is read later by
     * navigateAccordingToDeeplinkType, which only runs after the permission result arrives.
     */
    private lateinit var deepLinkType: AuthViewModel.DeepLinkType
    val authViewModel: AuthViewModel by inject()
    val ssoAuthViewModel: SsoViewModel by inject()
    private val mobileMenuViewModel by activityViewModelProvider<MobileMenuViewModel>()
    private val permissionsViewModel by activityViewModelProvider<PermissionsViewModel>()
    private val menuViewModel by activityViewModelProvider<MobileMenuViewModel>()
    private val guestViewModel: GuestViewModel by activityViewModelProvider()
    private val callViewModel: CallActivityViewModel by activityViewModelProvider()

    /**
     * Deep-link parameters. Their ids double as notification ids when the matching notifications
     * are cancelled.
     */
    val args: LaunchScreenFragmentArgs by navArgs()

    private lateinit var invitationInfoDialog: AlertDialog
    /**
     * Set only when onPause hid a showing invitation dialog, so onResume knows to show that same
     * dialog again.
     */
    private var invitationInfoDialogPaused = false

    /**
     * Declared as a property so the launcher is registered before the fragment is created, as the
     * Activity Result API requires. The callback gets a map of permission to granted flag.
     * hasAllPermissions returns true when the granted count differs from the requested count, and
     * in that case the dialog shows and asks again. Otherwise the session starts.
     */
    private val permissionResultLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsGranted ->
            if (hasAllPermissions(permissionsGranted.keys.toTypedArray(), permissionsGranted.values.toTypedArray()))
                showMissingPermissionDialog()
            else {
                startSession()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout and hands both view models to the data-binding layout.
        binding = FragmentLaunchScreenBinding.inflate(inflater, container, false)
        binding.authViewModel = authViewModel
        binding.permissionsViewModel = permissionsViewModel

        // Turns the argument set into one deep-link type. It is also stored on the view model,
        // because the invitation routing at the status check reads it from there rather than from
        // the field.
        deepLinkType = authViewModel.getDeepLinkType(
            args.auth,
            args.userId,
            args.invitationToken,
            args.platform,
            args.callId,
            args.chatGroupId,
            args.workflowId,
            args.workflowVersionId,
            args.plannedCallId,
            args.username,
            args.company
        )
        authViewModel.deepLinkType = deepLinkType

        // Starts an SSO token refresh early, without a callback. loginOrNavigateToLoginScreen
        // later checks SsoAuthstate again and may refresh once more.
        SsoAuthstate.refreshToken()

        return binding.root
    }

    override fun onPause() {
        // The isInitialized check is needed because the dialog is created only on an invitation
        // route. It is dismissed so it is not left attached while the fragment is paused.
        if (::invitationInfoDialog.isInitialized && invitationInfoDialog.isShowing) {
            invitationInfoDialog.dismiss()
            invitationInfoDialogPaused = true
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before showing, so the dialog is re-shown only once per pause.
        if (invitationInfoDialogPaused) {
            invitationInfoDialogPaused = false
            invitationInfoDialog.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the layout's LiveData bindings follow the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        // The launch screen shows neither the main nor the left menu.
        menuViewModel.setMenuVisible(isMenuVisible = false, isLeftMenuVisible = false)
        // Starts the chain that does everything else: permission result, then startSession, then
        // deep-link routing.
        requestPermission()
    }

    /**
     * Asks the view model whether the platform supports guests. The answer arrives later through
     * platformSettingsLoadedEvent. The event's content is read with peekContent instead of
     * EventObserver, so every emission routes again with the same call status.
     */
    private fun checkGuestEnabledAndNavigateToInitialFragment(invitationCallStatusResponse: InvitationCallStatusResponse) {

        authViewModel.checkIfPlatformSupportGuest(invitationCallStatusResponse)
        authViewModel.platformSettingsLoadedEvent.observe(viewLifecycleOwner) { it ->
            navigateToInitialFragment(invitationCallStatusResponse, it.peekContent())
        }

    }

    /**
     * Routes an invitation link after its call status is known. A visitor without a login goes to
     * the guest graph. A logged-in user either joins the call or sees a dialog explaining why not.
     * Any other deep-link type goes to manual login.
     */
    private fun navigateToInitialFragment(
        invitationCallStatusResponse: InvitationCallStatusResponse,
        supportsGuests: Boolean
    ) {
        if (authViewModel.deepLinkType == AuthViewModel.DeepLinkType.INVITATION_LINK_LOGIN) {
            if (!authViewModel.loggedIn) {
                when (invitationCallStatusResponse.status) {
                    // A joinable or full call goes to the guest graph in both cases. Guest support
                    // only decides the login type: with guest support the user can join without an
                    // account, otherwise they must sign in with one.
                    InvitationCallStatusResponse.GuestCallStatus.OK, InvitationCallStatusResponse.GuestCallStatus.CALL_FULL -> {
                        if (supportsGuests) authViewModel.setLoginType(AuthViewModel.LoginType.GUEST_USER_NO_ACCOUNT)
                        else authViewModel.setLoginType(AuthViewModel.LoginType.GUEST_USER_WITH_ACCOUNT)
                        mainNavController().navigate(LaunchScreenFragmentDirections.actionGlobalGuestNavigationGraph(invitationCallStatusResponse))
                    }
                    InvitationCallStatusResponse.GuestCallStatus.WAITING_ROOM_NOT_OPEN,
                    InvitationCallStatusResponse.GuestCallStatus.CALL_FINISHED,
                    InvitationCallStatusResponse.GuestCallStatus.UNKNOWN -> {
                        // For a closed waiting room, a finished call or an unknown status, the
                        // guest graph opens only when the platform supports guests. Otherwise the
                        // user stays on this screen.
                        if (supportsGuests) mainNavController().navigate(
                            LaunchScreenFragmentDirections.actionGlobalGuestNavigationGraph(
                                invitationCallStatusResponse
                            )
                        )
                    }
                    else -> {
                        // nothing happens
                    }
                }
            } else {
                // A logged-in user with no session value yet falls through, and nothing happens.
                if (authViewModel.userSession.value != null) {
                    when (invitationCallStatusResponse.status) {
                        InvitationCallStatusResponse.GuestCallStatus.OK -> {
                            // Loads the call details, then waits for them on guestCallInfo.
                            guestViewModel.getInvitationCallInfo()
                            // Observed with the fragment, not the view lifecycle. If the current
                            // user is already in the participant list, the call opens at once.
                            // Otherwise the user joins with the stored invitation token, and the
                            // navigation happens when the join success event arrives.
                            guestViewModel.guestCallInfo.observe(this) { call ->
                                if (call?.id != null && call.invitationLink != null) {
                                    if (call.participants.find {
                                            it.userId == authViewModel.userSession.value?.userEntity()?.id
                                        } != null)
                                        navigateToInvitationCall(call.id!!)
                                    else
                                        callViewModel.joinInvitationCall(call.id!!, authViewModel.sessionManager.currentInvitationToken!!)

                                }
                                // The observer is registered again on each guestCallInfo emission.
                                callViewModel.invitationCallJoinSuccess.observe(viewLifecycleOwner, EventObserver {
                                    navigateToInvitationCall(it)
                                })
                            }
                        }
                        InvitationCallStatusResponse.GuestCallStatus.CALL_FULL -> {
                            val title = getString(R.string.call_already_full)
                            val message = getString(R.string.call_already_full_detail)
                            showInvitationInfoDialog(title, message)
                        }
                        InvitationCallStatusResponse.GuestCallStatus.CALL_FINISHED -> {
                            val title = getString(R.string.call_not_valid)
                            val message = getString(R.string.call_deleted_or_outdated)
                            showInvitationInfoDialog(title, message)
                        }
                        InvitationCallStatusResponse.GuestCallStatus.WAITING_ROOM_NOT_OPEN -> {
                            // The minutes are loaded first and read once. The message then fills
                            // in the call name, the formatted scheduled start and those minutes.
                            authViewModel.initMinutesBeforeWaitingRoomOpens()
                            authViewModel.minutesBeforeWaitingRoomOpens.observeOnce { minutes ->
                                val title = getString(R.string.call_not_yet_open)
                                val message = getString(
                                    R.string.scheduled_time_with_enter_information,
                                    invitationCallStatusResponse.name,
                                    invitationCallStatusResponse.getFormattedScheduledStartString(),
                                    minutes
                                )
                                showInvitationInfoDialog(title, message)
                            }
                        }
                        InvitationCallStatusResponse.GuestCallStatus.UNKNOWN -> {
                            val title = getString(R.string.link_invalid_heading)
                            val message = getString(R.string.link_invalid)
                            showInvitationInfoDialog(title, message)
                        }
                        else -> { }
                    }
                }
            }
        } else {
            // Any deep-link type other than an invitation link goes straight to manual login.
            mainNavController().navigate(LaunchScreenFragmentDirections.actionLaunchScreenFragmentToFragmentLoginManually())
        }
    }

    //region NAVIGATION

    private fun loginOrNavigateToLoginScreen() {
        // Default route when the app was opened without a specific deep link. It restores a stored
        // session. No session means login. With a session, SSO users continue only if their token
        // is authorized or refreshes, and normal-auth users continue directly.
        authViewModel.setLoginType(AuthViewModel.LoginType.NORMAL_LOGIN)
        authViewModel.checkAlreadyAuthenticated(lifecycleScope)
        // Runs on every session emission, so a later change of session routes again.
        authViewModel.userSession.observe(viewLifecycleOwner) {
            if (it == null)
                navigateToLogin()
            else {
                // A guest session is logged out here. The checks below still use the userType of
                // this emitted value.
                if (it.userType == UserType.GUEST) {
                    authViewModel.logout(lifecycleScope)
                }
                val authStateVal = SsoAuthstate
                if (authStateVal.isAvailable) {
                    // state is expected to be non-null whenever isAvailable is true. An authorized
                    // state marks the session as SSO before routing.
                    if (authStateVal.state!!.isAuthorized) {
                        authStateVal.authType = AuthViewModel.AuthType.SSO
                        navigateToInitialFragment(it.userType!!)
                    } else authStateVal.refreshToken { refreshed ->
                        // the answer comes later; by then this screen may have been left
                        if (view == null) return@refreshToken
                        // A failed refresh sends the user to login instead of into the app.
                        if (refreshed) navigateToInitialFragment(it.userType!!)
                        else navigateToLogin()
                    }
                } else if (authStateVal.authType == AuthViewModel.AuthType.NORMAL) {
                    navigateToInitialFragment(it.userType!!)
                } else {
                    navigateToLogin()
                }
            }
        }
        // A successful login elsewhere routes only while the launch screen is still the current
        // destination. This keeps events that arrive after leaving from navigating a second time.
        authViewModel.loginSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            val currentDestination = findNavController().currentDestination
            if (currentDestination != null && currentDestination.id == R.id.fragment_launch_screen)
                navigateToInitialFragment(it!!)
        })
    }

    private fun navigateAccordingToDeeplinkType() {
        // Notification ids come from the deep-link arguments. Each push route cancels its own
        // notification.
        val notificationManager = NotificationManagerCompat.from(requireContext())
        val host: String?
        when (deepLinkType) {
            AuthViewModel.DeepLinkType.AUTH_TOKEN_LOGIN -> {
                // The host of the intent that opened the activity is required. host!! throws when
                // the intent has no data URI.
                host = requireActivity().intent?.data?.host
                authViewModel.setLoginType(AuthViewModel.LoginType.NORMAL_LOGIN)
                authViewModel.startLoginWithAuthToken(lifecycleScope, args.auth, host!!)
                authViewModel.loginSuccessEvent.observe(viewLifecycleOwner, EventObserver {
                    navigateToInitialFragment(it!!)
                })
            }
            AuthViewModel.DeepLinkType.INVITATION_LINK_LOGIN -> {
                // Reads the restored session once. Whether a session exists decides how the call
                // status is checked and which login type applies.
                authViewModel.checkAlreadyAuthenticated(lifecycleScope)
                authViewModel.userSession.observeOnce(viewLifecycleOwner) { selfEntity ->
                    authViewModel.checkInvitationCallStatus(
                        lifecycleScope,
                        args.invitationToken,
                        args.platform,
                        selfEntity != null
                    )
                    // The status result goes through the guest-support check before any
                    // navigation.
                    authViewModel.guestCallStatusChecked.observe(
                        viewLifecycleOwner,
                        EventObserver {
                            checkGuestEnabledAndNavigateToInitialFragment(it)
                        })
                    // An existing guest session is logged out, and the user continues as a guest
                    // without an account. Any other session continues as a normal login.
                    if (selfEntity != null) {
                       if (authViewModel.userSession.value?.userType == UserType.GUEST) {
                           authViewModel.logout(lifecycleScope)
                           authViewModel.setLoginType(AuthViewModel.LoginType.GUEST_USER_NO_ACCOUNT)
                       } else {
                           authViewModel.setLoginType(AuthViewModel.LoginType.NORMAL_LOGIN)
                       }
                    } else {
                        authViewModel.setLoginType(AuthViewModel.LoginType.GUEST_USER_NO_ACCOUNT)
                    }
                }

            }
            AuthViewModel.DeepLinkType.PUSH_NOTIFICATION_CALL -> {
                authViewModel.setLoginType(AuthViewModel.LoginType.NORMAL_LOGIN)
                authViewModel.checkAlreadyAuthenticated(lifecycleScope)
                // The call notification is cancelled on every emission. With a session, the user's
                // main menu opens and the call activity starts. If the user type is null, the menu
                // step is skipped but the call activity still starts.
                authViewModel.userSession.observe(viewLifecycleOwner) {
                    notificationManager.cancel(args.callId)
                    if (it == null) {
                        navigateToLogin()
                    } else {
                        it.userType?.let { type ->
                            navigateToInitialFragment(type)
                        }
                        (activity as MainActivity).navigateToCallActivity(args.callId)
                    }
                }
            }
            AuthViewModel.DeepLinkType.PUSH_NOTIFICATION_CHAT -> {
                authViewModel.setLoginType(AuthViewModel.LoginType.NORMAL_LOGIN)
                authViewModel.checkAlreadyAuthenticated(lifecycleScope)
                // The session observer handles only the missing-session case. The chat screen
                // opens only after loginSuccessEvent reports the user type.
                authViewModel.userSession.observe(viewLifecycleOwner) {
                    when (it) {
                        null -> navigateToLogin()
                    }
                }
                authViewModel.loginSuccessEvent.observe(viewLifecycleOwner, EventObserver {
                    when (it) {
                        // Internal users open the chat list and external users open the easy-mode
                        // menu, both with the chat group id. Other types stay on this screen.
                        UserType.INTERNAL -> {
                            mainNavController().navigate(LaunchScreenFragmentDirections.actionFragmentLaunchScreenToChatsFragment(chatId = args.chatGroupId))
                        }
                        UserType.EXTERNAL -> {
                            mainNavController().navigate(
                                LaunchScreenFragmentDirections.actionFragmentLaunchScreenToEasyModeMenuFragment(
                                    chatId = args.chatGroupId
                                )
                            )
                        }
                        else -> {}
                    }
                })
            }
            AuthViewModel.DeepLinkType.PUSH_NOTIFICATION_WORKFLOW -> {
                authViewModel.setLoginType(AuthViewModel.LoginType.NORMAL_LOGIN)
                authViewModel.checkAlreadyAuthenticated(lifecycleScope)
                authViewModel.userSession.observe(viewLifecycleOwner) {
                    when (it) {
                        null -> navigateToLogin()
                    }
                }
                // The workflow notification is cancelled only after a login succeeds. The target
                // screen then depends on the user type.
                authViewModel.loginSuccessEvent.observe(viewLifecycleOwner, EventObserver {
                    notificationManager.cancel(args.workflowId)
                    when (it) {
                        UserType.INTERNAL -> {
                            mainNavController().navigate(
                                LaunchScreenFragmentDirections.actionFragmentLaunchScreenToWorkflowListFragment(
                                    workflowID = args.workflowId
                                )
                            )
                        }
                        UserType.EXTERNAL -> {
                            mainNavController().navigate(
                                LaunchScreenFragmentDirections.actionFragmentLaunchScreenToEasyModeMenuFragment(
                                    workflowID = args.workflowId
                                )
                            )
                        }
                        else -> {}
                    }
                })
            }
            AuthViewModel.DeepLinkType.WORKFLOW -> {
                authViewModel.setLoginType(AuthViewModel.LoginType.NORMAL_LOGIN)
                authViewModel.checkAlreadyAuthenticated(lifecycleScope)
                authViewModel.userSession.observe(viewLifecycleOwner) {
                    when (it) {
                        null -> navigateToLogin()
                    }
                }
                // A workflow link opens its details only for internal users. Any other user type
                // stays on this screen.
                authViewModel.loginSuccessEvent.observe(viewLifecycleOwner, EventObserver {
                    when (it) {
                        UserType.INTERNAL -> {
                            mainNavController().navigate(
                                LaunchScreenFragmentDirections.actionGlobalWorkflowDetailsFragment(
                                    workflowID = args.workflowId
                                )
                            )
                        }
                        else -> {}
                    }
                })
            }
            AuthViewModel.DeepLinkType.PUSH_NOTIFICATION_PLANNED_CALL -> {
                authViewModel.setLoginType(AuthViewModel.LoginType.NORMAL_LOGIN)
                authViewModel.checkAlreadyAuthenticated(lifecycleScope)
                authViewModel.userSession.observe(viewLifecycleOwner) {
                    when (it) {
                        null -> navigateToLogin()
                    }
                }
                authViewModel.loginSuccessEvent.observe(viewLifecycleOwner, EventObserver {
                    // For a planned call, only internal users are taken to the calls timeline.
                    notificationManager.cancel(args.plannedCallId)
                    when (it) {
                        UserType.INTERNAL -> {
                            mainNavController().navigate(LaunchScreenFragmentDirections.actionFragmentLaunchScreenToCallsTimelineFragment())
                        }
                        else -> {}
                    }
                })
            }
            else -> {
                // Nothing happens while the network flag is unset or true. startSession only calls
                // here after a false value, so normally the default login route runs.
                authViewModel.noInternet.value?.let {
                    if (!it)
                        loginOrNavigateToLoginScreen()
                }
            }
        }
    }

    /**
     * Internal users land on contacts, with the contacts menu item marked as checked. External
     * users land on the easy-mode menu. Any other type, including guests, does not navigate.
     */
    private fun navigateToInitialFragment(userType: UserType) {
        when (userType) {
            UserType.INTERNAL -> {
                mobileMenuViewModel.checkedMenuItemId.value = R.id.contactsMenuItem
                mainNavController().navigate(
                    LaunchScreenFragmentDirections.actionFragmentLaunchScreenToContactsFragment()
                )
            }
            UserType.EXTERNAL -> {
                mainNavController().navigate(
                    MobileNavigationDirections.actionGlobalEasyModeMenuFragment()
                )
            }
            else -> { //do nothing
            }
        }
    }

    private fun navigateToInvitationCall(callId: Int) {
        // Requires a stored session and throws if the value is null. The matching main menu opens
        // first, then the call activity starts on top of it. The call activity starts even for
        // user types that skip the menu step.
        val user = authViewModel.userSession.value!!
        when (user.userType) {
            UserType.INTERNAL -> mainNavController().navigate(
                MobileNavigationDirections.actionGlobalContactsFragment()
            )
            UserType.EXTERNAL -> mainNavController().navigate(
                MobileNavigationDirections.actionGlobalEasyModeMenuFragment()
            )
            else -> {
                // do nothing
            }
        }

        (activity as MainActivity).navigateToCallActivity(callId)
    }

    private fun navigateToLogin() {
        // Chooses where the login graph starts. With no platform field, it starts at SSO email
        // when static settings enable SSO, and at manual login otherwise, including when the
        // settings are null. If either platform resource flag is true, it starts at the workspace
        // screen.
        val loginMethodStartDestination = if (!hasPlatformField()) {
            if (authViewModel.sessionManager.staticSettings?.ssoEnabled == true) {
                R.id.ssoLoginEmail
            } else {
                R.id.ssoLoginManually
            }
        } else {
            R.id.ssoLoginWorkspace
        }
        val loginNavGraph =
            mainNavController().graph.findNode(R.id.login_navigation_graph) as NavGraph
        // Changes the start destination of the graph in place before navigating to it, so the
        // login graph opens on the chosen screen.
        loginNavGraph.setStartDestination(loginMethodStartDestination)
        mainNavController().navigate(LaunchScreenFragmentDirections.actionGlobalLoginNavigationGraph())
    }

    private fun navigateToTimeline() {
        // Internal users go to contacts. Everyone else goes to the easy-mode menu, including when
        // there is no session.
        val self = authViewModel.userSession.value as SelfEntity?
        if (self?.userType == UserType.INTERNAL) {
            mainNavController().navigate(
                LaunchScreenFragmentDirections.actionFragmentLaunchScreenToContactsFragment()
            )
        } else {
            mainNavController().navigate(
                MobileNavigationDirections.actionGlobalEasyModeMenuFragment()
            )
        }

    }

    //endregion

    //region PERMISSION HANDLING

    private fun requestPermission() {
        // Asks for the whole list each time. Permissions already granted come back as granted
        // without prompting.
        permissionResultLauncher.launch(PERMISSION_LIST)
    }

    /**
     * Counts the true flags. grantResults must be at least as long as permissions. For example,
     * for camera granted, audio denied and storage granted, the count is 2.
     */
    private fun getGrantedPermissionSize(permissions: Array<out String>, grantResults: Array<out Boolean>): Int {
        var size = 0
        for (i in permissions.indices) {
            if (grantResults[i]) size += 1
        }
        return size
    }

    private fun hasAllPermissions(permissions: Array<out String>, grantResults: Array<out Boolean>): Boolean {
        // Returns true when the count differs. In the example above, 3 != 2 gives true, so the
        // missing-permission dialog appears. When every permission is granted, it returns false
        // and the session starts.
        return permissions.size != getGrantedPermissionSize(permissions,grantResults)
    }

    private fun hasPlatformField(): Boolean {
        // True when either resource flag enables a platform URL input or a platform list.
        return resources.getBoolean(R.bool.show_platform_url_input) || resources.getBoolean(R.bool.show_platform_url_list)
    }

    //endregion

    private fun showInvitationInfoDialog(title: String, message: String) {
        // Not cancelable, so the user must press OK, which leaves the screen for the user's main
        // menu. The dialog is kept in a field so the pause and resume handlers can hide and show
        // it again.
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.ok) { dialog, _ ->
            navigateToTimeline()
            dialog.dismiss()
        }
        invitationInfoDialog = builder.create()
        invitationInfoDialog.show()
    }

    /**
     * The dialog can't be cancelled. OK requests the permissions again, which repeats the cycle
     * until they are granted.
     */
    private fun showMissingPermissionDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setCancelable(false)
        builder.setTitle(R.string.permissions)
        builder.setMessage(R.string.missing_permissions)
        builder.setPositiveButton(R.string.ok) { dialog, _ ->
            dialog.dismiss()
            requestPermission()
        }
        builder.create().show()
    }

    private fun startSession() {
        // The flag is also pushed into the layout. Each time it emits false, the deep-link routing
        // runs again and adds its observers again.
        authViewModel.noInternet.observe(viewLifecycleOwner) {
            binding.noInternet = it
            if (!it)
                navigateAccordingToDeeplinkType()
        }
    }
}
