/*
 * Drives the screen where a user enters the workspace (platform) to sign in to, and routes them on
 * from there. A typed platform value comes in through the auth view model's platform LiveData,
 * which updates a live URL preview. Continue either flags an empty entry locally or asks the
 * shared workspace view model to check the platform. That check's result comes back through
 * platformExists and leads to the email login, the manual login or the error message. The view
 * must be inflated and bound in onCreateView before the observers and button handlers that use
 * viewBinding are set up.
 */
package de.gartania.share.mobile.fragments.content

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import de.gartania.share.base.utility.completeURL
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.SsoLoginWorkspaceViewModel
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentSsoLoginWorkspaceBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Back from this screen sends the user to the launcher, not to an earlier destination, and some
 * setups jump straight to a dropdown variant.
 */
class SsoLoginWorkspaceFragment : Fragment() {

    /**
     * While false, toggleErrorMessage shows the error; while true, it clears it; onResume resets
     * it to false.
     */
    var showError = false

    /**
     * Holds the last platformExists event acted on, compared by identity so one event never
     * navigates twice.
     */
    private var handledPlatformEvent: Any? = null

    val authViewModel: AuthViewModel by inject()
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var viewBinding: FragmentSsoLoginWorkspaceBinding

    // view model is shared with the current main content fragment of the navigation host
    private val ssoLoginWorkspaceViewModel: SsoLoginWorkspaceViewModel by lazy {
        // Resolved on first access, not at construction; the !! calls throw if the navigation host
        // or its primary fragment is missing, so scoping follows whatever fragment is primary at
        // that moment.
        val owner = lazy {
            requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        }.value
        owner.getViewModel<SsoLoginWorkspaceViewModel>()
    }

