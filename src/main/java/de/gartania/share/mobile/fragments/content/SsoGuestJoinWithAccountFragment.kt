/*
 * Builds the join-with-account screen as Compose UI and wires its view-model events to navigation
 * and to an OpenID-based single sign-on login. The user types an email and presses continue. The
 * resulting webfinger lookup either routes to the password screen or starts SSO by creating an
 * auth state. Once that state exists, the fragment hands AppAuth two pending intents back to
 * MainActivity, one for success and one for cancel. Any login success then runs navigateToCall,
 * which fetches the invitation call and either opens it or joins it with the session's invitation
 * token. The composables at the bottom choose a portrait, landscape or tablet layout around one
 * shared input block.
 */
package de.gartania.share.mobile.fragments.content

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.Navigation.findNavController
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.ui.util.WindowSize
import de.gartania.share.base.ui.util.rememberWindowSizeClass
import de.gartania.share.base.utility.SsoAuthstate
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.SsoLoginEmailViewModel
import de.gartania.share.base.viewmodel.SsoViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.mainContentViewModelProvider
import net.openid.appauth.AuthorizationService
import org.koin.android.ext.android.inject
import timber.log.Timber
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import de.gartania.share.base.ui.button.TextRectangleButton
import de.gartania.share.base.ui.theme.ShareTheme
import de.gartania.share.base.ui.util.CurrentOrientation
import de.gartania.share.base.ui.util.ScreenSwitcher
import de.gartania.share.mobile.ui.Logo
import java.util.Locale

/**
 * Hosts the Compose screen and owns every observer that reacts to the view models' events. The
 * observers are bound to viewLifecycleOwner, so they stop when the fragment's view is destroyed.
 */
class SsoGuestJoinWithAccountFragment : BaseFragment() {

    /**
     * Injected with Koin, while the others come from the activity and main-content providers. It
     * is public and is passed into the composables, which read deep-link, session, username and
     * guest-setting state from it.
     */
    val authViewModel: AuthViewModel by inject()
    private val mobileMenuViewModel: MobileMenuViewModel by activityViewModelProvider()
    private val guestViewModel: GuestViewModel by activityViewModelProvider()
    private val ssoAuthViewModel: SsoViewModel by inject()
    private val ssoLoginEmailViewModel: SsoLoginEmailViewModel by mainContentViewModelProvider()
    private val callViewModel: CallActivityViewModel by activityViewModelProvider()

    /**
     * Acts only for an invitation-link login deep link with a logged-in user, and does nothing
     * otherwise. It is reached both from loginSuccessEvent and from the SSO LOGIN_SUCCESS event,
     * so it can run more than once for the same screen.
     */
    private fun navigateToCall() {
        if (authViewModel.deepLinkType == AuthViewModel.DeepLinkType.INVITATION_LINK_LOGIN && authViewModel.loggedIn) {
            // Dropping earlier observers first means a second call replaces the call-info observer
            // instead of adding one, so one result cannot trigger two joins.
            guestViewModel.guestCallInfo.removeObservers(viewLifecycleOwner)
            guestViewModel.guestCallInfo.observe(viewLifecycleOwner, { call ->
                if (call != null && call.id != null && call.invitationLink != null) {
                    // A user who already takes part opens the call directly, anyone else joins via the invitation
                    if (call.participants.any {
                            // The current user's id is read by casting the session value to
                            // SelfEntity. Without a session the right-hand side is null, and only
                            // a participant with a null userId would then match.
                            it.userId == (authViewModel.userSession.value as SelfEntity?)?.userEntity()?.id
                        }) {
                        (activity as MainActivity).navigateToCallActivity(call.id!!)
                    } else {
                        // Joins through the invitation using the token held by the session
                        // manager. The call screen opens later, from the invitationCallJoinSuccess
                        // observer below.
                        callViewModel.joinInvitationCall(
                            call.id!!,
                            authViewModel.sessionManager.currentInvitationToken!!
                        )
                    }
                }
                // This is re-registered on every call-info update, with the old observer removed
                // first. getContentIfNotHandled makes one join result navigate at most once, and
                // an already consumed event returns early.
                callViewModel.invitationCallJoinSuccess.removeObservers(viewLifecycleOwner)
                callViewModel.invitationCallJoinSuccess.observe(viewLifecycleOwner, {
                    (activity as MainActivity).navigateToCallActivity(it.getContentIfNotHandled() ?: return@observe)
                })
            })
            // The observer above is attached before this request starts, so the fetched call info
            // reaches it.
            guestViewModel.getInvitationCallInfo()
        }
    }

