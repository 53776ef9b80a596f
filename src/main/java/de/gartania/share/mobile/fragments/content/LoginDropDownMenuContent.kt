/*
 * Builds the body of the login screen's workspace dropdown as a composable lambda that emits one
 * 200 dp wide menu item per string in items. Each item gets its click handler from
 * SelectLoginDropDownItem and its content from LoginDropDownItemContent, and both share the same
 * selectedIndex holder.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import de.gartania.share.base.viewmodel.AuthViewModel
import kotlin.jvm.internal.Ref

/**
 * This Composable creates the entries of the workspace dropdown menu of the login view.
 */
fun LoginDropDownMenuContent(
    items: List<String>,
    authViewModel: AuthViewModel?,
    onChange: (Int) -> Unit,
    selectedIndex: Ref.ObjectRef<State<Int>?>,
    expanded: MutableState<Boolean>): @Composable ColumnScope.() -> Unit = {

    val configuration = LocalConfiguration.current

    for ((index, item) in items.withIndex()) {

        // The item's position from withIndex goes to both the click handler and the content, so in
        // ["a", "b"] the second entry uses index 1 for both. The returned content lambda is
        // invoked with the menu item's own scope.
        DropdownMenuItem(
            onClick = SelectLoginDropDownItem(authViewModel, index, onChange, selectedIndex, expanded),
            modifier = Modifier.width(200.dp),
            content = { LoginDropDownItemContent(index, selectedIndex, item)(this) }
        )

    }

}
