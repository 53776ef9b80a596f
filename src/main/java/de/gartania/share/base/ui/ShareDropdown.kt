package de.gartania.share.base.ui

import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable

/**
 * The button's click does nothing and the label is fixed text.
 */
@Composable
fun ShareDropdown() {
    Button(onClick = {}) {
        Text("DropDown")
        // Null contentDescription keeps the arrow out of accessibility output.
        Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
    }
}
