/*
 * Implements a two-thumb range selector as a RelativeLayout that holds one tracker view and two
 * thumb views. It runs in one of two modes: a numeric span, or an item list in which item i
 * occupies the unit slot from i to i+1. Assigning values picks the mode and resets both thumbs to
 * the full span. Children are attached only after the first pre-draw pass with a non-zero size.
 * After that, each update method converts pixels to value units through the tracker length, clamps
 * value1 and value2, moves the thumbs by their margins and reports the selection to the configured
 * listener.
 */
package com.zoho.dashboards.reportView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import com.zoho.charts.model.property.Range
import com.zoho.charts.plot.ShapeGenerator.TextShapeGenerator
import com.zoho.charts.plot.utils.MPPointF
import com.zoho.charts.plot.utils.Utils
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Every constructor runs init, so the children exist at once but are attached only after the view
 * has been sized; getTrackerLength and everything built on it depend on that layout.
 */
class RangeSlider : RelativeLayout {

    /**
     * Lower bound in value units: in numeric mode it is the first element of values as listed, not
     * the smallest one; in item mode it is 0.
     */
    var minValue = 0.0

    /**
     * Upper bound: in numeric mode it is the last element of values; in item mode it is the item
     * count, so 4 items give the span 0..4.
     */
    var maxValue = 0.0

    private var thumbView1: ThumbView? = null

    private var thumbView2: ThumbView? = null

    /**
     * The length of this view's layout params is the pixel scale for every conversion between
     * pixels and values.
     */
    private var trackerView: TrackerView? = null

    /**
     * Actual value
     */
    var value1 = 0.0
    /**
     * Either value may be the larger one, because getLowerValue and getUpperValue sort them; every
     * write through replaceValue1 or replaceValue2 clamps into minValue..maxValue.
     */
    var value2 = 0.0

    /**
     * Setting this first infers isLinear, whose setter already recomputes the bounds, and then
     * recomputes them again; both thumbs end at the full span. A null or empty list leaves the
     * mode and the bounds as they were.
     */
    var values: List<Any?>? = null
        set(value) {
            field = value
            updateLinearBasedOnData()
            updateMinMax()
        }

    @ColorInt
    var colors: IntArray = intArrayOf()

    /**
     * Changing the mode recomputes the bounds from the current values and moves both thumbs back
     * to the ends.
     */
    var isLinear = true
        set(value) {
            field = value
            updateMinMax()
        }

    /**
     * init reads customThumbRenderer only while it builds the thumbs, so replacing the config
     * later reaches the thumbs only after initializeView; the other settings are read at each
     * layout or draw.
     */
    var rangeSliderConfig: RangeSliderConfig = RangeSliderConfig()

    /**
     * Reused buffer that getSelectedRange() refills and returns, so a list handed out earlier
     * changes its contents on the next call.
     */
    private var selectedObjects: MutableList<Any?> = arrayListOf()

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Only the first element is checked: Double or Float means numeric mode, and anything else,
     * Int included, means item mode.
     */
    private fun updateLinearBasedOnData() {
        values?.run {
            if (isNotEmpty()) {
                val firstObj = values?.getOrNull(0)
                isLinear = firstObj is Double || firstObj is Float
            }
        }
    }

    /**
     * In numeric mode each bound is parsed from the element's toString(); an element that does not
     * parse keeps the previous bound, while the thumbs still reset to whatever the bounds now are.
     */
    private fun updateMinMax() {
        values?.run {
            if (isNotEmpty()) {
                if (isLinear) {
                    val min = values?.firstOrNull()?.toString()
                    min?.toDoubleOrNull()?.run {
                        minValue = this
                    }
                    val max = values?.lastOrNull()?.toString()
                    max?.toDoubleOrNull()?.run {
                        maxValue = this
                    }
                    value1 = minValue
                    value2 = maxValue
                } else {
                    minValue = 0.0
                    maxValue = values?.size?.toDouble() ?: 0.0
                    value1 = minValue
                    value2 = maxValue
                }
            }
        }
    }

