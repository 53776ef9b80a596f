/*
 * Shows a Compose login form for joining a call through an invitation link with username and
 * password, and turns view-model events into navigation. onCreateView registers the LiveData
 * observers first. It then builds a ComposeView whose content is JoinWithAccountManuallyPage,
 * which picks a portrait, landscape or tablet layout. Each of those layouts embeds
 * JoinWithAccountManuallyBlock, which keeps the typed text in local state, mirrors it into
 * authViewModel.username and password, and calls loginManually. A login-success event leads to
 * navigateToCall, which fetches invitation call info and then either joins the call or opens the
 * call activity. Links under the form raise guestViewModel or authViewModel events that the
 * fragment's observers turn into navigation actions.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.ui.util.WindowSize
import de.gartania.share.base.ui.util.rememberWindowSizeClass
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.base.viewmodel.ResetPasswordViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.utils.ResetPasswordDialogFragment
import de.gartania.share.mobile.utils.mainNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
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
import androidx.constraintlayout.compose.Dimension
import de.gartania.share.base.ui.button.TextRectangleButton
import de.gartania.share.base.ui.theme.ShareTheme
import de.gartania.share.base.ui.util.CurrentOrientation
import de.gartania.share.base.ui.util.ScreenSwitcher
import de.gartania.share.mobile.R
import de.gartania.share.mobile.ui.Logo
import kotlinx.coroutines.launch

/**
 * Hosts the manual-login screen. The fragment owns the observers and the navigation, while the
 * composables below only read and write the view models passed to them. Three of the view models
 * are activity-scoped, so their state and events are shared with other fragments of the same
 * activity.
 */
class SsoGuestJoinWithAccountManuallyFragment : BaseFragment() {

    /**
     * Obtained from Koin with inject rather than as a view model, so its lifetime follows the Koin
     * definition. It is the object whose username, password, retryAfter, wrongCredentials and
     * sessionManager the composables read.
     */
    val authViewModel: AuthViewModel by inject()
    /**
     * Activity-scoped, so guestCallInfo and the navigation events survive this fragment's view and
     * are shared across the activity's fragments.
     */
    private val guestViewModel: GuestViewModel by activityViewModel()
    private val callViewModel: CallActivityViewModel by activityViewModel()
    private val resetPasswordViewModel: ResetPasswordViewModel by activityViewModel()

    /**
     * Does nothing unless the deep link type is INVITATION_LINK_LOGIN and the user is logged in.
     * Otherwise it requests the invitation call info and reacts to the answer through
     * guestCallInfo. Both observers are removed before they are re-added, so repeated
     * login-success events do not stack duplicate callbacks.
     */
    private fun navigateToCall() {

        if (authViewModel.deepLinkType ==  AuthViewModel.DeepLinkType.INVITATION_LINK_LOGIN && authViewModel.loggedIn) {
            // The fetch starts before the observer is attached. The result arrives through the
            // guestCallInfo LiveData, and if it already holds a value from before, the new
            // observer receives that value as soon as it is active.
            guestViewModel.getInvitationCallInfo()
            // The observer is registered with the fragment itself as owner, so it lives past the
            // view; the one from an earlier call of this method is removed first.
            guestViewModel.guestCallInfo.removeObservers(this)
            // Runs for every emission, including null or incomplete info. In those cases nothing
            // is joined, but the join-success observer below is still re-registered.
            guestViewModel.guestCallInfo.observe(this) { guestCallInfo ->
                if(guestCallInfo != null && guestCallInfo.id != null && guestCallInfo.invitationLink != null) {
                    // Join only if the logged-in user is not already a participant of the call
                    val isInMyCall = guestCallInfo.participants.any { participant ->
                        participant.userId == authViewModel.userSession.value?.userEntity()?.id
                    }
                    // For a non-participant, the join goes through the view model with the call id
                    // and the session manager's current invitation token. That token must be
                    // non-null here, or the non-null assertion throws. A participant skips the
                    // join and the call activity opens directly, so the host activity must be
                    // MainActivity or the cast fails.
                    if (!isInMyCall) {
                        callViewModel.joinInvitationCall(
                            guestCallInfo.id!!,
                            authViewModel.sessionManager.currentInvitationToken!!
                        )
                    }
                    else {
                        (activity as MainActivity).navigateToCallActivity(guestCallInfo.id!!)
                    }
                }
                // Registered inside the call-info callback; the earlier join-success observer is
                // removed first.
                callViewModel.invitationCallJoinSuccess.removeObservers(viewLifecycleOwner)
                // Bound to the view lifecycle, so it stops with the view even though the enclosing
                // observer is owned by the fragment. A successful join delivers the call id, which
                // opens the call activity.
                callViewModel.invitationCallJoinSuccess.observe(viewLifecycleOwner, EventObserver { callId ->
                    (activity as MainActivity).navigateToCallActivity(callId)
                })
            }
        }
    }

