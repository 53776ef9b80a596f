/*
 * Turns a floating action button into a toggle for a fan of extra buttons that fly out of its
 * centre into a column above it and fly back when it is tapped again. addExpandButton must be
 * called once the base button sits in a parent ViewGroup; each new button is added there at zero
 * size and kept in expandBtns. A click records the base centre, flips isLayoutExpanded through
 * setExpand or setCollapse, then calls the listener given to setOnClickListener.
 * expandButtonVertices is rebuilt on each expansion and reused as collapse start points. While the
 * base is dragged, onButtonCaptured and onButtonReleased retract and rebuild the fan without
 * changing the expanded flag.
 */
package de.gartania.share.mobile.utils

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Point
import android.graphics.PointF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.google.android.material.floatingactionbutton.FloatingActionButton

class ExpandFloatingButton(context: Context, attrs: AttributeSet?) :
    FloatingActionButton(context, attrs) {
    /**
     * True between setExpand and setCollapse; onButtonCaptured leaves it set so onButtonReleased
     * knows to open the fan again.
     */
    private var isLayoutExpanded = false
    private val expandBtns = ArrayList<FloatingActionButton>()
    /**
     * Top-left target of each extra button while expanded, one slot per button counted at the last
     * expansion.
     */
    private var expandButtonVertices: Array<PointF>? = null
    /**
     * Centre of the base button in parent coordinates, the point the extra buttons grow from and
     * shrink into.
     */
    private var expandBtnStartX = 0f
    private var expandBtnStartY = 0f
    private var onClickListener: OnClickListener? = null
    /**
     * Cast from the constructor context, so the view must be created with an Activity context or
     * initView throws.
     */
    private lateinit var activity: Activity
    /**
     * Host for the extra buttons; if still null on the first addExpandButton, the base button's
     * parent is used.
     */
    var expandBtnViewGroup: ViewGroup? = null;
    var screenSize: Point? = null


    init {
        initView(context)
    }

    private fun initView(context: Context) {
        activity = context as Activity
        // The toggle goes to super so it always runs; the public setOnClickListener override only
        // stores the caller's listener, which runs after the toggle.
        super.setOnClickListener { v: View? ->
            setExpandBtnStartPos()
            if (isLayoutExpanded) {
                setCollapse()
            } else {
                setExpand()
            }
            onClickListener?.onClick(v)
        }
    }

    private fun setExpandBtnStartPos() {
        // x and y are the top-left corner including translation, so adding half the size gives the
        // centre; x = 200 with width 100 gives 250.
        expandBtnStartX = x + this.width / 2f
        expandBtnStartY = y + this.height / 2f
    }

    private fun setExpandBtnsVisibility(visibility: Int) {
        for (i in 0 until expandBtns.size) {
            expandBtns[i].visibility = visibility
        }
    }

    private fun startCollapseBtnsAnimation() {
        // minOf keeps the loop in range when buttons were added after the last expansion. The
        // vertex array is non-null here because collapse only runs while expanded, which needs a
        // prior expansion.
        for (i in 0 until minOf(expandBtns.size, expandButtonVertices!!.size)) {
            // Each button moves from its vertex back to the base centre and shrinks to 0 width and
            // height.
            startAnimator(
                expandBtns[i],
                expandButtonVertices!![i],
                PointF(
                    expandBtnStartX,
                    expandBtnStartY
                ),
                0,
                ANIMATION_DURATION.toLong()
            )
        }
    }

    private fun startExpandBtnsAnimation() {
        // The target size is the base width minus 40 px, e.g. 100 gives 60, and the same value
        // sets the spacing of the column.
        calculateExpandButtonVertices(
            (this.width - 40).toFloat(),
            expandBtnStartX,
            expandBtnStartY,
            expandBtns.size
        )
        for (i in expandBtns.indices) {
            // Buttons start INVISIBLE from addExpandButton, so they are shown before growing from
            // their current size at the base centre.
            expandBtns[i].visibility = VISIBLE
            startAnimator(
                expandBtns[i],
                PointF(
                    expandBtnStartX,
                    expandBtnStartY
                ),
                expandButtonVertices!![i],
                this.width - 40,
                ANIMATION_DURATION.toLong()
            )
        }
    }

    fun addExpandButton(
        @DrawableRes iconResId: Int,
        color: Int,
        onClickListener: OnClickListener
    ): FloatingActionButton {
        val button = FloatingActionButton(
            activity
        )
        button.backgroundTintList = ColorStateList.valueOf(color)
        button.scaleType = ImageView.ScaleType.CENTER
        button.setImageResource(iconResId)
        button.visibility = INVISIBLE
        // A tap first calls the base button's own click path, which collapses the fan and runs the
        // stored listener, then copies this icon onto the base button, then runs the caller's
        // listener.
        button.setOnClickListener { v: View? ->
            callOnClick()
            setImageResource(iconResId)
            onClickListener.onClick(v)
        }
        if (expandBtnViewGroup == null) {
            // Throws if the base button is not yet attached to a ViewGroup parent.
            expandBtnViewGroup = parent as ViewGroup
        }
        expandBtnViewGroup!!.addView(button)
        // addView supplies default layout params, so they exist only after that call; zero size
        // keeps the button unseen until the size animator grows it.
        button.layoutParams.width = 0
        button.layoutParams.height = 0
        expandBtns.add(button)
        return button
    }

    fun onButtonCaptured() {
        // Retracts the fan while the base is dragged but keeps isLayoutExpanded, so
        // onButtonReleased rebuilds it.
        if (isLayoutExpanded) {
            setExpandBtnsVisibility(INVISIBLE)
            startCollapseBtnsAnimation()
        }
    }

    fun onButtonReleased() {
        if (isLayoutExpanded) {
            // Re-reads x and y so the column is laid out above wherever the base button is now.
            setExpandBtnStartPos()
            startExpandBtnsAnimation()
        }
    }

    fun onBaseButtonMoving(
        finishPoint: PointF
    ) {
        // Moves the base button's top-left corner to finishPoint over 300 ms; the extra buttons
        // are not moved here.
        startAnimator(this, PointF(x, y), finishPoint, ANIMATION_DURATION.toLong())

    }

    fun setCollapse() {
        if (isLayoutExpanded) {
            isLayoutExpanded = false
            startCollapseBtnsAnimation()
        }
    }

    fun setExpand() {
        if (!isLayoutExpanded) {
            isLayoutExpanded = true
            startExpandBtnsAnimation()
        }
    }

    // Stacks the expanded buttons vertically above the start point
    private fun calculateExpandButtonVertices(
        expandBtnRadius: Float,
        offsetX: Float,
        offsetY: Float,
        numberOfExpandedButtons: Int
    ) {
        if (screenSize == null) {
            screenSize = Point()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val bounds = activity.windowManager.getCurrentWindowMetrics().bounds
                screenSize = Point(bounds.width(), bounds.height())
            } else {
                activity.windowManager.defaultDisplay.getRealSize(screenSize)
            }
        }
        // The array is reused unless the button count changed, and its points are overwritten
        // below.
        if (expandButtonVertices == null || expandButtonVertices!!.size != numberOfExpandedButtons) {
            expandButtonVertices = Array(numberOfExpandedButtons) { PointF() }
        }
        // Worked example: radius 60, centre (250, 850), base height 100. startPointX = 220, so a
        // 60 px button is centred on x 250; startPointY = 800, the base top; button i sits at y =
        // 800 - 63 * (i + 1), so the first spans 737 to 797, just above the base.
        val startPointX = offsetX - expandBtnRadius / 2.0f
        val startPointY = offsetY - this.height / 2.0f
        for (i in expandButtonVertices!!.indices) {
            expandButtonVertices!![i].set(
                startPointX,
                startPointY - expandBtnRadius * 1.05f * (i + 1)
            )
        }
    }

    /**
     * Runs the X and Y animators together; this overload leaves the size unchanged.
     */
    private fun startAnimator(
        animatedObject: View,
        startPoint: PointF,
        finishPoint: PointF,
        duration: Long
    ) {
        val animatorSet = AnimatorSet()
        animatorSet.play(
            getMovingXAnimatorSet(animatedObject, startPoint.x, finishPoint.x, duration)
        )
            .with(getMovingYAnimatorSet(animatedObject, startPoint.y, finishPoint.y, duration))
        animatorSet.start()
    }

    /**
     * Also animates width and height in the same set, so a button moves and resizes at once.
     */
    private fun startAnimator(
        animatedObject: View,
        startPoint: PointF,
        finishPoint: PointF,
        size: Int,
        duration: Long
    ) {
        val animatorSet = AnimatorSet()
        animatorSet.play(
            getMovingXAnimatorSet(animatedObject, startPoint.x, finishPoint.x, duration)
        )
            .with(getMovingYAnimatorSet(animatedObject, startPoint.y, finishPoint.y, duration))
            .with(getSizeAnimatorSet(animatedObject, size, duration))
        animatorSet.start()
    }

    private fun startAnimator(
        animatedObject: View,
        size: Int,
        duration: Long
    ) {
        val animatorSet = AnimatorSet()
        animatorSet.play(
            getSizeAnimatorSet(animatedObject, size, duration)
        )
        animatorSet.start()
    }

    private fun getMovingXAnimatorSet(
        animatedObject: View,
        startX: Float,
        finishX: Float,
        duration: Long
    ): ValueAnimator {
        // Setting x stores it as translation relative to the laid-out left edge, so the position
        // holds across requestLayout.
        return getValueAnimator(startX, finishX, duration) { valueAnimator: ValueAnimator ->
            animatedObject.x = valueAnimator.animatedValue as Float
            animatedObject.requestLayout()
        }
    }

    private fun getMovingYAnimatorSet(
        animatedObject: View,
        startY: Float,
        finishY: Float,
        duration: Long
    ): ValueAnimator {
        return getValueAnimator(startY, finishY, duration) { valueAnimator: ValueAnimator ->
            animatedObject.y = valueAnimator.animatedValue as Float
            animatedObject.requestLayout()
        }
    }

    private fun getSizeAnimatorSet(
        animatedObject: View,
        size: Int,
        duration: Long
    ): ValueAnimator {
        // Width and height both follow one value starting at the current width, so the view ends
        // square at size.
        return getValueAnimator(
            animatedObject.width.toFloat(),
            size.toFloat(),
            duration
        ) { valueAnimator: ValueAnimator ->
            animatedObject.layoutParams.width = (valueAnimator.animatedValue as Float).toInt()
            animatedObject.layoutParams.height = (valueAnimator.animatedValue as Float).toInt()
            animatedObject.requestLayout()
        }
    }

    private fun getValueAnimator(
        startValue: Float,
        finishValue: Float,
        duration: Long,
        animatorUpdateListener: ValueAnimator.AnimatorUpdateListener
    ): ValueAnimator {
        val valueAnimator = ValueAnimator.ofFloat(startValue, finishValue)
        valueAnimator.addUpdateListener(animatorUpdateListener)
        valueAnimator.duration = duration
        return valueAnimator
    }

    /**
     * Stores the listener instead of registering it, so the toggle set in initView stays in place;
     * null just drops the extra callback.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    private fun getCircleOfPoint(view: View, pointF: PointF): PointF {
        return PointF(
            pointF.x + view.width / 2f,
            pointF.y + view.height / 2f
        )
    }

    companion object {
        /**
         * In milliseconds, the unit ValueAnimator durations use.
         */
        private const val ANIMATION_DURATION = 300
    }
}
