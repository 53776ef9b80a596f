/*
 * Shows the guest join screen: a fragment hosts a ComposeView whose content picks a portrait,
 * landscape or tablet layout, and each layout embeds one shared form block for a guest name, an
 * optional company and a remember-me choice. The form reads and writes the name, company and
 * remember flag held as LiveData in AuthViewModel, so the typed text lives in the view model and
 * the fragment caches it on pause. Pressing continue with a non-empty name launches joinAsGuest.
 * The view models then emit events, and the fragment's observers turn them into navigation to the
 * waiting room, the after-call screen, the not-open screen or a join-with-account screen.
 * Observers are registered before the compose content is set, and the back buttons call
 * GuestViewModel's navigateToJoinWithAccount instead of navigating themselves.
 */
package de.gartania.share.mobile.fragments.content

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.ui.util.WindowSize
import de.gartania.share.base.ui.util.rememberWindowSizeClass
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.mobile.R
import org.koin.android.ext.android.inject
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.compose.ConstraintLayout
import de.gartania.share.base.ui.button.TextRectangleButton
import de.gartania.share.base.ui.theme.ShareTheme
import de.gartania.share.base.ui.util.CurrentOrientation
import de.gartania.share.base.ui.util.ScreenSwitcher
import de.gartania.share.mobile.ui.Logo
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Hosts the compose guest form and turns view model events into navigation; it holds no UI state
 * of its own beyond the two view model references.
 */
class SsoJoinAsGuestFragment : BaseFragment() {

  /**
   * Resolved lazily through Koin on first access; it supplies the form fields, the remember-guest
   * value and the login and call-state events observed below.
   */
  val authViewModel: AuthViewModel by inject()
  /**
   * Obtained through activityViewModelProvider; it supplies the guest call info read by the form
   * and the navigation events handled in setupObservers.
   */
  private val guestViewModel: GuestViewModel by activityViewModelProvider()

  /**
   * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed and
   * added again each time onCreateView runs.
   */
  private fun setupObservers() {
    // Wrapped in EventObserver, unlike the call-finished observer below, which peeks at its event.
    guestViewModel.navigateToWaitingRoom.observe(viewLifecycleOwner, EventObserver {
      Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
        SsoJoinAsGuestFragmentDirections.actionSsoJoinAsGuestFragmentToGuestUserWaitingRoomFragment2()
      )
    })
    guestViewModel.navigateToJoinWithAccount.observe(viewLifecycleOwner, EventObserver {
      // Only an explicit true flag leads to the SSO account screen; false, a null flag or null
      // static settings all fall back to the manual screen.
      if (authViewModel.sessionManager.staticSettings?.ssoEnabled == true) {
        Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
          SsoJoinAsGuestFragmentDirections.actionSsoJoinAsGuestFragmentToSsoGuestJoinWithAccountFragment()
        )
      } else {
        Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
          SsoJoinAsGuestFragmentDirections.actionSsoJoinAsGuestFragmentToSsoGuestJoinWithAccountManuallyFragment()
        )
      }
    })
    // Peeks so the message is shown again even if the event was already handled
    authViewModel.invitationCallAlreadyFinished.observe(viewLifecycleOwner) { event ->
      event.peekContent()?.let { msg ->
        AlertDialog.Builder(requireContext()).apply {
          setMessage(msg)
          // Only a negative button is set, labelled with R.string.ok; tapping it navigates to the
          // after-call screen first and then dismisses the dialog.
          setNegativeButton(R.string.ok) { dialog, _ ->
            this@SsoJoinAsGuestFragment.findNavController().navigate(
              SsoJoinAsGuestFragmentDirections.actionSsoJoinAsGuestFragmentToGuestUserAfterCallFragment2()
            )
            dialog.dismiss()
          }
        }.create().show()
      }
    }
    // Any emission, whatever its value, leads to the not-open screen; without EventObserver, a
    // value the LiveData already holds is delivered again whenever this observer is re-registered.
    authViewModel.waitingRoomNotOpen.observe(viewLifecycleOwner) {
      Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
        SsoJoinAsGuestFragmentDirections.actionGlobalCallNotOpenFragment()
      )
    }
    authViewModel.loginSuccessEvent.observe(
      viewLifecycleOwner,
      EventObserver<UserEntity.UserType> {
        // Only a guest login moves on, through GuestViewModel's navigateToWaitingroom; other user
        // types are ignored by this screen.
        if (it == UserEntity.UserType.GUEST) {
          guestViewModel.navigateToWaitingroom()
        }
      })
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Runs on every view creation; viewLifecycleOwner already exists inside onCreateView, so the
    // observers attach to this view instance.
    setupObservers()

    val composeView = ComposeView(requireContext()).apply {
      // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
      // view is detached from the window.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }
    // Requests the cached remember-guest value before the content is composed; the form observes
    // preFillGuestUserLogin for the checkbox state.
    authViewModel.requestCachedRememberGuestValue()
    composeView.setContent {
      // Any window size class other than Compact counts as tablet; a null activity also yields
      // true, because null != Compact.
      JoinAsGuestPage(
        activity?.rememberWindowSizeClass() != WindowSize.Compact,
        guestViewModel,
        authViewModel
      )
    }

    return composeView
  }

  override fun onPause() {
    super.onPause()

    // Caches whatever name and company are currently typed each time the fragment pauses, for
    // example when it navigates away or the app is backgrounded.
    authViewModel.cacheGuestNameAndCompany()
  }
}

