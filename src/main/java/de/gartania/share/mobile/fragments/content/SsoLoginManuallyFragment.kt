/*
 * Runs the manual username-and-password login screen in the single sign-on flow and routes the
 * user onward once login succeeds. onCreateView inflates and binds the layout, wires the click
 * listeners, starts the observers in observeLiveData and, when a fixed platform is configured,
 * passes it to AuthViewModel. Login results, wrong-credential flags and retry countdowns come back
 * from AuthViewModel as LiveData, and the observers update the button and error views from them. A
 * successful login leads to navigateToInitialFragment, which picks the next screen from the deep
 * link type or the user type.
 */
package de.gartania.share.mobile.fragments.content

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.utility.completeURL
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.ResetPasswordViewModel
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentSsoLoginManuallyBinding
import de.gartania.share.mobile.utils.ResetPasswordDialogFragment
import de.gartania.share.mobile.utils.mainContentViewModelProvider
import de.gartania.share.mobile.utils.mainNavController
import org.koin.android.ext.android.inject

class SsoLoginManuallyFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view is created.
     */
    lateinit var viewBinding: FragmentSsoLoginManuallyBinding
    val authViewModel: AuthViewModel by inject()
    /**
     * Toggled by the eye icon. False keeps the password masked.
     */
    private var showPassword: Boolean = false

    private val resetPasswordViewModel: ResetPasswordViewModel by mainContentViewModelProvider()

    /**
     * True when the user can enter or pick the platform, so the platform comes from the view model
     * rather than the fixed resource.
     */
    private fun hasPlatformField(): Boolean {
        return resources.getBoolean(R.bool.show_platform_url_input) || resources.getBoolean(R.bool.show_platform_url_list)
    }


    /**
     * Observe the LiveData of the ViewModel and act
     * according to the Event that will be sent when it changes
     */
    private fun observeLiveData() {
        with(authViewModel) {
            // Navigation happens only when the view model reports loggedIn and the event carries a
            // user type.
            loginSuccessEvent.observe(viewLifecycleOwner, {
                if (loggedIn) {
                    it.peekContent()?.let { type ->
                        navigateToInitialFragment(type)
                    }
                }
            })
            // Resets the flag before observing, so a failure left from an earlier attempt is not
            // shown as soon as the observer attaches.
            setWrongCredentials(false)
            wrongCredentials.observe(viewLifecycleOwner, {
                toggleFailedLogin(it)
            })
        }

        // show reset password dialog when the ResetPasswordViewModel sends the event
        resetPasswordViewModel.showResetPasswordDialogEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                val dialog: ResetPasswordDialogFragment = ResetPasswordDialogFragment()
                dialog.show(
                    parentFragmentManager, "ResetPasswordDialogFragment"
                )
            }
        )


        authViewModel.retryAfter.observe(viewLifecycleOwner, {
            // A positive value means login is blocked for that many seconds. The button is
            // disabled, greyed and shows the countdown.
            if (it!! > 0) {
                viewBinding.bLogin.isEnabled = false
                viewBinding.bLogin.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.lightest_gray))
                viewBinding.bLogin.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                // For example, a value of 5 picks the plural form for 5 and fills it into the
                // text.
                viewBinding.bLogin.text =
                    String.format(resources.getQuantityText(R.plurals.wait_second_s, it).toString(), it)
            } else {
                // The elvis is evaluated before the comparison, so the button is enabled unless
                // noInternet is true.
                viewBinding.bLogin.isEnabled = authViewModel.noInternet.value ?: false == false
                viewBinding.bLogin.text = getString(R.string.log_in)
            }
        })
    }

    /**
     * Depending on the user type, the contacts or the easy mode menu is shown.
     * After a workflow deep link, the pending workflow is opened instead.
     */
    private fun navigateToInitialFragment(type: UserEntity.UserType) {
        // Workflow deep links take priority over the user type. Navigation happens only if a
        // workflow is waiting, and workflowAfterLogin is cleared first.
        if (authViewModel.deepLinkType == AuthViewModel.DeepLinkType.WORKFLOW || authViewModel.deepLinkType == AuthViewModel.DeepLinkType.PUSH_NOTIFICATION_WORKFLOW) {
            authViewModel.navigateToWorkflowAfterLogin.value?.let {
                authViewModel.workflowAfterLogin = null
                mainNavController().navigate(
                    LoginManuallyFragmentDirections.actionGlobalWorkflowDetailsFragment(
                        it, navigateToReports = false
                    )
                )
            }
        } else {
            when (type) {
                UserEntity.UserType.INTERNAL -> {
                    mainNavController().navigate(SsoLoginManuallyFragmentDirections.actionGlobalContactsFragment())
                }
                UserEntity.UserType.EXTERNAL -> {
                    mainNavController().navigate(SsoLoginManuallyFragmentDirections.actionGlobalEasyModeMenuFragment())
                }
                else -> {

                }
            }
        }
    }

    private fun openContactUsBrowser() {
        // With a user-editable platform, the value typed or chosen in the view model is used, and
        // an empty string if there is none. Otherwise the platform comes from the resource.
        val platform = if (hasPlatformField()) authViewModel.platform.value ?: "" else getString(R.string.wl_platform)
        // An empty platform falls back to a fixed contact page, and otherwise the configured base
        // URL is used.
        var wlBaseUrl = if (platform.isEmpty()) "https://company.example/en/contact/" else getString(R.string.wl_base_url)
        // Drops a trailing slash so that appending "/public/contact" does not produce a double
        // slash.
        if (wlBaseUrl.endsWith("/")) wlBaseUrl = wlBaseUrl.dropLast(1)
        val url =
            if (platform.isEmpty()) wlBaseUrl else completeURL(platform, wlBaseUrl) + "/public/contact"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val extras = Bundle()
        // Asks the receiving browser to open the page in a new window.
        extras.putBoolean("new_window", true)
        intent.putExtras(extras)
        startActivity(intent)
    }

    /**
     * Show the login failed error, if an authentication error occurred
     */
    private fun toggleFailedLogin(loginFailed: Boolean) {
        if (loginFailed) {
            viewBinding.setPasswordError(true)
            // A single space puts the field into its error state without printing text inside it,
            // because the message is shown in tvErrorMessagePassword instead.
            viewBinding.tiEmail.error = " "
            viewBinding.tiPassword.error = " "
            viewBinding.tvErrorMessagePassword.visibility = View.VISIBLE
            viewBinding.tvErrorMessagePassword.text = getString(R.string.invalid_username_or_password)
        } else {
            viewBinding.setPasswordError(false)
            // An empty error clears the field's error state again.
            viewBinding.tiEmail.error = ""
            viewBinding.tiPassword.error = ""
            viewBinding.tvErrorMessagePassword.visibility = View.GONE
        }
    }

    /**
     * Depending on whether username and/or password has not been entered
     * the corresponding label is displayed in case of an error
     */
    private fun toggleError(email: Boolean) {
        // Only a true argument changes anything. With false, the fields keep their current error
        // state.
        if (email) {
            // Each field is checked on its own, so both error labels can show at once.
            if (viewBinding.usernameTextInput.text.isNullOrEmpty()) {
                viewBinding.tiEmail.error = " "
                viewBinding.tvErrorMessageEmail.visibility = View.VISIBLE
            } else {
                viewBinding.tiEmail.error = ""
                viewBinding.tvErrorMessageEmail.visibility = View.GONE
            }
            if (viewBinding.passwordEditText.text.isNullOrEmpty()) {
                viewBinding.setPasswordError(true)
                viewBinding.tiPassword.error = " "
                viewBinding.tvErrorMessagePassword.text = getString(R.string.please_enter_password)
                viewBinding.tvErrorMessagePassword.visibility = View.VISIBLE
            } else {
                viewBinding.setPasswordError(false)
                viewBinding.tiPassword.error = ""
                viewBinding.tvErrorMessagePassword.visibility = View.GONE
            }
        }

    }

    override fun onResume() {
        // Applies pending data-binding changes before the fragment resumes, so the views show the
        // current view model state.
        viewBinding.executePendingBindings()
        super.onResume()
    }


    /**
     * Creation phase of the fragment lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates the layout, binds the view models and sets up the click listeners and observers.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A non-empty wl_platform means the platform is fixed. The back button is then hidden, and
        // the platform is set in the view model at the end of onCreateView.
        val hasPlatform = !getString(R.string.wl_platform).isNullOrEmpty()
        viewBinding = FragmentSsoLoginManuallyBinding.inflate(inflater, container, false).also {
            it.lifecycleCoroutineScope = lifecycleScope
            it.authViewModel = authViewModel
            it.resetPasswordViewModel = resetPasswordViewModel
            it.lifecycleOwner = viewLifecycleOwner
            it.showBackButton = !hasPlatform
        }
        if (resources.getBoolean(R.bool.show_platform_url_input) || resources.getBoolean(R.bool.show_platform_url_list)) {
            // The callback is tied to this fragment's lifecycle. On back it opens the workspace
            // screen and then removes itself, so a later back press uses the default behaviour.
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
                    SsoLoginManuallyFragmentDirections.actionGlobalSsoLoginWorkspace()
                )
                this.remove()
            }
        }
        viewBinding.bLogin.setOnClickListener {
            // If either field is empty, both error labels are updated and no login request is
            // sent.
            if (viewBinding.usernameTextInput.text.isNullOrEmpty() || viewBinding.passwordEditText.text.isNullOrEmpty()) {
                toggleError(true)
            } else {
                // Copies the password into the view model just before loginManually reads it.
                authViewModel.password.value = viewBinding.passwordEditText.text.toString()
                authViewModel.loginManually(lifecycleScope)
            }
        }
        viewBinding.clNavigateToBack?.setOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
                SsoLoginManuallyFragmentDirections.actionGlobalSsoLoginWorkspace()
            )
        }
        authViewModel.password.observe(viewLifecycleOwner, {
            toggleError(false)
        })

        authViewModel.username.observe(viewLifecycleOwner, {
            toggleError(false)
        })

        viewBinding.btnLoginQrCode.setOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
                SsoLoginManuallyFragmentDirections.actionGlobalLoginScannerFragment3()
            )
        }

        viewBinding.tvAnyQuestions.setOnClickListener {
            openContactUsBrowser()
        }

        viewBinding.tvLegalNotice.setOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
                MobileNavigationDirections.actionGlobalAboutFragment(false)
            )
        }

        viewBinding.ivShowPassword?.setOnClickListener {
            showPassword = !showPassword
            if (showPassword) {
                // A null transformation shows the password as plain text, and the password
                // transformation masks it again.
                viewBinding.passwordEditText.transformationMethod = null
            } else {
                viewBinding.passwordEditText.transformationMethod = PasswordTransformationMethod()
            }
        }

        // Observers are registered after the binding exists, because the callbacks write to
        // viewBinding.
        observeLiveData()

        if (hasPlatform) {
            // Runs after the observers are set up, so the platform value reaches a screen that is
            // already wired.
            authViewModel.setPlatform(getString(R.string.wl_platform))
        }

        return viewBinding.root
    }
}
