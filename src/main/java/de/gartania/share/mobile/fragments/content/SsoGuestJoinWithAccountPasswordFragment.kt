/*
 * Shows a password login screen for joining with an account, built in Compose inside a fragment,
 * and turns the user's actions into navigation. The page picks a portrait, landscape or tablet
 * layout, and each one embeds the same password block. The block keeps the typed password in local
 * state and copies it into AuthViewModel before calling loginManually. A wrongCredentials value of
 * true from that view model switches the block into its error display. Taps on the links call
 * methods on GuestViewModel or AuthViewModel, and the fragment observes one-shot events from them
 * to navigate or open the reset-password dialog. On a successful login from an invitation link, it
 * looks up the invitation call and either joins it or opens the call activity.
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
import de.gartania.share.mobile.utils.ResetPasswordDialogFragment
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.ui.util.WindowSize
import de.gartania.share.base.ui.util.rememberWindowSizeClass
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.ResetPasswordViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import de.gartania.share.base.ui.button.TextRectangleButton
import de.gartania.share.base.ui.theme.ShareTheme
import de.gartania.share.base.ui.util.CurrentOrientation
import de.gartania.share.base.ui.util.ScreenSwitcher
import de.gartania.share.mobile.ui.Logo
import kotlinx.coroutines.launch

/**
 * Hosts the composable [JoinWithAccountPasswordPage] in a ComposeView and wires up its navigation events.
 */
class SsoGuestJoinWithAccountPasswordFragment : BaseFragment() {

    /**
     * Obtained from Koin with inject rather than from the activity. This same instance is passed
     * to the composables, which read username and wrongCredentials from it and write password into
     * it.
     */
    val authViewModel: AuthViewModel by inject()
    private val mobileMenuViewModel: MobileMenuViewModel by lazy {
        requireActivity().getViewModel<MobileMenuViewModel>()
    }
    /**
     * Resolved lazily against the activity, so requireActivity is only called once the fragment is
     * attached. The events the composables fire on this instance are the ones observed in
     * setupObservers.
     */
    private val guestViewModel: GuestViewModel by lazy {
        requireActivity().getViewModel<GuestViewModel>()
    }
    /**
     * Taken from the primary navigation fragment of the nav host with id navigation_fragment, not
     * from this fragment or the activity. Both !! require that host and its primary fragment to
     * exist when this is first read, which happens in setupObservers.
     */
    private val resetPasswordViewModel: ResetPasswordViewModel by lazy {
        requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.getViewModel<ResetPasswordViewModel>()
    }
    /**
     * Activity-scoped; used only in navigateToCall to join an invitation call and to receive the
     * join result.
     */
    private val callViewModel: CallActivityViewModel by lazy {
        requireActivity().getViewModel<CallActivityViewModel>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Observers are bound to viewLifecycleOwner, so each recreated view registers a fresh
            // set and the old set is dropped with the old view.
            setupObservers()
            setContent {
                // Any window size class other than Compact counts as expanded. If activity is
                // null, the comparison is null != Compact, which is true, so the tablet layout is
                // requested.
                val isExpanded = activity?.rememberWindowSizeClass() != WindowSize.Compact
                JoinWithAccountPasswordPage(isExpanded, authViewModel, guestViewModel)
            }
        }
    }

    /**
     * All handlers are wrapped in EventObserver. Each handler runs once for a given event, even if
     * the LiveData replays its value to a new observer.
     */
    fun setupObservers() {
        guestViewModel.navigateToLegalNotice.observe(viewLifecycleOwner, EventObserver {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                .navigate(
                    SsoGuestJoinWithAccountPasswordFragmentDirections
                        .actionSsoGuestJoinWithAccountPasswordFragmentToLegalNoticeFragment2()
                )
        })
        // Like the other navigation events this one is handled once, so a value replayed after
        // the view is recreated does not navigate again.
        guestViewModel.navigateToJoinAsGuest.observe(viewLifecycleOwner, EventObserver {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                .navigate(
                    SsoGuestJoinWithAccountPasswordFragmentDirections
                        .actionSsoGuestJoinWithAccountPasswordFragmentToSsoJoinAsGuestFragment()
                )
        })
        // Two-step flow: the guest view model's event asks the reset view model to show the
        // dialog, and that view model's own event (observed below) creates the dialog. A null
        // username or platform is sent as an empty string.
        guestViewModel.resetPasswort.observe(viewLifecycleOwner, EventObserver {
            resetPasswordViewModel.showResetPasswordDialog(
                authViewModel.username.value ?: "",
                authViewModel.platform.value ?: ""
            )
        })
        resetPasswordViewModel.showResetPasswordDialogEvent.observe(viewLifecycleOwner, EventObserver {
            // Shown on parentFragmentManager with a fixed tag, so the dialog belongs to the same
            // manager that holds this fragment.
            ResetPasswordDialogFragment().show(parentFragmentManager, "ResetPasswordDialogFragment")
        })
        guestViewModel.navigateToLoginScanner.observe(viewLifecycleOwner, EventObserver {
            Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                .navigate(
                    SsoGuestJoinWithAccountPasswordFragmentDirections
                        .actionSsoGuestJoinWithAccountPasswordFragmentToLoginScannerFragment2()
                )
        })
        authViewModel.loginSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            // Only non-null event content starts the call navigation; null content is ignored.
            if (it != null) {
                navigateToCall()
            }
        })
    }

    /**
     * Does nothing unless the login came from an invitation link and the session reports loggedIn.
     * Password logins without an invitation leave the user on this screen as far as this fragment
     * is concerned.
     */
    private fun navigateToCall() {
        if (authViewModel.deepLinkType == AuthViewModel.DeepLinkType.INVITATION_LINK_LOGIN && authViewModel.loggedIn) {
            // Requested before the observer is attached. The observer below handles whatever
            // guestCallInfo holds, including a current value that LiveData delivers on
            // registration.
            guestViewModel.getInvitationCallInfo()
            // The observer is bound to the fragment itself rather than the view lifecycle, so it
            // can outlive the view; the one from an earlier login success is removed first.
            guestViewModel.guestCallInfo.removeObservers(this)
            guestViewModel.guestCallInfo.observe(this) { guestCallInfo ->
                if (guestCallInfo?.id != null && guestCallInfo.invitationLink != null) {
                    // Checks whether the signed-in user is already a participant. For example, if
                    // participants is empty, any returns false and the call is joined.
                    val isSelfUserInCall = guestCallInfo.participants.any { it.userId == authViewModel.userSession.value?.userEntity()?.id }
                    if (!isSelfUserInCall) {
                        // The id is non-null here because of the check above. The current
                        // invitation token must also be non-null, or !! throws.
                        callViewModel.joinInvitationCall(guestCallInfo.id!!, authViewModel.sessionManager.currentInvitationToken!!)
                    } else {
                        (activity as MainActivity).navigateToCallActivity(guestCallInfo.id!!)
                    }
                }
                // Registered inside the guestCallInfo observer: the earlier observer on the join
                // result is removed first, and each join result is handled once.
                callViewModel.invitationCallJoinSuccess.removeObservers(viewLifecycleOwner)
                // Registered on every guestCallInfo emission, whether or not the id and invitation
                // link were present. The event content is the call id passed to
                // navigateToCallActivity.
                callViewModel.invitationCallJoinSuccess.observe(viewLifecycleOwner, EventObserver {
                    (activity as MainActivity).navigateToCallActivity(it)
                })
            }
        }
    }
}

