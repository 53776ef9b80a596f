/*
 * Shows the login screen where a user picks a platform from a dropdown of configured names, then
 * continues to email or manual login, or switches to QR login. The Compose UI never navigates by
 * itself: its clicks only call AuthViewModel methods, while the fragment observes that view
 * model's event streams in setupObservers and navigates or opens a browser. The dropdown's
 * selected index lives in authViewModel.loginDropdownSelectedIndex and the chosen platform URL in
 * authViewModel.platform; the composables read and write both. Continuing first asks
 * SsoLoginWorkspaceViewModel whether the platform exists, and its answer picks the email or
 * manual-login screen. WorkspaceDropdownPage picks a portrait, landscape or tablet layout, each
 * built around the same WorkspaceDropdownBlock.
 */
package de.gartania.share.mobile.fragments.content

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.Navigation
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.Event
import de.gartania.share.base.ui.util.WindowSize
import de.gartania.share.base.ui.util.rememberWindowSizeClass
import de.gartania.share.base.utility.completeURL
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.SsoLoginWorkspaceViewModel
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import de.gartania.share.base.ui.button.TextRectangleButton
import de.gartania.share.base.ui.theme.ShareTheme
import de.gartania.share.base.ui.util.CurrentOrientation
import de.gartania.share.base.ui.util.ScreenSwitcher
import de.gartania.share.mobile.ui.Logo

/**
 * Hosts the Compose UI and turns one-shot view model events into navigation, so the composables
 * stay free of NavController and Context work.
 */
class SsoLoginWorkspaceDropdownFragment : BaseFragment() {
    /**
     * Obtained through Koin injection rather than a ViewModel delegate, and passed into the
     * composables so they can both drive and reflect login state.
     */
    val authViewModel : AuthViewModel by inject()
    private val mobileMenuViewModel: MobileMenuViewModel by activityViewModel()
    private val guestViewModel: GuestViewModel by activityViewModel()

    /**
     * Scoped to the nav host's primary navigation fragment, not to this fragment, so the instance
     * is shared with whatever fragment is primary at first access; both lookups use !! and throw
     * if the host or its primary fragment is missing then.
     */
    private val ssoLoginWorkspaceViewModel: SsoLoginWorkspaceViewModel by viewModel(ownerProducer = {
        requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
    })

    /**
     * True when either boolean resource is set, meaning the platform comes from user input or the
     * list rather than from the fixed wl_platform string.
     */
    private fun hasPlatformField() = resources.getBoolean(R.bool.show_platform_url_input) || resources.getBoolean(R.bool.show_platform_url_list)

    /**
     * Calls changePlateform again right before navigating, after the navigateToLoginEmail observer
     * already called it before the existence check.
     */
    private fun navigateToEmail() {
        authViewModel.changePlateform()
        val followDestination =
            SsoLoginWorkspaceDropdownFragmentDirections.actionSsoLoginWorkspaceDropdownFragmentToSsoLoginEmail()

        Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(followDestination)
    }

    /**
     * Uses a global action, so it works from this destination without a fragment-specific action.
     */
    private fun navigateToLegalNotice() {
        Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
            .navigate(MobileNavigationDirections.actionGlobalAboutFragment(false))
    }

    private fun navigateToLoginScanner() {
        Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
            .navigate(SsoLoginWorkspaceDropdownFragmentDirections.actionGlobalLoginScannerFragment3())
    }

    /**
     * Reached when the platform check reports existence but a false second flag.
     */
    private fun navigateToManualLogin() {
        Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
            .navigate(SsoLoginWorkspaceDropdownFragmentDirections.actionSsoLoginWorkspaceDropdownFragmentToSsoLoginManually())
    }

    /**
     * Builds the contact link from the current platform and opens it in an external activity.
     */
    private fun openContactUsBrowser() {

        // With a platform field, an unset platform LiveData counts as empty; otherwise the fixed
        // resource value is used.
        val platform = if (hasPlatformField()) {
            authViewModel.platform.value ?: ""
        } else {
            getString(R.string.wl_platform)
        }

        // Without a platform the generic contact page is opened
        var baseUrl = if (platform.isEmpty()) {
            "https://company.example/en/contact/"
        } else {
            getString(R.string.wl_base_url)
        }
        // Exactly one trailing slash is removed, so a base ending in "/" loses that last character
        // and a base without one is left unchanged.
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.dropLast(1)
        }

