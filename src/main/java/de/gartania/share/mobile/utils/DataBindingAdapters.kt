/*
 * Static binding adapters that the generated binding classes call when a bound attribute changes;
 * JvmStatic gives data binding the plain static methods it needs from an object. They cover menu
 * buttons, icons, menu padding on the call screen, the frozen-picture progress and a fade-out
 * animation. Each adapter maps nullable bound values to a defined view state.
 */
package de.gartania.share.mobile.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputLayout
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.viewmodel.MenuTypeLeft
import de.gartania.share.base.viewmodel.MenuTypeRight
import de.gartania.share.mobile.R

/**
 * Binding adapters the generated bindings call for the app's own attributes.
 */
object DataBindingAdapters {

    @JvmStatic
    @BindingAdapter("imageDrawable")
    fun setImageDrawable(view: View, drawable: Drawable?) {
        // Views that are neither ShareMenuOptionButton nor ImageView are left unchanged.
        when (view) {
            is ShareMenuOptionButton -> view.imageView.setImageDrawable(drawable)
            is ImageView -> view.setImageDrawable(drawable)
        }
    }

    @JvmStatic
    @BindingAdapter("text")
    fun setText(view: ShareMenuOptionButton, text: String?) {
        view.textView.text = text
    }

    @JvmStatic
    @BindingAdapter("enable")
    fun setEnable(view: ShareMenuOptionButton, enable: Boolean) {
        view.enable = enable
    }

    @JvmStatic
    @BindingAdapter("error")
    fun setError(view: TextInputLayout, error: String?) {
        view.error = error
    }

    @JvmStatic
    @BindingAdapter("customLayoutWidth")
    fun setCustomLayoutWidth(view: View, width: Int) {
        // The view must already have layout params. Reassigning them requests a new layout, and
        // the width is in pixels or a LayoutParams constant.
        view.layoutParams = view.layoutParams.apply { this.width = width }
    }

    /** Keeps the call screen clear of the closed left menu while a left menu is shown. */
    @JvmStatic
    @BindingAdapter(value = ["menuTypeLeft", "menuClosedSize"])
    fun setCallNavigationFragmentPaddingLeft(view: View, menuType: MenuTypeLeft?, closedSize: Int) {
        // Example: with a left menu shown and closedSize 48, the left padding is 48; with None or
        // null it is 0. The other paddings are kept.
        val padding = if (menuType == null || menuType == MenuTypeLeft.None) 0 else closedSize
        view.setPadding(padding, view.paddingTop, view.paddingRight, view.paddingBottom)
    }

    /** Keeps the call screen clear of the closed right menu while a right menu is shown. */
    @JvmStatic
    @BindingAdapter(value = ["menuTypeRight", "menuClosedSize"])
    fun setCallNavigationFragmentPaddingRight(view: View, menuType: MenuTypeRight?, closedSize: Int) {
        val padding = if (menuType == null || menuType == MenuTypeRight.None) 0 else closedSize
        view.setPadding(view.paddingLeft, view.paddingTop, padding, view.paddingBottom)
    }

    @JvmStatic
    @BindingAdapter("documentIcon")
    fun setDocumentIcon(view: ImageView, document: DocumentEntity?) {
        view.setImageResource(
            when (document?.type) {
                ContentType.IMAGE -> R.drawable.ic_document_image
                ContentType.VIDEO -> R.drawable.ic_video
                ContentType.PDF -> R.drawable.ic_documents_pdf_black
                ContentType.DIRECTORY -> R.drawable.ic_folder
                else -> R.drawable.ic_document_default
            }
        )
    }

    /** Gives the space below the menu buttons the weight of the buttons that are not shown. */
    @JvmStatic
    @BindingAdapter("menuSpace")
    fun setMenuSpace(view: View, missingButtons: Int) {
        val params = view.layoutParams
        // Only LinearLayout children have a weight; for other parents nothing changes. Example:
        // two missing buttons give a weight of 2.
        if (params is android.widget.LinearLayout.LayoutParams) {
            params.weight = missingButtons.toFloat()
            view.layoutParams = params
        }
    }

    /** Shows the download progress of the enhanced frozen picture while it is loading. */
    @JvmStatic
    @BindingAdapter(value = ["frozenState", "progress"])
    fun setProgressbarAnimation(view: ProgressBar, state: CallActivityViewModel.FrozenState?, progress: Int?) {
        if (state == CallActivityViewModel.FrozenState.LOADING && progress != null) {
            // The animated setProgress overload needs API 24; the bar keeps its value while
            // loading without progress and in states other than UNFROZEN.
            view.setProgress(progress, true)
        } else if (state == CallActivityViewModel.FrozenState.UNFROZEN) {
            view.progress = 0
        }
    }

    /**
     * Shows the view while [visible]; when [fadeOut] is set it fades out over [duration] ms after
     * [delay] ms.
     */
    @JvmStatic
    @BindingAdapter(value = ["fadeOut", "fadeDuration", "fadeDelay", "visible"])
    fun setViewFadeOut(view: View, fadeOut: Boolean, duration: Int, delay: Int, visible: Boolean) {
        // A running fade is cancelled and alpha restored first, so each rebinding restarts the
        // sequence instead of leaving a half-faded view.
        view.animate().cancel()
        view.alpha = 1f
        view.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible && fadeOut) {
            // Example: delay 2000 and duration 500 keep the view fully visible for 2 s, fade it
            // over 0.5 s, then set it GONE so it no longer takes space.
            view.animate().alpha(0f).setStartDelay(delay.toLong()).setDuration(duration.toLong())
                .withEndAction { view.visibility = View.GONE }.start()
        }
    }
}
