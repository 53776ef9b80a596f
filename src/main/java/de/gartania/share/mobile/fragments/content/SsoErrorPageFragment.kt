/*
 * Shows the single-sign-on error screen and sends the user back to login. The fragment hosts a
 * ComposeView whose content is ErrorPage, which hands ScreenSwitcher the current orientation, a
 * tablet flag and three layouts that all show the same image, title, hint and button. The button
 * calls navigateToLoginPage() on the view model, while the fragment observes the view model's
 * navigateToLoginPage stream and performs the navigation, so the composables never touch the
 * NavController. onCreateView registers that observer before it builds the view.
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
import de.gartania.share.base.ui.util.WindowSize
import de.gartania.share.base.ui.util.rememberWindowSizeClass
import de.gartania.share.base.viewmodel.ErrorPageViewModel
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.R
import de.gartania.share.mobile.utils.activityViewModelProvider
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.gartania.share.base.ui.button.TextRectangleButton
import de.gartania.share.base.ui.util.CurrentOrientation
import de.gartania.share.base.ui.util.ScreenSwitcher

class SsoErrorPageFragment : BaseFragment() {

    private val errorPageViewModel: ErrorPageViewModel by activityViewModelProvider<ErrorPageViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation; because the observer is bound to viewLifecycleOwner, it is
        // removed when that view is destroyed, so recreating the view does not stack observers.
        setupObservers()
        return ComposeView(requireContext()).apply {
            // Sets the composition strategy: the composition is disposed with the view tree's
            // lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Any window size class other than Compact counts as tablet; a null activity also
                // compares unequal to Compact and therefore passes true.
                ErrorPage(activity?.rememberWindowSizeClass() != WindowSize.Compact,
                          errorPageViewModel)
            }
        }
    }


    fun setupObservers() {
        // The EventObserver wrapper receives emissions of the navigateToLoginPage stream; the
        // lambda ignores the payload and always navigates to the login graph.
        errorPageViewModel.navigateToLoginPage.observe(
            viewLifecycleOwner,
            EventObserver {
                // Uses the NavController of the activity's R.id.navigation_fragment host, not this
                // fragment's own; requireActivity() throws if the fragment is detached when the
                // event arrives.
                Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
                    .navigate(MobileNavigationDirections.actionGlobalLoginNavigationGraph())
            }
        )
    }
}

@Composable
fun ErrorPage(
    isTablet: Boolean = false,
    errorPageViewModel: ErrorPageViewModel
) {
    // The three layout lambdas are passed positionally after the orientation and the tablet flag,
    // so their order must match ScreenSwitcher's parameters.
    ScreenSwitcher(
        CurrentOrientation(),
        isTablet,
        { ErrorPagePortrait(errorPageViewModel) },
        { ErrorPageLandscape(errorPageViewModel) },
        { ErrorPageTablet(errorPageViewModel) }
    )
}

@Composable
fun ErrorPageLandscape(model: ErrorPageViewModel) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image takes a fifth of the row's maximum width, e.g. 160dp on an 800dp-wide row, and
        // the following 40dp spacer separates it from the text column.
        Image(
            painter = painterResource(id = R.drawable.ic_something_went_wrong),
            contentDescription = stringResource(id = R.string.nonrecoverable_title),
            modifier = Modifier
                .fillMaxWidth(0.2f)
        )
        Spacer(modifier = Modifier.size(40.dp))

        // IntrinsicSize.Max sizes the column's height to its children's largest intrinsic height;
        // Alignment.End puts the hint and the button at the right edge, while the title fills the
        // width and is unaffected.
        Column(
            modifier = Modifier
                .height(IntrinsicSize.Max),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = stringResource(R.string.nonrecoverable_title),
                modifier = Modifier
                    .fillMaxWidth(),
                fontSize = 20.sp
            )

            Spacer(modifier = Modifier.size(16.dp))

            Text(
                text = stringResource(R.string.try_login_again),
                fontSize = 14.sp
            )

            Spacer(modifier = Modifier.size(32.dp))

            // Kotlin's uppercase() ignores the device locale, so the label is upper-cased the same
            // way everywhere; all three layouts use this same click handler.
            TextRectangleButton(
                text = stringResource(R.string.back_to_login).uppercase(),
                fontSize = 14.sp,
                onClick = { model.navigateToLoginPage() }
            )
        }
    }
}

@Composable
fun ErrorPagePortrait(model: ErrorPageViewModel) {
    Column(
        modifier = Modifier.fillMaxWidth(0.8f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // Pushes the content down by a quarter of the column's maximum height, e.g. 200dp on an
        // 800dp-tall column.
        Spacer(modifier = Modifier.fillMaxHeight(0.25f))

        Image(
            painter = painterResource(id = R.drawable.ic_something_went_wrong),
            contentDescription = stringResource(id = R.string.nonrecoverable_title),
            modifier = Modifier.heightIn(max = 100.dp)
        )

        Spacer(modifier = Modifier.size(24.dp))

        Text(
            text = stringResource(R.string.nonrecoverable_title),
            fontSize = 20.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.size(16.dp))

        Text(
            text = stringResource(R.string.try_login_again),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.size(24.dp))

        TextRectangleButton(
            text = stringResource(R.string.back_to_login).uppercase(),
            fontSize = 14.sp,
            onClick = { model.navigateToLoginPage() }
        )
    }
}

@Composable
fun ErrorPageTablet(model: ErrorPageViewModel) {
    // The chain first limits the region to 80% of the width, wrapContentWidth then lets the rest
    // measure narrower and centres it, widthIn caps it at 500dp and the last fillMaxWidth fills up
    // to that cap. On a 1000dp-wide parent this yields an 800dp region with a centred 500dp
    // column; on a 550dp parent the cap does not apply and the column is 440dp.
    Column(
        modifier = Modifier
            .fillMaxWidth(0.8f)
            .wrapContentWidth()
            .widthIn(max = 500.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        Spacer(modifier = Modifier.fillMaxHeight(0.25f))

        Image(
            painter = painterResource(id = R.drawable.ic_something_went_wrong),
            contentDescription = stringResource(id = R.string.nonrecoverable_title),
            modifier = Modifier.heightIn(max = 100.dp)
        )

        Spacer(modifier = Modifier.size(24.dp))

        Text(
            text = stringResource(R.string.nonrecoverable_title),
            fontSize = 20.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.size(16.dp))

        Text(
            text = stringResource(R.string.try_login_again),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.size(24.dp))

        TextRectangleButton(
            text = stringResource(R.string.back_to_login).uppercase(),
            fontSize = 14.sp,
            onClick = { model.navigateToLoginPage() }
        )
    }
}
