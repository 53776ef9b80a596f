/*
 * Compose modifier extensions that add button semantics, a click without ripple, a vertical
 * gradient background and pinch/double-tap zooming. Zooming keeps offset, zoom and layout size in
 * state remembered by composed: onSizeChanged records the size, the double-tap detector switches
 * between 1 and doubleTapZoomScale, and the transform detector updates offset and zoom. Offset is
 * the top-left visible point in unscaled content coordinates, clamped by fitBoundarySize, and
 * graphicsLayer turns it into a translation of -offset times zoom.
 */
package de.gartania.share.base.ui.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.toSize
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

fun Modifier.noNumberIndicatorForRW() = this.semantics {
    role = Role.Button
    contentDescription = "hf_no_number"
}

/**
 * composed gives each use its own remembered interaction source; indication = null is what
 * suppresses the ripple.
 */
fun Modifier.noRippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClickLabel = "hf_no_number",
        role = null,
        onClick = onClick
    )
}

fun Modifier.verticalGradientBackground(colors: List<Color>): Modifier =
    background(
        Brush.verticalGradient(colors)
    )

fun Modifier.zoomable(
    isZoomable: Boolean = true,
    maxZoom: Float = 10f,
    minZoom: Float = 1f,
    doubleTapZoomScale: Float = maxZoom * 0.9F
) =
    composed {
        var offset by remember { mutableStateOf(Offset.Zero) }
        var zoom by remember { mutableStateOf(1f) }
        var angle by remember { mutableStateOf(0f) }
        // Stays zero until the first layout, so before then fitBoundarySize clamps every offset to
        // 0.
        var size by remember { mutableStateOf(Size.Zero) }

        this.onSizeChanged {
            size = it.toSize()
        }.pointerInput(Unit) {
            detectTapGestures(
                onDoubleTap = { tapOffset ->
                    if (zoom > 1f) {
                        // Reset to default position and zoom when the screen is already zoomed in
                        zoom = 1f
                        offset = Offset.Zero
                    } else {
                        // Zoom into the image by the specified double-tap scale
                        zoom = doubleTapZoomScale
                        // Keeps the tapped point under the finger: a tap at (300, 200) with scale
                        // 9 gives (266.7, 177.8), and 300 * 9 - 266.7 * 9 = 300 on screen.
                        val fittedOffset =
                            scaledPosition(tapOffset, doubleTapZoomScale)
                        // Ensure the zoomed content does not go out of bounds
                        offset = fitBoundarySize(fittedOffset, size, zoom)
                    }
                }
            )
        }.pointerInput(isZoomable, minZoom, maxZoom) {
            detectTransformGestures(panZoomLock = true) { centroid, pan, gestureZoom, gestureRotate ->
                val oldScale = zoom
                val newScale = zoom * gestureZoom * 100f / 100f

                // A gesture step that would push the scale below minZoom or to maxZoom or beyond
                // is dropped whole, including its pan.
                if (isZoomable && newScale >= minZoom && newScale < maxZoom) {
                    // The content point under the centroid is offset + centroid / oldScale;
                    // subtracting centroid / newScale keeps that point fixed while pan / oldScale
                    // moves it with the fingers.
                    val rotatedOffset =
                        rotateBy(offset + centroid / oldScale, gestureRotate)
                    val scaledOffset = centroid / newScale + pan / oldScale
                    val finalOffset = rotatedOffset - scaledOffset

                    offset = fitBoundarySize(finalOffset, size, newScale)
                    zoom = newScale
                }
            }

        }.graphicsLayer {
            translationX = -offset.x * zoom
            translationY = -offset.y * zoom
            scaleX = zoom
            scaleY = zoom
            rotationZ = angle
            // A top-left origin is what makes the -offset * zoom translation line up with the
            // offset's coordinates.
            transformOrigin = TransformOrigin(0f, 0f)
        }

    }

private fun rotateBy(offset: Offset, angle: Float): Offset {
    // Gesture rotation arrives in degrees while cos and sin take radians.
    val angleInRad = angle * PI / 180
    return Offset(
        (offset.x * cos(angleInRad) - offset.y * sin(angleInRad)).toFloat(),
        (offset.x * sin(angleInRad) + offset.y * cos(angleInRad)).toFloat()
    )
}

// Keeps each offset coordinate between 0 and the scaled size boundary
private fun fitBoundarySize(offset: Offset, size: Size, scale: Float): Offset {
    // For width 1000 at scale 2 the limit is 500, so the 500-wide visible window ends exactly at
    // the content's right edge.
    val boundaryX = scaledPosition(size.width, scale)
    val boundaryY = scaledPosition(size.height, scale)

    return Offset(
        when {
            offset.x < 0f -> 0f
            boundaryX < offset.x -> boundaryX
            else -> offset.x
        },
        when {
            offset.y < 0f -> 0f
            boundaryY < offset.y -> boundaryY
            else -> offset.y
        }
    )
}

/**
 * Returns 0 at scale 1, so content that is not zoomed cannot be panned.
 */
private fun scaledPosition(position: Float, scale: Float): Float = (scale - 1f) * position / scale

private fun scaledPosition(offset: Offset, scale: Float): Offset =
    Offset(scaledPosition(offset.x, scale), scaledPosition(offset.y, scale))