    /**
     * Every observer here is bound to viewLifecycleOwner, so they are dropped when the view is
     * destroyed and must be registered again for each new view. onCreateView does that on every
     * call. Each event is routed to a dialog or to a navigation action from
     * SsoGuestJoinWithAccountManuallyFragmentDirections.
     */
    private fun setupObservers() {
        // Raised by the forgot-password link in the form. The dialog is shown on the parent
        // fragment manager under a fixed tag.
        resetPasswordViewModel.showResetPasswordDialogEvent.observe(viewLifecycleOwner, EventObserver {
            ResetPasswordDialogFragment().show(parentFragmentManager, "ResetPasswordDialogFragment")
        })

        // A null user type is ignored. Any non-null type calls navigateToCall, which applies its
        // own invitation-link check, so an ordinary login passes through without navigation here.
        authViewModel.loginSuccessEvent.observe(viewLifecycleOwner, EventObserver { userType ->
            if(userType != null) {
                navigateToCall()
            }
        })
        // Raised by the switch-to-QR-login link that every layout shows below the form.
        guestViewModel.navigateToLoginScanner.observe(viewLifecycleOwner, EventObserver{
            mainNavController().navigate(SsoGuestJoinWithAccountManuallyFragmentDirections.actionSsoGuestJoinWithAccountManuallyFragmentToLoginScannerFragment2())

        })

        // Raised by the imprint link that replaces continue-as-guest when guest access is not
        // enabled in the static settings.
        authViewModel.navigateToAbout.observe(viewLifecycleOwner, EventObserver{
            mainNavController().navigate(SsoGuestJoinWithAccountManuallyFragmentDirections.actionSsoGuestJoinWithAccountManuallyFragmentToLegalNoticeFragment2())
        })
        // Navigates to the guest join screen when the guest view model raises
        // navigateToJoinAsGuest.
        guestViewModel.navigateToJoinAsGuest.observe(viewLifecycleOwner, EventObserver{
            mainNavController().navigate(SsoGuestJoinWithAccountManuallyFragmentDirections.actionSsoGuestJoinWithAccountManuallyFragmentToSsoJoinAsGuestFragment())
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Called before the ComposeView is built, so events raised as soon as the form appears
        // already have observers.
        setupObservers()
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the fragment view's
            // lifecycle, rather than to the ComposeView detaching from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Any window size class other than Compact counts as tablet. If activity is null,
                // the comparison is null != Compact, which is true, so the tablet layout is
                // chosen.
                JoinWithAccountManuallyPage(activity?.rememberWindowSizeClass() != WindowSize.Compact, authViewModel, guestViewModel, resetPasswordViewModel)
            }
        }
    }
}

