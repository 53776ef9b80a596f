/*
 * Runs the manual login screen. The layout is data-bound to the auth and reset-password view
 * models; this class restores cached username, platform and remember-guest values and reacts to
 * view-model events with dialogs, a browser intent or navigation. After a login succeeds, the user
 * type picks the next screen. An internal user who arrived through an invitation link instead goes
 * down the call path: the invitation call info is fetched, and the user either joins the call or,
 * if already a participant, opens the call activity. onCreateView must run before onViewCreated,
 * because it creates the binding and registers the observers that the later steps use.
 */
package de.gartania.share.mobile.fragments.content

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.utility.completeURL
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.PermissionsViewModel
import de.gartania.share.base.viewmodel.ResetPasswordViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentLoginManuallyBinding
import de.gartania.share.mobile.databinding.RememberInputTooltipBinding
import de.gartania.share.mobile.utils.ResetPasswordDialogFragment
import de.gartania.share.mobile.utils.TextFieldFocusChangeListener
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.mainContentViewModelProvider
import org.koin.android.ext.android.inject

/**
 * Holds no login data of its own; inputs and results pass through the bound AuthViewModel, and
 * this class only turns its events into UI actions.
 */
class LoginManuallyFragment : BaseFragment() {

    /**
     * Alias for this fragment, used in onCreateView to name the scope and view models handed to
     * the binding.
     */
    private val loginFragment = this

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentLoginManuallyBinding: FragmentLoginManuallyBinding

    /**
     * Resolved lazily from Koin on first access, not through a view-model provider like the fields
     * below.
     */
    val authViewModel: AuthViewModel by inject()

    private val resetPasswordViewModel by mainContentViewModelProvider<ResetPasswordViewModel>()

    private val permissionsViewModel by activityViewModelProvider<PermissionsViewModel>()

    private val mobileMenuViewModel by activityViewModelProvider<MobileMenuViewModel>()

    private val guestViewModel by activityViewModelProvider<GuestViewModel>()

    private val callViewModel by activityViewModelProvider<CallActivityViewModel>()

    val args: LoginManuallyFragmentArgs by navArgs()

    /**
     * Finds the controller of the activity's R.id.navigation_fragment host rather than this
     * fragment's own, so the actions below run on that host's graph.
     */
    fun BaseFragment.mainNavController(): NavController =
        Navigation.findNavController(requireActivity(), R.id.navigation_fragment)

    /**
     * True when either the free-text platform input or the platform list is enabled in resources;
     * if both are false, the platform is fixed.
     */
    private fun hasPlatformField(): Boolean = resources.getBoolean(R.bool.show_platform_url_input) || resources.getBoolean(R.bool.show_platform_url_list)

    private fun initPlatform() {
        // Without a platform field the user cannot pick one, so the white-label string is written
        // into the view model instead of a cached value being loaded.
        if (hasPlatformField()) authViewModel.requestCachedPlatform(lifecycleScope) else authViewModel.setPlatform(getString(R.string.wl_platform))
        authViewModel.resetValidationCheckForPlatform()
    }

    private fun initRememberGuest() {
        // Loads the cached remember-guest flag asynchronously on this fragment's lifecycle scope.
        authViewModel.requestCachedRememberGuestValue(lifecycleScope)
    }

    private fun initUsername() {
        authViewModel.requestCachedUsername(lifecycleScope)
        authViewModel.resetValidationCheckForUsername()
    }

    private fun navigateToCall() {
        // Does nothing unless the login came from an invitation link and the session is logged in.
        if (authViewModel.deepLinkType == AuthViewModel.DeepLinkType.INVITATION_LINK_LOGIN && authViewModel.loggedIn) {
            // Starts the fetch; the result arrives through guestCallInfo, observed below.
            guestViewModel.getInvitationCallInfo()
            // Observed on the view lifecycle; any earlier observer from this view is removed
            // first so only one is active.
            guestViewModel.guestCallInfo.removeObservers(viewLifecycleOwner)
            guestViewModel.guestCallInfo.observe(viewLifecycleOwner) { invitationCall ->
                invitationCall?.let { call ->
                    if (call.id != null && call.invitationLink != null) {
                        // Set when a participant's userId equals the id of the current session's
                        // SelfEntity, meaning the user is already in the call.
                        var userIsJoined = false
                        call.participants.forEach { participants ->
                            if (participants.userId == (authViewModel.userSession.value as? SelfEntity)?.userEntity()?.id) {
                                userIsJoined = true
                                return@forEach
                            }
                        }

                        // Not yet a participant: join with the session manager's invitation token,
                        // and the success observer below opens the call. Already a participant:
                        // open the call activity directly.
                        if (!userIsJoined) {
                            callViewModel.joinInvitationCall(
                                call.id!!, authViewModel.sessionManager.currentInvitationToken!!
                            )
                        } else {
                            (activity as MainActivity).navigateToCallActivity(call.id!!)
                        }
                    }

                }
                // Registered inside the call-info observer; the previous success observer is
                // removed first and each success is handled once.
                callViewModel.invitationCallJoinSuccess.removeObservers(viewLifecycleOwner)
                callViewModel.invitationCallJoinSuccess.observe(viewLifecycleOwner, EventObserver { invitationCallId ->
                    (activity as MainActivity).navigateToCallActivity(invitationCallId)
                })
            }
        }
    }

