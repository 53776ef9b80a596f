/*
 * Builds a popup menu inside a PopupWindow from a layout with five fixed item slots. All slots are
 * hidden at construction, and setMenuItem fills them in order. The show variants place the window
 * either centred on a parent view or at given coordinates. The animated variants then run a
 * circular reveal on the content. Any dismissal calls the dismissCallback passed to the
 * constructor. Nothing here clears a slot, so one instance holds at most five entries.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

import de.gartania.share.base.utility.showCircularRevealAnimation
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.DialogPopupMenuBinding

class PopupMenuDialog(
    val context: Context?,
    private val dismissCallback: () -> Unit = {}
) {

    private val popupWindow = PopupWindow()
    // Pixel gap that keeps a touch-positioned menu clear of the finger.
    private val fingerRadius = 50
    private val binding = DialogPopupMenuBinding.inflate(
        context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        null,
        false
    )
    private lateinit var menuDialogItem1: PopupMenuDialogItem
    private lateinit var menuDialogItem2: PopupMenuDialogItem
    private lateinit var menuDialogItem3: PopupMenuDialogItem
    private lateinit var menuDialogItem4: PopupMenuDialogItem
    private lateinit var menuDialogItem5: PopupMenuDialogItem

    // The lateinit item fields are assigned here, so setMenuItem can be called as soon as the
    // object exists.
    init {
        setMenuItems()
        setPopupWindow()
    }

    private fun onShowAnimation(x: Int, y: Int) {
        binding.root.showCircularRevealAnimation(x, y)
    }

    private fun setItem(
        item: PopupMenuDialogItem,
        icon: Int,
        btnName: String,
        color: Int = R.color.share_gray,
        onClick: () -> Unit = {}
    ) {
        item.visibility = View.VISIBLE
        item.setIcon(icon, color)
        item.setText(btnName, color)
        // A click only runs onClick; the window stays open unless that callback calls dismiss().
        item.setOnClickListener {
            onClick()
        }
    }

    private fun setMenuItems() {
        menuDialogItem1 = binding.item1
        menuDialogItem1.visibility = View.GONE

        menuDialogItem2 = binding.item2
        menuDialogItem2.visibility = View.GONE

        menuDialogItem3 = binding.item3
        menuDialogItem3.visibility = View.GONE

        menuDialogItem4 = binding.item4
        menuDialogItem4.visibility = View.GONE

        menuDialogItem5 = binding.item5
        menuDialogItem5.visibility = View.GONE
    }


    private fun setPopupWindow() {
        popupWindow.contentView = binding.root
        popupWindow.isFocusable = true
        popupWindow.isTouchable = true
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        // A fixed 500 px width, which showWithAnim(TouchView) also subtracts to place the menu
        // left of the touch.
        popupWindow.width = 500
        popupWindow.height = LinearLayout.LayoutParams.WRAP_CONTENT
        // Runs for every dismissal of the window, including calls to dismiss() on this class.
        popupWindow.setOnDismissListener {
            dismissCallback()
        }
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    // Fills the first hidden item slot; does nothing once all five are in use.
    fun setMenuItem(icon: Int, btnName: String, color: Int = R.color.share_gray, onClick: () -> Unit = {}) {
        when {
            menuDialogItem1.visibility == View.GONE -> {
                setItem(menuDialogItem1, icon, btnName, color, onClick)
            }
            menuDialogItem2.visibility == View.GONE -> {
                setItem(menuDialogItem2, icon, btnName, color, onClick)
            }
            menuDialogItem3.visibility == View.GONE -> {
                setItem(menuDialogItem3, icon, btnName, color, onClick)
            }
            menuDialogItem4.visibility == View.GONE -> {
                setItem(menuDialogItem4, icon, btnName, color, onClick)
            }
            menuDialogItem5.visibility == View.GONE -> {
                setItem(menuDialogItem5, icon, btnName, color, onClick)
            }
        }
    }

    fun show(parentView: View) {
        popupWindow.showAtLocation(
            parentView, Gravity.CENTER,
            0, 0
        )
    }

    fun showWithAnim(parentView: View) {
        show(parentView)
        onShowAnimation(0, 0)
    }

    // With NO_GRAVITY, x and y are offsets from the top-left of the parent's window.
    fun show(parentView: View, x: Int, y: Int) {
        popupWindow.showAtLocation(
            parentView, Gravity.NO_GRAVITY,
            x,
            y
        )
    }

    fun showWithAnim(touchView: TouchView) {

        // For example, a touch at (800, 400) gives x = 800 - 500 - 50 = 250 and y = 450. The
        // menu's right edge then sits 50 px left of the finger and its top 50 px below it.
        showWithAnim(
            touchView,
            touchView.lastTouchPos.x.toInt() - popupWindow.width - fingerRadius,
            touchView.lastTouchPos.y.toInt() + fingerRadius
        )
    }

    fun showWithAnim(parentView: View, x: Int, y: Int) {
        show(parentView, x, y)
        onShowAnimation(x, 0)
    }

}
