package de.gartania.share.base.ui.sample

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacer sized by the window insets combined with an extra 56 dp at the top
internal val insetSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        Modifier.windowInsetsPadding(
            WindowInsets.systemBars.add(
                WindowInsets(top = 56.dp)
            )
        )
    )
}