/**
 * Shared guest form used by every layout. Both view models may be null: then the fields show empty
 * text, the checkbox is unchecked, and edits and the continue action do nothing, because every
 * access is a null-safe call.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun JoinAsGuestBlock(
    modifier: Modifier,
    guestViewModel: GuestViewModel? = null,
    authViewModel: AuthViewModel? = null
) {
    val focusManager = LocalFocusManager.current
    // May be null, in which case the Done action on the company field does nothing.
    val kc = LocalSoftwareKeyboardController.current
    val textFieldStyleHint = TextStyle(
        color = colorResource(id = R.color.primaries_primary_light),
        fontSize = 14.sp,
        fontWeight = FontWeight(200)
    )
    val currentCall = guestViewModel?.guestCallInfo?.value
    println(currentCall)
    val textFieldStyle = TextStyle(
        color = colorResource(id = R.color.primaries_primary_light),
        fontSize = 14.sp,
        fontWeight = FontWeight(400)
    )
    // Set only by the continue button; when true, the name field is marked as an error, the
    // required message appears and the company field moves below it.
    val error = remember { mutableStateOf(false) }
    // Tied to this composition, so a joinAsGuest launched from it is cancelled if the block leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // observeAsState starts from the LiveData's current value, which may be null, so each read
    // below falls back to empty text or false.
    val cachedName = authViewModel?.guestName?.observeAsState()
    val cachedCompany = authViewModel?.guestCompany?.observeAsState()
    val remembered = authViewModel?.preFillGuestUserLogin?.observeAsState()
    // Toggled by the info badge and cleared by the popup's dismiss request or by a tap on its
    // text.
    val popUpShown = remember { mutableStateOf(false) }

    ConstraintLayout(modifier = modifier) {
        // The nameRequired and toolTip refs are always created but are constrained only while
        // their conditional content is composed.
        val (title, message, nameTextField, nameRequired, companyTextField, rememberMeCheckBox,
            rememberMeText, infoBadge, button, toolTip) = createRefs()
        Text(text = stringResource(R.string.join_as_guest),
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
            },
            fontSize = 24.sp,
            textAlign = TextAlign.Center
        )
        Text(text = stringResource(R.string.join_as_guest_message),
            modifier = Modifier.constrainAs(message) {
                top.linkTo(title.bottom)
            },
            textAlign = TextAlign.Center
        )
        TextField(
            value = cachedName?.value ?: "", {
                // Typing writes straight into guestName, and the observed state feeds the new text
                // back, so the field shows only what the LiveData holds.
                authViewModel?.guestName?.value = it
            }, modifier = Modifier
                .constrainAs(nameTextField) {
                    top.linkTo(message.bottom)
                }
                .height(56.dp),
            textStyle = textFieldStyle,
            placeholder = { Text(text = stringResource(R.string.name), style = textFieldStyleHint) },
            leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
            isError = error.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.textFieldColors(
                focusedIndicatorColor = colorResource(id = R.color.shareColorPrimary),
                unfocusedIndicatorColor = colorResource(id = R.color.tool_box_separator_light),
                cursorColor = colorResource(id = R.color.tool_box_separator_light)
            )
        )
        if (error.value) {
            Text(text = stringResource(R.string.name_cannot_be_empty), color = colorResource(id = R.color.semantic_about_error), fontSize = dimensionResource(
                id = R.dimen.font_size_medium
            ).value.sp, modifier = Modifier.constrainAs(nameRequired) {
                top.linkTo(nameTextField.bottom)
            })
        }
        TextField(
            value = cachedCompany?.value ?: "", {
                authViewModel?.guestCompany?.value = it
            }, modifier = Modifier
                .constrainAs(companyTextField) {
                    // The company field moves down while the name error is visible
                    top.linkTo(if (error.value) nameRequired.bottom else nameTextField.bottom)
                }
                .height(56.dp),
            textStyle = textFieldStyle,
            placeholder = { Text(text = stringResource(R.string.company), style = textFieldStyleHint) },
            leadingIcon = { Icon(Icons.Default.Home, contentDescription = null) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { kc?.hide() }),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.textFieldColors(
                focusedIndicatorColor = colorResource(id = R.color.shareColorPrimary),
                unfocusedIndicatorColor = colorResource(id = R.color.tool_box_separator_light),
                cursorColor = colorResource(id = R.color.tool_box_separator_light)
            )
        )
        // The checked state comes from preFillGuestUserLogin and changes go through
        // RememberGuestChanged, so the box reflects the view model, not local state.
        Checkbox(
            checked = remembered?.value ?: false,
            onCheckedChange = RememberGuestChanged(authViewModel),
            modifier = Modifier
                .constrainAs(rememberMeCheckBox) {
                    top.linkTo(companyTextField.bottom)
                }
                .size(20.dp),
            colors = CheckboxDefaults.colors(
                uncheckedColor = colorResource(id = R.color.tool_box_separator_light),
                checkedColor = colorResource(id = R.color.tool_box_separator_light),
                checkmarkColor = colorResource(id = R.color.tool_box_separator_light),
                disabledColor = colorResource(id = R.color.tool_box_separator_light),
                disabledIndeterminateColor = colorResource(id = R.color.tool_box_separator_light)
            )
        )
        Text(
            text = stringResource(id = R.string.remember_me),
            modifier = Modifier.constrainAs(rememberMeText) {
                top.linkTo(rememberMeCheckBox.top)
            },
        )
        Image(painterResource(id = R.drawable.ic_info_green), contentDescription = null, modifier = Modifier
            .size(22.dp)
            .constrainAs(infoBadge) {
                top.linkTo(rememberMeText.bottom)
            }
            .clickable {
                // Each tap flips the flag, so a second tap on the badge closes the popup.
                popUpShown.value = !popUpShown.value
            }, alignment = Alignment.Center)
        if (popUpShown.value) {
            // The column is anchored under the badge, while the Popup inside draws in its own
            // window, positioned relative to this anchor.
            Column(modifier = Modifier.constrainAs(toolTip) {
                top.linkTo(infoBadge.bottom)
            }) {
                ToolTipPopUp(modifier = Modifier, popUpShown = popUpShown)
            }
        }
        TextRectangleButton(
            text = stringResource(id = R.string.continue_text).uppercase(Locale.ROOT),
            modifier = Modifier
                .constrainAs(button) {
                    top.linkTo(rememberMeCheckBox.bottom)
                }
                .height(dimensionResource(id = R.dimen.login_button_height)),
            fontSize = dimensionResource(id = R.dimen.font_size_medium).value.sp
        ) {
            // Only null or empty counts as missing, so a name of spaces passes. Example: an empty
            // name sets the error and skips the join, while "x" clears the error and launches
            // joinAsGuest.
            if (cachedName?.value.isNullOrEmpty()) {
                error.value = true
            } else {
                error.value = false
                coroutineScope.launch {
                    // Company may be empty, and remember falls back to false when its state is
                    // null; a null authViewModel makes this launch do nothing.
                    authViewModel?.joinAsGuest(
                        cachedName?.value ?: "",
                        cachedCompany?.value ?: "",
                        remembered?.value ?: false
                    )
                }
            }
        }
    }
}

/**
 * Applies the theme and hands ScreenSwitcher the current orientation, the isTablet flag and the
 * portrait, landscape and tablet contents, in that order.
 */
