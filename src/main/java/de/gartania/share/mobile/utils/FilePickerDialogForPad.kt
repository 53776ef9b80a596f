/*
 * Shows a popup of five fixed action cards with a circular reveal, for subclasses to wire up. Each
 * card has its own setter: b1 take photo, b2 take video, b3 upload image, b4 upload video, b5
 * upload document. Init hides all five cards and no setter changes visibility, so a subclass shows
 * a card through the CardView its setter returns. Unlike the icon-button popup, a card click
 * closes the popup before running its action. Outline click, background colour and show work as in
 * that popup.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import de.gartania.share.base.utility.showCircularRevealAnimation
import de.gartania.share.mobile.databinding.DialogFilePickerPadBinding

open class FilePickerDialogForPad(
    val context: Context
) {

    private val popupWindow = PopupWindow()
    private val binding =
        DialogFilePickerPadBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            null,
            false
        )

    init {
        setPopupWindow()
        resetIconButton()
    }

    private fun isAbleToUseButton(cardView: CardView): Boolean = cardView.visibility == View.GONE

    private fun resetIconButton() = with(binding) {
        b1.visibility = View.GONE
        b2.visibility = View.GONE
        b3.visibility = View.GONE
        b4.visibility = View.GONE
        b5.visibility = View.GONE
    }

    private fun setPopupWindow() {
        popupWindow.apply {
            contentView = binding.root
            isFocusable = true
            isTouchable = true

            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        }
    }

    /**
     * With no listener, taps on the container leave the popup open.
     */
    protected fun disableOutlineClickListener() = binding.llContainer.setOnClickListener(null)

    fun dismiss() = popupWindow.dismiss()

    protected fun enableOutlineClickListener() {
        binding.llContainer.setOnClickListener { this.dismiss() }
    }

    protected fun setBackGroundColor(@ColorRes colorRes: Int) {
        binding.llContainer.setBackgroundColor(
            ContextCompat.getColor(
                context,
                colorRes
            )
        )
    }

    /**
     * Setting a card twice replaces its action, because a view holds only one click listener.
     */
    protected fun setTakePhotoButton(onClick: () -> Unit): CardView {
        binding.b1.setOnClickListener {
            dismiss()
            onClick()
        }
        return binding.b1
    }

    protected fun setTakeVideoButton(onClick: () -> Unit): CardView {
        binding.b2.setOnClickListener {
            dismiss()
            onClick()
        }
        return binding.b2
    }

    protected fun setUploadDocumentButton(onClick: () -> Unit): CardView {
        binding.b5.setOnClickListener {
            dismiss()
            onClick()
        }
        return binding.b5
    }

    protected fun setUploadImageButton(onClick: () -> Unit): CardView {
        binding.b3.setOnClickListener {
            dismiss()
            onClick()
        }
        return binding.b3
    }

    protected fun setUploadVideoButton(onClick: () -> Unit): CardView {
        binding.b4.setOnClickListener {
            dismiss()
            onClick()
        }
        return binding.b4
    }

    /**
     * The width and height in pixels replace any earlier size. x and y are truncated to ints and
     * are used both as the Gravity.BOTTOM offsets and as the centre of the reveal.
     */
    protected fun show(parent: View, x: Float, y: Float, width: Int, height: Int) {
        popupWindow.width = width
        popupWindow.height = height
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, x.toInt(), y.toInt())
        binding.root.showCircularRevealAnimation(x.toInt(), y.toInt())
    }
}
