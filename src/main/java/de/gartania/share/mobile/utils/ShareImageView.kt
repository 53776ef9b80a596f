/*
 * Shows an image file in a zoomable image view and keeps the view's zoom in sync with a
 * ShareImageViewModel. Nothing loads until set() is called: it stores the view model and lifecycle
 * owner, then starts a Picasso load once the image view has been laid out. When the load succeeds,
 * the view model's functions are enabled and it receives the image view's min and max scale. From
 * then on, zoom-in and zoom-out events from the view model are applied to the image view. Scale
 * changes on the image view are reported back through setZoomLevel.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.doOnLayout
import androidx.lifecycle.LifecycleOwner
import com.squareup.picasso.Callback
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.viewmodel.ShareImageViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.ShareImageViewBinding
import java.io.File

class ShareImageView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) :
    RelativeLayout(context, attrs, defStyle, defStyleRes) {

    // Assigned only in set(), so the Picasso callback and the observer helpers must not run before
    // set() has been called.
    private lateinit var shareImageViewModel: ShareImageViewModel
    // Inflated and attached to this layout during construction, so the child views exist before
    // set() is called.
    private val shareImageViewBinding: ShareImageViewBinding = ShareImageViewBinding.inflate(LayoutInflater.from(context), this, true)

    // A new callback is built for each load, and it reads the view model when Picasso calls it. A
    // null exception on error leaves the view model unchanged; otherwise its message, which may
    // itself be null, goes to setError.
    private fun getCallBack(): Callback {
        return object : Callback {
            override fun onSuccess() {
                shareImageViewModel.enableAllFunctions(true)
                observeImageZoomLevel()
            }

            override fun onError(e: Exception?) {
                e?.let {
                    shareImageViewModel.setError(e.message)
                }
            }
        }
    }

    // Publishes the image view's scale bounds to the view model, then observes both zoom events.
    // Each event is applied as an animated setScale. Observation happens only when the binding has
    // a lifecycle owner, which set() provides.
    private fun observeImageZoomLevel() {
        shareImageViewModel.setMaxZoomLevel(shareImageViewBinding.imageView.maximumScale)
        shareImageViewModel.setMinZoomLevel(shareImageViewBinding.imageView.minimumScale)
        shareImageViewBinding.lifecycleOwner?.let {
            shareImageViewModel.zoomInEvent.observe(it, EventObserver { zoomLevel ->
                shareImageViewBinding.imageView.setScale(zoomLevel, true)
            })
            shareImageViewModel.zoomOutEvent.observe(it, EventObserver { zoomLevel ->
                shareImageViewBinding.imageView.setScale(zoomLevel, true)
            })
        }
    }

    private fun printLog(message: String) {
    }

    // Detaches this lifecycle owner's observers from the three view model sources. It does nothing
    // when no lifecycle owner has been set.
    private fun removeObservers() {
        shareImageViewBinding.lifecycleOwner?.let {
            shareImageViewModel.enableAllFunctions.removeObservers(it)
            shareImageViewModel.zoomInEvent.removeObservers(it)
            shareImageViewModel.zoomOutEvent.removeObservers(it)
        }
    }

    fun set(shareImageViewModel: ShareImageViewModel, lifecycleOwner: LifecycleOwner, file: File) {

        // The view model and lifecycle owner are stored first because the load callback and the
        // zoom observers read them.
        this.shareImageViewModel = shareImageViewModel
        shareImageViewBinding.lifecycleOwner = lifecycleOwner

        shareImageViewBinding.shareImageViewModel = shareImageViewModel
        // The scale factor passed to the listener is ignored, and the image view's absolute
        // current scale is reported instead.
        shareImageViewBinding.imageView.setOnScaleChangeListener { scaleFactor, _, _ ->
            shareImageViewModel.setZoomLevel(
                shareImageViewBinding.imageView.scale
            )
        }
        // Picasso 2.8 takes onlyScaleDown only after a resize, which fit() would set no earlier than into():
        // the request is sized to the laid-out view instead.
        shareImageViewBinding.imageView.doOnLayout { imageView ->
            val requestCreator =
                shareImageViewModel.picasso.load(file).placeholder(R.drawable.ic_document_image)
                    .resize(imageView.width, imageView.height).centerInside().onlyScaleDown()
            requestCreator.into(shareImageViewBinding.imageView, getCallBack())
        }
    }
}