/**
 * Shared password form used by all three layouts. The username is shown read-only and the password
 * is held locally. Continue writes the password into AuthViewModel and calls loginManually, while
 * an empty password only raises the error. isLandscape changes only where the continue button is
 * anchored.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun JoinWithAccountPasswordBlock(modifier: Modifier, isLandscape: Boolean = false,
    user: String, authViewModel: AuthViewModel? = null, guestViewModel: GuestViewModel? = null) {
    val kc = LocalSoftwareKeyboardController.current
    // Null when no view model is passed, for example in a preview; every use below goes through
    // safe calls.
    val wrongCredentials = authViewModel?.wrongCredentials?.observeAsState()
    // The password uses remember, not rememberSaveable, so it is cleared on a configuration
    // change, while the visibility flag survives one.
    var password = remember { mutableStateOf("") }
    var passwordVisible = rememberSaveable { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    var showError = remember { mutableStateOf(false) }
    // Runs during composition. A true wrongCredentials latches showError, and it stays set until
    // the user edits the field, even if the flag later turns false.
    if (wrongCredentials?.value == true) {
        showError.value = true
    }

    val textFieldStyle = TextStyle.Default.copy(
        color = colorResource(R.color.primaries_primary_light),
        fontWeight = FontWeight.W400,
        fontSize = 14.sp
    )
    val textFieldStyleHint = TextStyle.Default.copy(
        color = colorResource(R.color.primaries_primary_light),
        fontWeight = FontWeight.W200,
        fontSize = 14.sp
    )

    ConstraintLayout(modifier = modifier) {
        val (joinText, messageText, infoButton,
            usernameLabel, usernameText, passwordText, passwordHide, passwordError,
            continueButton, notReceivedCode) = createRefs()
        val scope = rememberCoroutineScope()
        Text(text = stringResource(R.string.join_with_account), fontSize = 24.sp, textAlign = TextAlign.Center,
            modifier = Modifier.constrainAs(joinText) {
                top.linkTo(parent.top)
            })
        Text(text = stringResource(R.string.join_as_account_message), Modifier.constrainAs(messageText) {
            top.linkTo(joinText.bottom)
        }, textAlign = TextAlign.Center)
        Button(onClick = {},
            modifier = Modifier.constrainAs(infoButton) {
                top.linkTo(messageText.bottom)
            }.size(40.dp, 40.dp),
            shape = RoundedCornerShape(8.dp),
            contentPadding = PaddingValues(0.dp)) {
            Icon(Icons.Filled.Info, contentDescription = null)
        }
        Text(text = stringResource(R.string.your_username), color = colorResource(R.color.primaries_primary_dark),
            fontWeight = FontWeight.W600, fontSize = 14.sp, modifier = Modifier.constrainAs(usernameLabel) {
                // The label is aligned to the top of the 40dp info button and the username to its
                // bottom, both starting at the button's end, so the two lines sit beside it.
                top.linkTo(infoButton.top)
                start.linkTo(infoButton.end)
            })
        Text(text = user, color = colorResource(R.color.primaries_primary_dark),
            fontWeight = FontWeight.W400, fontSize = 14.sp, modifier = Modifier.constrainAs(usernameText) {
                bottom.linkTo(infoButton.bottom)
                start.linkTo(infoButton.end)
        })
        val shareColorPrimary = colorResource(R.color.shareColorPrimary)
        val separatorColor = colorResource(R.color.tool_box_separator_light)
        // Toggled by the eye icon; None shows plain text, otherwise each character is masked.
        val passwordVisualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation()
        // Editing the field clears both the local error and the view model's wrongCredentials.
        // That write happens only when the LiveData is actually a MutableLiveData, because of the
        // as? cast. Without clearing it, the check above would set showError again on the next
        // recomposition.
        TextField(value = password.value,
            onValueChange = {
                password.value = it
                showError.value = false
                scope.launch { (authViewModel?.wrongCredentials as? MutableLiveData<Boolean>)?.value = false }
            },
            isError = showError.value,
            visualTransformation = passwordVisualTransformation,
            textStyle = textFieldStyle,
            placeholder = { Text(text = "", style = textFieldStyleHint) },
            leadingIcon = { Icon(Icons.Filled.Lock, contentDescription = null) },
            trailingIcon = {
                if (!showError.value) {
                    // The field's own trailing toggle is hidden while showError is set; the icon
                    // placed below takes its place at the field's end.
                    Icon(painter = painterResource(if (passwordVisible.value) R.drawable.ic_show_password else R.drawable.ic_hide_password),
                        contentDescription = "",
                        modifier = Modifier.clickable { passwordVisible.value = !passwordVisible.value })
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { kc?.hide() }),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors =
            TextFieldDefaults.textFieldColors(
                cursorColor = colorResource(R.color.tool_box_separator_light),
                focusedIndicatorColor = shareColorPrimary,
                unfocusedIndicatorColor = separatorColor
            ),
            modifier = Modifier
                .constrainAs(passwordText) { top.linkTo(infoButton.bottom)
                }
                .height(56.dp))

        if (showError.value) {
            // Same icon choice and click behaviour as the trailing icon, constrained to the
            // field's vertical center and end edge.
            val drawable = painterResource(if (passwordVisible.value) R.drawable.ic_show_password else R.drawable.ic_hide_password)
            Icon(contentDescription = "",
                painter = drawable,
                modifier = Modifier
                    .constrainAs(passwordHide) {
                        top.linkTo(passwordText.top)
                        bottom.linkTo(passwordText.bottom)
                        end.linkTo(passwordText.end)
                    }
                    .clickable { passwordVisible.value = !passwordVisible.value })
        }
        // Picks the error text by content. Pressing continue with an empty field shows
        // password_empty, while a non-empty password rejected by the server shows
        // invalid_password.
        var res = if (password.value.isEmpty()) R.string.password_empty else R.string.invalid_password
        if (showError.value) {
            Text(text = stringResource(res),
                color = colorResource(R.color.notification_badge_red),
                modifier = Modifier.constrainAs(passwordError) {
                top.linkTo(passwordText.bottom)
            })
        }
        val continueText = stringResource(R.string.continue_text).uppercase()
        TextRectangleButton(
            modifier = Modifier.constrainAs(continueButton) {
                // In landscape the button follows the error text when it is shown and the field
                // otherwise. In other layouts it is pinned to the bottom of this block.
                if (isLandscape) {
                    top.linkTo(if (showError.value) passwordError.bottom else passwordText.bottom)
                } else {
                    bottom.linkTo(parent.bottom)
                }
            }.height(dimensionResource(R.dimen.login_button_height)),
            text = continueText,
            fontSize = dimensionResource(R.dimen.font_size_medium).value.sp,
            onClick = {
                if (password.value.isEmpty()) {
                    // An empty password never reaches the view model; only the local error is
                    // raised.
                    showError.value = true
                } else {
                    scope.launch {
                        // The password must be stored before loginManually runs. The login result
                        // is not read here: this block reacts only through wrongCredentials, and
                        // the fragment observes loginSuccessEvent.
                        authViewModel?.password?.value = password.value
                        authViewModel?.loginManually(scope)
                    }
                }
            }
        )
        Text(text = stringResource(R.string.forgot_password).uppercase(),
            color = colorResource(R.color.shareColorPrimary),
            modifier = Modifier.constrainAs(notReceivedCode){
                // Forwarded to the guest view model; the fragment opens the reset dialog from its
                // resetPasswort event.
                top.linkTo(continueButton.bottom)
            }.clickable { guestViewModel?.resetPassword() },
            fontSize = dimensionResource(R.dimen.font_size_medium).value.sp)
    }
}

/**
 * Passes the current orientation and the tablet flag to ScreenSwitcher, with one lambda per layout
 * that all share the same two view models.
 */
