/*
 * Draws the password field's trailing button. A warning icon is shown while showError is true,
 * otherwise an icon matching passwordVisible. Clicks run a handler built by
 * TogglePasswordVisibility from passwordVisible, and the chosen painter is drawn through
 * PasswordVisibilityIcon.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material.IconButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import de.gartania.share.mobile.R

/**
 * Password visibility button content.
 */
class PasswordVisibilityButtonContent(
    private val showError: MutableState<Boolean>,
    private val passwordVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The error check comes first, so while an error is shown the visibility state does not
        // change the icon.
        val image = if(showError.value.not()) {
            if(passwordVisible.value) {
                painterResource(R.drawable.ic_show_password)
            } else {
                painterResource(R.drawable.ic_hide_password)
            }
        } else {
            painterResource(R.drawable.ic_warning_attention_solid)
        }
        IconButton(
            onClick = remember(passwordVisible) {
                TogglePasswordVisibility(
                    passwordVisible = passwordVisible,
                )
            },
            content = {
                PasswordVisibilityIcon(
                    image = image,
                )()
            },
        )
    }
}