        // Only a non-empty platform gets the "/public/contact" suffix, appended after completeURL
        // combines platform and base; an empty platform uses the generic base alone.
        val link = if (platform.isEmpty()) baseUrl else completeURL(platform, baseUrl) + "/public/contact"

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Adds a boolean "new_window" extra set to true to the view intent before it is started.
        val bundle = Bundle()
        bundle.putBoolean("new_window", true)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Must run with a valid viewLifecycleOwner; every observer is tied to the view lifecycle, so
     * they stop when the view is destroyed and are added again when it is recreated.
     */
    private fun setupObservers() {
        guestViewModel.navigateToJoinWithAccountPasswordSso.observe(viewLifecycleOwner) {
            val navController = Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
            // The action belongs to the guest join-with-account screen; from any other destination
            // (this one included) the controller cannot find it and throws.
            if (navController.currentDestination?.id == R.id.ssoGuestJoinWithAccountFragment)
                navController.navigate(SsoGuestJoinWithAccountFragmentDirections.actionSsoGuestJoinWithAccountFragmentToSsoGuestJoinWithAccountPasswordFragment())
        }

        // getContentIfNotHandled marks the event handled, so a value delivered again to a new
        // observer does not trigger the navigation again.
        ssoLoginWorkspaceViewModel.platformExists.observe(viewLifecycleOwner) { event: Event<Pair<Boolean, Boolean>> ->
            event.getContentIfNotHandled()?.let { content ->
                if (content.first) {
                    // The first flag gates everything: when it is false nothing happens here, and
                    // when it is true the second flag picks email (true) or manual login (false).
                    if (content.second) {
                        navigateToEmail()
                    } else {
                        navigateToManualLogin()
                    }
                }
            }
        }

        // Continue runs in two steps: changePlateform, then the existence check, whose answer
        // comes back through platformExists above.
        authViewModel.navigateToLoginEmail.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                authViewModel.changePlateform()
                ssoLoginWorkspaceViewModel.checkIfPlatformExists()
            }
        }

        // Each remaining observer maps one AuthViewModel event to one action and uses
        // getContentIfNotHandled in the same way.
        authViewModel.navigateToAbout.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                navigateToLegalNotice()
            }
        }

        authViewModel.openContactUsBrowser.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                openContactUsBrowser()
            }
        }

        authViewModel.navigateToLoginScanner.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                navigateToLoginScanner()
            }
        }

    }

    /**
     * Observers are registered before the ComposeView is returned, so events from the first clicks
     * already have a receiver.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupObservers()

        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // If activity is null the comparison is null != Compact, which is true, so the
                // tablet layout is chosen; otherwise any size class other than Compact counts as
                // tablet.
                WorkspaceDropdownPage(
                    isTablet = activity?.rememberWindowSizeClass() != WindowSize.Compact,
                    authViewModel = authViewModel
                )
            }
        }
    }
}

/**
 * Shows a button labelled with the selected entry and a menu of all items; selection state lives
 * in the view model, open/closed state locally.
 */
@Composable
fun LoginDropDown(
    items: List<String>,
    modifier: Modifier,
    authViewModel: AuthViewModel?,
    onChange: (Int) -> Unit = {}
) {
    // Local and remembered, so the open state survives recomposition but is not shared with other
    // screens.
    var expanded by remember { mutableStateOf(false) }
    // Observed with initial value 0; without a view model it stays null and index 0 is used.
    var selectedIndex = authViewModel?.loginDropdownSelectedIndex?.observeAsState(0)

    ShareTheme {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.TopStart)
        ) {
            // Button showing the currently selected entry; opens the menu
            Button(
                onClick = { expanded = true },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = RoundedCornerShape(5.dp)
            ) {
                // Requires a non-empty items list and a stored index below its size, or this
                // indexing throws.
                Text(text = items[selectedIndex?.value ?: 0])
            }
            DropdownMenu(
                expanded = expanded, onDismissRequest = { expanded = false },
                modifier = Modifier.background(Color.White)
            ) {
                // A click writes the index to the view model first, then calls onChange, then
                // closes the menu; e.g. picking the third entry stores 2 and passes 2 to onChange.
                items.forEachIndexed { index, s ->
                    DropdownMenuItem(onClick = {
                        authViewModel?.loginDropdownSelectedIndex?.value = index
                        onChange(index)
                        expanded = false
                    }) {
                        Text(text = s)
                    }
                }
            }
        }
    }
}

/**
 * Lays out title, hint, dropdown, domain preview, continue button, separator and QR link in one
 * column using top-to-bottom constraints.
 */
