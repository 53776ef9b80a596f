/*
 * Material Shapes set in which small and medium shapes round their corners by 4 dp and large
 * shapes by 8 dp.
 */
package de.gartania.share.base.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val ShareShapes =
    Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(4.dp),
        large = RoundedCornerShape(8.dp),
    )