/**
 * The login form shared by all three layouts: title, message, username and password fields, error
 * texts, the log-in button and the forgot-password link. Typed text lives in local state and is
 * copied into the view model on every edit. Empty-field errors are computed on each button press
 * and cleared by editing. With null view models the fields still edit, but no login starts and no
 * server error or retry wait appears.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun JoinWithAccountManuallyBlock(
    modifier: Modifier,
    authViewModel: AuthViewModel? = null,
    resetPasswordViewModel: ResetPasswordViewModel? = null
) {
    // Used only by the password field's Done action to hide the soft keyboard.
    val kc = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Cancelled when this block leaves composition. The login coroutine runs in it, and the same
    // scope is handed to loginManually.
    val coroutineScope = rememberCoroutineScope()
    val textFieldStyle = TextStyle(
        color = colorResource(id = R.color.primaries_primary_light),
        fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
        fontWeight = FontWeight(100)
    )
    // Seeded from the view model only on first composition; later outside changes to
    // authViewModel.username do not reach the field. Because every edit is written back to the
    // view model, a fresh composition re-seeds the field with the last typed value.
    val email = remember {
        mutableStateOf(authViewModel?.username?.value ?: "")
    }
    val password = remember {
        mutableStateOf(authViewModel?.password?.value ?: "")
    }
    // Saveable, so whether the password is shown survives recreation, unlike the field texts and
    // error flags.
    val passwordVisible = rememberSaveable {
        mutableStateOf(false)
    }
    // Null when there is no view model, and its value may be null before the LiveData holds
    // anything. Every use defaults to -1, meaning no wait. A value of 0 or more means the button
    // is greyed out, shows a countdown and refuses to log in.
    val retryTime = authViewModel?.retryAfter?.observeAsState()
    // Set by a press of the button when the email is empty, and cleared by any edit of the email
    // field.
    val emptyEmailFieldError = remember {
        mutableStateOf(false)
    }
    val emptyPasswordFieldError = remember {
        mutableStateOf(false)
    }
    // Starts as false, so nothing shows as wrong before the view model has reported anything.
    val wrongCredentials = authViewModel?.wrongCredentials?.observeAsState(false)

    ConstraintLayout(
        modifier = modifier
    ) {
        // define constraints
        val (
            title,
            message,
            emailField,
            emailError,
            passwordField,
            passwordToggle,
            passwordError,
            loginButton,
            forgotPassword
        ) = createRefs()
        Text(
            text = stringResource(id = R.string.join_with_account),
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
            },
            fontSize = 24.sp,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = R.string.join_as_account_message),
            modifier = Modifier.constrainAs(message) {
                top.linkTo(title.bottom)
                centerHorizontallyTo(parent)
            },
            textAlign = TextAlign.Center
        )
        TextField(
            value = email.value,
            colors = TextFieldDefaults.textFieldColors(
                focusedIndicatorColor = colorResource(id = R.color.shareColorPrimary),
                unfocusedIndicatorColor = colorResource(id = R.color.tool_box_separator_light),
                cursorColor = colorResource(id = R.color.tool_box_separator_light)
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                }
            ),
            isError = wrongCredentials?.value == true || emptyEmailFieldError.value,
            modifier = Modifier
                .constrainAs(emailField) {
                    top.linkTo(message.bottom)
                    centerHorizontallyTo(parent)
                }
                .height(56.dp),
            shape = RoundedCornerShape(8.dp),
            onValueChange = {
                email.value = it
                authViewModel?.username?.value = it
                emptyEmailFieldError.value = false
            },
            placeholder = {
                Text(
                    text = stringResource(id = R.string.please_enter_username),
                    style = textFieldStyle
                )
            },
            leadingIcon = {
                Icon(imageVector = Icons.Filled.Person, contentDescription = null)
            },
            singleLine = true
        )
        // Composed only after a press with an empty username. The password field's top constraint
        // refers to this reference only while it is present.
        if (emptyEmailFieldError.value)
            Text(
                text = stringResource(R.string.please_enter_username),
                modifier = Modifier.constrainAs(emailError) {
                    top.linkTo(emailField.bottom)
                    start.linkTo(emailField.start)
                },
                color = colorResource(id = R.color.notification_badge_red),
                fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp
            )
        // Marked as error on wrong credentials or an empty password. In that state the trailing
        // slot stays empty and the visibility toggle is drawn separately at the field's end.
        TextField(
            value = password.value,
            colors = TextFieldDefaults.textFieldColors(
                focusedIndicatorColor = colorResource(id = R.color.shareColorPrimary),
                unfocusedIndicatorColor = colorResource(id = R.color.tool_box_separator_light),
                cursorColor = colorResource(id = R.color.tool_box_separator_light)
            ),
            isError = wrongCredentials?.value == true || emptyPasswordFieldError.value,
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    kc?.hide()
                }
            ),
            modifier = Modifier
                .constrainAs(passwordField) {
                    // below the email error text while it is shown
                    top.linkTo(if (emptyEmailFieldError.value) emailError.bottom else emailField.bottom)
                    centerHorizontallyTo(parent)
                }
                .height(56.dp),
            shape = RoundedCornerShape(8.dp),
            onValueChange = {
                password.value = it
                authViewModel?.password?.value = it
                emptyPasswordFieldError.value = false
            },
            placeholder = {
                Text(
                    text = stringResource(id = R.string.please_enter_password),
                    style = textFieldStyle
                )
            },
            leadingIcon = {
                Icon(imageVector = Icons.Filled.Lock, contentDescription = null)
            },
            trailingIcon = {
                if (wrongCredentials?.value != true && !emptyPasswordFieldError.value)
                    Icon(
                        painter = painterResource(id = if (!passwordVisible.value) R.drawable.ic_hide_password else R.drawable.ic_show_password),
                        contentDescription = "",
                        modifier = Modifier.clickable { passwordVisible.value = !passwordVisible.value })
            },
            singleLine = true
        )
        // Condition is the exact negation of the trailingIcon condition, so exactly one visibility
        // toggle is visible at a time. Both toggles flip the same passwordVisible state and show
        // the hide icon while the text is masked.
        if (wrongCredentials?.value == true || emptyPasswordFieldError.value)
            Icon(
                painter = painterResource(id = if (!passwordVisible.value) R.drawable.ic_hide_password else R.drawable.ic_show_password),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(passwordToggle) {
                        top.linkTo(passwordField.top)
                        bottom.linkTo(passwordField.bottom)
                        end.linkTo(passwordField.end)
                    }
                    .clickable { passwordVisible.value = !passwordVisible.value })
        // The empty-password message wins over the wrong-credentials one. With
        // emptyPasswordFieldError true, the please-enter-password text is shown even if
        // wrongCredentials is also true.
        if (wrongCredentials?.value == true || emptyPasswordFieldError.value)
            Text(
                text = stringResource(if (!emptyPasswordFieldError.value) R.string.invalid_username_or_password else R.string.please_enter_password),
                modifier = Modifier.constrainAs(passwordError) {
                    top.linkTo(passwordField.bottom)
                    start.linkTo(passwordField.start)
                },
                color = colorResource(id = R.color.notification_badge_red),
                fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp
            )

        // Background, label and text colour all branch on retryTime being 0 or more. For example,
        // retryAfter 5 gives a light grey button with black text showing the wait_second_s plural
        // for 5, formatted with 5. A null or negative value gives the primary colour with the
        // upper-cased log-in string in white.
        TextRectangleButton(
            Modifier
                .constrainAs(loginButton) {
                    // below the password error text while it is shown
                    top.linkTo(
                        if (wrongCredentials?.value == true || emptyPasswordFieldError.value) passwordError.bottom
                        else passwordField.bottom
                    )
                    centerHorizontallyTo(parent)
                }
                .height(dimensionResource(id = R.dimen.login_button_height)),
            if ((retryTime?.value ?: -1) >= 0)
                colorResource(id = R.color.lightest_gray)
            else
                colorResource(id = R.color.shareColorPrimary),
            if ((retryTime?.value ?: -1) >= 0)
                String.format(
                    LocalContext.current.resources.getQuantityString(
                        R.plurals.wait_second_s,
                        retryTime?.value ?: 0
                    ), retryTime?.value ?: 0
                )
            else
                stringResource(R.string.log_in).uppercase(),
            if ((retryTime?.value ?: -1) >= 0) Color.Black else Color.White,
            dimensionResource(id = R.dimen.font_size_medium).value.sp
        ) {
            // Both error flags are recomputed on every press from the local texts, so a press with
            // both fields filled clears any earlier empty-field error. Login starts only when both
            // fields are non-empty and no retry wait is active. For example, with retryTime 3 a
            // press does nothing.
            emptyEmailFieldError.value = email.value.isEmpty()
            emptyPasswordFieldError.value = password.value.isEmpty()
            if (email.value.isNotEmpty() && password.value.isNotEmpty() && (retryTime?.value ?: -1) < 0) {
                // Launched in the composition scope, so leaving this screen cancels the coroutine.
                // Credentials reach the view model through the username and password values set on
                // each edit, not as arguments.
                coroutineScope.launch {
                    authViewModel?.loginManually(coroutineScope)
                }
            }
        }
        // Passes the view model's current username and platform, using an empty string for either
        // when it is null. With a null resetPasswordViewModel the click has no effect.
        Text(
            text = stringResource(id = R.string.forgot_password).uppercase(),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
            color = colorResource(id = R.color.shareColorPrimary),
            modifier = Modifier
                .constrainAs(forgotPassword) {
                    top.linkTo(loginButton.bottom)
                    centerHorizontallyTo(parent)
                }
                .clickable { resetPasswordViewModel?.showResetPasswordDialog(authViewModel?.username?.value ?: "", authViewModel?.platform?.value ?: "") }
        )
    }
}

/**
 * Landscape phone layout: a logo box 30% of the screen wide on the left, a one-dp divider that
 * stretches to full height, and a 70%-wide vertically scrollable column on the right. The column
 * holds the form, the QR-login link and either the guest link or the imprint link.
 */