    private fun init() {
        // A RelativeLayout skips onDraw by default; without this call drawLabels would never run.
        setWillNotDraw(false)
        trackerView = TrackerView(this, context)
        trackerView?.setOnTouchListener(TrackerViewActionListener(this))

        thumbView1 = ThumbView(this, rangeSliderConfig.customThumbRenderer, context)
        thumbView1?.setOnTouchListener(ThumbViewActionListener(this))

        thumbView2 = ThumbView(this, rangeSliderConfig.customThumbRenderer, context)
        thumbView2?.setOnTouchListener(ThumbViewActionListener(this))

        // The children are only created here; adding them waits until the view has a measured
        // size, because their sizes are derived from it.
        addViewInParentOnLayout(this)
    }

    /**
     * Builds new children and registers another pre-draw listener; addComponentsToRelativeLayout
     * drops the old children with removeAllViews before it adds the new ones.
     */
    fun initializeView() {
        init()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLabels(canvas)
    }

    /**
     * The listener receives the shared selectedObjects list, not a copy.
     */
    private fun callListener() {
        rangeSliderConfig.rangeSliderActionListener?.rangeSelected(getSelectedRange())
    }

    /**
     * Numeric mode yields [lower, upper]. Item mode yields every item whose slot the selection
     * touches, even in part: lower 1.2 and upper 3.4 give start 1 and end 3, so items 1 to 3.
     */
    private fun getSelectedRange(objectList: MutableList<Any?>) {
        objectList.clear()
        if (isLinear) {
            objectList.add(getLowerValue())
            objectList.add(getUpperValue())
        } else {
            var start = floor(getLowerValue()).toInt()
            // An upper value on a whole number excludes the slot that starts there: upper 3.0
            // gives end 2.
            var end = ceil(getUpperValue()).toInt() - 1
            if (start < minValue.toInt()) start = minValue.toInt()
            if (end >= maxValue.toInt()) end = maxValue.toInt() - 1
            for (i in start..end) {
                objectList.add(values?.getOrNull(i))
            }
        }
    }

    fun getSelectedRange(): List<Any?> {
        getSelectedRange(selectedObjects)
        return selectedObjects
    }

    /**
     * Moves the whole selection by a pixel delta while keeping its width. With a span of 0..10 and
     * a tracker 500 px long, a delta of -50 px is -1.0. Expects layout to be done, since the
     * tracker length is 0 before that.
     */
    fun updateFromTrackerView(diffLocation: Int) {
        val trackerLength = getTrackerLength()
        val trackerPixedLengthToReal = ((maxValue - minValue) * diffLocation) / trackerLength
        var leftEnd = getLowerValue()
        var rightEnd = getUpperValue()
        val isValue1Lower = value1 <= value2
        // Moving left, the upper end moves first, and only as far as the lower end can go. With
        // 1..4 and -2.0: leftEnd -1 is bounded to 0, the upper end moves by -1 to 3, and the lower
        // end moves by -2 and is clamped to 0, giving 0..3.
        if (trackerPixedLengthToReal < 0) {
            leftEnd += trackerPixedLengthToReal
            val boundedLeftEnd = boundValue(
                leftEnd,
                minValue,
                maxValue
            )
            if (leftEnd < minValue) {
                updateValueWithDiff(!isValue1Lower, -(getLowerValue() - boundedLeftEnd))
            } else {
                updateValueWithDiff(!isValue1Lower, trackerPixedLengthToReal)
            }
            updateValueWithDiff(isValue1Lower, trackerPixedLengthToReal)
        } else {
            // Moving right mirrors this. With 6..9, a maximum of 10 and +3.0: rightEnd 12 is
            // bounded to 10, the lower end moves by +1 to 7, and the upper end moves by +3 and is
            // clamped to 10, giving 7..10.
            rightEnd += trackerPixedLengthToReal
            val boundedRightEnd = boundValue(
                rightEnd,
                getLowerValue(),
                maxValue
            )
            if (rightEnd > maxValue) {
                updateValueWithDiff(isValue1Lower, boundedRightEnd - getUpperValue())
            } else {
                updateValueWithDiff(isValue1Lower, trackerPixedLengthToReal)
            }
            // The upper end is moved after the lower one; the lower/upper choice is made once,
            // before either end moves.
            updateValueWithDiff(!isValue1Lower, trackerPixedLengthToReal)
        }
        updateThumbViews()
        callListener()
    }