    private fun setBackPressedCallback() {

        // Tied to viewLifecycleOwner, so the callback is removed with the view; firing a HOME
        // intent moves the task to the background instead of popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(startMain)
        }
    }

    private fun toggleErrorMessage() {
        // Makes sure the preview pieces are visible before they are recoloured.
        showUrlPreview()

        if (!showError) {

            // The preview still showing the placeholder means nothing was typed, so the
            // empty-entry message is chosen over the invalid-workspace one.
            if (viewBinding.tvPreviewCompany.text == getString(R.string.company_key_url)) {
                viewBinding.tvErrorMessage?.text = getString(R.string.enter_company_key)
            } else {
                viewBinding.tvErrorMessage?.text = getString(R.string.invalid_workspace)
            }

            viewBinding.tvErrorMessage?.visibility = View.VISIBLE
            viewBinding.tvPreviewCompany.setTextColor(ContextCompat.getColor(requireContext(), R.color.notification_badge_red))
            viewBinding.tvPostUrl?.setTextColor(ContextCompat.getColor(requireContext(), R.color.notification_badge_red))
            // A single space turns on the layout's error state (red outline) without visible error
            // text; the empty string below turns it off again.
            viewBinding.urlTextInput.layoutPlatformInput.error = " "
        } else {

            viewBinding.urlTextInput.layoutPlatformInput.error = ""
            viewBinding.tvErrorMessage?.visibility = View.GONE
            viewBinding.tvPreviewCompany.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            viewBinding.tvPostUrl?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

        }

    }

    private fun navigateToManualLogin() {
        Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
            .navigate(
                SsoLoginWorkspaceFragmentDirections
                    .actionSsoLoginWorkspaceToSsoLoginManually()
            )
    }

    private fun navigateToEmail() {
        // Called on the auth view model before leaving for the email login.
        authViewModel.changePlateform()

        Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
            .navigate(
                SsoLoginWorkspaceFragmentDirections
                    .actionSsoLoginWorkspaceToSsoLoginEmail()
            )
    }

    private fun setupObservers() {
        ssoLoginWorkspaceViewModel.platformExists.observe(viewLifecycleOwner) {
            // An event this fragment has already acted on is skipped when the observer
            // re-attaches, e.g. after the view is recreated.
            if (it === handledPlatformEvent) return@observe
            handledPlatformEvent = it
            // first decides between navigating and showing the error; when true, second picks the
            // email login over the manual login.
            if (it.peekContent().first) {
                if (it.peekContent().second) {
                    navigateToEmail()
                } else {
                    navigateToManualLogin()
                }
            } else {
                toggleErrorMessage()
            }
        }
        authViewModel.platform.observe(viewLifecycleOwner) {
            // Null or empty input falls back to the placeholder text.
            if (it.isNullOrEmpty()) {
                viewBinding.tvPreviewCompany.text = getString(R.string.company_key_url)
            } else {
                viewBinding.tvPreviewCompany.text = it

                // Input containing "http" or a dot is treated as a full address, so the https
                // prefix and base URL pieces are hidden; for example "acme" shows all of them and
                // "acme.com" hides them.
                if (it.contains("http") || it.contains(".")) {
                    viewBinding.tvPreviewHttps.visibility = View.INVISIBLE
                    viewBinding.tvPreviewUrl.visibility = View.GONE
                    viewBinding.tvPostUrl.visibility = View.GONE
                    viewBinding.tvPreviewHttps.text = ""
                } else {
                    viewBinding.tvPreviewHttps.text = "https://"
                    viewBinding.tvPreviewHttps.visibility = View.VISIBLE
                    viewBinding.tvPreviewUrl.visibility = View.VISIBLE
                    viewBinding.tvPostUrl.visibility = View.VISIBLE
                }
            }
        }

    }

    private fun setupButtons() {

        // show first part of the base url
        if (viewBinding.tvPostUrl != null) {
            // Keeps only the text before the first dot of the base URL.
            viewBinding.tvPostUrl.text = getString(R.string.wl_base_url).split(".").first()
        }
        // preview url if base url is not empty
        if (getString(R.string.wl_base_url).isNotEmpty()) {
            // Takes the base URL from index 12 up to its length minus the post-URL text length (2
            // if that view is null); the string must be at least that long or subSequence throws.
            viewBinding.tvPreviewUrl.text = getString(R.string.wl_base_url).subSequence(12, getString(R.string.wl_base_url).length - (viewBinding.tvPostUrl?.text?.length ?: 2))
        }
        // preview input field company key
        viewBinding.tvPreviewCompany.text = getString(R.string.company_key_url)

        viewBinding.urlTextInput.editTextPlatformInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showUrlPreview()
            }
        }

        viewBinding.btnLoginQrCode.setOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                    .navigate(SsoLoginWorkspaceFragmentDirections.actionSsoLoginWorkspaceToLoginScannerFragment3())
        }

        viewBinding.tvContactUs.setOnClickListener {
            openContactUsBrowser()
        }

        viewBinding.tvLegalNotice.setOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(MobileNavigationDirections.actionGlobalAboutFragment(false))
        }

        viewBinding.bContinue.setOnClickListener {
            when {
                // Empty input shows the error at once without a check; otherwise the result
                // arrives later through the platformExists observer.
                authViewModel.platform.value.isNullOrEmpty() -> {
                    toggleErrorMessage()
                }
                else -> {
                    ssoLoginWorkspaceViewModel.checkIfPlatformExists()
                }
            }
        }
    }

    private fun openContactUsBrowser(){
        // With a platform input or list, the user's entry is the prefix; otherwise the configured
        // platform resource is.
        val prefix : String  = if(hasPlatformField()) {
            (authViewModel.platform.value ?: "")
        } else {
            getString(R.string.wl_platform)
        }
        // An empty prefix falls back to a fixed external contact page; otherwise the base URL
        // becomes the suffix.
        var suffix : String = if (prefix.isEmpty()) {
            "https://vendor.example/en/contact/"
        } else {
            getString(R.string.wl_base_url)
        }
        // Drops one leading slash before joining the suffix to the prefix.
        if(suffix.startsWith("/")){
            suffix = suffix.drop(1)
        }
        val url = if(prefix.isEmpty()){
            suffix
        } else {
            completeURL(prefix, suffix) + "/public/contact"
        }
        val Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val args = Bundle()
        // Passes a new_window flag as an extra on the view intent.
        args.putBoolean("new_window", true)
        Intent.putExtras(args)
        startActivity(Intent)
    }

    /**
     * True when either the URL input or the URL list is enabled by resources.
     */
    private fun hasPlatformField() = resources.getBoolean(R.bool.show_platform_url_input) || resources.getBoolean(R.bool.show_platform_url_list)

    private fun navigateToDropdownWorkspace() {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(SsoLoginWorkspaceFragmentDirections.actionGlobalSsoLoginWorkspaceDropdownFragment())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentSsoLoginWorkspaceBinding.inflate(inflater, container, false)

        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.lifecycleCoroutineScope = lifecycleScope
        viewBinding.authViewModel = authViewModel

        // A non-empty platform name list sends the user to the dropdown screen; setup below still
        // runs for this view.
        if (this.resources.getStringArray(R.array.wl_platform_list_names).isNotEmpty()) {
            navigateToDropdownWorkspace()
        }

        // workflow deep links check the platform right away
        if (authViewModel.sessionManager.deepLinkType == AuthViewModel.DeepLinkType.WORKFLOW || authViewModel.sessionManager.deepLinkType == AuthViewModel.DeepLinkType.PUSH_NOTIFICATION_WORKFLOW) {
            ssoLoginWorkspaceViewModel.checkIfPlatformExists()
        }

        // Observers come before the buttons so the first platformExists result is handled.
        setupObservers()
        setupButtons()
        setBackPressedCallback()

        return viewBinding.root
    }

    override fun onResume() {
        // Flushes data binding so the input text reflects the bound platform value before it is
        // read.
        viewBinding.executePendingBindings()
        if (!viewBinding.urlTextInput.editTextPlatformInput.text.isNullOrEmpty()) {
            showUrlPreview()
        }
        showError = false
        super.onResume()
    }

    /**
     * Only ever shows the preview pieces; hiding them for full addresses is done by the platform
     * observer.
     */
    private fun showUrlPreview() {
        viewBinding.tvPreviewCompany.visibility = View.VISIBLE

        // if input field content is url then do not show url magic
        if (viewBinding.tvPreviewCompany.text.contains("http") || viewBinding.tvPreviewCompany.text.contains(".")) {

        } else {
            viewBinding.tvPreviewHttps.visibility = View.VISIBLE
            viewBinding.tvPreviewUrl.visibility = View.VISIBLE
            viewBinding.tvPostUrl?.visibility = View.VISIBLE
        }

    }
}