    /**
     * Example: an INTERNAL user with INVITATION_LINK_LOGIN goes to navigateToCall, and the same
     * user without it lands on contacts. EXTERNAL goes to the easy-mode menu and GUEST to the
     * waiting room whatever the deep-link type; any other type navigates nowhere.
     */
    private fun navigateToInitialFragment(type: UserEntity.UserType) {
        if (authViewModel.deepLinkType == AuthViewModel.DeepLinkType.INVITATION_LINK_LOGIN && type == UserEntity.UserType.INTERNAL) {
            navigateToCall()
        } else {
            when (type) {
                UserEntity.UserType.INTERNAL -> mainNavController().navigate(
                    LoginManuallyFragmentDirections.actionLoginManuallyFragmentToContactsFragment()
                )
                UserEntity.UserType.EXTERNAL -> mainNavController().navigate(
                    LoginManuallyFragmentDirections.actionLoginManuallyFragmentToEasyModeMenuFragment()
                )
                UserEntity.UserType.GUEST -> mainNavController().navigate(
                    LoginManuallyFragmentDirections.actionFragmentLoginManuallyToGuestUserWaitingRoomFragment()
                )
                else -> {}
            }
        }
    }

    private fun navigateToLoginScanner() {
        mainNavController().navigate(
            LoginManuallyFragmentDirections.actionFragmentLoginManuallyToLoginScannerFragment()
        )
    }

    private fun observeLiveData() {
        // showLoginErrorDialog ignores a null message, so a null error shows nothing.
        authViewModel.loginErrorEvent.observe(viewLifecycleOwner, EventObserver { errorMessage ->
            showLoginErrorDialog(errorMessage)
        })

        // A plain observer reading the event through peekContent; a null message shows no dialog.
        // OK navigates with this fragment's own controller, not mainNavController.
        authViewModel.invitationCallAlreadyFinished.observe(viewLifecycleOwner) { event ->
            (event.peekContent() as String?)?.let { message ->
                AlertDialog.Builder(requireContext()).apply {
                    setMessage(message)
                    setNegativeButton(R.string.ok) { dialog, _ ->
                        findNavController().navigate(
                            LoginManuallyFragmentDirections
                                .actionFragmentLoginManuallyToGuestUserAfterCallFragment()
                        )
                        dialog.dismiss()
                    }
                }.create().show()
            }
        }

        authViewModel.loginSuccessEvent.observe(viewLifecycleOwner, EventObserver { successType ->
            // Each success value is handled once, so a recreated view does not navigate again.
            if (successType != null) {
                navigateToInitialFragment(successType)
                // Permissions are set from the current session after navigation is requested;
                // userSession must hold a value here, or the non-null assertion throws.
                authViewModel.setSelfPermissions(authViewModel.userSession.value!!)
            }
        })

        // Any emitted value triggers navigation; the payload is ignored, as in the two observers
        // below.
        authViewModel.navigateToLoginScanner.observe(viewLifecycleOwner) {
            navigateToLoginScanner()
        }

        authViewModel.openContactUsBrowser.observe(viewLifecycleOwner) {
            openContactUsBrowser()
        }


        // false is passed as the About screen's single argument.
        authViewModel.navigateToAbout.observe(viewLifecycleOwner) {
            mainNavController().navigate(
                (LoginManuallyFragmentDirections.actionFragmentShowAbout(false))
            )
        }

        // Any emission shows a new dialog; the tag lets the fragment manager find it.
        resetPasswordViewModel.showResetPasswordDialogEvent.observe(viewLifecycleOwner) {
            // Show ResetPasswordDialogFragment
            ResetPasswordDialogFragment().show(parentFragmentManager, "ResetPasswordDialogFragment")
        }
    }

