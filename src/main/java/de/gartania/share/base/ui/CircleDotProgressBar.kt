/*
 * Draws a row of small circles that bounce upward one after another as a looping loading
 * indicator. One Animatable per dot is remembered by its position in the composition. Each is
 * driven by its own LaunchedEffect, which waits a staggered delay and then repeats a keyframe
 * curve forever. The composition reads the current values and lifts each dot through a graphics
 * layer, and the Row is twice the dot size tall to leave room for a lift of one dot size.
 */
package de.gartania.share.base.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.gartania.share.base.R
import kotlinx.coroutines.delay

@Composable
fun CircleDotProgressBar(
    modifier: Modifier = Modifier,
    size: Dp = 5.dp,
    circleDotColor: Color = colorResource(id = R.color.white),
    totalCircleCount: Int = 5,
    durationMillis: Int = 2000,
    delayMillis: Long = 100L,
    easing: Easing = FastOutSlowInEasing,
) {
    // The list is rebuilt on every composition, but the remember calls below are positional, so
    // each index gets back the same Animatable and the running animations survive recomposition.
    val circleStates = mutableListOf<Animatable<Float, AnimationVector1D>>()
    repeat(totalCircleCount) { index ->
        val circleState = remember { Animatable(initialValue = 0f) }
        circleStates.add(index, circleState)
    }

    // Each dot starts its bounce animation shifted by index * delayMillis
    circleStates.forEachIndexed { index, animatable ->
        LaunchedEffect(key1 = animatable) {
            // Staggering is index times delayMillis: with the defaults the dots start at 0, 100,
            // 200, 300 and 400 ms, which makes the bounce travel like a wave.
            delay(timeMillis = index * delayMillis)
            animatable.animateTo(
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = keyframes {
                        // The curve rises from 0 to 1 over the first 400 ms, falls back to 0 by
                        // 800 ms, then rests until the cycle restarts.
                        this.durationMillis = durationMillis
                        0f at 0 with easing
                        1f at 400 with easing
                        0f at 800 with easing
                        0f at 2000
                    },
                    repeatMode = RepeatMode.Restart,
                ),
            )
        }
    }

    // Animatable values are backed by Compose state, so reading them here recomposes the row on
    // each animation frame with fresh offsets.
    val dys = circleStates.map { it.value }
    val travelDistance = with(LocalDensity.current) { size.toPx() }
    Row(
        modifier = modifier
            .wrapContentSize()
            .height(size * 2f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        circleStates.forEachIndexed { i, _ ->
            Box(
                modifier = Modifier
                    .height(25.dp)
                    .wrapContentSize()
                    .graphicsLayer {
                        // Negative Y moves the dot up; at the peak value 1 a 5 dp dot is lifted by
                        // 5 dp worth of pixels, and because graphicsLayer only shifts drawing, the
                        // Row layout never changes size.
                        translationY = -dys[i] * travelDistance
                    },
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .width(size)
                        .height(size)
                        .clip(CircleShape)
                        .background(color = circleDotColor),
                )
            }
            // Spacers go only between dots, so five dots get four gaps, each one dot wide.
            if (i < totalCircleCount - 1) {
                Spacer(modifier = Modifier.width(size))
            }
        }
    }
}

@Preview
@Composable
fun PreviewCircleDotProgressBar() {
    CircleDotProgressBar()
}
