/*
 * Builds a bottom sheet scaffold whose sheet has rounded top corners when collapsed that flatten
 * as it expands. RoundedCornerShapeBottomSheetScaffold owns the sheet state and one toggle lambda,
 * which both the collapsed bar and the debug panel in the expanded area call. The currentFraction
 * extension turns the sheet's progress, target and current values into one number from 0
 * (collapsed) to 1 (expanded). The corner radius and the bar's alpha are computed from that
 * number, so they follow the sheet as it is dragged or animated.
 */
package de.gartania.share.base.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import de.gartania.share.base.ui.util.noRippleClickable
import kotlinx.coroutines.launch

/**
 * Puts the raw progress, target and current values beside currentFraction, so the two can be
 * compared while the sheet moves. The button has no content and just calls onToggle. The 72dp top
 * padding matches the collapsed bar's height, which is drawn over the top of this panel.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DebugScreen(scaffoldState: BottomSheetScaffoldState, onToggle: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 72.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val fraction = scaffoldState.bottomSheetState.progress
        val target = scaffoldState.bottomSheetState.targetValue
        val current = scaffoldState.bottomSheetState.currentValue
        androidx.compose.material.Text(text = "fraction = $fraction")
        androidx.compose.material.Text(text = "target = $target")
        androidx.compose.material.Text(text = "current = $current")
        androidx.compose.material.Text(text = "New fraction = ${scaffoldState.currentFraction}")
        Button(
            onClick = onToggle,
            modifier = Modifier
                .padding(20.dp)
        ) {

        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RoundedCornerShapeBottomSheetScaffold(
    content: @Composable (PaddingValues) -> Unit
) {
    val scope = rememberCoroutineScope()

    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    )

    // expand and collapse suspend while they animate, so they run in the remembered scope. Any
    // state that is not Collapsed, including a sheet already expanding, is sent to collapse.
    val sheetToggle: () -> Unit = {
        scope.launch {
            if(scaffoldState.bottomSheetState.isCollapsed) {
                scaffoldState.bottomSheetState.expand()
            } else {
                scaffoldState.bottomSheetState.collapse()
            }
        }
    }

    // The radius goes from 30dp when collapsed (fraction 0) to 0dp when fully expanded. For
    // example, fraction 0.5 gives 15dp.
    val fraction = (30 * (1f - scaffoldState.currentFraction)).dp

    BottomSheetScaffold(
        sheetContent = {

            SheetContent {
                // Both children are placed in the same Box, so the collapsed bar is laid over the
                // top of the expanded panel rather than above it.
                SheetExpanded {
                    DebugScreen(
                        scaffoldState = scaffoldState,
                        onToggle = sheetToggle
                    )
                }

                SheetCollapsed(
                    content = {

                    },
                    isCollapsed = scaffoldState.bottomSheetState.isCollapsed,
                    currentFraction = scaffoldState.currentFraction,
                    onSheetClick = sheetToggle
                )
            }

        },
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalConfiguration.current.screenHeightDp.dp),
        scaffoldState = scaffoldState,
        sheetShape = RoundedCornerShape(topStart = fraction, topEnd = fraction),
        sheetPeekHeight = 72.dp,
        content = content
    )
}

@Composable
fun SheetCollapsed(
    isCollapsed: Boolean,
    currentFraction: Float,
    onSheetClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // The bar fades out as the sheet opens: alpha 1 when collapsed, 0 when expanded. It is
    // clickable only while the sheet is collapsed, so the faded bar does not toggle the sheet once
    // it is open.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(MaterialTheme.colors.surface)
            .graphicsLayer(alpha = 1f - currentFraction)
            .noRippleClickable(
                enabled = isCollapsed,
                onClick = onSheetClick
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content.invoke(this)
    }
}

/**
 * Limits the sheet to heightFraction of the maximum height the scaffold allows, which is 80% by
 * default.
 */
@Composable
fun SheetContent(
    heightFraction: Float = 0.8f,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(heightFraction)
    ) {
        content.invoke(this)
    }
}

@Composable
fun SheetExpanded(
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalConfiguration.current.screenHeightDp.dp)
            .background(MaterialTheme.colors.surface)
    ) {
        content.invoke(this)
    }
}

/**
 * Progress only measures movement toward targetValue, so its direction has to be normalised.
 * Settled states are pinned to exactly 0 or 1, whatever progress reports.
 */
@ExperimentalMaterialApi
val BottomSheetScaffoldState.currentFraction: Float
    get() = run {
        var fraction = bottomSheetState.progress // ranging from 0.0 to 1.0
        val target = bottomSheetState.targetValue
        val current = bottomSheetState.currentValue

        if(current == BottomSheetValue.Collapsed && target == BottomSheetValue.Collapsed) {
            fraction = 0.0f
        } else if (current == BottomSheetValue.Expanded && target == BottomSheetValue.Expanded) {
            fraction = 1.0f
        } else if (current == BottomSheetValue.Collapsed && target == BottomSheetValue.Expanded) {
            // moving from collapsed to expanded: the progress is used as it is
        } else {
            // Only the Expanded to Collapsed case reaches here, where progress counts toward
            // collapsing. For example, progress 0.3 gives 0.7, meaning the sheet is still mostly
            // open.
            fraction = 1f - fraction
        }

        // 0 means collapsed, 1 means expanded
        fraction
    }
