/*
 * Draws one entry of the login dropdown. It shows a 20dp checkmark when this entry's index equals
 * the shared selected index, and an equally sized blank spacer otherwise. An 8dp gap and the entry
 * text follow, with the icon and text vertically centred in the row.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import de.gartania.share.mobile.R

internal class LoginDropDownItemContent(
    private val index: Int,
    private val selectedIndex: Ref.ObjectRef<State<Int>?>,
    private val text: String
) {

    @Composable
    operator fun invoke(
        dropdownItemScope: RowScope
    ) {
        with(receiver = dropdownItemScope){
                // When the ref holds no state yet, the null-safe read yields null, which never
                // equals an Int, so no entry shows the checkmark.
                if (this@LoginDropDownItemContent.selectedIndex.element?.value == this@LoginDropDownItemContent.index) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_checkmark),
                        contentDescription = "",
                        modifier = Modifier.align(alignment = Alignment.CenterVertically)
                            .size(width = 20.dp, height = 20.dp)
                    )
                } else {
                    // Matching the icon's 20dp size keeps every entry's text at the same
                    // horizontal offset, whether or not the entry is checked.
                    Spacer(modifier = Modifier.size(width = 20.dp, height = 20.dp))
                }
                Spacer(modifier = Modifier.width(width = 8.dp))
                Text(
                    text = this@LoginDropDownItemContent.text,
                    modifier = Modifier.align(alignment = Alignment.CenterVertically)
                )
        }
    }
}