@Composable
fun WorkspaceDropdownBlock(modifier: Modifier, authViewModel: AuthViewModel?) {
    // display selected platform and workspace
    var selectedIndex = authViewModel?.loginDropdownSelectedIndex?.observeAsState(0)
    // Names and URLs are matched by position, so the URL array needs an entry for every name or
    // onChange throws for the extra ones.
    var platforms: List<String> = stringArrayResource(R.array.wl_platform_list_names).toList()
    var urls = stringArrayResource(R.array.wl_platform_list_urls).toList()
    // An empty array becomes one empty entry so the first-element and index-0 lookups below still
    // have something to read.
    if (platforms.isEmpty()) {
        platforms = listOf("")
    }
    if (urls.isEmpty()) {
        urls = listOf("")
    }
    // while the first entry is selected, the first platform url is used
    if (selectedIndex?.value == 0) {
        // Runs during composition, so every recomposition with index 0 selected writes the first
        // URL into platform again, keeping it set even if the dropdown was never touched.
        authViewModel?.platform?.value = urls.first()
    }
    ConstraintLayout(
        modifier = modifier
    ) {
        val (title, dropdown, topic, workspace, example, login, separator, qr) = createRefs()
        Row(
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
            },
            horizontalArrangement = Arrangement.Center
        ) {
            Text(text = stringResource(R.string.login_into), fontSize = 24.sp, textAlign = TextAlign.Center)
            Text(text = " ", fontSize = 24.sp, textAlign = TextAlign.Center)
            Text(text = stringResource(R.string.application_name), fontSize = 24.sp, textAlign = TextAlign.Center)
        }
        Text(
            text = stringResource(R.string.select_workspace),
            fontSize = 14.sp,
            fontWeight = FontWeight(300),
            textAlign = TextAlign.Center,
            modifier = Modifier.constrainAs(topic) {
                top.linkTo(title.bottom)
            })
        // The preview is computed from the selected URL; e.g. "ws.host.tld" gives "host.tld." in
        // the first text and "tld" in the second.
        val urlShift = urls[selectedIndex?.value ?: 0]
        // Placed under the dropdown, with the second text attached to its end on the same top
        // line.
        Text(
            text = urlShift.split('.').drop(1).joinToString(".") + '.',
            fontSize = 14.sp,
            fontWeight = FontWeight(300),
            color = colorResource(id = R.color.primaries_primary_light),
            modifier = Modifier.constrainAs(workspace) {
                top.linkTo(dropdown.bottom)
            })
        Text(
            text = urlShift.split('.').last(),
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            color = Color.Black,
            modifier = Modifier.constrainAs(example) {
                top.linkTo(workspace.top)
                start.linkTo(workspace.end)
            })
        // Selecting an entry copies the URL at the same index into platform, which
        // openContactUsBrowser and the platform check can then read.
        LoginDropDown(
            modifier = Modifier.constrainAs(dropdown) {
                top.linkTo(topic.bottom)
            },
            items = platforms,
            authViewModel = authViewModel,
            onChange = { index ->
                authViewModel?.platform?.value = urls[index]
            }
        )
        // Only signals the view model; the fragment's navigateToLoginEmail observer does the
        // existence check and navigation.
        TextRectangleButton(modifier = Modifier
            .constrainAs(login) {
                top.linkTo(workspace.bottom)
            }
            .height(dimensionResource(id = R.dimen.login_button_height)),
            text = stringResource(id = R.string.continue_text).uppercase(),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
            onClick =
            { authViewModel?.navigateToLoginEmail() })
        Separator(modifier = Modifier.constrainAs(separator) {
            top.linkTo(login.bottom)
        })
        Text(
            text = stringResource(id = R.string.switch_to_qr_login).uppercase(),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
            color = colorResource(id = R.color.shareColorPrimary),
            style = TextStyle(),
            modifier = Modifier
                .constrainAs(qr) {
                    // The click only calls navigateToLoginScanner on the view model; the fragment
                    // observer performs the navigation.
                    top.linkTo(separator.bottom)
                }
                .clickable {
                    authViewModel?.navigateToLoginScanner()
                })
    }
}

/**
 * ScreenSwitcher decides from the current orientation and isTablet which of the three layouts is
 * composed.
 */
@Composable
fun WorkspaceDropdownPage(
    isTablet: Boolean = false,
    authViewModel: AuthViewModel? = null
) {
    ScreenSwitcher(
        orientation = CurrentOrientation(),
        isTablet = isTablet,
        onPortraitMobile = {
            WorkspaceDropdownPortrait(authViewModel)
        },
        onLandScapeMobile = {
            WorkspaceDropdownLandscape(authViewModel)
        },
        onTablet = { orientation ->
            WorkspaceDropdownTablet(authViewModel)
        }
    )
}

/**
 * Fills exactly the screen size in dp taken from the configuration and centers the shared block in
 * it.
 */
@Composable
fun WorkspaceDropdownPortrait(authViewModel: AuthViewModel? = null) {
    val configuration = LocalConfiguration.current
    ShareTheme {
        ConstraintLayout(
            modifier = Modifier
                .height(configuration.screenHeightDp.dp)
                .width(configuration.screenWidthDp.dp)
        ) {
            val dropdownBlock = createRef()
            WorkspaceDropdownBlock(
                modifier = Modifier.constrainAs(dropdownBlock) {
                    centerTo(parent)
                },
                authViewModel = authViewModel
            )
        }
    }
}

