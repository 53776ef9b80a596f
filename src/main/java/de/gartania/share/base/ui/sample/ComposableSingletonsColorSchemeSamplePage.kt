package de.gartania.share.base.ui.sample

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import q0.k1_2
import q0.m1_2
import q0.n1_2

// Spacer sized by the window insets combined with an extra 56 dp at the top
internal val insetSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        m1_2.a(
            Modifier,
            k1_2.d(
                n1_2.b(WindowInsets, currentComposer, 8),
                WindowInsets(top = 56.dp)
            )
        )
    )
}
