package de.gartania.share.base.ui.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Arranges its children into three columns and three lines for a total of three by three divisions with the middle content in the center division. Regardless of content size, all outside divisions are placed accordingly.
 * @param modifier The modifier to be applied to the layout.
 * @param topWeight The weight of the top division.
 * @param middleWeight The weight of the middle division.
 * @param bottomWeight The weight of the bottom division.
 * @param firstWeight The weight of the first division.
 * @param secondWeight The weight of the second division.
 * @param thirdWeight The weight of the third division.
 * @param middleContent The content to display in the center.
 */
@Composable
fun SixDivisionsGrid(
    modifier: Modifier = Modifier,
    topWeight: Float = 1f,
    middleWeight: Float = 1f,
    bottomWeight: Float = 1f,
    firstWeight: Float = 1f,
    secondWeight: Float = 1f,
    thirdWeight: Float = 1f,
    middleContent: @Composable (BoxScope.() -> Unit)
) {
    // The row fills only the center band of the column, so its size is both ratios multiplied.
    // With every weight at one, the center cell is a ninth of the area.
    ThreeDivisionsColumn(
        modifier = modifier,
        topWeight = topWeight,
        middleWeight = middleWeight,
        bottomWeight = bottomWeight,
        middleContent = {
            ThreeDivisionsRow(
                modifier = Modifier.fillMaxSize(),
                firstWeight = firstWeight,
                secondWeight = secondWeight,
                thirdWeight = thirdWeight,
                secondContent = {
                    middleContent()
                }
            )
        }
    )
}

/**
 * Arranges its children into three lines for a total of three divisions with the middle content in the center division. Regardless of content size, the top and bottom divisions are placed accordingly.
 * @param modifier The modifier to be applied to the layout.
 * @param topWeight The weight of the top division.
 * @param middleWeight The weight of the center division.
 * @param bottomWeight The weight of the bottom division.
 * @param middleContent The content to display in the center.
 */
@Composable
fun ThreeDivisionsColumn(
    modifier: Modifier = Modifier,
    topWeight: Float = 1f,
    middleWeight: Float = 1f,
    bottomWeight: Float = 1f,
    middleContent: @Composable (BoxScope.() -> Unit)
) {
    // The spacers carry weights and have no content of their own, so the split depends only on the
    // weights and never on how large the center content is.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Weight divides the leftover height in proportion, so with weights 1, 2, 1 the center
        // gets half the height and each spacer a quarter. A zero or negative weight makes Compose
        // throw.
        Spacer(modifier = Modifier.fillMaxSize().weight(topWeight))
        // The center content is measured inside this box, so content taller than its share is held
        // to the box height instead of pushing the spacers away.
        Box(modifier = Modifier.fillMaxSize().weight(middleWeight)) {
            middleContent()
        }
        Spacer(modifier = Modifier.fillMaxSize().weight(bottomWeight))
    }
}

/**
 * Arranges its children into three columns for a total of three divisions with the middle content in the center division. Regardless of content size, the left and right divisions are placed accordingly.
 * @param modifier The modifier to be applied to the layout.
 * @param firstWeight The weight of the left division.
 * @param secondWeight The weight of the center division.
 * @param thirdWeight The weight of the right division.
 * @param secondContent The content to display in the center.
 */
@Composable
fun ThreeDivisionsRow(
    modifier: Modifier = Modifier,
    firstWeight: Float = 1f,
    secondWeight: Float = 1f,
    thirdWeight: Float = 1f,
    secondContent: @Composable (BoxScope.() -> Unit)
) {
    // Arrangement and alignment change nothing here because the weights fill the whole width.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight splits the row width the same way it splits the column height, so with the
        // default weights of one each division gets a third of the width.
        Spacer(modifier = Modifier.fillMaxSize().weight(firstWeight))
        Box(modifier = Modifier.fillMaxSize().weight(secondWeight)) {
            secondContent()
        }
        Spacer(modifier = Modifier.fillMaxSize().weight(thirdWeight))
    }
}