    private fun openContactUsBrowser() {
        // With a platform field, a missing value becomes empty, which selects the fixed contact
        // address below.
        val platform = if (hasPlatformField()) authViewModel.platform.value ?: "" else {
            getString(R.string.wl_platform)
        }

        // An empty platform uses the fixed contact address; otherwise the white-label base URL is
        // used.
        var url = if (platform.isEmpty()) {
            "https://company.example/en/contact/"
        } else {
            getString(R.string.wl_base_url)
        }

        // Example: the fixed contact address ends in '/', which is dropped here, and it is then
        // opened unchanged.
        if (url.endsWith("/")) {
            //remove last character '/'
            url = url.dropLast(1)
        }

        // With a platform, completeURL combines it with the trimmed base URL and /public/contact
        // is appended, so the base URL's own trailing slash cannot double the separator.
        val completeUrl = if (platform.isNotEmpty()) {
            "${platform.completeURL(url)}/public/contact"
        } else {
            url
        }

        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(completeUrl)
        )
        val bundle = Bundle().apply {
            // Adds a boolean extra to the VIEW intent; the platform chooses which app opens the
            // address.
            putBoolean("new_window", true)
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun openRememberInputPopUp() {
        // Inflates with the application context from ShareApp, so styled attributes resolve
        // against that context rather than the activity theme.
        val hintInflater: LayoutInflater = LayoutInflater.from(ShareApp.context)
        val binding = RememberInputTooltipBinding.inflate(hintInflater, null, false)
        // Focusable, and together with isOutsideTouchable below, a tap outside the popup dismisses
        // it.
        PopupWindow(binding.root, WRAP_CONTENT, WRAP_CONTENT, true).also { popup ->
            popup.isOutsideTouchable = true
            popup.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    ShareApp.context,
                    R.drawable.round_rectangle
                )
            )
            popup.elevation = 20f
            popup.animationStyle = android.R.style.Animation_Dialog
            binding.tvGotIt.setOnClickListener {
                popup.dismiss()
            }
            // A spec value of 0 is MeasureSpec UNSPECIFIED with size 0, so the content measures at
            // its preferred size before being shown.
            with(popup.contentView) { measure(0, 0) }
            fragmentLoginManuallyBinding.ivInfoIconRememberInput.let { view ->
                with(view) { measure(0, 0) }
                // Anchors the popup below the info icon, aligned to the icon's lower-left corner.
                popup.showAsDropDown(view)
            }
        }
    }

    private fun platformAdapter(): ArrayAdapter<String> {
        return ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            arrayOf("")
        )
    }

    private fun resetPassword() {
        authViewModel.resetPassword()
        // Called from onViewCreated with the other init steps, so it runs again each time the view
        // is recreated.
        authViewModel.resetValidationCheckForPassword()
    }

    private fun setRequestNewPasswordDialog() {
    }

    private fun showLoginErrorDialog(errorMessage: String?) {
        if (errorMessage != null) {
            AlertDialog.Builder(requireContext()).apply {
                setMessage(errorMessage)
                setNegativeButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                }
            }.create().show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        val binding = FragmentLoginManuallyBinding.inflate(inflater, container, false)
        // The binding receives the scope and view models now, but LiveData-driven updates wait
        // until onViewCreated sets its lifecycleOwner.
        binding.lifecycleCoroutineScope = loginFragment.lifecycleScope
        binding.authViewModel = loginFragment.authViewModel
        binding.resetPasswordViewModel = loginFragment.resetPasswordViewModel

        // Safe to use viewLifecycleOwner here, since the Fragment creates it before calling
        // onCreateView; the observers are removed when the view is destroyed.
        observeLiveData()

        fragmentLoginManuallyBinding = binding
        // Each field gets its own listener instance.
        fragmentLoginManuallyBinding.usernameTextInput.onFocusChangeListener =
            TextFieldFocusChangeListener()
        fragmentLoginManuallyBinding.passwordEditText.onFocusChangeListener =
            TextFieldFocusChangeListener()
        fragmentLoginManuallyBinding.companyTextInput.onFocusChangeListener =
            TextFieldFocusChangeListener()

        return fragmentLoginManuallyBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Hides the menu every time the screen resumes, including on return from another screen.
        mobileMenuViewModel.setMenuVisible(false, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ties data-binding LiveData updates to the view lifecycle, so they stop when the view is
        // destroyed.
        fragmentLoginManuallyBinding.lifecycleOwner = viewLifecycleOwner

        // Runs on every view creation, so cached username, platform and remember-guest values are
        // requested again after returning to this screen.
        initUsername()
        resetPassword()
        initPlatform()
        initRememberGuest()
        setRequestNewPasswordDialog()

        fragmentLoginManuallyBinding.btnLoginGuest.setOnClickListener {
            // Passes the fragment's lifecycleScope, tying any work launched on it to the fragment
            // rather than its view.
            authViewModel.loginAsGuest(lifecycleScope)
        }

        fragmentLoginManuallyBinding.ivInfoIconRememberInput.setOnClickListener {
            openRememberInputPopUp()
        }
    }
}
