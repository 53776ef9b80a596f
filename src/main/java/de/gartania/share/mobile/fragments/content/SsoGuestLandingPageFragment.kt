/*
 * Shows the landing screen where a user chooses to join a call as a guest or with an account, and
 * routes to the matching screen. In onCreateView the fragment reads static settings and stored
 * guest data and may request a navigation before any UI is shown. Navigation is always requested
 * through GuestViewModel, and setupObservers turns four of its event streams into NavController
 * actions. The Compose UI only receives callbacks, so its buttons go through the same view model
 * events. GuestLandingPage picks a portrait, landscape or tablet layout, each built around the
 * shared GuestLandingPageBlock and Separator.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.Navigation
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.ui.theme.ShareTheme
import de.gartania.share.base.ui.util.WindowSize
import de.gartania.share.base.ui.util.rememberWindowSizeClass
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.SsoViewModel
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import de.gartania.share.base.ui.button.TextRectangleButton
import de.gartania.share.base.ui.util.CurrentOrientation
import de.gartania.share.base.ui.util.ScreenSwitcher
import de.gartania.share.mobile.ui.Logo

/**
 * Hosts the Compose landing page and reacts to settings that make the guest choice unnecessary.
 */
class SsoGuestLandingPageFragment : BaseFragment() {

    /**
     * Resolved lazily from Koin on first access, with synchronized initialization. It supplies the
     * static settings and stored guest fields that decide any automatic redirect in onCreateView.
     */
    val authViewModel: AuthViewModel by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED, qualifier = null, parameters = null
    )

    /**
     * Koin's activityViewModel scopes this to the host activity, so other fragments in the same
     * activity get the same instance.
     */
    private val mobileMenuViewModel: MobileMenuViewModel by activityViewModel()
    private val ssoAuthViewModel: SsoViewModel by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED, qualifier = null, parameters = null
    )
    /**
     * Activity-scoped, so navigation events it emits can come from this fragment's own requests or
     * from other fragments sharing the activity.
     */
    private val guestViewModel: GuestViewModel by activityViewModel()

    /**
     * Links each navigation event to a NavController action. It is bound to viewLifecycleOwner, so
     * the observers are removed when this fragment's view is destroyed and re-added on the next
     * onCreateView.
     */
    private fun setupObservers() {
        guestViewModel.navigateToJoinAsGuest.observe(viewLifecycleOwner, EventObserver {
            // The controller is looked up from the activity's navigation host by its view id, not
            // from this fragment.
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
                SsoGuestLandingPageFragmentDirections.actionSsoGuestLandingPageFragmentToSsoJoinAsGuestFragment()
            )
        })

        guestViewModel.navigateToLegalNotice.observe(viewLifecycleOwner, EventObserver {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
                MobileNavigationDirections.actionGlobalAboutFragment(false)
            )
        })

        guestViewModel.navigateToJoinWithAccountSso.observe(viewLifecycleOwner, EventObserver {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
                SsoGuestLandingPageFragmentDirections
                    .actionSsoGuestLandingPageFragmentToSsoGuestJoinWithAccountFragment()
            )
        })

        guestViewModel.navigateToManuallyLogin.observe(viewLifecycleOwner, EventObserver {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
                SsoGuestLandingPageFragmentDirections
                    .actionSsoGuestLandingPageFragmentToSsoGuestJoinWithAccountManuallyFragment()
            )
        })

    }

    /**
     * Requests any automatic redirect first, then builds the Compose screen whose buttons emit the
     * same kinds of events.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Observers are attached before any navigation is requested below. LiveData delivers to
        // them only once the view lifecycle is started, so any redirect runs after the view
        // exists.
        setupObservers()


        // Only an explicit false counts as disabled. If staticSettings is null, this block is
        // skipped and the guest-data check below still applies.
        if (authViewModel.sessionManager.staticSettings?.guestEnabled == false) {
            if (authViewModel.sessionManager.staticSettings?.ssoEnabled == true) {
                // Calls navigateToJoinWithAccount, not navigateToJoinWithAccountSso, which is the
                // stream observed in setupObservers.
                guestViewModel.navigateToJoinWithAccount()
            } else {
                guestViewModel.navigateToManuallyLogin()
            }
        }


        // A stored guest name or company means guest data was already entered, so the user skips
        // ahead to the guest join screen. This is skipped when guest access is explicitly
        // disabled, so only one navigation is requested per call.
        if (authViewModel.sessionManager.staticSettings?.guestEnabled != false
            && (authViewModel.guestName.value != null
            || authViewModel.guestCompany.value != null)
        ) {
            guestViewModel.navigateToJoinAsGuest()
        }

        // The ComposeView is the fragment's whole view, and Compose content replaces an XML
        // layout.
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle rather than window
            // detachment, so the UI survives back-stack transitions that detach the view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ShareTheme {
                    // Any size class other than Compact counts as a tablet. If activity is null,
                    // the comparison is null != Compact, which gives true and also selects the
                    // tablet layout.
                    GuestLandingPage(
                        isTablet = activity?.rememberWindowSizeClass() != WindowSize.Compact,
                        continueAsGuest = {
                            guestViewModel.navigateToJoinAsGuest()
                        },
                        continueWithAccount = {
                            authViewModel.getStaticsetting {
                                // The SSO choice is made from the settings handed to this callback
                                // at click time, not from the sessionManager snapshot read in
                                // onCreateView.
                                if (it.ssoEnabled) {
                                    guestViewModel.navigateToJoinWithAccountSso()
                                } else {
                                    guestViewModel.navigateToManuallyLogin()
                                }
                            }
                        },
                        legalNotice = {
                            guestViewModel.navigateToLegalnotice()
                        }
                    )
                }
            }
        }
    }
}

/**
 * Entry composable. It forwards the same three callbacks unchanged to whichever variant
 * ScreenSwitcher selects.
 */
