/*
 * Holds composable lambdas as shared single instances: one hosts the root navigation graph, one
 * wraps that host in ShareTheme, and three supply fixed English text for RowScope content slots.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import de.gartania.share.base.ui.theme.ShareTheme
import com.ramcosta.composedestinations.DestinationsNavHost

internal object `ComposableSingletons$CasesFragmentKt` {

    internal val lambda1: @Composable () -> Unit = {
        DestinationsNavHost(navGraph = NavGraphs.root)
    }

    /**
     * Calls lambda1 inside ShareTheme, so the host and its destinations are composed within the
     * theme.
     */
    internal val lambda2: @Composable () -> Unit = {
        ShareTheme {
            lambda1()
        }
    }

    internal val lambda3: @Composable RowScope.() -> Unit = {
        Text("Deep Link test\nGo to caseDetail(ID 123)'s document(ID:7)")
    }

    internal val lambda4: @Composable RowScope.() -> Unit = {
        Text("Go to Case Documents ")
    }

    internal val lambda5: @Composable RowScope.() -> Unit = {
        Text("Go to DocumentPage(ID: 5)")
    }
}