@Composable
fun JoinAsGuestPage(
    isTablet: Boolean = false,
    guestViewModel: GuestViewModel,
    authViewModel: AuthViewModel
) {
    ShareTheme {
        ScreenSwitcher(
            CurrentOrientation(),
            isTablet,
            {
                // Portrait shows only the form block, with no logo and no back button.
                JoinAsGuestPagePortrait(guestViewModel = guestViewModel, authViewModel = authViewModel)
            },
            {
                JoinAsGuestPageLandscape(
                    guestViewModel = guestViewModel,
                    authViewModel = authViewModel
                )
            },
            {
                JoinAsGuestPageTablet(
                    guestViewModel = guestViewModel,
                    authViewModel = authViewModel
                )
            })
    }
}

/**
 * Splits the screen horizontally: the logo in the left 30%, a 1 dp divider, and then the form and
 * the back button to its right.
 */
@Composable
fun JoinAsGuestPageLandscape(
    guestViewModel: GuestViewModel? = null,
    authViewModel: AuthViewModel? = null
) {
    // Used for the block width, which comes from the whole screen width, not from the space left
    // beside the logo.
    val configuration = LocalConfiguration.current

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        val (logo, divider, block, button) = createRefs()
        Box(
            modifier = Modifier
                .constrainAs(logo) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth(0.3f),
            contentAlignment = Alignment.Center
        ) {
            Logo(
                modifier = Modifier
                    .fillMaxWidth(0.75f)
            )
        }
        Box(
            modifier = Modifier
                .constrainAs(divider) {
                    start.linkTo(logo.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .width(1.dp)
                .background(colorResource(id = R.color.semantic_inactive_ui))
        ) {
        }
        JoinAsGuestBlock(
            modifier = Modifier
                .constrainAs(block) {
                    start.linkTo(divider.end)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    // Linking the bottom to the back button's top centres the block vertically
                    // between the screen top and that button.
                    bottom.linkTo(button.top)
                }
                .width((configuration.screenWidthDp * 0.65).dp),
            guestViewModel,
            authViewModel
        )
        TextButton(
            onClick = { guestViewModel?.navigateToJoinWithAccount() },
            modifier = Modifier
                .constrainAs(button) {
                    start.linkTo(divider.end)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth(0.7f),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.transparent_color))
        ) {
            Text(text = stringResource(R.string.back))
        }
    }
}

