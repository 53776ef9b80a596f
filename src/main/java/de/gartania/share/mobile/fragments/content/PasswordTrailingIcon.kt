/*
 * Composable trailing icon for the password field. It picks one of three drawables from the error
 * and visibility states, and a click toggles visibility.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class PasswordTrailingIcon(
    private val wrongCredentials: State<Boolean>?,
    private val emptyPasswordFieldError: MutableState<Boolean>,
    private val passwordVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Either error wins over visibility, so the warning icon shows even while the password is
        // visible. A null wrongCredentials counts as no error.
        val image = if (wrongCredentials?.value == true || emptyPasswordFieldError.value) {
                painterResource(de.gartania.share.mobile.R.drawable.ic_warning_attention_solid)
        } else if (passwordVisible.value) {
            painterResource(de.gartania.share.mobile.R.drawable.ic_show_password)
        } else {
            painterResource(de.gartania.share.mobile.R.drawable.ic_hide_password)
        }
        // The click flips passwordVisible in every state, even while the warning icon is shown.
        // The show or hide icon only appears again once both errors clear.
        IconButton(
            onClick = { passwordVisible.value = !passwordVisible.value }) {
            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier.size(22.dp, 22.dp),
                alignment = Alignment.Center
            )
        }
    }
}
