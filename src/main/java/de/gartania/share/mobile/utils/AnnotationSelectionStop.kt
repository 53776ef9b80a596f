/*
 * A custom RelativeLayout that holds four floating buttons used during a call: stamp annotations,
 * freehand shapes, annotation color, and clearing drawings. Every choice is passed to the
 * CallFragmentViewModel of the call screen's current navigation fragment. The init block inflates
 * the binding and looks up the buttons. onFinishInflate then measures the screen, styles each
 * button, registers its expand entries and click listeners, and starts observing frozen state,
 * main peer and annotation color. A stamp choice always sets freehand to NONE, and a freehand
 * choice always sets the texture to none, so only one mode is active at a time.
 */
package de.gartania.share.mobile.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import de.gartania.share.base.data.room.entity.WSCall2DAnnotation
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.base.stop.CallModel
import de.gartania.share.base.utility.setPosition
import de.gartania.share.mobile.CallActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.AnnotationButtonLayoutStopBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.getViewModel

class AnnotationSelectionStop(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * Source of the annotation color flow, read once by a coroutine started in onFinishInflate. If
     * it is still null when that coroutine runs, the color button's icon never follows color
     * changes.
     */
    var callLogic: CallModel? = null
    /**
     * Resolved lazily on first access, which the init block triggers. Both branches reach the
     * primary navigation fragment under R.id.call_navigation_fragment and fetch its
     * CallFragmentViewModel through Koin's getViewModel. The !! calls throw if that fragment or
     * its primary navigation child is missing. The Activity branch casts to CallActivity, so any
     * other Activity throws ClassCastException.
     */
    internal val callFragmentViewModel by lazy {
        if (context is Activity)
            (context as CallActivity).supportFragmentManager.findFragmentById(
                R.id.call_navigation_fragment,
            )!!.childFragmentManager.primaryNavigationFragment!!.getViewModel<CallFragmentViewModel>()
        else
            ((context as Fragment).requireActivity() as CallActivity).supportFragmentManager.findFragmentById(
                R.id.call_navigation_fragment,
            )!!.childFragmentManager.primaryNavigationFragment!!.getViewModel<CallFragmentViewModel>()
    }

    /** The call screen's view lifecycle: what this view observes ends with the view. */
    private val callViewLifecycleOwner by lazy {
        (context as CallActivity).supportFragmentManager.findFragmentById(
            R.id.call_navigation_fragment,
        )!!.childFragmentManager.primaryNavigationFragment!!.viewLifecycleOwner
    }

    /**
     * Assigned in init, before any other member reads it.
     */
    private lateinit var binding: AnnotationButtonLayoutStopBinding

    /**
     * Filled by setScreenSize and copied into every main button. On API 30 and above it is
     * replaced with a new Point; on older versions the existing Point is filled in place.
     */
    private var screenSize = Point()

    /**
     * Stamp texture that is restored when the annotation button is tapped or the call unfreezes.
     * It starts at blink, which matches the button's initial icon.
     */
    private var lastSelectedAnnotation = WSCall2DAnnotation.Texture.blink
    /**
     * Freehand shape that is restored when the freehand button is tapped. It starts at FREEHAND,
     * which matches the pen icon.
     */
    private var lastSelectedFreehandAnnotation = CallActivityViewModel.FreehandAnnotationTypes.FREEHAND

    /**
     * Readable inside the module but assigned only by this class.
     */
    internal lateinit var freehandSelectionButton: ExpandFloatingButton
        private set

    private lateinit var annotationSelectionButton: ExpandFloatingButton
    internal lateinit var colorSelectionButton: ExpandFloatingButton
        private set

    private lateinit var freehandClearButton: ExpandFloatingButton

    init {
        //Init binding
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // During construction this view has no parent, so rootView is this layout itself. The
        // inflated buttons therefore become its children, which is why the findViewById calls
        // below find them.
        binding = AnnotationButtonLayoutStopBinding.inflate(layoutInflater, rootView as ViewGroup?, true)
        // Reading callFragmentViewModel here forces the lazy lookup. The call fragment must
        // therefore already exist when this view is constructed.
        binding.callViewModel = this.callFragmentViewModel
        // Assumes the context is a ComponentActivity; any other context throws ClassCastException
        // here.
        binding.lifecycleOwner = context as ComponentActivity

        //Get buttons
        colorSelectionButton = this.findViewById(R.id.colorSelectionButton)
        annotationSelectionButton = this.findViewById(R.id.annotationSelectionButton)
        freehandSelectionButton = this.findViewById(R.id.freehandSelectionButton)
        freehandClearButton = this.findViewById(R.id.freehandClearButton)
    }

    /**
     * Called when annotation mode is entered. The annotation button turns light gray with a black
     * icon, and the freehand button turns dark gray with a white icon.
     * highlightFreehandSelectionButton applies the exact inverse.
     */
    private fun highlightAnnotationSelectionButton() {
        freehandSelectionButton.apply {
            backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_gray,
                ),
            )
            setColorFilter(Color.WHITE)
        }
        annotationSelectionButton.apply {
            backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_light_gray,
                ),
            )
            setColorFilter(Color.BLACK)
        }
    }

    private fun highlightFreehandSelectionButton() {
        freehandSelectionButton.apply {
            backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_light_gray,
                ),
            )
            setColorFilter(Color.BLACK)
        }
        annotationSelectionButton.apply {
            backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_gray,
                ),
            )
            setColorFilter(Color.WHITE)
        }
    }

    /**
     * Each expand entry picks one stamp texture, sets freehand to NONE so the two modes never
     * overlap, and stores the texture for later restore. Entries are added in this order: blink,
     * rotateLeft, rotateRight, thumbUp, thumbDown.
     */
    private fun setAnnotationButtonListener() {
        annotationSelectionButton.apply {
            addExpandButton(
                R.drawable.ic_finger_echo_white,
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_light_gray,
                ),
            ) {
                callFragmentViewModel.changeCurrentAnnotation(
                    WSCall2DAnnotation.Texture.blink,
                )
                callFragmentViewModel.changeCurrentFreehandAnnotation(CallActivityViewModel.FreehandAnnotationTypes.NONE)
                lastSelectedAnnotation = WSCall2DAnnotation.Texture.blink
            }
            addExpandButton(
                R.drawable.ic_counterclockwise_white,
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_light_gray,
                ),
            ) {
                callFragmentViewModel.changeCurrentAnnotation(
                    WSCall2DAnnotation.Texture.rotateLeft,
                )
                callFragmentViewModel.changeCurrentFreehandAnnotation(CallActivityViewModel.FreehandAnnotationTypes.NONE)
                lastSelectedAnnotation = WSCall2DAnnotation.Texture.rotateLeft
            }
            addExpandButton(
                R.drawable.ic_refresh_white,
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_light_gray,
                ),
            ) {
                callFragmentViewModel.changeCurrentAnnotation(
                    WSCall2DAnnotation.Texture.rotateRight,
                )
                callFragmentViewModel.changeCurrentFreehandAnnotation(CallActivityViewModel.FreehandAnnotationTypes.NONE)
                lastSelectedAnnotation = WSCall2DAnnotation.Texture.rotateRight
            }
            addExpandButton(
                R.drawable.ic_thumbs_up_white,
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_light_gray,
                ),
            ) {
                callFragmentViewModel.changeCurrentAnnotation(
                    WSCall2DAnnotation.Texture.thumbUp,
                )
                callFragmentViewModel.changeCurrentFreehandAnnotation(CallActivityViewModel.FreehandAnnotationTypes.NONE)
                lastSelectedAnnotation = WSCall2DAnnotation.Texture.thumbUp
            }
            addExpandButton(
                R.drawable.ic_thumbs_down_white,
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_light_gray,
                ),
            ) {
                callFragmentViewModel.changeCurrentAnnotation(
                    WSCall2DAnnotation.Texture.thumbDown,
                )
                callFragmentViewModel.changeCurrentFreehandAnnotation(CallActivityViewModel.FreehandAnnotationTypes.NONE)
                lastSelectedAnnotation = WSCall2DAnnotation.Texture.thumbDown
            }
            // The main button re-applies the stored texture rather than a fixed one. For example,
            // after choosing thumbUp and switching to freehand, one tap returns to thumbUp. It
            // also collapses the other two menus and swaps the highlight.
            setOnClickListener {
                callFragmentViewModel.changeCurrentAnnotation(lastSelectedAnnotation)
                callFragmentViewModel.changeCurrentFreehandAnnotation(CallActivityViewModel.FreehandAnnotationTypes.NONE)
                colorSelectionButton.setCollapse()
                freehandSelectionButton.setCollapse()
                highlightAnnotationSelectionButton()
            }
        }
    }

    /**
     * Sets only the look of the annotation button. Its initial icon is the finger echo drawable,
     * matching the blink default of lastSelectedAnnotation.
     */
    private fun setAnnotationSelectionButton() {
        annotationSelectionButton.apply {
            setImageResource(R.drawable.ic_finger_echo_white)
            scaleType = ImageView.ScaleType.CENTER
            backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_light_gray,
                ),
            )
            scaleX = BUTTON_SCALE
            scaleY = BUTTON_SCALE
            // The left-hand screenSize is the button's own property; it receives this layout's
            // current Point.
            screenSize = this@AnnotationSelectionStop.screenSize
        }
    }

    /**
     * Each color entry is tinted with its own color and sends that hex string to the view model in
     * a coroutine on viewModelScope. addExpandButton returns the new entry, and its icon gets the
     * same color filter. The main button's icon is updated by the callLogic flow in
     * onFinishInflate, not by these handlers.
     */
    private fun setColorButtonListener() {
        val colorGreen = Color.parseColor(COLOR_GREEN)
        colorSelectionButton.addExpandButton(R.drawable.ic_color_palette, colorGreen) {
            callFragmentViewModel.viewModelScope.launch(Dispatchers.Main) {
                callFragmentViewModel.changeAnnotationColor(
                    COLOR_GREEN,
                )
            }
        }.setColorFilter(colorGreen)
        val colorYellow = Color.parseColor(COLOR_YELLOW)
        colorSelectionButton.addExpandButton(R.drawable.ic_color_palette, colorYellow) {
            callFragmentViewModel.viewModelScope.launch(Dispatchers.Main) {
                callFragmentViewModel.changeAnnotationColor(COLOR_YELLOW)
            }
        }.setColorFilter(colorYellow)
        val colorPurple = Color.parseColor(COLOR_PURPLE)
        colorSelectionButton.addExpandButton(R.drawable.ic_color_palette, colorPurple) {
            callFragmentViewModel.viewModelScope.launch(Dispatchers.Main) {
                callFragmentViewModel.changeAnnotationColor(COLOR_PURPLE)
            }
        }.setColorFilter(colorPurple)
        val colorBlue = Color.parseColor(COLOR_BLUE)
        colorSelectionButton.addExpandButton(R.drawable.ic_color_palette, colorBlue) {
            callFragmentViewModel.viewModelScope.launch(Dispatchers.Main) {
                callFragmentViewModel.changeAnnotationColor(COLOR_BLUE)
            }
        }.setColorFilter(colorBlue)
        val colorRed = Color.parseColor(COLOR_RED)
        colorSelectionButton.addExpandButton(R.drawable.ic_color_palette, colorRed) {
            callFragmentViewModel.viewModelScope.launch(Dispatchers.Main) {
                callFragmentViewModel.changeAnnotationColor(COLOR_RED)
            }
        }.setColorFilter(colorRed)
        // The main color button only closes the other two menus; it sends nothing to the view
        // model.
        colorSelectionButton.setOnClickListener {
            annotationSelectionButton.setCollapse()
            freehandSelectionButton.setCollapse()
        }
    }

    private fun setColorSelectionButton() {
        colorSelectionButton.apply {
            setImageResource(R.drawable.ic_color_palette)
            scaleType = ImageView.ScaleType.CENTER
            backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_light_gray,
                ),
            )
            scaleX = BUTTON_SCALE
            scaleY = BUTTON_SCALE
            screenSize = this@AnnotationSelectionStop.screenSize
        }
    }

    /**
     * Mirrors setAnnotationButtonListener. Every shape entry clears the stamp texture to none,
     * activates its own freehand type, and stores it in lastSelectedFreehandAnnotation.
     */
    private fun setFreehandButtonListener() {
        freehandSelectionButton.apply {
            addExpandButton(
                R.drawable.ic_draw_pen,
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_light_gray,
                ),
            ) {
                callFragmentViewModel.changeCurrentAnnotation(WSCall2DAnnotation.Texture.none)
                callFragmentViewModel.changeCurrentFreehandAnnotation(CallActivityViewModel.FreehandAnnotationTypes.FREEHAND)
                lastSelectedFreehandAnnotation = CallActivityViewModel.FreehandAnnotationTypes.FREEHAND
            }
            addExpandButton(
                R.drawable.ic_draw_circle,
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_light_gray,
                ),
            ) {
                callFragmentViewModel.changeCurrentAnnotation(WSCall2DAnnotation.Texture.none)
                callFragmentViewModel.changeCurrentFreehandAnnotation(CallActivityViewModel.FreehandAnnotationTypes.CIRCLE)
                lastSelectedFreehandAnnotation = CallActivityViewModel.FreehandAnnotationTypes.CIRCLE
            }
            addExpandButton(
                R.drawable.ic_draw_square,
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_light_gray,
                ),
            ) {
                callFragmentViewModel.changeCurrentAnnotation(WSCall2DAnnotation.Texture.none)
                callFragmentViewModel.changeCurrentFreehandAnnotation(CallActivityViewModel.FreehandAnnotationTypes.RECTANGLE)
                lastSelectedFreehandAnnotation = CallActivityViewModel.FreehandAnnotationTypes.RECTANGLE
            }
            addExpandButton(
                R.drawable.ic_draw_arrow,
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_light_gray,
                ),
            ) {
                callFragmentViewModel.changeCurrentAnnotation(WSCall2DAnnotation.Texture.none)
                callFragmentViewModel.changeCurrentFreehandAnnotation(CallActivityViewModel.FreehandAnnotationTypes.ARROW)
                lastSelectedFreehandAnnotation = CallActivityViewModel.FreehandAnnotationTypes.ARROW
            }
            addExpandButton(
                R.drawable.ic_draw_text,
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_light_gray,
                ),
            ) {
                callFragmentViewModel.changeCurrentAnnotation(WSCall2DAnnotation.Texture.none)
                callFragmentViewModel.changeCurrentFreehandAnnotation(CallActivityViewModel.FreehandAnnotationTypes.TEXT)
                lastSelectedFreehandAnnotation = CallActivityViewModel.FreehandAnnotationTypes.TEXT
                // Only the TEXT entry also shows a long hint toast. setPosition places the toast
                // before show is called.
                Toast.makeText(this@AnnotationSelectionStop.context, R.string.text_annotation_hint, Toast.LENGTH_LONG).apply {
                    setPosition(this, this@AnnotationSelectionStop.context)
                    show()
                }
            }
            // Restores the last shape rather than always FREEHAND. For example, after picking
            // CIRCLE and switching to stamps, one tap on this button returns to CIRCLE.
            setOnClickListener {
                callFragmentViewModel.changeCurrentAnnotation(WSCall2DAnnotation.Texture.none)
                callFragmentViewModel.changeCurrentFreehandAnnotation(lastSelectedFreehandAnnotation)
                colorSelectionButton.setCollapse()
                annotationSelectionButton.setCollapse()
                highlightFreehandSelectionButton()
            }
        }
    }

    /**
     * The clear button has no expand entries; this method sets only its look, which matches the
     * freehand button's dark style.
     */
    private fun setFreehandClearButton() {
        freehandClearButton.apply {
            setImageResource(R.drawable.ic_trashcan_black)
            scaleType = ImageView.ScaleType.CENTER
            backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_gray,
                ),
            )
            setColorFilter(Color.WHITE)
            scaleX = BUTTON_SCALE
            scaleY = BUTTON_SCALE
            screenSize = this@AnnotationSelectionStop.screenSize
        }
    }

    /**
     * Clears freehand drawings held locally and asks the view model to send a clear of static
     * annotations. It then collapses all three menus.
     */
    private fun setFreehandClearButtonListener() {
        freehandClearButton.setOnClickListener {
            callFragmentViewModel.clearLocalFreehandAnnotations()
            callFragmentViewModel.sendClearStaticAnnotations()
            colorSelectionButton.setCollapse()
            annotationSelectionButton.setCollapse()
            freehandSelectionButton.setCollapse()
        }
    }

    private fun setFreehandSelectionButton() {
        freehandSelectionButton.apply {
            setImageResource(R.drawable.ic_draw_pen)
            scaleType = ImageView.ScaleType.CENTER
            backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@AnnotationSelectionStop.context,
                    R.color.share_gray,
                ),
            )
            setColorFilter(Color.WHITE)
            scaleX = BUTTON_SCALE
            scaleY = BUTTON_SCALE
            screenSize = this@AnnotationSelectionStop.screenSize
        }
    }

    /**
     * On API 30 and above, reads the current window bounds. Older versions use getRealSize, which
     * fills screenSize in place with the full display size including system bars. The two can
     * differ; in multi-window mode, for example, the window bounds are smaller.
     */
    private fun setScreenSize() {
        if (Build.VERSION.SDK_INT
            >= Build.VERSION_CODES.R
        ) {
            val windowMetrics = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics
            val widthPix = windowMetrics.bounds.width()
            val heightPix = windowMetrics.bounds.height()
            screenSize = Point(widthPix, heightPix)
        } else {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(screenSize)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        //Setup buttons
        setScreenSize()
        // setScreenSize must run first because each setup method below copies the screenSize
        // reference into its button. On API 30 and above the field is replaced by a new Point, so
        // copying earlier would leave the buttons holding the empty one.
        setColorSelectionButton()
        setAnnotationSelectionButton()
        setColorButtonListener()
        setFreehandSelectionButton()
        setFreehandClearButton()
        // Expand entries are registered after the main buttons are styled; the listener methods do
        // not depend on each other's order.
        setAnnotationButtonListener()
        setFreehandButtonListener()
        setFreehandClearButtonListener()

        //Observe frozen state
        callFragmentViewModel.frozenState.observe(callViewLifecycleOwner) { state ->
            if (state == CallActivityViewModel.FrozenState.UNFROZEN) {
                // On UNFROZEN the view leaves freehand mode. It collapses the freehand menu,
                // highlights the annotation button, restores the last stamp texture and sets
                // freehand to NONE. Other states are ignored.
                freehandSelectionButton.setCollapse()
                highlightAnnotationSelectionButton()
                callFragmentViewModel.changeCurrentAnnotation(lastSelectedAnnotation)
                callFragmentViewModel.changeCurrentFreehandAnnotation(
                    CallActivityViewModel.FreehandAnnotationTypes.NONE,
                )
            }
        }

        //Collapse freehand menu when there is no main peer
        callViewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Runs in the call view lifecycle's scope until that scope is cancelled. A null main
            // peer closes the freehand menu; non-null values change nothing.
            callFragmentViewModel.mainPeer.collectLatest { mainPeer ->
                if (mainPeer == null) {
                    freehandSelectionButton.setCollapse()
                }
            }
        }

        //Observe color and update icon color
        callViewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Each emitted color string is parsed with Color.parseColor, which throws
            // IllegalArgumentException for an unparseable string. For example, "#00FF00" tints the
            // main color icon green.
            callLogic?.annotationColor?.collectLatest { color ->
                colorSelectionButton.setColorFilter(Color.parseColor(color))
            }
        }
    }

    /**
     * This only sees touches that no child button handled. It closes all three menus, then the
     * default handling decides whether the event is consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        colorSelectionButton.setCollapse()
        annotationSelectionButton.setCollapse()
        freehandSelectionButton.setCollapse()
        return super.onTouchEvent(event)
    }

    /**
     * Closes only the color and annotation menus; the freehand menu keeps its current state.
     */
    fun setCollapse() {
        colorSelectionButton.setCollapse()
        annotationSelectionButton.setCollapse()
    }

    companion object {
        /**
         * Applied to scaleX and scaleY of all four main buttons, drawing them at 80 percent of
         * their laid-out size.
         */
        private const val BUTTON_SCALE = 0.8F

        /**
         * These hex strings are both sent to the view model and parsed for tints, so they must
         * stay in a format that Color.parseColor accepts.
         */
        private const val COLOR_GREEN = "#00FF00"
        private const val COLOR_YELLOW = "#FFC000"
        private const val COLOR_PURPLE = "#8000FF"
        private const val COLOR_BLUE = "#0000FF"
        private const val COLOR_RED = "#FF0000"
    }
}
