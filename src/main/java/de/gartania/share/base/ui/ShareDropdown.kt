/*
 * Shows a dropdown menu of three fixed labels attached to an icon button. A single remembered flag
 * decides whether the menu is open, and the button, dismissal and item clicks all change that
 * flag.
 */
package de.gartania.share.base.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PreviewShareDropdown() {
    ShareDropdown()
}

@Composable
fun ShareDropdown() {
    // Starts as true, so the menu is already open on first composition, for example in the
    // preview.
    val expanded = remember { mutableStateOf(true) }
    val suggestions = listOf("Item1","Item2","Item3")

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The button has no content, so it gives a click area with nothing drawn inside.
        IconButton(onClick = { expanded.value = !expanded.value }) {
        }

        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
        ) {
            suggestions.forEach { label ->
                DropdownMenuItem(onClick = {
                    expanded.value = false
                }) {
                    Text(text = label)
                }
            }
        }
    }
}
