/*
 * Holds per-chart touch and animation state: four gesture flags, scroll and animation flags, and
 * two flags set at construction. The NotAllowed checks let a gesture start only while the other
 * three gestures and any animation are idle. reset clears only the four gesture flags and leaves
 * scroll, animation and threshold state as they are.
 */
package com.zoho.dashboards.common

class ChartUserData(var segmented: Boolean = false, var isExpanded: Boolean = false) {

    var isLongPressEventActive = false
    var isTapEventActive = false
    var isPanEventActive = false
    var isPinchEventActive = false
    var scrollInProgress = false
    var animationInProgress = false
    var isThresholdDisabled = false

    fun reset() {
        isLongPressEventActive = false
        isTapEventActive = false
        isPanEventActive = false
        isPinchEventActive = false
    }

    private val interactionInProgress: Boolean
        get() = isTapEventActive || isLongPressEventActive || isPanEventActive || isPinchEventActive

    fun isAnimationOrInteractionInProgress() : Boolean {
        return interactionInProgress || animationInProgress
    }
    // The callers read it in property form as well.
    val isAnimationOrInteractionInProgress: Boolean @JvmName("isAnimationOrInteractionInProgressValue") get() = isAnimationOrInteractionInProgress()

    fun isTapNotAllowed() : Boolean {
        // Only tap checks scrollInProgress. For example, while a scroll is running a tap is
        // refused, but a pan or pinch is still allowed.
        return (isLongPressEventActive || isPanEventActive || isPinchEventActive || animationInProgress || scrollInProgress)
    }

    fun isLongPressNotAllowed() : Boolean{
        return (isTapEventActive || isPanEventActive || isPinchEventActive || animationInProgress )
    }

    fun isPanNotAllowed() : Boolean{
        return (isTapEventActive || isLongPressEventActive || isPinchEventActive || animationInProgress )
    }

    fun isPinchNotAllowed() : Boolean{
        return (isTapEventActive || isLongPressEventActive || isPanEventActive || animationInProgress )
    }

    // The callers set and read these in accessor form as well as in property form.
    var isAnimationInProgress: Boolean
        get() = animationInProgress
        @JvmName("isAnimationInProgressAssign") set(value) { animationInProgress = value }
    /**
     * Without these JvmName renames, the property accessors and these functions would compile to
     * the same JVM signatures. For example, the isAnimationInProgress setter and
     * setAnimationInProgress would both become setAnimationInProgress(boolean), and the
     * isTapEventActive setter would clash with setTapEventActive.
     */
    @JvmName("setAnimationInProgressCall") fun setAnimationInProgress(value: Boolean) { animationInProgress = value }
    @JvmName("setTapEventActiveCall") fun setTapEventActive(value: Boolean) { isTapEventActive = value }
    @JvmName("setLongPressEventActiveCall") fun setLongPressEventActive(value: Boolean) { isLongPressEventActive = value }
    @JvmName("setPanEventActiveCall") fun setPanEventActive(value: Boolean) { isPanEventActive = value }
    @JvmName("setPinchEventActiveCall") fun setPinchEventActive(value: Boolean) { isPinchEventActive = value }
}