@Composable
fun JoinWithAccountManuallyLandscape(
    authViewModel: AuthViewModel? = null,
    guestViewModel: GuestViewModel? = null,
    resetPasswordViewModel: ResetPasswordViewModel? = null
) {

    // The outer layout is sized to the configuration's screen width and height in dp rather than
    // to the incoming constraints.
    val configuration = LocalConfiguration.current
    ConstraintLayout(
        modifier = Modifier
            .width(configuration.screenWidthDp.dp)
            .height(configuration.screenHeightDp.dp)
            .background(Color.White)
    ) {
        val (
            logo,
            divider,
            content,
            switchToQrLogin,
            continueAsGuest
        ) = createRefs()
        Box(
            modifier = Modifier
                .constrainAs(logo) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
                .fillMaxWidth(0.3f),
            contentAlignment = Alignment.Center
        ) {
            Logo(modifier = Modifier.fillMaxWidth(0.75f))
        }
        Box(
            modifier = Modifier
                .constrainAs(divider) {
                    start.linkTo(logo.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // Stretches the divider between the parent's top and bottom links, so it spans
                    // the full height.
                    height = Dimension.fillToConstraints
                }
                .width(1.dp)
                .background(colorResource(id = R.color.semantic_inactive_ui))
        )
        // The column has a fixed screen height and scrolls inside it, so a form taller than the
        // screen, for example with the keyboard or error texts shown, stays reachable.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .height(configuration.screenHeightDp.dp)
                .verticalScroll(rememberScrollState(), enabled = true)
                .constrainAs(content) {
                    start.linkTo(divider.end)
                    top.linkTo(parent.top)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.White)
            ) {
                // The form and the links are placed in an inner ConstraintLayout: the QR link sits
                // below the form and the third link sits below the QR link.
                JoinWithAccountManuallyBlock(
                    modifier = Modifier.constrainAs(content) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    },
                    authViewModel = authViewModel,
                    resetPasswordViewModel = resetPasswordViewModel
                )
                Text(
                    text = stringResource(id = R.string.switch_to_qr_login).uppercase(),
                    fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
                    color = colorResource(id = R.color.shareColorPrimary),
                    style = TextStyle(),
                    modifier = Modifier
                        .constrainAs(switchToQrLogin) {
                            top.linkTo(content.bottom)
                            centerHorizontallyTo(parent)
                        }
                        .clickable {
                            guestViewModel?.navigateToLoginScanner()
                        }
                )
                // A null view model, session manager or static settings counts as guest access
                // disabled. In that case the imprint link is shown and leads to the legal notice
                // through navigateToAbout.
                if (authViewModel?.sessionManager?.staticSettings?.guestEnabled == true)
                    Text(
                        text = stringResource(id = R.string.continue_as_guest).uppercase(),
                        fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
                        color = colorResource(id = R.color.shareColorPrimary),
                        style = TextStyle(),
                        modifier = Modifier
                            .constrainAs(continueAsGuest) {
                                top.linkTo(switchToQrLogin.bottom)
                                centerHorizontallyTo(parent)
                            }
                            .clickable {
                                guestViewModel?.continueAsGuest()
                            }
                    )
                else
                    Text(
                        text = stringResource(id = R.string.main_activity_imprint_content_headline).uppercase(),
                        fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
                        color = colorResource(id = R.color.shareColorPrimary),
                        style = TextStyle(),
                        modifier = Modifier
                            .constrainAs(continueAsGuest) {
                                top.linkTo(switchToQrLogin.bottom)
                                centerHorizontallyTo(parent)
                            }
                            .clickable {
                                authViewModel?.navigateToAbout()
                            }
                    )
            }
        }
    }
}