    /**
     * Registers every event handler for this screen. It must run after the view lifecycle exists,
     * which is why onCreateView calls it.
     */
    private fun setupObservers() {
        // The three guest navigation events below each move from this fragment to a different
        // destination of the R.id.navigation_fragment graph: the password screen, the
        // join-as-guest screen or the QR login scanner.
        guestViewModel.navigateToJoinWithAccountPasswordSso.observe(viewLifecycleOwner, EventObserver {
            val action = SsoGuestJoinWithAccountFragmentDirections
                .actionSsoGuestJoinWithAccountFragmentToSsoGuestJoinWithAccountPasswordFragment()
            findNavController(requireActivity(), R.id.navigation_fragment)
                .navigate(action)
        })

        guestViewModel.navigateToJoinAsGuest.observe(viewLifecycleOwner, EventObserver{
            val action = SsoGuestJoinWithAccountFragmentDirections
                .actionSsoGuestJoinWithAccountFragmentToSsoJoinAsGuestFragment()

            findNavController(requireActivity(), R.id.navigation_fragment).navigate(action)
        })

        guestViewModel.navigateToLoginScanner.observe(viewLifecycleOwner, EventObserver{
            val action = SsoGuestJoinWithAccountFragmentDirections
                .actionSsoGuestJoinWithAccountFragmentToLoginScannerFragment2()

            findNavController(requireActivity(), R.id.navigation_fragment).navigate(action)
        })

        // Consumes each webfinger result only once, so a redelivered value does not navigate or
        // start SSO again.
        ssoLoginEmailViewModel.ssoWebfinger.observe(viewLifecycleOwner, { webfingerEntity ->
            val webfinger = webfingerEntity.getContentIfNotHandled() ?: return@observe
            // Without SSO links the user continues with the password login
            if (webfinger.links == null || webfinger.links?.isEmpty() == true) {
                // This goes to the same password destination used by
                // navigateToJoinWithAccountPasswordSso and navigateToLoginPassword.
                val action = SsoGuestJoinWithAccountFragmentDirections
                    .actionSsoGuestJoinWithAccountFragmentToSsoGuestJoinWithAccountPasswordFragment()

                findNavController(requireActivity(), R.id.navigation_fragment).navigate(action)
            } else {
                // Only the first SSO link is used. Any exception from creating the auth state is
                // logged at debug level, and the user stays on this screen without further
                // feedback here.
                try {
                    ssoAuthViewModel.createSSOAuthState(webfinger.links?.first()!!)
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }
        })

        // A successful login through this route ends in the same call navigation as an SSO login.
        authViewModel.loginSuccessEvent.observe(viewLifecycleOwner, {
            navigateToCall()
        })

        // Each SSO event is consumed once. AUTHSTATE_CREATED starts the browser authorization, and
        // LOGIN_SUCCESS continues to the call.
        ssoAuthViewModel.ssoEvent.observe(viewLifecycleOwner, {
            when (it.getContentIfNotHandled() ?: return@observe) {
                SsoViewModel.SsoEvent.AUTHSTATE_CREATED -> {
                    // If no auth state was stored, the event is ignored and no authorization
                    // starts.
                    if (SsoAuthstate.state != null) {
                        // Both intents target MainActivity and differ only in the LOGINSUCCESS
                        // extra. True marks a completed authorization and false marks a cancelled
                        // one.
                        val intent = Intent(requireContext(), MainActivity::class.java)
                        val retrivedIntent = Intent(requireContext(), MainActivity::class.java)
                        intent.putExtra("LOGINSUCCESS", true)
                        retrivedIntent.putExtra("LOGINSUCCESS", false)
                        // Android 12 (API 31) and later require an explicit mutability flag on a
                        // PendingIntent. FLAG_MUTABLE lets data be filled in when the intent is
                        // sent. Older versions take only FLAG_UPDATE_CURRENT.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            val authorizationService = AuthorizationService(
                                requireContext()
                            )
                            // The request codes 0 and 1 must differ because PendingIntent matching
                            // ignores extras. With the same code, the second getActivity with
                            // FLAG_UPDATE_CURRENT would return the first PendingIntent and
                            // overwrite LOGINSUCCESS=true with false.
                            val successIntent = PendingIntent.getActivity(requireContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                            val canceledIntent = PendingIntent.getActivity(requireContext(), 1, retrivedIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                            // The username is passed as a nullable String taken from
                            // authViewModel.
                            ssoLoginEmailViewModel.ssoAuthenticateUser(
                                authorizationService,
                                successIntent,
                                canceledIntent,
                                authViewModel.username.value as String?
                            )
                        } else {
                            // This branch matches the one above except for the missing
                            // FLAG_MUTABLE.
                            val authorizationService = AuthorizationService(
                                requireContext()
                            )
                            val successIntent = PendingIntent.getActivity(requireContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                            val canceledIntent = PendingIntent.getActivity(requireContext(), 1, retrivedIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                            ssoLoginEmailViewModel.ssoAuthenticateUser(
                                authorizationService,
                                successIntent,
                                canceledIntent,
                                authViewModel.username.value as String?
                            )
                        }
                    }
                }
                SsoViewModel.SsoEvent.LOGIN_SUCCESS -> {
                    navigateToCall()
                }
                else -> {
                    // Any other SSO event is only logged as a warning and changes nothing on
                    // screen.
                    Timber.w("Unknown Sso Event")
                }
            }
        })

        // This is a third route to the password screen, triggered by the email view model rather
        // than by the webfinger result.
        ssoLoginEmailViewModel.navigateToLoginPassword.observe(viewLifecycleOwner, EventObserver {
            val action = SsoGuestJoinWithAccountFragmentDirections
                .actionSsoGuestJoinWithAccountFragmentToSsoGuestJoinWithAccountPasswordFragment()

            findNavController(requireActivity(), R.id.navigation_fragment).navigate(
                action
            )
        })
    }

    /**
     * Observers are set up before the ComposeView is returned, so events emitted while the first
     * composition runs are already handled.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupObservers()

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle rather than the
            // fragment's. The UI is therefore torn down when the view is destroyed, for example on
            // the back stack, and rebuilt with the next view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // If the fragment has no activity, mWindowSize is null, and null differs from
                // Compact, so mIsTablet becomes true. Any non-Compact size class also counts as
                // tablet.
                val mWindowSize = activity?.rememberWindowSizeClass()
                val mIsTablet = mWindowSize != WindowSize.Compact

                JoinWithAccountPage(
                    mIsTablet,
                    guestViewModel,
                    authViewModel,
                    ssoLoginEmailViewModel
                )
            }
        }
    }
}

/**
 * Stacks the logo, a spacer and a 500dp-wide input block from the top, with two text links pinned
 * to the bottom. The logo takes 16.7% of the height and the spacer 10%. The lowest link depends on
 * whether guest access is enabled.
 */
@Composable
fun JoinWithAccountTablet(guestViewModel: GuestViewModel? = null, authViewModel: AuthViewModel? = null, ssoLoginEmailViewModel: SsoLoginEmailViewModel? = null) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
    ) {
        // Every child is positioned through these constraint references. The block only hangs
        // below the spacer, while the two links are chained upward from the parent bottom.
        val (logo, spacer, block, continueView, switchToQrLogin) = createRefs()

        Logo(modifier = Modifier.constrainAs(logo) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }.fillMaxHeight(0.167f))
        Spacer(modifier = Modifier.constrainAs(spacer) {
            top.linkTo(logo.bottom)
        }.fillMaxHeight(0.1f))
        JoinWithAccountBlock(modifier = Modifier.constrainAs(block) {
            top.linkTo(spacer.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }.width(500.dp), guestViewModel, authViewModel, ssoLoginEmailViewModel)
        Text(
            text = stringResource(id = R.string.switch_to_qr_login).uppercase(Locale.ROOT),
            modifier = Modifier.constrainAs(switchToQrLogin) {
                // The QR login link sits directly above continueView. Either branch below assigns
                // that reference, so this constraint always has an anchor.
                bottom.linkTo(continueView.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }.clickable {
                guestViewModel?.navigateToLoginScanner()
            },
            color = colorResource(id = R.color.shareColorPrimary),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
            style = TextStyle()
        )
        // This is true only when every step of the chain is non-null and guestEnabled is true.
        // With a null authViewModel, such as the default parameters, the about link is shown
        // instead of continue as guest.
        if (authViewModel?.sessionManager?.staticSettings?.guestEnabled == true) Text(
            text = stringResource(id = R.string.continue_as_guest).uppercase(Locale.ROOT),
            modifier = Modifier.constrainAs(continueView) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }.clickable {
                guestViewModel?.continueAsGuest()
            },
            color = colorResource(id = R.color.shareColorPrimary),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
            style = TextStyle()
        )
        else Text(
            text = stringResource(id = R.string.main_activity_imprint_content_headline).uppercase(Locale.ROOT),
            modifier = Modifier.constrainAs(continueView) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }.clickable {
                authViewModel?.navigateToAbout()
            },
            color = colorResource(id = R.color.shareColorPrimary),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp,
            style = TextStyle()
        )
    }
}

/**
 * The phone portrait layout is the only one wrapped in ShareTheme. It sizes itself to the
 * configuration's screen size in dp and shows only the input block, with no logo, QR link or guest
 * link.
 */
@Composable
fun JoinWithAccountPortrait(guestViewModel: GuestViewModel? = null, authViewModel: AuthViewModel? = null, ssoLoginEmailViewModel: SsoLoginEmailViewModel? = null) {
    val config = LocalConfiguration.current
    ShareTheme {
        ConstraintLayout(
            modifier = Modifier
                .height(config.screenHeightDp.dp)
                .width(config.screenWidthDp.dp)
        ) {
            JoinWithAccountBlock(modifier = Modifier, guestViewModel, authViewModel, ssoLoginEmailViewModel)
        }
    }
}

/**
 * The phone landscape layout splits the screen into a logo column 30% wide, a 1dp divider and a
 * login column. The login column holds the block, the QR login button and the guest or about
 * button, stacked upward from the bottom.
 */
@Composable
fun JoinWithAccountLandscape(guestViewModel: GuestViewModel? = null, authViewModel: AuthViewModel? = null, ssoLoginEmailViewModel: SsoLoginEmailViewModel? = null) {
    val config = LocalConfiguration.current
    ConstraintLayout(
        modifier = Modifier
            .size(config.screenWidthDp.dp, config.screenHeightDp.dp)
            .background(Color.Transparent)
    ) {
        val (logo, divider, login, continueText, switchToQrLogin) = createRefs()

        Box(
            modifier = Modifier.constrainAs(logo) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }.fillMaxWidth(0.3f),
            contentAlignment = Alignment.Center
        ) {
            // The logo fills 75% of the logo column's width, about 22.5% of the full screen width,
            // and is centered in it.
            Logo(modifier = Modifier.fillMaxWidth(0.75f))
        }
        // Vertical separator between the logo and the login area
        Box(
            modifier = Modifier.constrainAs(divider) {
                start.linkTo(logo.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
                .width(1.dp)
                .background(colorResource(id = R.color.semantic_inactive_ui))
        ) {
        }
        JoinWithAccountBlock(modifier = Modifier.constrainAs(login) {
            start.linkTo(divider.end)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            // Tying the top to the parent and the bottom to the QR button centers the block
            // vertically in the space above that button.
            bottom.linkTo(switchToQrLogin.top)
        }.width(500.dp), guestViewModel, authViewModel, ssoLoginEmailViewModel)

        Button(
            onClick = {
                guestViewModel?.navigateToLoginScanner()
            },
            modifier = Modifier.constrainAs(switchToQrLogin) {
                start.linkTo(divider.end)
                end.linkTo(parent.end)
                bottom.linkTo(continueText.top)
            },
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.transparent_color))
        ) {
            // The button background uses the transparent color resource, so only the
            // primary-colored text is visible.
            Text(
                text = stringResource(id = R.string.switch_to_qr_login).uppercase(Locale.ROOT),
                color = colorResource(id = R.color.shareColorPrimary)
            )
        }

        // This follows the same guest rule as the tablet layout: continue as guest only when
        // guestEnabled is true, otherwise the imprint headline leads to the about screen.
        if (authViewModel?.sessionManager?.staticSettings?.guestEnabled == true) Button(
            onClick = {
                guestViewModel?.continueAsGuest()
            },
            modifier = Modifier.constrainAs(continueText) {
                start.linkTo(divider.end)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.transparent_color))
        ) {
            Text(
                text = stringResource(id = R.string.continue_as_guest).uppercase(Locale.ROOT),
                color = colorResource(id = R.color.shareColorPrimary)
            )
        }
        else Button(
            onClick = {
                authViewModel?.navigateToAbout()
            },
            modifier = Modifier.constrainAs(continueText) {
                start.linkTo(divider.end)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.transparent_color))
        ) {
            Text(
                text = stringResource(id = R.string.main_activity_imprint_content_headline).uppercase(Locale.ROOT),
                color = colorResource(id = R.color.shareColorPrimary)
            )
        }
    }
}

