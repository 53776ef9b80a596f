/*
 * Shows a remote image in Compose by hosting a Fresco SimpleDraweeView through AndroidView,
 * center-cropped on a black, zoomable background. The factory builds the view with its hierarchy
 * and a first controller, and the view's tag holds the URL that controller loads. The update block
 * compares the current URL with that tag and swaps in a new controller only when they differ. Both
 * paths request progressive rendering and attach one listener that passes image info from
 * intermediate and final frames to a single callback.
 */
package de.gartania.share.base.ui

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.ui.util.zoomable

@Composable
fun FrescoImageViewer(
    imageUrl: String,
    modifier: Modifier = Modifier,
) {
    val baseControllerListener = getBaseControllerListener { imageInfo ->
        // The quality values are read but not used any further
        val qualityInfo = imageInfo?.qualityInfo
        if (qualityInfo != null) {
            qualityInfo.quality
            qualityInfo.isOfGoodEnoughQuality
            qualityInfo.isOfFullQuality
        }
    }
    // The factory is remembered per URL and listener. Compose calls it only when the view is first
    // created, so a later URL is loaded into the existing view by the update block.
    AndroidView(
        factory = remember(imageUrl, baseControllerListener) { { context: Context ->
            SimpleDraweeView(context).apply {
                // Resources come from ShareApp.context rather than the factory's context. A fade
                // of 0 shows each progressive frame at once.
                hierarchy = GenericDraweeHierarchyBuilder.newInstance(ShareApp.context.resources)
                    .setFadeDuration(0)
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .build()
                // The update block checks this tag; without it, every recomposition would rebuild
                // the controller and restart the request.
                tag = imageUrl
                controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(
                        ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                            .setProgressiveRenderingEnabled(true)
                            .build()
                    )
                    .setControllerListener(baseControllerListener)
                    .build()
            }
        } },
        update = { view: SimpleDraweeView ->
            if (view.tag != imageUrl) {
                view.tag = imageUrl
                // Passing the old controller lets Fresco reuse it while loading the new request.
                view.controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(view.controller)
                    .setImageRequest(
                        ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                            .setProgressiveRenderingEnabled(true)
                            .build()
                    )
                    .setControllerListener(baseControllerListener)
                    .build()
            }
        },
        modifier = modifier.background(Color.Black).zoomable(),
    )
}

/**
 * The callback gets the same ImageInfo shape from every frame, so it cannot tell intermediate
 * frames from the final one.
 */
private fun getBaseControllerListener(callBack: (ImageInfo?) -> Unit) =
    object : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            callBack.invoke(imageInfo)
        }
        // With progressive rendering this can fire several times before onFinalImageSet.
        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
            callBack.invoke(imageInfo)
        }
    }