/**
 * Passes the current orientation and the isTablet flag to ScreenSwitcher along with the three
 * layouts. Of those layouts, only the portrait one applies ShareTheme itself.
 */
@Composable
fun JoinWithAccountManuallyPage(
    isTablet: Boolean = false,
    authViewModel: AuthViewModel? = null,
    guestViewModel: GuestViewModel? = null,
    resetPasswordViewModel: ResetPasswordViewModel? = null
) {
    ScreenSwitcher(
        orientation = CurrentOrientation(),
        isTablet = isTablet,
        onPortraitMobile = {
            JoinWithAccountManuallyPortrait(
                authViewModel = authViewModel,
                guestViewModel = guestViewModel,
                resetPasswordViewModel = resetPasswordViewModel
            )
        },
        onLandScapeMobile = {
            JoinWithAccountManuallyLandscape(
                authViewModel = authViewModel,
                guestViewModel = guestViewModel,
                resetPasswordViewModel = resetPasswordViewModel
            )
        },
        onTablet = {
            JoinWithAccountManuallyTablet(
                authViewModel = authViewModel,
                guestViewModel = guestViewModel,
                resetPasswordViewModel = resetPasswordViewModel
            )
        }
    )
}

/**
 * Portrait phone layout: the form is pinned to the top. The third link is pinned to the bottom,
 * and the QR link's bottom is linked to that link's top, so the two stack upward from the screen's
 * bottom edge.
 */