@Composable
fun JoinWithAccountPasswordPage(isTablet: Boolean = false,
                                authViewModel: AuthViewModel,
                                guestViewModel: GuestViewModel) {
    ScreenSwitcher(
        orientation = CurrentOrientation(),
        isTablet = isTablet,
        onPortraitMobile = { JoinWithAccountPasswordPortrait(authViewModel, guestViewModel) },
        onLandScapeMobile = { JoinWithAccountPasswordLandscape(authViewModel, guestViewModel) },
        onTablet = { JoinWithAccountPasswordTablet(authViewModel, guestViewModel) },
    )
}

/**
 * Sized from the configuration's screen width and height in dp rather than from incoming
 * constraints.
 */
@Composable
fun JoinWithAccountPasswordPortrait(authViewModel: AuthViewModel? = null, guestViewModel: GuestViewModel? = null) {
    val configuration = LocalConfiguration.current
    ShareTheme {
        val screenWidth = configuration.screenWidthDp
        val screenHeight = configuration.screenHeightDp
        ConstraintLayout(modifier = Modifier
                .height(screenHeight.dp)
                .width(screenWidth.dp)
        ) {
            JoinWithAccountPasswordBlock(
                modifier = Modifier
                    .fillMaxWidth(),
                isLandscape = false,
                authViewModel?.username?.value ?: "", authViewModel, guestViewModel)
        }
    }
}

