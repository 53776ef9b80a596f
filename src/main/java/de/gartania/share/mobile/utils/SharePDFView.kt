/*
 * set() opens the file with PdfRenderer, reports the page count and enables the view model's
 * functions, then observes the current page and the zoom level. Each page change renders that page
 * into a new bitmap shown in the single full-size ImageView, and each zoom change scales that
 * image in both directions.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import de.gartania.share.base.viewmodel.SharePDFViewModel
import java.io.File

/**
 * Custom view that shows a PDF file one page at a time; the page and zoom level come from the
 * view model, which also receives the page count.
 */
class SharePDFView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    private val imageView = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var renderer: PdfRenderer? = null

    fun set(sharePDFViewModel: SharePDFViewModel, lifecycleOwner: LifecycleOwner, file: File) {
        // Any earlier renderer is closed and cleared first, so after a failed open no renderer is
        // left and showPage() draws nothing.
        renderer?.close()
        renderer = null
        try {
            renderer = PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
        } catch (e: Exception) {
            // On failure only the error is reported: the page count is not set and no observers
            // are added.
            sharePDFViewModel.setError(e.message)
            return
        }
        sharePDFViewModel.setPdfTotalPage(renderer!!.pageCount)
        sharePDFViewModel.enableAllFunctions(true)
        sharePDFViewModel.currentPage.observe(lifecycleOwner) { showPage(it) }
        sharePDFViewModel.zoomLevel.observe(lifecycleOwner) {
            imageView.scaleX = it
            imageView.scaleY = it
        }
    }

    private fun showPage(index: Int) {
        val pdf = renderer ?: return
        // Indices outside the document are ignored, so for a five-page file with pages 0 to 4 an
        // index of 5 leaves the current image in place.
        if (index < 0 || index >= pdf.pageCount) return
        pdf.openPage(index).use { page ->
            val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
            // A new bitmap starts out transparent, so it is filled white first; areas the page
            // leaves unpainted then show white.
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            imageView.setImageBitmap(bitmap)
        }
    }
}