/**
 * Sized to the configuration's full screen height and width in dp, and applies ShareTheme itself
 * as well.
 */
@Composable
fun JoinAsGuestPagePortrait(
    guestViewModel: GuestViewModel? = null,
    authViewModel: AuthViewModel? = null
) {
    val configuration = LocalConfiguration.current

    ShareTheme {
        ConstraintLayout(
            modifier = Modifier
                .height(configuration.screenHeightDp.dp)
                .width(configuration.screenWidthDp.dp)
        ) {
            JoinAsGuestBlock(modifier = Modifier.fillMaxSize(), guestViewModel, authViewModel)
        }
    }
}


/**
 * Stacks the logo, the form at a fixed 500 dp width and the back button, all centred horizontally;
 * the logo takes 16.7% of the height.
 */
@Composable
fun JoinAsGuestPageTablet(
    guestViewModel: GuestViewModel? = null,
    authViewModel: AuthViewModel? = null
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        val (logo, spacer, block, button) = createRefs()
        Logo(modifier = Modifier
            .constrainAs(logo) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .fillMaxHeight(0.167f))
        Spacer(modifier = Modifier
            .constrainAs(spacer) {
                top.linkTo(logo.bottom)
            }
            .fillMaxHeight(0f))
        JoinAsGuestBlock(
            modifier = Modifier
                .constrainAs(block) {
                    top.linkTo(spacer.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .width(500.dp),
            guestViewModel = guestViewModel,
            authViewModel = authViewModel
        )
        TextButton(
            onClick = { guestViewModel?.navigateToJoinWithAccount() },
            modifier = Modifier
                .constrainAs(button) {
                    top.linkTo(block.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth(0.7f),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.transparent_color))
        ) {
            Text(text = stringResource(R.string.back))
        }
    }
}

/**
 * IntOffset(10, 10) is in pixels from the anchor. Clearing the shared flag removes the popup,
 * because the caller composes it only while the flag is true.
 */
@Composable
fun ToolTipPopUp(modifier: Modifier = Modifier, popUpShown: MutableState<Boolean> = mutableStateOf(false)
) {
    Popup(onDismissRequest =  { popUpShown.value = false }, offset = IntOffset(10, 10)) {
        Card(modifier = Modifier
            .fillMaxWidth(0.7f)
            .background(colorResource(id = R.color.white)), elevation = 4.dp) {
            Text(
                text = stringResource(R.string.remember_me_info),
                modifier = Modifier.clickable { popUpShown.value = false }
            )
        }
    }
}