@Composable
fun JoinWithAccountPasswordLandscape(authViewModel: AuthViewModel? = null, guestViewModel: GuestViewModel? = null) {
    val layoutModifier = Modifier
        .fillMaxSize()
        .background(Color.White)
    // Splits the screen horizontally: the logo takes 30% of the width on the left, then a 1dp
    // divider, and the content to its right fills the rest.
    ConstraintLayout(modifier = layoutModifier) {
        val (logo, divider, passwordBlock, spacer, switchLogin, bottomLink) = createRefs()
        Box(modifier = Modifier
            .constrainAs(logo) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            }
            .fillMaxWidth(0.3f),
            contentAlignment = Alignment.Center
        ) {
            Logo(modifier = Modifier.fillMaxWidth(0.75F))
        }
        Box(modifier = Modifier
            .constrainAs(divider) {
                start.linkTo(logo.end)
                centerVerticallyTo(parent)
            }
            .width(1.dp)
            .background(colorResource(R.color.semantic_inactive_ui))) {
        }
        JoinWithAccountPasswordBlock(
            modifier = Modifier
                .constrainAs(passwordBlock) {
                    start.linkTo(divider.end)
                    end.linkTo(parent.end)
                    // The password block is anchored above the switch link. The switch and bottom
                    // links are stacked upward from the parent bottom.
                    bottom.linkTo(switchLogin.top)
                }
                .fillMaxWidth(0.7F),
            isLandscape = true,
            authViewModel?.username?.value ?: "", authViewModel, guestViewModel)
        // Hands off to the QR login, which the fragment turns into navigation through the
        // navigateToLoginScanner event.
        Text(text = stringResource(R.string.switch_to_qr_login).uppercase(),
            modifier = Modifier
                .constrainAs(switchLogin) {
                    start.linkTo(divider.end)
                    end.linkTo(parent.end)
                    bottom.linkTo(bottomLink.top)
                }
                .clickable { guestViewModel?.navigateToLoginScanner() },
            color = colorResource(R.color.shareColorPrimary),
            fontSize = dimensionResource(R.dimen.font_size_medium).value.sp,
            style = TextStyle())
        // True only if the session manager, its static settings and the flag are all present and
        // the flag is true. Otherwise the bottom link falls back to the imprint entry.
        val guestEnabled = authViewModel?.sessionManager?.staticSettings?.guestEnabled == true
        if (guestEnabled) {
            Text(text = stringResource(R.string.continue_as_guest).uppercase(),
                modifier = Modifier
                    .constrainAs(bottomLink) {
                        start.linkTo(divider.end)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .clickable { guestViewModel?.continueAsGuest() },
                color = colorResource(R.color.shareColorPrimary),
                fontSize = dimensionResource(R.dimen.font_size_medium).value.sp)
        } else {
            // Uses the imprint headline text and calls navigateToAbout on the auth view model.
            Text(text = stringResource(R.string.main_activity_imprint_content_headline).uppercase(),
                modifier = Modifier
                    .constrainAs(bottomLink) {
                        start.linkTo(divider.end)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .clickable { authViewModel?.navigateToAbout() },
                color = colorResource(R.color.shareColorPrimary),
                fontSize = dimensionResource(R.dimen.font_size_medium).value.sp)
        }
    }
}

@Composable
fun JoinWithAccountPasswordTablet(authViewModel: AuthViewModel? = null, guestViewModel: GuestViewModel? = null) {
    val layoutModifier = Modifier
        .fillMaxSize()
        .background(Color.White)
    // Stacks the content vertically and centers it horizontally: the logo is 16.7% of the height,
    // a spacer takes 10%, and below them sits a 500dp-wide password block. The two links are
    // anchored upward from the bottom edge.
    ConstraintLayout(modifier = layoutModifier) {
        val (logo, spacer, passwordBlock, switchLogin, bottomLink) = createRefs()
        Logo(modifier = Modifier
            .constrainAs(logo) {
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
            }
            .fillMaxHeight(0.167F))
        Spacer(modifier = Modifier
            .constrainAs(spacer) {
                top.linkTo(logo.bottom)
            }
            .fillMaxHeight(0.1F))
        JoinWithAccountPasswordBlock(
            modifier = Modifier
                .constrainAs(passwordBlock) {
                    top.linkTo(spacer.bottom)
                    centerHorizontallyTo(parent)
                }
                .width(500.dp),
            isLandscape = false,
            authViewModel?.username?.value ?: "", authViewModel, guestViewModel)
        Text(text = stringResource(R.string.switch_to_qr_login).uppercase(),
            modifier = Modifier
                .constrainAs(switchLogin) {
                    bottom.linkTo(bottomLink.top)
                    centerHorizontallyTo(parent)
                }
                .clickable { guestViewModel?.navigateToLoginScanner() },
            color = colorResource(R.color.shareColorPrimary),
            fontSize = dimensionResource(R.dimen.font_size_medium).value.sp,
            style = TextStyle())
        // Same rule as in the landscape layout: the guest link appears only when guestEnabled is
        // explicitly true.
        val guestEnabled = authViewModel?.sessionManager?.staticSettings?.guestEnabled == true
        if (guestEnabled) {
            Text(text = stringResource(R.string.continue_as_guest).uppercase(),
                modifier = Modifier
                    .constrainAs(bottomLink) {
                        bottom.linkTo(parent.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .clickable { guestViewModel?.continueAsGuest() },
                color = colorResource(R.color.shareColorPrimary),
                fontSize = dimensionResource(R.dimen.font_size_medium).value.sp)
        } else {
            Text(text = stringResource(R.string.main_activity_imprint_content_headline).uppercase(),
                modifier = Modifier
                    .constrainAs(bottomLink) {
                        bottom.linkTo(parent.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .clickable { authViewModel?.navigateToAbout() },
                color = colorResource(R.color.shareColorPrimary),
                fontSize = dimensionResource(R.dimen.font_size_medium).value.sp)
        }
    }
}