/**
 * Splits the screen width 30/70 between logo and dropdown; e.g. at 800dp the logo area is 240dp,
 * the logo 180dp (75% of that) and the block 560dp.
 */
@Composable
fun WorkspaceDropdownLandscape(authViewModel: AuthViewModel? = null) {
    val configuration = LocalConfiguration.current
    ConstraintLayout(
        modifier = Modifier
            .width(configuration.screenWidthDp.dp)
            .height(configuration.screenHeightDp.dp)
            .background(Color.White)
    ) {
        val (logoBlock, separator, dropDownBlock, imprint, question) = createRefs()
        // Only pinned to the top, so the logo box is not vertically centered against the block.
        Box(
            modifier = Modifier
                .constrainAs(logoBlock) {
                    top.linkTo(parent.top)
                }
                .width((configuration.screenWidthDp * 0.3).dp),
            contentAlignment = Alignment.Center
        ) {
            Logo(modifier = Modifier.width(((configuration.screenWidthDp * 0.3) * 0.75).dp))
        }
        // vertical line between the logo and the dropdown block
        Box(modifier = Modifier
            .constrainAs(separator) {
                start.linkTo(logoBlock.end)
            }
            .width(1.dp)
            .background(colorResource(id = R.color.semantic_inactive_ui))) {}
        // Stacked upward from the bottom: imprint sits on the parent bottom, the question above
        // it, and the block above the question.
        WorkspaceDropdownBlock(
            modifier = Modifier
                .constrainAs(dropDownBlock) {
                    start.linkTo(separator.end)
                    bottom.linkTo(question.top)
                }
                .width((configuration.screenWidthDp * 0.7).dp),
            authViewModel = authViewModel
        )
        // Opens the contact page through the fragment's openContactUsBrowser observer.
        Text(
            text = stringResource(id = R.string.any_questions).uppercase(),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
            color = colorResource(id = R.color.shareColorPrimary),
            style = TextStyle(),
            modifier = Modifier
                .constrainAs(question) {
                    start.linkTo(separator.end)
                    bottom.linkTo(imprint.top)
                }
                .clickable {
                    authViewModel?.openContactUsBrowser()
                }
        )
        // Aligned to the dropdown block's start so both bottom links share its left edge.
        Text(
            text = stringResource(id = R.string.main_activity_imprint_content_headline)
                .uppercase(),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
            color = colorResource(id = R.color.shareColorPrimary),
            style = TextStyle(textAlign = TextAlign.Center),
            modifier = Modifier
                .constrainAs(imprint) {
                    start.linkTo(dropDownBlock.start)
                    bottom.linkTo(parent.bottom)
                }
                .clickable {
                    authViewModel?.navigateToAbout()
                }
        )
    }
}

/**
 * Stacks logo, spacer, a fixed 500dp dropdown block, imprint and question from the top down, the
 * reverse order of the landscape bottom links.
 */
@Composable
fun WorkspaceDropdownTablet(authViewModel: AuthViewModel? = null) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        val (logo, topPadding, dropdownBlock, imprint, question) = createRefs()
        // Takes 16.7% of the available width.
        Logo(
            modifier = Modifier
                .constrainAs(logo) {
                    top.linkTo(parent.top)
                }
                .fillMaxWidth(0.167f)
        )
        // Only given a width here, at 10% of the available width, and placed below the logo.
        Spacer(
            modifier = Modifier.constrainAs(topPadding) {
                top.linkTo(logo.bottom)
            }.fillMaxWidth(0.1f)
        )
        // A fixed 500dp width, unlike the landscape block, which scales with the screen width.
        WorkspaceDropdownBlock(
            modifier = Modifier
                .constrainAs(dropdownBlock) {
                    top.linkTo(topPadding.bottom)
                }
                .width(500.dp),
            authViewModel = authViewModel
        )
        // Placed below the imprint, while the landscape layout puts it above.
        Text(
            text = stringResource(id = R.string.any_questions).uppercase(),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
            color = colorResource(id = R.color.shareColorPrimary),
            style = TextStyle(),
            modifier = Modifier
                .constrainAs(question) {
                    top.linkTo(imprint.bottom)
                }
                .clickable {
                    authViewModel?.openContactUsBrowser()
                }
        )
        // Opens the about screen through the fragment's navigateToAbout observer.
        Text(
            text = stringResource(id = R.string.main_activity_imprint_content_headline)
                .uppercase(),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
            color = colorResource(id = R.color.shareColorPrimary),
            style = TextStyle(textAlign = TextAlign.Center),
            modifier = Modifier
                .constrainAs(imprint) {
                    top.linkTo(dropdownBlock.bottom)
                }
                .clickable {
                    authViewModel?.navigateToAbout()
                }
        )
    }
}