    /**
     * Takes an absolute tap position in pixels and pulls both thumbs onto whole-unit boundaries
     * around it. With 5 items, a 500 px tracker, thumbs at 0 and 5 and a tap at 230 px: diff1 2.3
     * floors to 2 and diff2 -2.7 ceils to -2, selecting slot 2..3.
     */
    fun updateThumbViewFromTracker(newPosition: Int) {
        val pos1 = getThumbPosition(value1)
        val pos2 = getThumbPosition(value2)
        val trackerLength = getTrackerLength()
        val diffValue1 = ((maxValue - minValue) * (newPosition - pos1)) / trackerLength.toDouble()
        val diffValue2 = ((maxValue - minValue) * (newPosition - pos2)) / trackerLength.toDouble()
        var diffValue1Rounded = 0.0
        var diffValue2Rounded = 0.0
        // The lower thumb is floored and the upper one ceiled, so the slot that contains the tap
        // ends up enclosed; when both values are equal, value1 counts as the lower one.
        if (value1 == getLowerValue()) {
            diffValue1Rounded = floor(diffValue1)
            diffValue2Rounded = ceil(diffValue2)
        } else {
            diffValue1Rounded = ceil(diffValue1)
            diffValue2Rounded = floor(diffValue2)
        }
        // Both rounded moves are zero when the tap falls inside a selection one slot wide (thumbs
        // 2 and 3, tap at 2.3), and then the selection resets to the full span.
        if (abs(diffValue1Rounded) == 0.0 && abs(diffValue2Rounded) == 0.0) {
            replaceLowerValue(minValue)
            replaceUpperValue(maxValue)
        } else {
            updateValue1WithDiff(diffValue1Rounded)
            updateValue2WithDiff(diffValue2Rounded)
        }
        updateThumbViews()
        callListener()
    }

    /**
     * newPosition is treated as an offset: its value equivalent is added to the thumb's current
     * value, not assigned. With 0..10 and a 400 px tracker, 40 px adds 1.0. Any view other than
     * thumbView1 moves value2.
     */
    fun updateFromThumbView(view: View, newPosition: Int) {
        val trackerLength = getTrackerLength()
        val newValue = ((maxValue - minValue) * newPosition) / trackerLength
        if (view == thumbView1) {
            updateValue1WithDiff(newValue)
        } else {
            updateValue2WithDiff(newValue)
        }
        updateThumbViews()
        callListener()
    }

