/*
 * Runs the password step of a login flow and navigates once login succeeds. onCreateView inflates
 * the data-binding layout, hands it the lifecycle scope and both view models, and then wires the
 * observers and click listeners. A successful login arrives through loginSuccessEvent and picks
 * the next screen from the deep-link type or the user type. The view model's wrongCredentials and
 * retryAfter values drive the error text and the login button's enabled state.
 */
package de.gartania.share.mobile.fragments.content

import android.app.Application
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.ResetPasswordViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentSsoLoginPasswordBinding
import de.gartania.share.mobile.utils.ResetPasswordDialogFragment
import de.gartania.share.mobile.utils.gradientBackgroundColor
import de.gartania.share.mobile.utils.mainContentViewModelProvider
import de.gartania.share.mobile.utils.textColor
import org.koin.android.ext.android.inject

class SsoLoginPasswordFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, which must run before any listener, observer or onResume touches
     * it.
     */
    lateinit var viewBinding: FragmentSsoLoginPasswordBinding

    val authViewModel: AuthViewModel by inject()
    val app: Application by inject()

    /**
     * Obtained through mainContentViewModelProvider rather than inject, unlike authViewModel; its
     * reset-dialog event is observed here.
     */
    private val resetPasswordViewModel: ResetPasswordViewModel by mainContentViewModelProvider()

    /**
     * Starts false, matching the masked field, and flips on each tap of ivShowPassword.
     */
    private var showPassword = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentSsoLoginPasswordBinding.inflate(inflater, container, false)
        viewBinding.lifecycleCoroutineScope = lifecycleScope
        viewBinding.authViewModel = authViewModel
        viewBinding.resetPasswordViewModel = resetPasswordViewModel
        viewBinding.lifecycleOwner = viewLifecycleOwner

        // Observers and listeners are attached before the root is returned, so they exist as soon
        // as the view is shown.
        setupObservers()
        setUpButtons()

        return viewBinding.root
    }

    override fun onResume() {
        // Flushes pending data-binding changes before the fragment resumes, so the layout shows
        // current view-model values at once.
        viewBinding.executePendingBindings()
        super.onResume()

    }

    fun BaseFragment.mainNavController(): NavController =
        Navigation.findNavController(requireActivity(), R.id.navigation_fragment)

    /**
     * Does nothing unless authViewModel.loggedIn is true; workflow deep links take priority over
     * the user type.
     */
    private fun navigateToInitialFragment(type: UserEntity.UserType) {
        if (authViewModel.loggedIn) {
            if (authViewModel.deepLinkType == AuthViewModel.DeepLinkType.WORKFLOW
                || authViewModel.deepLinkType == AuthViewModel.DeepLinkType.PUSH_NOTIFICATION_WORKFLOW
            ) {
                // get the workflow id to navigate there
                val workflowId = authViewModel.navigateToWorkflowAfterLogin.value
                // If no workflow id is stored, the fragment stays where it is.
                workflowId?.let {
                    mainNavController().navigate(SsoLoginPasswordFragmentDirections.actionGlobalWorkflowDetailsFragment(it, false))
                }
            } else {
                // User types other than INTERNAL and EXTERNAL lead to no navigation.
                when (type) {
                    UserEntity.UserType.INTERNAL -> mainNavController().navigate(SsoLoginPasswordFragmentDirections.actionGlobalContactsFragment())
                    UserEntity.UserType.EXTERNAL -> mainNavController().navigate(SsoLoginPasswordFragmentDirections.actionGlobalEasyModeMenuFragment())
                    else -> {}
                }
            }
        }
    }

    private fun navigateToLoginEmail() {
        Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
            .navigate(SsoLoginPasswordFragmentDirections.actionSsoLoginPasswordToSsoLoginEmail())
    }

    private fun setUpButtons() {

        viewBinding.bLogin.setOnClickListener {
            // Only null or empty text fails this check, so a password of spaces is still sent to
            // loginManually.
            if (viewBinding.passwordEditText.text.isNullOrEmpty()) {
                viewBinding.tvErrorMessage?.text = getString(R.string.please_enter_password)
                showError(true)
            } else {
                // Passes the fragment's own lifecycleScope, not the view lifecycle scope.
                authViewModel.loginManually(this@SsoLoginPasswordFragment.lifecycleScope)
            }
        }

        // Three separate views lead back to the email step.
        viewBinding.clNavigateToUsernameEmail.setOnClickListener {
            navigateToLoginEmail()
        }

        viewBinding.ibUsername.setOnClickListener {
            navigateToLoginEmail()
        }

        viewBinding.clUsername.setOnClickListener {
            navigateToLoginEmail()
        }

        viewBinding.btnLoginQrCode.setOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                .navigate(SsoLoginPasswordFragmentDirections.actionSsoLoginPasswordToLoginScannerFragment3())
        }

        viewBinding.ivShowPassword?.setOnClickListener {
            showPassword = !showPassword
            if (showPassword) {
                // A null transformation shows the password as plain text; a new
                // PasswordTransformationMethod masks it again.
                viewBinding.passwordEditText.transformationMethod = null
            } else {
                viewBinding.passwordEditText.transformationMethod = PasswordTransformationMethod()
            }
        }
    }

    private fun setupObservers() {

        authViewModel.loginSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            // A null payload is ignored, so no navigation happens.
            it?.let {
                navigateToInitialFragment(it)
            }
        })

        authViewModel.apply {

            resetPasswordViewModel.showResetPasswordDialogEvent.observe(viewLifecycleOwner, EventObserver {
                ResetPasswordDialogFragment().show(parentFragmentManager, "ResetPasswordDialogFragment")
            })

            // Resets the flag through the view model before its observer is attached.
            setWrongCredentials(false)

            // The text is always set to invalid_password, even when the flag is false. This
            // replaces any earlier please_enter_password text, and showError decides whether the
            // text is visible.
            wrongCredentials.observe(viewLifecycleOwner, { wrongCredentials ->

                viewBinding.tvErrorMessage.text = getString(R.string.invalid_password)

                showError(wrongCredentials)
            })

            // retryAfterSeconds!! throws if a null is posted. A value such as 30 disables the
            // button and shows the wait_second_s plural formatted with 30.
            retryAfter.observe(viewLifecycleOwner, { retryAfterSeconds ->

                if (retryAfterSeconds!! > 0) {
                    viewBinding.bLogin.isEnabled = false
                    viewBinding.bLogin.gradientBackgroundColor = ContextCompat.getColor(requireContext(), R.color.lightest_gray)
                    viewBinding.bLogin.textColor = ContextCompat.getColor(requireContext(), R.color.black)
                    viewBinding.bLogin.text = String.format(
                        resources.getQuantityText(R.plurals.wait_second_s, retryAfterSeconds)
                        .toString(), retryAfterSeconds
                    )
                } else {
                    // Zero or a negative value restores the button's normal colours, its log_in
                    // text and the enabled state.
                    viewBinding.bLogin.isEnabled = true
                    viewBinding.bLogin.gradientBackgroundColor = ContextCompat.getColor(requireContext(), R.color.shareColorPrimary)
                    viewBinding.bLogin.textColor = ContextCompat.getColor(requireContext(), R.color.white)
                    viewBinding.bLogin.text = getString(R.string.log_in)
                }
            })

            // The event value is unused; every emission navigates to the scanner.
            navigateToLoginScanner.observe(viewLifecycleOwner, { event ->
                Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                    .navigate(SsoLoginPasswordFragmentDirections.actionSsoLoginPasswordToLoginScannerFragment3())
            })

            navigateToLoginEmail.observe(viewLifecycleOwner, { event ->
                Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                    .navigate(SsoLoginPasswordFragmentDirections.actionSsoLoginPasswordToSsoLoginEmail())
            })
        }
    }

    /**
     * A single-space error puts passwordTextInput into its error state while the message itself
     * shows in tvErrorMessage. passwordError feeds the layout binding.
     */
    private fun showError(wrongPassword: Boolean) {
        if (wrongPassword) {
            viewBinding.tvErrorMessage?.visibility = View.VISIBLE
            viewBinding.passwordTextInput.error = " "
            viewBinding.passwordError = true
        } else {
            viewBinding.tvErrorMessage?.visibility = View.GONE
            viewBinding.passwordTextInput.error = ""
            viewBinding.passwordError = false
        }
    }

}
