package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import c1.Composer
import c1.MutableState
import de.gartania.share.mobile.R
import m2.d
import y0.a

/**
 * Password visibility button content.
 */
class PasswordVisibilityButtonContent(
    private val showError: MutableState<Boolean>,
    private val passwordVisible: MutableState<Boolean>,
) : @Composable() (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, code: Int) {
        // An active error wins over visibility: the warning icon replaces both eye icons until the
        // error flag is cleared.
        val image = if(showError.value.not()) {
            if(passwordVisible.value) {
                d(R.drawable.ic_show_password)
            } else {
                d(R.drawable.ic_hide_password)
            }
        } else {
            d(R.drawable.ic_warning_attention_solid)
        }
        a(
            onClick = remember(passwordVisible) {
                TogglePasswordVisibility(
                    passwordVisible = passwordVisible,
                )
            },
            content = PasswordVisibilityIcon(
                image = image,
            ),
        )
    }
}