    /**
     * In item mode, snaps the released thumb to the nearest slot boundary over 500 ms and notifies
     * the listener only once the animation ends.
     */
    fun animateThumbOnEnd(view: View) {
        if (isLinear) return
        val upperValue = getUpperValue()
        // Ends up true when the released thumb holds the lower value.
        var isUpperIsValue1 = false
        if (view == thumbView1) {
            isUpperIsValue1 = value1 == getLowerValue()
        } else {
            isUpperIsValue1 = value2 == getLowerValue()
        }

        val from = if (isUpperIsValue1) {
            getLowerValue()
        } else {
            upperValue
        }

        var to = 0.0
        if (isUpperIsValue1) {
            val upperFloored = floor(from)
            // The lower end rounds with ties going down: 2.5 becomes 2 and 2.6 becomes 3.
            to = if ((from - upperFloored) > 0.5) {
                ceil(from)
            } else {
                upperFloored
            }
            // The target is written first so that the clamp in replaceValue1 or replaceValue2
            // decides it, and it is then read back as the animation end.
            replaceLowerValue(to)
            to = getLowerValue()
        } else {
            val upperCeiled = ceil(from)
            // The upper end rounds with ties going up: 2.5 becomes 3 and 2.4 becomes 2.
            to = if ((upperCeiled - from) > 0.5) {
                floor(from)
            } else {
                upperCeiled
            }
            replaceUpperValue(to)
            to = getUpperValue()
        }

        // Each frame overwrites the released thumb's value, starting from the unsnapped value, so
        // the stored target is reached again only on the last frame. The animated Float is parsed
        // back through toString().
        val animator = ValueAnimator.ofFloat(from.toFloat(), to.toFloat()).apply {
            addUpdateListener { animator ->
                animator.animatedValue.toString().toDoubleOrNull()?.run {
                    if (view == thumbView1) {
                        value1 = this
                    } else {
                        value2 = this
                    }
                    updateThumbViews()
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    callListener()
                }
            })
            duration = 500
        }
        animator.start()
    }

    /**
     * Snaps both ends at once, the lower one with ties down and the upper one with ties up, so a
     * selection of 1.5..3.5 widens to 1..4.
     */
    fun animateBothThumbOnEnd() {
        if (isLinear) return
        val upperValue = getUpperValue()
        val lowerValue = getLowerValue()

        // When both values are equal, both flags are true, so animator1 updates neither value and
        // animator2 drives both.
        val isUpperValue1 = upperValue == value1
        val isUpperValue2 = upperValue == value2

        val updatedLowerValue = floor(lowerValue).run {
            if (lowerValue - this > 0.5) {
                ceil(lowerValue)
            } else {
                this
            }
        }
        val updatedUpperValue = ceil(upperValue).run {
            if (this - upperValue > 0.5) {
                floor(upperValue)
            } else {
                this
            }
        }
        replaceLowerValue(updatedLowerValue)
        replaceUpperValue(updatedUpperValue)

        val animator1 = ValueAnimator.ofFloat(lowerValue.toFloat(), updatedLowerValue.toFloat()).apply {
            addUpdateListener { animator ->
                animator.animatedValue.toString().toDoubleOrNull()?.run {
                    if (!isUpperValue1) {
                        value1 = this
                    }
                    if (!isUpperValue2) {
                        value2 = this
                    }
                }
            }
        }
        val animator2 = ValueAnimator.ofFloat(upperValue.toFloat(), updatedUpperValue.toFloat()).apply {
            addUpdateListener { animator ->
                animator.animatedValue.toString().toDoubleOrNull()?.run {
                    if (isUpperValue1) {
                        value1 = this
                    }
                    if (isUpperValue2) {
                        value2 = this
                    }
                }
            }
        }

        // This animator carries no value; it only repositions the thumbs on every frame while the
        // other two change value1 and value2.
        val animator3 = ValueAnimator.ofFloat(0f, 1f)
        animator3.addUpdateListener { updateThumbViews() }
        // The set's 500 ms duration is applied to all three children, and the listener fires once
        // after all of them finish.
        val mainAnimator = AnimatorSet().apply {
            playTogether(animator1, animator2, animator3)
            duration = 500
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    callListener()
                }
            })
        }
        mainAnimator.start()
    }

    /**
     * Thumb positions always follow value1 and value2; the tracker is invalidated so it redraws
     * with the new values.
     */
    private fun updateThumbViews() {
        val pos1 = getThumbPosition(value1)
        val pos2 = getThumbPosition(value2)
        updateThumbViewPosition(thumbView1, pos1)
        updateThumbViewPosition(thumbView2, pos2)
        trackerView?.invalidate()
    }

    private fun updateThumbViewPosition(thumbView: View?, position: Int) {
        val startPoint: Int = getTrackerStartPoint()
        // Returns without effect when the thumb has no RelativeLayout params, for example before
        // it has been laid out.
        val params = thumbView?.layoutParams as? RelativeLayout.LayoutParams ?: return
        if (rangeSliderConfig.isVertical) {
            // Subtracting half the thumb width centres the thumb on its value instead of starting
            // it there.
            params.setMargins(0, startPoint + position - (getThumbWidthInPixels() / 2), 0, 0)
        } else {
            params.setMargins(startPoint + position - (getThumbWidthInPixels() / 2), 0, 0, 0)
        }
        // Assigning the params again makes the view lay out with the new margin.
        thumbView.layoutParams = params
    }

    /**
     * Pixel offset from the tracker start, truncated toward zero: with 0..10 and a 500 px tracker,
     * 2.5 maps to 125.
     */
    fun getThumbPosition(value: Double): Int {
        val trackerLength = getTrackerLength()
        return (trackerLength.toDouble() * (value - minValue) / (maxValue - minValue)).toInt()
    }

    /**
     * Runs once: the listener removes itself after the first pre-draw pass that has a positive
     * measured width and height.
     */
    private fun addViewInParentOnLayout(relativeLayout: RelativeLayout) {
        relativeLayout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val height = relativeLayout.measuredHeight
                val width = relativeLayout.measuredWidth
                if (height > 0 && width > 0) {
                    relativeLayout.viewTreeObserver.removeOnPreDrawListener(this)
                    addComponentsToRelativeLayout()
                }
                // Returning true lets the current frame draw.
                return true
            }
        })
    }

    internal fun addComponentsToRelativeLayout() {
        // Clearing the children first keeps repeated calls from adding the tracker and thumbs
        // twice.
        removeAllViews()
        // Unless the orientation is forced, a view taller than it is wide becomes vertical.
        if (!rangeSliderConfig.isVerticalForced) rangeSliderConfig.isVertical = height > width

        val viewCompleteWidth = if (rangeSliderConfig.isVertical) {
            height
        } else {
            width
        }

        // Centres the tracker along the main axis: a width of 1000 and a length percent of 0.8
        // give an 800 px tracker starting at 100.
        val startingPoint = (viewCompleteWidth - (
                viewCompleteWidth * rangeSliderConfig.trackerLengthPercent
                ).toInt()) / 2

        var trackerViewLayoutParams = RelativeLayout.LayoutParams(
            (viewCompleteWidth * rangeSliderConfig.trackerLengthPercent).toInt(),
            Utils.convertDpToPixel(rangeSliderConfig.trackerHeightDP).toInt()
        )
        trackerViewLayoutParams.addRule(CENTER_IN_PARENT)
        var thumbView1LayoutParams = RelativeLayout.LayoutParams(getThumbWidthInPixels(), getThumbHeightInPixels())
        // The thumbs start at the two tracker ends; updateThumbViews at the end moves them to the
        // current values.
        thumbView1LayoutParams.setMargins(startingPoint - (getThumbWidthInPixels() / 2), 0, 0, 0)
        thumbView1LayoutParams.addRule(CENTER_VERTICAL)
        var thumbView2LayoutParams = RelativeLayout.LayoutParams(getThumbWidthInPixels(), getThumbHeightInPixels())
        thumbView2LayoutParams.setMargins((trackerViewLayoutParams.width + startingPoint) - (getThumbWidthInPixels() / 2), 0, 0, 0)
        thumbView2LayoutParams.addRule(CENTER_VERTICAL)

        // Vertical mode swaps each view's width and height and places the thumbs by top margin
        // instead of left margin.
        if (rangeSliderConfig.isVertical) {
            trackerViewLayoutParams = RelativeLayout.LayoutParams(
                Utils.convertDpToPixel(rangeSliderConfig.trackerHeightDP).toInt(),
                (viewCompleteWidth * rangeSliderConfig.trackerLengthPercent).toInt()
            )
            trackerViewLayoutParams.addRule(CENTER_IN_PARENT)
            thumbView1LayoutParams = RelativeLayout.LayoutParams(getThumbHeightInPixels(), getThumbWidthInPixels())
            thumbView1LayoutParams.setMargins(0, startingPoint - (getThumbWidthInPixels() / 2), 0, 0)
            thumbView1LayoutParams.addRule(CENTER_HORIZONTAL)
            thumbView2LayoutParams = RelativeLayout.LayoutParams(getThumbHeightInPixels(), getThumbWidthInPixels())
            thumbView2LayoutParams.setMargins(0, startingPoint + trackerViewLayoutParams.height - (getThumbWidthInPixels() / 2), 0, 0)
            thumbView2LayoutParams.addRule(CENTER_HORIZONTAL)
        }

        trackerView?.layoutParams = trackerViewLayoutParams
        thumbView1?.layoutParams = thumbView1LayoutParams
        thumbView2?.layoutParams = thumbView2LayoutParams

        addView(trackerView)
        addView(thumbView1)
        addView(thumbView2)

        updateThumbViews()
    }

    /**
     * Returns 0 while the tracker has no layout params.
     */
    fun getTrackerLength(): Int {
        val layoutParams = trackerView?.layoutParams
        return if (layoutParams == null) {
            0
        } else {
            if (rangeSliderConfig.isVertical) {
                layoutParams.height
            } else {
                layoutParams.width
            }
        }
    }

    /**
     * Uses the same centring rule as addComponentsToRelativeLayout, but takes the view's current
     * size.
     */
    private fun getTrackerStartPoint(): Int {
        val trackerLength = getTrackerLength()
        val viewCompleteWidth = if (rangeSliderConfig.isVertical) {
            height
        } else {
            width
        }
        return (viewCompleteWidth - trackerLength) / 2
    }

    private fun updateValueWithDiff(isValue1: Boolean, diff: Double) {
        if (isValue1) updateValue1WithDiff(diff) else updateValue2WithDiff(diff)
    }

    /**
     * When value1 and value2 are equal, value1 is the one replaced; replaceLowerValue below does
     * the same.
     */
    private fun replaceUpperValue(replaceValue: Double) {
        if (getUpperValue() == value1) {
            replaceValue1(replaceValue)
        } else {
            replaceValue2(replaceValue)
        }
    }

    private fun replaceLowerValue(replaceValue: Double) {
        if (getLowerValue() == value1) {
            replaceValue1(replaceValue)
        } else {
            replaceValue2(replaceValue)
        }
    }

    /**
     * The raw sum is clamped, so a move past either bound stops at minValue or maxValue.
     */
    private fun updateValue1WithDiff(diff: Double) {
        value1 += diff
        replaceValue1(value1)
    }

    private fun updateValue2WithDiff(diff: Double) {
        value2 += diff
        replaceValue2(value2)
    }

    private fun replaceValue2(replaceValue: Double) {
        value2 = boundValue(replaceValue, minValue, maxValue)
    }

    private fun replaceValue1(replaceValue: Double) {
        value1 = boundValue(replaceValue, minValue, maxValue)
    }

    private fun boundValue(value: Double, minValue: Double, maxValue: Double): Double {
        return value.coerceAtLeast(minValue).coerceAtMost(maxValue)
    }

    /**
     * GONE also removes the slider from its parent's layout space.
     */
    fun dissMissRangeSlider() {
        visibility = View.GONE
    }

    fun getLowerValue(): Double {
        val minValue = if (value1 <= value2) value1 else value2
        return minValue
    }

    fun getUpperValue(): Double {
        return if (value2 >= value1) value2 else value1
    }

    /**
     * Receives a raw label (a value, a "from-to" string or a bound) and its index; the returned
     * text, null included, is passed as it is to the text shape generator.
     */
    interface RangeSliderLabelFormatter {
        fun format(value: Any?, index: Int, rangeSlider: RangeSlider): String?
    }

    fun getThumbWidthInPixels(): Int {
        return Utils.convertDpToPixel(rangeSliderConfig.thumbWidthDP).toInt()
    }

    fun getThumbHeightInPixels(): Int {
        return Utils.convertDpToPixel(rangeSliderConfig.thumbHeightDP).toInt()
    }

    /**
     * A single Paint is reused for every label and reset before each one so that no earlier state
     * carries over.
     */
    private val dummyLabelPaint: Paint = Paint()

    /**
     * Draws only in numeric mode. The labels are the raw values, or the minValue and maxValue
     * bounds when isShowMinMaxLabels is set.
     */
    private fun drawLabels(canvas: Canvas) {
        if (!isLinear) return
        var labels: MutableList<Any?> = arrayListOf()
        values?.run {
            labels.addAll(this)
        }

        val size = values?.size ?: 0
        if (size > 0) {
            val obj = values?.firstOrNull()
            // When the first value is a Range, each Range becomes a "from-to" label and elements
            // that are not a Range are skipped.
            if (obj is Range<*>) {
                labels.clear()
                values?.forEach {
                    val range = it as? Range<*> ?: return@forEach
                    labels.add("${range.from}-${range.to}")
                }
            }
        }

        if (rangeSliderConfig.isShowMinMaxLabels && isLinear) {
            labels = arrayListOf()
            labels.add(minValue)
            labels.add(maxValue)
        }
        for (i in 0..(labels.size - 1)) {
            // The label's toString() is parsed as a value; a label that does not parse is placed
            // as 0.0.
            val valuePercentage = if (isLinear) {
                "${labels[i]}".toDoubleOrNull() ?: 0.0
            } else {
                (i + .5f).toDouble()
            }
            // Position along the tracker axis in view coordinates.
            val x = getThumbPosition(valuePercentage) + getTrackerStartPoint()
            val text = rangeSliderConfig.rangeSliderLabelFormatter?.format(labels[i], i, this)
            val paddingStartEnd: Int = Utils.convertDpToPixel(rangeSliderConfig.trackerHeightDP).toInt()
            // startX is the tracker's near edge across the main axis, measured on the cross
            // dimension of the view.
            val startX = ((if (rangeSliderConfig.isVertical) width else height) - paddingStartEnd) / 2
            var textRotation = 0f
            var anchor = MPPointF(0f, 0f)
            // Horizontally the text sits at the tracker's far edge; vertically it sits at the near
            // edge and is rotated 90 degrees.
            var x1 = startX + paddingStartEnd + 0
            if (rangeSliderConfig.isVertical) {
                textRotation = 90f
                x1 = startX + 0
                // The first label, the last label (or any label equal to maxValue) and the middle
                // labels each get their own anchor.
                if (i == 0) {
                    anchor.x = 1f
                    anchor.y = 0f
                } else if (i == labels.size - 1 || valuePercentage == maxValue) {
                    anchor.x = 1f
                    anchor.y = 1f
                } else {
                    anchor.x = 1f
                    anchor.y = 0.5f
                }
            } else {
                if (i == 0) {
                    anchor.x = 0f
                    anchor.y = 0f
                } else if (i == labels.size - 1 || valuePercentage == maxValue) {
                    anchor.x = 1f
                    anchor.y = 0f
                } else {
                    anchor.x = 0.5f
                    anchor.y = 0f
                }
            }
            if (!isLinear) {
                if (rangeSliderConfig.isVertical) {
                    anchor.x = 1f
                    anchor.y = 0.5f
                } else {
                    anchor.x = .5f
                    anchor.y = 0f
                }
            }

            dummyLabelPaint.reset()
            dummyLabelPaint.run {
                this.typeface = rangeSliderConfig.labelFont
                this.textSize = Utils.convertDpToPixel(rangeSliderConfig.labelSizeInDP)
                this.color = rangeSliderConfig.labelColor
            }

            TextShapeGenerator.generateShapeForTextAt(
                text,
                if (rangeSliderConfig.isVertical) x1.toFloat() else x.toFloat(),
                if (rangeSliderConfig.isVertical) x.toFloat() else x1.toFloat(),
                anchor,
                textRotation,
                Float.MAX_VALUE,
                dummyLabelPaint
            ).draw(canvas, dummyLabelPaint)
        }
    }

    /**
     * Numeric mode passes [lower, upper] as Doubles; item mode passes the selected items.
     */
    interface RangeSliderActionListener {
        fun rangeSelected(values: List<Any?>)
    }

    /**
     * Handed to each ThumbView when init builds it.
     */
    interface IThumbRenderer {
        fun draw(canvas: Canvas, rangeSlider: RangeSlider)
    }
}
