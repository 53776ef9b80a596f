/*
 * Shows a text value that the user can switch into an inline editing state and back, passing the
 * edited text to a registered callback on leaving that state. Focus on the inner EditText drives
 * the state. The pen icon, root tap, save and cancel buttons only request or clear focus, and the
 * focus listener turns each change into a setEditMode call; IME Done calls setEditMode directly.
 * setEditMode swaps text size, background, button row, pen visibility and keyboard, and stores the
 * text on entry so cancel can restore it. Styled attributes are read by index in init, and the
 * same TypedArray is read again on every mode switch.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.util.Linkify
import android.util.AttributeSet
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.ShareTextviewBinding
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class ShareTextView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {
    val viewBinding: ShareTextviewBinding
    /**
     * Kept as a field because setEditMode reads the edit-mode text size (index 2) and the
     * read-mode size (index 7) from it on each switch; both fall back to 16 px when absent.
     */
    var attributes: TypedArray = context.obtainStyledAttributes(attr, R.styleable.ShareTextView)
    /**
     * Text captured when edit mode is entered; cancel writes it back before leaving edit mode.
     */
    private var lastValue: String = ""
    var hidePen: Boolean = false
    /**
     * Turning editing off hides the pen and makes the EditText unfocusable, so focus can no longer
     * start edit mode; turning it back on does not restore focusability. The pen also stays
     * invisible while hidePen is true.
     */
    var isEditable: Boolean = true
        set(value) {
            field = value
            viewBinding.vEdit.visibility =
                if (!value || hidePen) {
                    INVISIBLE
                } else {
                    VISIBLE
                }
            if (!value) {
                viewBinding.etText.isFocusable = false
            }
        }
    private var editMode: Boolean = false
    private var callback: ((String) -> Unit)? = null

    fun getEditMode(): Boolean = editMode

    val text: String get() = viewBinding.etText.text.toString()

    init {
        viewBinding = ShareTextviewBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.etText.setText(attributes.getString(6))
        viewBinding.etText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, attributes.getDimension(7, 16f)
        )
        viewBinding.etText.setHint(attributes.getString(4) ?: "")
        viewBinding.etText.minLines = attributes.getInt(5, 1)
        // hidePen must be read before isEditable is assigned, because the setter consults it to
        // choose the pen's visibility.
        hidePen = attributes.getBoolean(3, false)
        isEditable = attributes.getBoolean(1, true)
        // A non-editable view always hides the pen; the check at the end of init then turns the
        // setter's INVISIBLE into GONE so the pen takes no space.
        if (!isEditable) {
            hidePen = true
        }
        if (attributes.getBoolean(0, false)) {
            viewBinding.etText.typeface = Typeface.DEFAULT_BOLD
        }
        viewBinding.editMode = false
        viewBinding.isEditable = isEditable
        viewBinding.root.setOnClickListener {
            viewBinding.etText.requestFocus()
        }
        viewBinding.vEdit.setOnClickListener {
            if (editMode) {
                viewBinding.etText.clearFocus()
            } else {
                viewBinding.etText.requestFocus()
            }
        }
        // Done leaves edit mode; returning false leaves the action unconsumed, so the IME's own
        // handling still runs.
        viewBinding.etText.setOnEditorActionListener { _, i, keyEvent ->
            when (i) {
                EditorInfo.IME_ACTION_DONE -> {
                    setEditMode(false)
                }
            }
            false
        }
        viewBinding.tvSaveButton.setOnClickListener {
            viewBinding.etText.clearFocus()
        }
        // Restoring lastValue before clearing focus means the callback, fired by the resulting
        // setEditMode(false), receives the original text.
        viewBinding.tvCancelButton.setOnClickListener {
            viewBinding.etText.setText(lastValue)
            viewBinding.etText.clearFocus()
        }
        // Focus changes switch the edit mode
        viewBinding.etText.setOnFocusChangeListener { view, _ ->
            if (view.hasFocus() != editMode) {
                // setEditMode updates editMode before it requests or clears focus, so the focus
                // change it causes finds hasFocus equal to editMode and does not call back in.
                setEditMode(view.hasFocus())
            }
            // Link detection is switched on at the first focus change and applies to text set from
            // then on.
            viewBinding.etText.autoLinkMask = Linkify.WEB_URLS
        }
        viewBinding.etText.movementMethod = BetterLinkMovementMethod.newInstance().apply {
            setOnLinkClickListener { _, url ->
                if (Patterns.WEB_URL.matcher(url).matches() && !editMode) {
                    setEditMode(false)
                }
                false
            }
        }
        if (hidePen) {
            viewBinding.vEdit.visibility = GONE
        }
    }

    /**
     * Does nothing when isEditable is false. Entering with "abc" in the field sets lastValue to
     * "abc", moves the cursor to position 3 and opens the keyboard.
     */
    fun setEditMode(on: Boolean) {
        if (isEditable) {
            editMode = on
            viewBinding.editMode = on
            if (on) {
                viewBinding.etText.requestFocus()
                viewBinding.etText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, attributes.getDimension(
                        2, 16f
                    )
                )
                lastValue = viewBinding.etText.text.toString()
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(viewBinding.etText, InputMethodManager.SHOW_FORCED)
                viewBinding.etText.setSelection(viewBinding.etText.text.length)
                viewBinding.llEdittext.setBackgroundResource(
                    R.drawable.round_rectangle_textedit
                )
                viewBinding.llButtons.visibility = VISIBLE
                viewBinding.vEdit.visibility = GONE
                viewBinding.llEdittext.layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                viewBinding.etText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, attributes.getDimension(
                        7, 16f
                    )
                )
                viewBinding.etText.clearFocus()
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(viewBinding.etText.windowToken, 0)
                // The callback runs only on leaving edit mode and gets the current text, which is
                // the restored text after cancel.
                callback?.let {
                    it(viewBinding.etText.text.toString())
                    // Setting the text to itself after the callback runs the autoLink pass again
                    // so newly typed URLs become clickable.
                    viewBinding.etText.setText(viewBinding.etText.text)
                }
                viewBinding.llEdittext.setBackgroundResource(
                    R.color.share_white
                )
                viewBinding.llButtons.visibility = GONE
                if (!hidePen) {
                    viewBinding.vEdit.visibility = VISIBLE
                }
                // Read mode shrinks the text box to its content, whereas edit mode stretches it to
                // full width.
                viewBinding.llEdittext.layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    fun setCallback(callback: (String) -> Unit) {
        this.callback = callback
    }

    fun toggelMode() {
        setEditMode(!editMode)
    }

    fun setText(text: String?) {
        viewBinding.etText.setText(text)
    }

    fun setHint(hint: String) {
        viewBinding.etText.hint = hint
    }
}
