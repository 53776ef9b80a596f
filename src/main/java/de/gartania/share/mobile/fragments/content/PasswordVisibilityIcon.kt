package de.gartania.share.mobile.fragments.content

import androidx.compose.runtime.Composable
import c1.Composer
import androidx.compose.ui.unit.dp
import n0.a
import o1.Alignment
import o1.Modifier
import q0.w
import w1.Painter

/**
 * Icon for the password visibility button.
 */
class PasswordVisibilityIcon(private val image: Painter) : @Composable() (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, code: Int) {
        // No content description is passed, so accessibility services get no label for this icon.
        // The fixed size is 22 by 40 dp.
        a(
            painter = image,
            contentDescription = null,
            modifier = Modifier
                .w(width = 22.dp, height = 40.dp),
            alignment = Alignment.top,
        )
    }
}