/**
 * The shared input block holds a title, an explanation, an email field, an optional error line and
 * the continue button. Errors come from two boolean streams of SsoLoginEmailViewModel. Pressing
 * continue hands the current email state to JoinWithAccountContinueAction.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun JoinWithAccountBlock(
    modifier: Modifier,
    guestViewModel: GuestViewModel? = null,
    authViewModel: AuthViewModel? = null,
    ssoLoginEmailViewModel: SsoLoginEmailViewModel? = null,
) {
    val kc = LocalSoftwareKeyboardController.current

    // No initial value is given, so these are state flows collected as Compose state. A null view
    // model gives a null state here, and every check below treats that as no error.
    val error = ssoLoginEmailViewModel?.showEmptyTextError?.collectAsState()

    val userDoesntExistError = ssoLoginEmailViewModel?.showUserDoesNotExistsError?.collectAsState()

    val style = TextStyle(
        color = colorResource(id = R.color.primaries_primary_light),
        fontSize = 14.sp,
        fontWeight = FontWeight(400)
    )

    val styleHint = TextStyle(
        color = colorResource(id = R.color.primaries_primary_light),
        fontSize = 14.sp,
        fontWeight = FontWeight(200)
    )

    // The MutableState object itself goes to the continue action, while emailInput is a delegate
    // for reading and writing it in this composable. The action can therefore read the current
    // text at click time.
    val emailState = remember { mutableStateOf("") }
    var emailInput by emailState

    // The empty-input error takes priority. When both flags are true, only "please enter username"
    // is shown, and with neither flag the message is empty.
    val intermediateErrorMessage = if (error?.value == true) {
        stringResource(id = R.string.please_enter_username)
    } else if (userDoesntExistError?.value == true) {
        stringResource(id = R.string.user_doesnt_exist)
    } else ""

    ConstraintLayout(
        modifier = modifier
    ) {
        val (title, text, input, errorMessage, loginButton) = createRefs()

        Text(
            text = stringResource(id = R.string.join_with_account),
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
            },
            fontSize = 24.sp,
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(id = R.string.join_as_account_message),
            modifier = Modifier.constrainAs(text) {
                top.linkTo(title.bottom)
            },
            textAlign = TextAlign.Center
        )


        // Fixed at 56dp height and a single line. The Done key only hides the keyboard and does
        // not submit, so the user must press continue.
        TextField(
            value = emailInput,
            onValueChange = {
                emailInput = it
            },
            modifier = Modifier
                .constrainAs(input) {
                    top.linkTo(text.bottom)
                }
                .height(56.dp),
            textStyle = style,
            placeholder = {
                Text(
                    text = "",
                    style = styleHint
                )
            },
            label = null,
            leadingIcon = {
                Icon(imageVector = Icons.Filled.Email, contentDescription = null)
            },
            trailingIcon = {
                if (error?.value == true) {
                    // The warning icon and isError follow only the empty-input flag. The
                    // user-does-not-exist error shows its text line but no warning icon or error
                    // colors on the field.
                    Icon(imageVector = Icons.Filled.Warning, contentDescription = null)
                }
            },
            isError = error?.value ?: false,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { kc?.hide() }),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.textFieldColors(
                focusedIndicatorColor = colorResource(id = R.color.shareColorPrimary),
                unfocusedIndicatorColor = colorResource(id = R.color.tool_box_separator_light),
                cursorColor = colorResource(id = R.color.tool_box_separator_light),
                errorIndicatorColor = colorResource(id = R.color.abort_subtle_color)
            )
        )
        // The error line is composed only while one of the flags is true. Otherwise the
        // errorMessage reference has no content, which is why the button's anchor switches below.
        if (error?.value == true || userDoesntExistError?.value == true) {
            Text(
                text = intermediateErrorMessage,
                modifier = Modifier.constrainAs(errorMessage) {
                    top.linkTo(input.bottom)
                },
                color = colorResource(R.color.abort_subtle_color),
                fontSize = dimensionResource(R.dimen.font_size_medium).value.sp
            )
        }
        // The click handler is built during composition by JoinWithAccountContinueAction from the
        // view models and the email state. This block does not check the input itself.
        TextRectangleButton(
            modifier = Modifier.constrainAs(loginButton) {
                // The button sits below the error message only while one is shown
                if (error?.value == true || userDoesntExistError?.value == true) {
                    // Anchoring to the error line while it exists keeps the button from
                    // overlapping the message. Without an error, the button attaches directly
                    // under the field.
                    top.linkTo(errorMessage.bottom)
                } else {
                    top.linkTo(input.bottom)
                }
            }.height(dimensionResource(id = R.dimen.login_button_height)),
            text = stringResource(R.string.continue_text).uppercase(Locale.ROOT),
            fontSize = dimensionResource(R.dimen.font_size_medium).value.sp,
            onClick = JoinWithAccountContinueAction(authViewModel, emailState, ssoLoginEmailViewModel, guestViewModel)
        )
    }
}

/**
 * Hands the three layouts to ScreenSwitcher together with the current orientation and the tablet
 * flag from the fragment, and ScreenSwitcher shows one of them. All three layouts receive the same
 * three view models.
 */
@Composable
fun JoinWithAccountPage(isTablet: Boolean = false, guestViewModel: GuestViewModel, authViewModel: AuthViewModel, ssoLoginEmailViewModel: SsoLoginEmailViewModel) {
    ScreenSwitcher(
        orientation = CurrentOrientation(),
        onPortraitMobile = {
            JoinWithAccountPortrait(guestViewModel, authViewModel, ssoLoginEmailViewModel)
        },
        onLandScapeMobile = {
            JoinWithAccountLandscape(guestViewModel, authViewModel, ssoLoginEmailViewModel)
        },
        onTablet = {
            JoinWithAccountTablet(guestViewModel, authViewModel, ssoLoginEmailViewModel)
        },
        isTablet = isTablet
    )
}