@Composable
fun JoinWithAccountManuallyPortrait(
    authViewModel: AuthViewModel? = null,
    guestViewModel: GuestViewModel? = null,
    resetPasswordViewModel: ResetPasswordViewModel? = null
) {
    val configuration = LocalConfiguration.current
    ShareTheme {
        ConstraintLayout(
            modifier = Modifier
                .height(configuration.screenHeightDp.dp)
                .width(configuration.screenWidthDp.dp)
        ) {
            val (
                content,
                switchToQrLogin,
                continueAsGuest
            ) = createRefs()
            JoinWithAccountManuallyBlock(
                modifier = Modifier.constrainAs(content) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                },
                authViewModel = authViewModel,
                resetPasswordViewModel = resetPasswordViewModel
            )
            Text(
                text = stringResource(id = R.string.switch_to_qr_login).uppercase(),
                fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
                color = colorResource(id = R.color.shareColorPrimary),
                style = TextStyle(),
                modifier = Modifier
                    .constrainAs(switchToQrLogin) {
                        bottom.linkTo(continueAsGuest.top)
                        centerHorizontallyTo(parent)
                    }
                    .clickable {
                        guestViewModel?.navigateToLoginScanner()
                    }
            )
            // Guest access enabled in static settings shows continue-as-guest. Otherwise,
            // including when any link in that chain is null, the imprint link is shown.
            if (authViewModel?.sessionManager?.staticSettings?.guestEnabled == true)
                Text(
                    text = stringResource(id = R.string.continue_as_guest).uppercase(),
                    fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
                    color = colorResource(id = R.color.shareColorPrimary),
                    style = TextStyle(),
                    modifier = Modifier
                        .constrainAs(continueAsGuest) {
                            bottom.linkTo(parent.bottom)
                            centerHorizontallyTo(parent)
                        }
                        .clickable {
                            guestViewModel?.continueAsGuest()
                        }
                )
            else
                Text(
                    text = stringResource(id = R.string.main_activity_imprint_content_headline).uppercase(),
                    fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
                    color = colorResource(id = R.color.shareColorPrimary),
                    style = TextStyle(),
                    modifier = Modifier
                        .constrainAs(continueAsGuest) {
                            bottom.linkTo(parent.bottom)
                            centerHorizontallyTo(parent)
                        }
                        .clickable {
                            authViewModel?.navigateToAbout()
                        }
                )
        }
    }
}

