/*
 * Builds a custom dialog from settings collected by chained setters, each of which returns the
 * builder. create() inflates share_glass_dialog and hides each text view and button whose text is
 * null or empty. It wires each shown button so a click runs the supplied listener and then cancels
 * the dialog. It also applies cancelability, window size and listeners, and stores the result in
 * dialogHolder. show() always builds a new dialog through create() first, so settings changed
 * before each show() take effect. dismiss() acts on the most recently created dialog.
 */
package de.gartania.share.mobile.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.gartania.share.mobile.R

open class ShareMobileDialog(private val context: Context) {

    /**
     * Passed to setCancelable in create(), so it controls back-key and outside-touch cancelling;
     * the default is true.
     */
    private var cancelAble = true
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var onShowListener: DialogInterface.OnShowListener? = null
    private var posListener: View.OnClickListener? = null
    private var negListener: View.OnClickListener? = null
    private var posBtnName: String? = null
    private var posBtnContentDescription: String? = null
    private var negBtnContentDescription: String? = null
    private var negBtnName: String? = null
    private var title: String? = null
    private var message: String? = null
    /**
     * -5 means the value was not set, and the window then keeps its default size in that
     * dimension. Any other value, including MATCH_PARENT (-1) or WRAP_CONTENT (-2), is copied into
     * the window params.
     */
    private var height = -5
    private var width = -5
    private var iconRes = -1
    private var showProgressbar = false
    /**
     * Overwritten by each create() call; dismiss() uses whatever it holds last.
     */
    var dialogHolder: Dialog? = null
    /**
     * create() changes its visibility only when a ProgressBar has been assigned here from outside.
     * While it is null, showProgressbar has no visible effect.
     */
    var progressBar: ProgressBar? = null

