/*
 * Runs the email step of single sign-on login. The continue button asks SsoLoginEmailViewModel for
 * a webfinger lookup of the email within the current platform, and the observers act on the
 * result. A result with links makes SsoViewModel build an authorization state, and its
 * AUTHSTATE_CREATED event starts the AppAuth flow with two PendingIntents that return to
 * MainActivity. LOGIN_SUCCESS or authViewModel's loginSuccessEvent then leads to a start screen
 * chosen by deep link and user type. Results without links, missing users and a positive
 * retryAfter lead to the password step, an inline error or a countdown on the button.
 */
package de.gartania.share.mobile.fragments.content

import android.app.AlertDialog
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController

import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.utility.SsoAuthstate
import de.gartania.share.base.utility.completeURL
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.SsoLoginEmailViewModel
import de.gartania.share.base.viewmodel.SsoViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentSsoLoginEmailBinding
import de.gartania.share.mobile.utils.gradientBackgroundColor
import de.gartania.share.mobile.utils.textColor

import net.openid.appauth.AuthorizationService

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

import timber.log.Timber

/**
 * Koin supplies authViewModel, app and ssoAuthViewModel. authViewModel is also handed to the
 * layout binding, so the layout reads the same instance the fragment observes.
 */
class SsoLoginEmailFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView. The click listeners, observers, toggleError and onResume all
     * reach it, so touching it before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: FragmentSsoLoginEmailBinding
    val authViewModel: AuthViewModel by inject()
    val app: Application by inject()
    private val ssoAuthViewModel: SsoViewModel by inject()

    // set once the e-mail's identity provider is known and the SSO sign-in begins
    private var ssoSignInStarted = false

    // The view model is scoped to the fragment currently shown in the main navigation host
    private val ssoLoginEmailViewModel: SsoLoginEmailViewModel by lazy {
        // Both non-null assertions throw if the main navigation host is missing or has no primary
        // fragment. Being lazy, this lookup first runs inside setupObservers during onCreateView.
        val owner: Fragment = requireActivity()
            .supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
        owner.getViewModel<SsoLoginEmailViewModel>()
    }

    /**
     * True when either resource flag shows a platform input. It decides how back presses are
     * handled and where the platform for the contact page comes from.
     */
    private fun hasPlatformField() =
        resources.getBoolean(R.bool.show_platform_url_input) ||
            resources.getBoolean(R.bool.show_platform_url_list)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSsoLoginEmailBinding.inflate(inflater, container, false)

        viewBinding.apply {
            lifecycleOwner = viewLifecycleOwner
            lifecycleCoroutineScope = lifecycleScope
            authViewModel = this@SsoLoginEmailFragment.authViewModel

            // The back button is hidden only when login was reached from a workflow or
            // push-notification workflow deep link. A null deepLinkType is not in the list, so the
            // button stays visible.
            showBackButton = !listOf(AuthViewModel.DeepLinkType.PUSH_NOTIFICATION_WORKFLOW, AuthViewModel.DeepLinkType.WORKFLOW).contains(
                this.authViewModel?.deepLinkType
            )
        }

        // When a platform can be entered, back goes to the workspace step instead of the default
        // back action. Registering with viewLifecycleOwner removes the callback once this view is
        // destroyed.
        if (hasPlatformField()) {
            requireActivity().onBackPressedDispatcher
                .addCallback(viewLifecycleOwner) {
                    navigateToWorkspace()
                }
        }
        setUpButtons()
        setupObservers()
        return viewBinding.root
    }

    private fun setUpButtons() {
        viewBinding.apply {
            clNavigateToWorkspace.setOnClickListener {
                navigateToWorkspace()
            }
            imageButtonWorkspace.setOnClickListener {
                navigateToWorkspace()
            }
            textViewWorkspace.setOnClickListener {
                navigateToWorkspace()
            }
            tvPlatform.setOnClickListener {
                navigateToWorkspace()
            }
            bFsleContinue.setOnClickListener {
                // Cleared before each lookup, so a failure of this new request does not open the
                // SSO error page because of an earlier attempt.
                ssoSignInStarted = false
                val email = usernameTextInput.text.toString()
                // Spaces are stripped from the platform, so "my space" becomes "myspace". A null
                // platform is later passed as "".
                val platformOrEmpty: String? = (this@SsoLoginEmailFragment.authViewModel.platform.value)?.replace(" ", "")

                if (email.isNotEmpty()) {
                    ssoLoginEmailViewModel.getSSOWebfinger(email, platformOrEmpty ?: "")
                } else {
                    // With no email, the error state is shown and tvErrorMessage keeps whatever
                    // text it already had.
                    toggleError()
                }
            }

            btnLoginQrCode.setOnClickListener {
                requireActivity().findNavController(R.id.navigation_fragment)
                    .navigate(
                        SsoLoginEmailFragmentDirections.actionGlobalLoginScannerFragment3()
                    )
            }

            btnLoginQrCodeBottom?.setOnClickListener {
                requireActivity().findNavController(R.id.navigation_fragment)
                    .navigate(
                        SsoLoginEmailFragmentDirections.actionGlobalLoginScannerFragment3()
                    )
            }

            tvAnyQuestions.setOnClickListener {
                openContactUsBrowser()
            }

            tvLegalNotice.setOnClickListener {
                requireActivity().findNavController(R.id.navigation_fragment).navigate(
                    MobileNavigationDirections.actionGlobalAboutFragment(
                        false
                    )
                )
            }
        }
    }

    /**
     * With a platform field, the platform entered in authViewModel is used; otherwise the
     * white-label platform resource is used. An empty platform opens the fixed contact page.
     * Otherwise completeURL combines the platform with the base URL resource and "/public/contact"
     * is appended.
     */
    private fun openContactUsBrowser() {
        val actualPlatform = if (hasPlatformField()) {
            (authViewModel.platform.value) ?: ""
        } else {
            getString(R.string.wl_platform)
        }

        var actualBaseURL: String = if (actualPlatform.isEmpty()) {
            "https://vendor.example/en/contact/"
        } else {
            getString(R.string.wl_base_url)
        }

        // The trailing slash is removed so that appending "/public/contact" gives a single slash.
        // The fixed page also loses its final slash here.
        if (actualBaseURL.endsWith("/")) {
            actualBaseURL = actualBaseURL.dropLast(1)
        }

        val url = if (actualPlatform.isEmpty()) {
            actualBaseURL
        } else {
            actualPlatform.completeURL(actualBaseURL) + "/public/contact"
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val b = Bundle()
        // The extra is placed in a Bundle and copied onto the view intent. Whether the browser
        // reads it is up to the receiving app.
        b.putBoolean("new_window", true)
        intent.putExtras(b)
        startActivity(intent)
    }

    private fun setupObservers() {
        // A failed SSO sign-in (the identity provider's code refused at the token exchange, a
        // broken redirect) leads to the SSO error page, whose button starts the login again. The
        // webfinger lookup reports its failures here too; they only lead to the password step.
        ssoAuthViewModel.onErrorMessage.observe(viewLifecycleOwner, EventObserver {
            Timber.d(it)
            // Errors count only after a webfinger link has started SSO. Before that they are only
            // logged, and the lookup's own failure handling goes on to the password step.
            if (ssoSignInStarted) {
                requireActivity().findNavController(R.id.navigation_fragment).navigate(R.id.ssoErrorPageFragment)
            }
        })

        // The pair carries the title first and the message second. The OK button only dismisses
        // the dialog.
        ssoAuthViewModel.onErrorDialogMessage.observe(viewLifecycleOwner) { dialogMessage ->

            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())

            builder.setCancelable(true)
            builder.setTitle(dialogMessage.first)
            builder.setMessage(dialogMessage.second)
            builder.setPositiveButton(
                R.string.ok
            ) { _, _ ->
                // do nothing
            }

            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()
        }

        authViewModel.platform.observe(viewLifecycleOwner) {
            // A null platform leaves the previously shown text in place.
            if (it != null) {
                viewBinding.tvPlatform.text =
                    it.completeURL(
                        app.resources.getString(
                            R.string.wl_base_url
                        )
                    )
            }
        }

        ssoLoginEmailViewModel.retryAfter.observe(viewLifecycleOwner) { retryAfter ->
            if (retryAfter > 0) {
                viewBinding.bFsleContinue.isEnabled = false
                viewBinding.bFsleContinue.gradientBackgroundColor =
                    ContextCompat.getColor(requireContext(), R.color.lightest_gray)
                viewBinding.bFsleContinue.textColor =
                    ContextCompat.getColor(requireContext(), R.color.black)

                viewBinding.bFsleContinue.text = String.format(
                    resources.getQuantityText(R.plurals.wait_second_s, retryAfter).toString(),
                    retryAfter
                )
            } else {
                viewBinding.bFsleContinue.isEnabled = true
                viewBinding.bFsleContinue.gradientBackgroundColor =
                    ContextCompat.getColor(requireContext(), R.color.shareColorPrimary)
                viewBinding.bFsleContinue.textColor =
                    ContextCompat.getColor(requireContext(), R.color.white)

                viewBinding.bFsleContinue.text = getString(R.string.continue_text)
            }
        }

        ssoLoginEmailViewModel.userDoesntExist.observe(
            viewLifecycleOwner,
            EventObserver {
                // The message is set before the error is shown, because toggleError only changes
                // visibility and the field's error state.
                viewBinding.tvErrorMessage.text = getString(R.string.user_doesnt_exist)
                toggleError(true)
            }
        )

        // EventObserver delivers each webfinger result once. Each emission clears any
        // earlier error first.
        ssoLoginEmailViewModel.ssoWebfinger.observe(viewLifecycleOwner, EventObserver {
            toggleError(false)

            // A null result or one without links goes to the password step. Execution still
            // continues into the try block, where firstOrNull yields null and only a log line is
            // written.
            if (it?.links.isNullOrEmpty()) {
                requireActivity().findNavController(R.id.navigation_fragment).navigate(
                    SsoLoginEmailFragmentDirections
                        .actionSsoLoginEmailToSsoLoginPassword()
                )
            }

            try {
                val ssoLink = it?.links?.firstOrNull()
                if (ssoLink != null) {
                    // The flag is set before createSSOAuthState, so an error raised while building
                    // or using that state routes to the SSO error page.
                    ssoSignInStarted = true
                    ssoAuthViewModel.createSSOAuthState(ssoLink)
                } else {
                    Timber.d("Sso Link is Null")
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        })

        ssoAuthViewModel.ssoEvent.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                SsoViewModel.SsoEvent.AUTHSTATE_CREATED -> {
                    // SsoAuthstate.state is shared global state. If it is still null when the
                    // event arrives, nothing is started.
                    if (SsoAuthstate.state != null) {
                        val successIntent =
                            Intent(requireContext(), MainActivity::class.java)
                        val failureIntent =
                            Intent(requireContext(), MainActivity::class.java)
                        // Both PendingIntents target MainActivity and differ only in this extra.
                        // The separate request codes 0 and 1 keep Android from treating them as
                        // one PendingIntent, since extras are ignored when matching.
                        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
                        successIntent.putExtra("LOGINSUCCESS", true)
                        failureIntent.putExtra("LOGINSUCCESS", false)
                        // API 31+ needs an explicit mutability flag
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // The username from authViewModel is trimmed before it is passed on,
                            // and it may be null.
                            ssoLoginEmailViewModel.ssoAuthenticateUser(
                                AuthorizationService(requireContext()),
                                PendingIntent.getActivity(
                                    requireContext(),
                                    0,
                                    successIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                                ),
                                PendingIntent.getActivity(
                                    requireContext(),
                                    1,
                                    failureIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                                ),
                                authViewModel.username.value?.trim()
                            )
                        } else {
                            ssoLoginEmailViewModel.ssoAuthenticateUser(
                                AuthorizationService(requireContext()),
                                PendingIntent.getActivity(
                                    requireContext(),
                                    0,
                                    successIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                ),
                                PendingIntent.getActivity(
                                    requireContext(),
                                    1,
                                    failureIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                ),
                                authViewModel.username.value?.trim()
                            )
                        }
                    }
                }
                SsoViewModel.SsoEvent.LOGIN_SUCCESS -> {
                    // A completed SSO login is always treated as an INTERNAL user.
                    navigateToInitialFragment(UserEntity.UserType.INTERNAL)
                }
                else -> {
                    Timber.d("unknown sso event")
                }
            }
        })

        ssoLoginEmailViewModel.navigateToLoginPassword.observe(viewLifecycleOwner, EventObserver {
            requireActivity().findNavController(R.id.navigation_fragment).navigate(
                SsoLoginEmailFragmentDirections
                    .actionSsoLoginEmailToSsoLoginPassword()
            )
        })

        // Unlike the other events here, this one is read with peekContent instead of through
        // EventObserver. A null content does nothing.
        authViewModel.loginSuccessEvent.observe(viewLifecycleOwner) { userType ->
            userType.peekContent()?.let {
                navigateToInitialFragment(it)
            }
        }
    }

    private fun navigateToInitialFragment(type: UserEntity.UserType) {
        // Nothing happens unless authViewModel reports the user as logged in.
        if (authViewModel.loggedIn) {
            when {
                authViewModel.deepLinkType == AuthViewModel.DeepLinkType.WORKFLOW ||
                    authViewModel.deepLinkType ==
                    AuthViewModel.DeepLinkType.PUSH_NOTIFICATION_WORKFLOW -> {
                    // For workflow deep links, the stored workflow value opens the workflow
                    // details screen. If that value is null, nothing is navigated, and the early
                    // return skips the user-type choice in either case.
                    authViewModel.navigateToWorkflowAfterLogin.value?.let { it ->
                        mainNavController()
                            .navigate(
                                SsoLoginEmailFragmentDirections
                                    .actionGlobalWorkflowDetailsFragment(
                                        it,
                                        false
                                    )
                            )
                    }
                    return
                }
                else -> {
                    // INTERNAL users land on contacts and EXTERNAL users on the easy-mode menu.
                    // Any other type stays on this screen.
                    when (type) {
                        UserEntity.UserType.INTERNAL -> {
                            mainNavController().navigate(
                                SsoLoginEmailFragmentDirections
                                    .actionGlobalContactsFragment()
                            )
                        }
                        UserEntity.UserType.EXTERNAL -> {
                            mainNavController().navigate(
                                SsoLoginEmailFragmentDirections
                                    .actionGlobalEasyModeMenuFragment()
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Because this extension is declared inside the class, only this fragment's members can call
     * it.
     */
    fun BaseFragment.mainNavController(): NavController =
        requireActivity().findNavController(R.id.navigation_fragment)

    private fun toggleError(showError: Boolean = true) {
        if (showError) {
            // A non-empty error puts the input into its error state, while the readable text stays
            // in tvErrorMessage.
            viewBinding.idTextInput.error = " "
            viewBinding.tvErrorMessage.visibility = View.VISIBLE
        } else {
            viewBinding.idTextInput.error = ""
            viewBinding.tvErrorMessage.visibility = View.GONE
        }
    }

    private fun navigateToWorkspace() {
        requireActivity().findNavController(R.id.navigation_fragment).navigate(
            SsoLoginEmailFragmentDirections.actionSsoLoginEmailToSsoLoginWorkspace()
        )
    }

    override fun onResume() {
        // Pending binding values are flushed before the screen resumes. The cast and the non-null
        // assertion throw if the host is not MainActivity or has no support action bar.
        viewBinding.executePendingBindings()
        (requireActivity() as MainActivity).supportActionBar!!.hide()
        super.onResume()
    }
}