/**
 * Tablet layout: a centred logo at the top, a spacer below it, then the form at a fixed 500 dp
 * width. The QR link and the third link are stacked upward from the bottom as in portrait.
 */
@Composable
fun JoinWithAccountManuallyTablet(
    authViewModel: AuthViewModel? = null,
    guestViewModel: GuestViewModel? = null,
    resetPasswordViewModel: ResetPasswordViewModel? = null,
    ) {
    val configuration = LocalConfiguration.current
    ConstraintLayout(
        modifier = Modifier
            .width(configuration.screenWidthDp.dp)
            .height(configuration.screenHeightDp.dp)
            .background(Color.White)
    ) {
        val (
            logo,
            spacing,
            content,
            switchToQrLogin,
            continueAsGuest
        ) = createRefs()
        // Sized as a fraction of the available height. For example, with 800 dp available the logo
        // takes about 134 dp and the spacer below it 80 dp.
        Logo(
            modifier = Modifier
                .constrainAs(logo) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                }
                .fillMaxHeight(0.167f)

        )
        Spacer(
            modifier = Modifier
                .constrainAs(spacing) {
                    // Constrained only at its top, so its only job is to push the form down below
                    // the logo.
                    top.linkTo(logo.bottom)
                }
                .fillMaxHeight(0.1f)
        )
        // A fixed 500 dp width, unlike the phone layouts, which let the form size itself.
        JoinWithAccountManuallyBlock(
            modifier = Modifier
                .constrainAs(content) {
                    top.linkTo(spacing.bottom)
                    centerHorizontallyTo(parent)
                }
                .width(500.dp),
            authViewModel = authViewModel,
            resetPasswordViewModel = resetPasswordViewModel
        )
        Text(
            text = stringResource(id = R.string.switch_to_qr_login).uppercase(),
            fontSize = dimensionResource(
                id = R.dimen.font_size_medium
            ).value.sp,
            color = colorResource(id = R.color.shareColorPrimary),
            style = TextStyle(),
            modifier = Modifier
                .constrainAs(switchToQrLogin) {
                    bottom.linkTo(continueAsGuest.top)
                    centerHorizontallyTo(parent)
                }
                .clickable {
                    guestViewModel?.navigateToLoginScanner()
                }
        )
        // Same rule as in the other layouts: the guest link appears only when guestEnabled is
        // true, and otherwise the imprint link leads to the legal notice.
        if (authViewModel?.sessionManager?.staticSettings?.guestEnabled == true)
            Text(
                text = stringResource(id = R.string.continue_as_guest).uppercase(),

                fontSize = dimensionResource(
                    id = R.dimen.font_size_medium
                ).value.sp,
                color = colorResource(id = R.color.shareColorPrimary),
                style = TextStyle(),
                modifier = Modifier
                    .constrainAs(continueAsGuest) {
                        bottom.linkTo(parent.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .clickable {
                        guestViewModel?.continueAsGuest()
                    }
            )
        else
            Text(
                text = stringResource(id = R.string.main_activity_imprint_content_headline).uppercase(),
                fontSize = dimensionResource(
                    id = R.dimen.font_size_medium
                ).value.sp,
                color = colorResource(id = R.color.shareColorPrimary),
                style = TextStyle(),
                modifier = Modifier
                    .constrainAs(continueAsGuest) {
                        bottom.linkTo(parent.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .clickable {
                        authViewModel?.navigateToAbout()
                    }
            )
    }
}