    /*
     * When set, the button row is placed at the bottom end of the dialog
     * with wrap-content size.
     */
    private var isContactListDialog = false
    /**
     * Each call builds a separate Dialog from the current settings, so a dialog created earlier
     * keeps its old texts and listeners.
     */
    open fun create(): Dialog {
        // Inside apply, "this" is the new dialog, so cancel() and setCancelable act on it. The
        // builder's context is reached through this@ShareMobileDialog.
        val dialog = object : Dialog(context) {}.apply {
            // Runs before setContentView, because Android rejects window feature requests once
            // content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.share_glass_dialog)

            val titleView =
                findViewById<TextView>(R.id.share_glass_dialog_title)
            val messageView =
                findViewById<TextView>(R.id.share_glass_dialog_message)
            val postButton =
                findViewById<Button>(R.id.share_glass_dialog_positive_btn)
            val negativeButton =
                findViewById<Button>(R.id.share_glass_dialog_negative_btn)
            val buttonsLayout = findViewById<LinearLayout>(R.id.share_glass_dialog_btns)
            // New wrap-content RelativeLayout params replace the button row's params. Any rules or
            // margins from the layout file are discarded, and the row's parent is assumed to be a
            // RelativeLayout.
            if (isContactListDialog) {
                val layoutParams =
                    RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)

                buttonsLayout.layoutParams = layoutParams
            }
            // An empty title is treated like null, so the title view is removed from the layout
            // rather than shown blank.
            if (title.isNullOrEmpty()) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = title
            }
            if (message.isNullOrEmpty()) {
                messageView.visibility = View.GONE
            } else {
                messageView.visibility = View.VISIBLE
                messageView.text = message
            }
            // Visible only when both the flag is set and a bar exists; otherwise any assigned bar
            // is hidden.
            if (showProgressbar && progressBar != null) {
                progressBar?.visibility = View.VISIBLE
            } else progressBar?.visibility = View.GONE
            if (posBtnName.isNullOrEmpty()) {
                postButton.visibility = View.GONE
            } else {
                postButton.visibility = View.VISIBLE
                postButton.text = posBtnName
                // With no content description given, accessibility services read the visible
                // button label instead.
                if (posBtnContentDescription.isNullOrEmpty()) {
                    postButton.contentDescription = posBtnName
                } else {
                    postButton.contentDescription = posBtnContentDescription
                }

                // The listener runs before cancel(), so it sees the dialog still showing.
                // Cancelling then dismisses the dialog, which triggers any dismiss listener.
                postButton.setOnClickListener { view ->
                    posListener?.onClick(view)
                    cancel()
                }
                postButton.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            postButton.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ShareMobileDialog.context,
                                    R.color.lightest_gray
                                )
                            )
                        } else {
                            postButton.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ShareMobileDialog.context,
                                    R.color.share_white
                                )
                            )
                        }
                    }
                // When both buttons are shown, the negative button requests focus after this one,
                // so it ends up focused.
                postButton.requestFocus()
            }
            if (negBtnName.isNullOrEmpty()) {
                negativeButton.visibility = View.GONE
            } else {
                negativeButton.visibility = View.VISIBLE
                negativeButton.text = negBtnName
                if (negBtnContentDescription.isNullOrEmpty()) {
                    negativeButton.contentDescription = negBtnName
                } else {
                    negativeButton.contentDescription = negBtnContentDescription
                }
                negativeButton.setOnClickListener { view ->
                    negListener?.onClick(view)
                    cancel()
                }
                negativeButton.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            negativeButton.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ShareMobileDialog.context,
                                    R.color.lightest_gray
                                )
                            )
                        } else {
                            negativeButton.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ShareMobileDialog.context,
                                    R.color.share_white
                                )
                            )
                        }
                    }
                negativeButton.requestFocus()
            }
            setCancelable(cancelAble)
            // Window params are copied and replaced only when at least one dimension was set. With
            // width 600 and height left at -5, only lp.width changes.
            if (width != -5 || height != -5) {
                val lp = WindowManager.LayoutParams()
                lp.copyFrom(window!!.attributes)

                if (width != -5) {
                    lp.width = width
                }

                if (height != -5) {
                    lp.height = height
                }

                window!!.attributes = lp
            }
            // The field is read when the dialog is shown, so a show listener set after create()
            // but before show() still runs.
            setOnShowListener { onShowListener?.onShow(it) }
            // Unlike the show listener, this one is captured when create() runs, so a later
            // setOnDismissListener does not affect an existing dialog.
            if (onDismissListener != null) {
                setOnDismissListener(onDismissListener!!)
            }
            // The window background is transparent, so only the layout's own drawing is visible
            // around the content.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialogHolder = dialog
        return dialog
    }

    open fun dismiss() {
        // Does nothing before the first create(); after that it dismisses only the most recent
        // dialog.
        dialogHolder?.dismiss()
    }

    open fun show() {
        // show() builds a fresh dialog each time, so every show() call replaces dialogHolder.
        create()
        dialogHolder?.show()
    }

    /**
     * The flag only has an effect when progressBar has been assigned.
     */
    fun showProgressbar(show: Boolean): ShareMobileDialog {
        showProgressbar = show
        return this
    }

    fun setIconRes(iconRes: Int): ShareMobileDialog {
        this.iconRes = iconRes
        return this
    }

    fun setTitle(title: String): ShareMobileDialog {
        this.title = title
        return this
    }

    fun setMessage(message: String): ShareMobileDialog {
        this.message = message
        return this
    }

    fun setPosBtnName(posBtnName: String): ShareMobileDialog {
        this.posBtnName = posBtnName
        return this
    }

    fun setPosBtnContentDescription(
        posBtnContentDescription: String
    ): ShareMobileDialog {
        this.posBtnContentDescription = posBtnContentDescription
        return this
    }

    fun setNegBtnContentDescription(
        negBtnContentDescription: String
    ): ShareMobileDialog {
        this.negBtnContentDescription = negBtnContentDescription
        return this
    }

    /**
     * When true, create() moves the button row to the bottom end of the dialog.
     */
    fun setIsContactDialog(isContactListDialog: Boolean): ShareMobileDialog {
        this.isContactListDialog = isContactListDialog
        return this
    }

    fun setCancelAble(cancelAble: Boolean): ShareMobileDialog {
        this.cancelAble = cancelAble
        return this
    }

    fun setPosListener(posListener: View.OnClickListener): ShareMobileDialog {
        this.posListener = posListener
        return this
    }

    fun setNegBtnName(negBtnName: String): ShareMobileDialog {
        this.negBtnName = negBtnName
        return this
    }

    fun setNegListener(negListener: View.OnClickListener): ShareMobileDialog {
        this.negListener = negListener
        return this
    }

    /**
     * Passing -5 is the same as leaving the width unset.
     */
    fun setWindowWidth(width: Int): ShareMobileDialog {
        this.width = width
        return this
    }

    /**
     * Passing -5 is the same as leaving the height unset.
     */
    fun setWindowHeight(height: Int): ShareMobileDialog {
        this.height = height
        return this
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener): ShareMobileDialog {
        onDismissListener = listener
        return this
    }

    /**
     * Read when the dialog is shown, so it may be changed after create() as long as it happens
     * before show.
     */
    fun setOnShowListener(listener: DialogInterface.OnShowListener): ShareMobileDialog {
        onShowListener = listener
        return this
    }
}
