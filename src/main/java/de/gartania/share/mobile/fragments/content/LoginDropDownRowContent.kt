/*
 * Draws the face of the login dropdown button inside a full-width ConstraintLayout. A domain icon
 * is pinned to the top centre, the selected item's text sits 8dp below it, and a dropdown arrow is
 * pinned to the bottom centre, all tinted with the dark primary colour. The selected index comes
 * from a shared ref that may not hold a state yet, in which case the first item is shown.
 */
package de.gartania.share.mobile.fragments.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlin.jvm.internal.Ref
import de.gartania.share.mobile.R

internal class LoginDropDownRowContent(
    private val items: List<String>,
    private val selectedIndex: Ref.ObjectRef<State<Int>?>
) {
    @Composable
    operator fun invoke(
        outlinedButtonScope: RowScope
    ) {
        val modifier: Modifier = Modifier.fillMaxWidth()
        // Domain icon, selected item text below it, dropdown arrow at the bottom.
        ConstraintLayout(modifier = modifier) {
            // There is one reference per child, in order the icon, the text and the arrow; each
            // child links to both parent start and end, so it is centred horizontally.
            val (component1, component2, component3) = createRefs()

            Icon(
                painter = painterResource(id = R.drawable.ic_domain),
                contentDescription = "",
                modifier = Modifier.constrainAs(
                     ref = component1,
                     constrainBlock = {
                                start.linkTo(anchor = parent.start, margin = 0.dp)
                                end.linkTo(anchor = parent.end, margin = 0.dp)
                                top.linkTo(anchor = parent.top, margin = 0.dp)
                     }
                 ).size(width = 20.dp, height = 20.dp),
                tint = colorResource(id = R.color.primaries_primary_dark)
            )
            // An empty ref gives index 0, so items must hold at least one entry; any index read
            // here must also lie within items' range for the lookup below to succeed.
            val i: Int = this@LoginDropDownRowContent.selectedIndex.element?.value ?: 0

            Text(
                text = this@LoginDropDownRowContent.items[i],
                modifier = Modifier.constrainAs(
                    ref = component2,
                    constrainBlock = {
                                start.linkTo(anchor = parent.start,margin = 0.dp)
                                end.linkTo(anchor = parent.end,margin = 0.dp)
                                top.linkTo(
                                    anchor = component1.bottom,
                                    margin = 8.dp
                                )
                    }
                ),
                color = colorResource(R.color.primaries_primary_dark)
            )
            // The arrow links only to the parent bottom and not to the text, so its vertical
            // position follows the layout's height rather than the text above it.
            Icon(
                painter = painterResource(id = R.drawable.ic_dropdown_gray),
                contentDescription = "",
                modifier = Modifier.constrainAs(
                    ref = component3,
                    constrainBlock = {
                                start.linkTo(anchor = parent.start,margin = 0.dp)
                                end.linkTo(anchor = parent.end,margin = 0.dp)
                                bottom.linkTo(anchor = parent.bottom,margin = 0.dp)
                    }
                ),
                tint = colorResource(R.color.primaries_primary_dark)
            )
        }
    }
}