@Composable
fun GuestLandingPage(
    isTablet: Boolean = false,
    continueAsGuest: () -> Unit = {},
    continueWithAccount: () -> Unit = {},
    legalNotice: () -> Unit = {}
) {
    // The current orientation and the isTablet flag decide which of the three lambdas is composed.
    ScreenSwitcher(
        orientation = CurrentOrientation(),
        isTablet = isTablet,
        onPortraitMobile = {
            GuestLandingPagePortrait(
                continueAsGuest = continueAsGuest,
                continueWithAccount = continueWithAccount,
                legalNotice = legalNotice
            )
        },
        onLandScapeMobile = {
            GuestLandingPageLandscape(
                continueAsGuest = continueAsGuest,
                continueWithAccount = continueWithAccount,
                legalNotice = legalNotice
            )
        },
        onTablet = {
            GuestLandingPageTablet(
                continueAsGuest = continueAsGuest,
                continueWithAccount = continueWithAccount,
                legalNotice = legalNotice
            )
        }
    )
}

/**
 * Builds the shared stack of heading, prompt, guest button, separator and account button. Because
 * it takes no legal-notice callback, each caller must place that action itself.
 */
@Composable
fun GuestLandingPageBlock(
    modifier: Modifier = Modifier,
    continueAsGuest: () -> Unit = {},
    continueWithAccount: () -> Unit = {},
) {

    // White background is applied after the caller's modifier, so the caller's size and
    // constraints come first.
    ConstraintLayout(
        modifier
            .background(Color.White)
    ) {

        // The elements chain top to bottom: joinText at the top, each next item linked below the
        // previous one, and the last button also linked to the bottom.
        val (
            joinText, orText, continueButton, separatorRef, legalButton
        ) = createRefs()

        Text(
            text = stringResource(id = R.string.join_your_call),
            modifier = Modifier.constrainAs(joinText) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
            },
            fontSize = 24.sp,
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(id = R.string.guest_join_or_login),
            modifier = Modifier.constrainAs(orText) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(joinText.bottom, 16.dp)
            },
            textAlign = TextAlign.Center
        )

        // A dimension resource is read in dp and reused as sp by taking its raw value. For
        // example, a 16dp resource becomes 16.sp, so it follows the font scale rather than density
        // alone.
        TextRectangleButton(
            modifier = Modifier
                .constrainAs(continueButton) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(orText.bottom, 16.dp)
                }
                .height(dimensionResource(id = R.dimen.login_button_height)),
            text = stringResource(id = R.string.continue_as_guest).uppercase(),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
            onClick = continueAsGuest,
        )

        Separator(
            modifier = Modifier
                .constrainAs(separatorRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(continueButton.bottom, 16.dp)
                }
        )

        // Bound to the legalButton reference, this button runs continueWithAccount. Linking both
        // its top and bottom closes the chain, so the block's height wraps its contents.
        Button(
            onClick = { continueWithAccount() },
            modifier = Modifier.constrainAs(legalButton) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(separatorRef.bottom, 5.dp)
                bottom.linkTo(parent.bottom)
            },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.transparent_color),
            ),
            content = ComposableSingletonsSsoGuestLandingPageFragmentKt.lambda4
        )
    }

}

/**
 * Fills the whole screen size from the configuration in dp and centres the block.
 */
