/*
 * Shows a popup of up to six icon buttons with a circular reveal, for subclasses to fill. Init
 * sets up the popup and hides every button. Each setIconButton call then takes the next hidden
 * slot in ib1..ib6 order and makes it visible, so the order of the calls fixes the layout.
 * Clicking a button runs its action and then closes the popup. Subclasses choose the styling, and
 * whether a tap on the outer container closes the popup, before calling show.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import de.gartania.share.base.utility.showCircularRevealAnimation
import de.gartania.share.mobile.databinding.DialogFilePickerBinding

open class FilePickerDialog(
    val context: Context
) {
    private val popupWindow = PopupWindow()
    private val filePickerDialogBinding =
        DialogFilePickerBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            null,
            false
        )

    init {
        setPopupWindow()
        resetIconButton()
    }

    /**
     * Returns the first GONE slot. For example, after two calls ib1 and ib2 are visible, so the
     * third call gets ib3. Once ib1..ib5 are visible, every further call gets ib6 again, and the
     * last setIconButton call replaces its icon and click listener.
     */
    private fun getIconButton() =
        when {
            filePickerDialogBinding.ib1.isAbleToUserIconButton() -> filePickerDialogBinding.ib1
            filePickerDialogBinding.ib2.isAbleToUserIconButton() -> filePickerDialogBinding.ib2
            filePickerDialogBinding.ib3.isAbleToUserIconButton() -> filePickerDialogBinding.ib3
            filePickerDialogBinding.ib4.isAbleToUserIconButton() -> filePickerDialogBinding.ib4
            filePickerDialogBinding.ib5.isAbleToUserIconButton() -> filePickerDialogBinding.ib5
            else -> filePickerDialogBinding.ib6
        }.apply { this.visibility = View.VISIBLE }

    private fun IconButton.isAbleToUserIconButton(): Boolean = this.visibility == View.GONE

    private fun resetIconButton() = with(filePickerDialogBinding) {
        ib1.visibility = View.GONE
        ib2.visibility = View.GONE
        ib3.visibility = View.GONE
        ib4.visibility = View.GONE
        ib5.visibility = View.GONE
        ib6.visibility = View.GONE
    }

    private fun setPopupWindow() {
        popupWindow.apply {
            contentView = filePickerDialogBinding.root
            // Focusable lets the popup take touches and close on back, and no input method is
            // needed since it has no text fields.
            isFocusable = true
            isTouchable = true
            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        }
    }

    /**
     * With the listener removed, taps on the container leave the popup open.
     */
    protected fun disableOutlineClickListener() =
        filePickerDialogBinding.llContainer.setOnClickListener(null)

    fun dismiss() = popupWindow.dismiss()

    protected fun enableOutlineClickListener() {
        filePickerDialogBinding.llContainer.setOnClickListener { this.dismiss() }
    }

    protected fun setBackGroundColor(@ColorRes colorRes: Int) {
        filePickerDialogBinding.llContainer.setBackgroundColor(
            ContextCompat.getColor(
                context,
                colorRes
            )
        )
    }

    protected fun setCardViewElevation(elevation: Float) =
        filePickerDialogBinding.cvContainer.setElevation(elevation)

    protected fun setIconButton(
        @ColorInt iconBackgroundColor: Int,
        @ColorInt color: Int,
        @DrawableRes icon: Int,
        @StringRes name: Int,
        click: () -> Unit
    ): IconButton {
        val iconButton = getIconButton().apply {
            setIconBackgroundColor(iconBackgroundColor)
            setColor(color)
            setIcon(icon)
            setName(name)
            this.onShowIconShadow()
        }

        iconButton.setOnClickListener {
            click()
            popupWindow.dismiss()
        }
        return iconButton
    }

    /**
     * x and y are truncated to whole pixels, so 12.7 becomes 12. They serve both as offsets for
     * the Gravity.BOTTOM placement in the parent's window and as the centre of the reveal.
     */
    protected fun show(parent: View, x: Float, y: Float, width: Int, height: Int) {
        popupWindow.width = width
        popupWindow.height = height
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, x.toInt(), y.toInt())
        filePickerDialogBinding.root.showCircularRevealAnimation(x.toInt(), y.toInt())
    }

}