@Composable
fun GuestLandingPageLandscape(
    continueAsGuest: () -> Unit = {},
    continueWithAccount: () -> Unit = {},
    legalNotice: () -> Unit = {}
) {
    val configuration = LocalConfiguration.current

    ShareTheme {
        // Width and height come from screenWidthDp and screenHeightDp, so the layout matches the
        // screen rather than the parent's constraints.
        ConstraintLayout(
            modifier = Modifier
                .width(configuration.screenWidthDp.dp)
                .height(configuration.screenHeightDp.dp)
                .background(Color.White)
        ) {

            val (logo, spacer, block, legal) = createRefs()

            // Linking all four sides to the parent centres the block both horizontally and
            // vertically.
            GuestLandingPageBlock(
                modifier = Modifier.constrainAs(block) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                continueAsGuest = continueAsGuest,
                continueWithAccount = continueWithAccount
            )
        }
    }
}

/**
 * Same centred layout as landscape but without a white background on the outer container. The
 * block still draws its own white background.
 */
@Composable
fun GuestLandingPagePortrait(
    continueAsGuest: () -> Unit = {},
    continueWithAccount: () -> Unit = {},
    legalNotice: () -> Unit = {}
) {
    val configuration = LocalConfiguration.current

    ShareTheme {
        // Height is set before width here. Both are fixed from the configuration, so the order
        // does not change the result.
        ConstraintLayout(
            modifier = Modifier
                .height(configuration.screenHeightDp.dp)
                .width(configuration.screenWidthDp.dp)
        ) {

            val (logo, spacer, block, legal) = createRefs()

            GuestLandingPageBlock(
                modifier = Modifier.constrainAs(block) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                continueAsGuest = continueAsGuest,
                continueWithAccount = continueWithAccount
            )
        }
    }
}

/**
 * Stacks logo, spacer, a fixed-width block and a legal-notice button down the screen. It is the
 * only variant that wires legalNotice to a control.
 */
@Composable
fun GuestLandingPageTablet(
    continueAsGuest: () -> Unit = {},
    continueWithAccount: () -> Unit = {},
    legalNotice: () -> Unit = {}
) {
    val configuration = LocalConfiguration.current
    ConstraintLayout(
        modifier = Modifier
            .width(configuration.screenWidthDp.dp)
            .height(configuration.screenHeightDp.dp)
            .background(Color.White)
    ) {

        val (logo, spacer, block, legal) = createRefs()

        // Takes a fraction of 0.167 of the available height, about a sixth. Its top is pinned to
        // the parent, so it sits at the top of the screen.
        Logo(
            modifier = Modifier
                .constrainAs(logo) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
                .fillMaxHeight(0.167f),
        )

        // A gap of a tenth of the available height between the logo and the block.
        Spacer(
            modifier = Modifier
                .constrainAs(spacer) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(logo.bottom)
                }
                .fillMaxHeight(0.1f)
        )

        // Fixed at 500dp wide on tablets, centred horizontally below the spacer.
        GuestLandingPageBlock(
            modifier = Modifier
                .constrainAs(block) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(spacer.bottom)
                }
                .width(500.dp),
            continueAsGuest = continueAsGuest,
            continueWithAccount = continueWithAccount
        )

        // Linking top to the block and bottom to the parent centres this button vertically in the
        // space left below the block. It spans 70% of the width.
        Button(
            onClick = legalNotice,
            modifier = Modifier
                .constrainAs(legal) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    top.linkTo(block.bottom)
                }
                .fillMaxWidth(0.7f),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.transparent_color),
            ),
            content = { }
        )

    }
}

/**
 * Draws a horizontal rule with centred text. GuestLandingPageBlock passes no text, so the default
 * label is shown.
 */
@Composable
fun Separator(modifier: Modifier = Modifier, seperatorText: String = "OR") {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (line, text, line2) = createRefs()

        // The left line runs from the parent's start to the text's start and is vertically centred
        // on the text.
        Divider(
            modifier = Modifier
                .constrainAs(line) {
                    start.linkTo(parent.start)
                    end.linkTo(text.start)
                    top.linkTo(text.top)
                    bottom.linkTo(text.bottom)
                }
                .defaultMinSize(minHeight = 1.dp)
                .fillMaxWidth(),
            color = colorResource(id = R.color.semantic_inactive_ui),
            thickness = 1.dp
        )
        // The text is centred in the parent, and both lines are measured from its edges.
        Text(
            text = seperatorText,
            modifier = Modifier
                .constrainAs(text) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        )
        // The right line mirrors the left one, from the text's end to the parent's end.
        Divider(
            modifier = Modifier
                .constrainAs(line2) {
                    start.linkTo(text.end)
                    end.linkTo(parent.end)
                    top.linkTo(text.top)
                    bottom.linkTo(text.bottom)
                },
            color = colorResource(id = R.color.semantic_inactive_ui),
            thickness = 1.dp
        )
    }
}
