/*
 * Lays out RecyclerView items of varying width and height in a packed grid, and creates views only
 * for items near the screen. prepareLayoutInfo asks configLookup for every item's size and
 * computes each item's frame in content coordinates into referenceLayoutMap. It also sorts adapter
 * positions by frame top into layoutOrder. fillBottom and fillTop then attach views for a window
 * of layoutOrder indices, from firstLoadedIndex to lastLoadedIndex, and keep laidOutOrder in the
 * same order as the children. A frame is drawn at its content y minus anchorOffset, which
 * scrolling, scrollToPosition and state restore all move; with no configLookup no frames are
 * computed and nothing is shown.
 */
package com.zoho.dashboards.dashboardView.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.common.Utils
import kotlin.math.max
import kotlin.math.min

class MyLayoutManager : RecyclerView.LayoutManager() {

    /**
     * Supplies each item's size and the spacing; when it is null prepareLayoutInfo places no
     * items.
     */
    var configLookup: ConfigLookup? = null

    /**
     * Pixels beyond the top and bottom padding edges within which views are still attached by
     * fillTop and fillBottom and kept by recycleViewsOutOfBounds.
     */
    private val extraLoadingSpace = 500
    /**
     * Content y drawn at screen y 0: a frame with content top T is placed at T - anchorOffset, so
     * scrolling down raises it and scrolling up lowers it.
     */
    var anchorOffset = 0

    /**
     * Read on each access, so a changed configLookup applies at the next use; without one it falls
     * back to DEFAULT_VERTICAL_SPACE passed through Utils.convertDPtoPX.
     */
    private val verticalItemSpacing: Int
        get() = configLookup?.getVerticalItemSpacing() ?: Utils.convertDPtoPX(DEFAULT_VERTICAL_SPACE).toInt()

    private val horizontalItemSpacing: Int
        get() = configLookup?.getHorizontalItemSpacing() ?: Utils.convertDPtoPX(DEFAULT_HORIZONTAL_SPACE).toInt()

    /**
     * Sizes are compared against getParentRight, so they are in pixels; each method is called once
     * per adapter position on every prepareLayoutInfo.
     */
    interface ConfigLookup {
        fun getItemWidth(position: Int): Int
        fun getItemHeight(position: Int): Int
        fun getVerticalItemSpacing(): Int
        fun getHorizontalItemSpacing(): Int
    }

    class LayoutParams : RecyclerView.LayoutParams {
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.MarginLayoutParams) : super(source)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        // super returns a RecyclerView.LayoutParams, which is a MarginLayoutParams, so the cast
        // holds.
        return LayoutParams(super.generateLayoutParams(lp) as ViewGroup.MarginLayoutParams)
    }

    override fun generateLayoutParams(
        c: Context,
        attrs: AttributeSet
    ): RecyclerView.LayoutParams {
        return LayoutParams(super.generateLayoutParams(c, attrs) as ViewGroup.MarginLayoutParams)
    }

    // State

    data class State(val firstLoadedAdapterPosition: Int) : Parcelable {
        /**
         * Reads the single int that writeToParcel wrote.
         */
        constructor(parcel: Parcel) : this(parcel.readInt())

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(firstLoadedAdapterPosition)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the Parcelable machinery finds it as the class's static CREATOR field.
         */
        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                return State(parcel)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Stores the adapter position of the first child near the screen top; with no children it
     * falls back to the adapter position at firstLoadedIndex, and when that is out of range to
     * firstLoadedIndex itself.
     */
    override fun onSaveInstanceState(): Parcelable {
        Log.i("State", "Saved")
        val state = State(getFirstVisibleAdapterPosition() ?: layoutOrder.getOrNull(firstLoadedIndex) ?: firstLoadedIndex)
        return state
    }

    /**
     * Set by onRestoreInstanceState; the next prepareLayoutInfo turns it into firstLoadedIndex and
     * anchorOffset and then clears it, so it applies once.
     */
    private var loadedAtAdapterPosition: Int? = null

    /**
     * Only records the position; nothing moves until the next onLayoutChildren, and other
     * Parcelable types are ignored.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        Log.i("State", "Restored")
        when (state) {
            is State -> {
                loadedAtAdapterPosition = state.firstLoadedAdapterPosition
            }
        }
    }

    // State

    private fun getParentTop() = paddingTop
    private fun getParentBottom() = height - paddingBottom
    private fun getParentRight() = width - paddingEnd
    /**
     * Inner height; onLayoutChildren rebuilds frames only when this exceeds 100 px.
     */
    private fun getParentHeight() = getParentBottom() - getParentTop()

    /**
     * Adapter positions whose frame bottom equals the lowest bottom of the grid, rebuilt by each
     * prepareLayoutInfo that places at least one item.
     */
    var lastRowIndices = ArrayList<Int>()

    /**
     * When false, RecyclerView does not deliver vertical scrolls to scrollVerticallyBy.
     */
    var canScrollVertically = true

    override fun canScrollVertically() = canScrollVertically

    /**
     * Adapter positions sorted by frame top; firstLoadedIndex and lastLoadedIndex index into this
     * list, not into the adapter.
     */
    private var layoutOrder = ArrayList<Int>()
    /**
     * Adapter positions with attached views, in layoutOrder order: fillBottom appends, fillTop
     * prepends, recycleViewsOutOfBounds removes.
     */
    private var laidOutOrder = ArrayList<Int>()

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        Log.i("State", "didStructureChange : ${state.didStructureChange()} ,parentHeight : ${getParentHeight()}} , itemcount : ${state.itemCount},childCount : $childCount")
        // After this childCount is 0, so fillBottom restarts at firstLoadedIndex instead of
        // lastLoadedIndex + 1, keeping the current scroll.
        detachAndScrapAttachedViews(recycler)
        if (state.itemCount <= 0) {
            return
        }
        // A structure change resets the window to index 0; anchorOffset is kept.
        if(state.didStructureChange()) {
            laidOutOrder = ArrayList()
            firstLoadedIndex = 0
            lastLoadedIndex = 0
        }
        // Otherwise the previous layoutOrder and referenceLayoutMap are reused.
        if(getParentHeight() > 100){
            prepareLayoutInfo(state.itemCount)
        }
        fillBottom(recycler, layoutOrder.size)
        // fillBottom only walks downward, so items above firstLoadedIndex that reach into the
        // extra band are added here.
        if(firstLoadedIndex != 0){
            fillTop(recycler)
        }
    }

    /**
     * Items go left to right with horizontalItemSpacing between them; a row wraps with its
     * preferred top one spacing below the lowest bottom so far, and findMinimumY then slides each
     * item up under shorter items above it.
     */
    private fun prepareLayoutInfo(itemCount: Int) {
        var gridX = horizontalItemSpacing
        var gridY = verticalItemSpacing
        var maxBottom = verticalItemSpacing
        // Cleared first because findMinimumY tests overlap only against items already placed in
        // this pass.
        referenceLayoutMap = hashMapOf()
        for (index in 0 until itemCount) {
            configLookup?.let {
                val itemWidth = it.getItemWidth(index)
                val itemHeight = it.getItemHeight(index)
                // Example: right edge 1000, spacing 10, gridX 610, width 400 gives 1010, so the
                // item starts a new row at x 10.
                if (gridX + itemWidth > getParentRight()) {
                    gridX = horizontalItemSpacing
                    gridY = verticalItemSpacing + maxBottom
                }
                val log = findMinimumY(gridX, gridY, itemWidth, itemHeight)
                referenceLayoutMap[index] = log
                if (log.bottom > maxBottom) {
                    maxBottom = log.bottom
                }
                gridX = log.right + horizontalItemSpacing
            }
        }
        layoutOrder = arrayListOf()
        laidOutOrder = arrayListOf()
        if (referenceLayoutMap.keys.isNotEmpty()) {
            lastRowIndices.clear()
            for (index in referenceLayoutMap.keys.reversed()) {
                if (referenceLayoutMap[index]?.bottom == maxBottom) lastRowIndices.add(index)
            }
            // Stable sort by top, so equal tops keep the map's iteration order; fill and scroll
            // code relies on this list being ordered by top.
            layoutOrder.addAll(referenceLayoutMap.toList().sortedBy { it.second.top }.toMap().keys)
            // The restored item's top minus spacing becomes anchorOffset, so it is drawn one
            // spacing below screen y 0.
            loadedAtAdapterPosition?.let { loadedAt ->
                firstLoadedIndex = layoutOrder.indexOf(loadedAt)
                referenceLayoutMap[loadedAt]?.let { position ->
                    anchorOffset = position.top - verticalItemSpacing
                }
                loadedAtAdapterPosition = null
            }
        }
    }

    // Moves the item down while it overlaps a placed item, otherwise up until it would overlap or reach 0.
    private fun findMinimumY(leftOffset: Int, prefferedTopOffset: Int, width: Int, height: Int): Position {
        val log = Position(leftOffset, prefferedTopOffset, leftOffset + width, prefferedTopOffset+height)
        // -1 searches upward, 1 downward; the direction is chosen once, from whether the preferred
        // frame already overlaps.
        var adder = -1
        if(layoutPresentInPosition(log)){
            adder = 1
        }
        var result = prefferedTopOffset
        var counter = prefferedTopOffset
        // Only top moves inside the loop; bottom stays at the preferred bottom, so each test
        // covers the span from the moving top to that bottom.
        while(adder == 1 && layoutPresentInPosition(log) || adder == -1 && !layoutPresentInPosition(log)){
            if(adder == -1 && counter < 0){
                break
            }
            counter += adder
            log.top = counter
            // result trails counter by one step, so on exit it holds the last top at which the
            // loop condition still held.
            result = counter - adder
        }
        // Example with spacing 10 and a placed item above whose bottom is 200: preferred top 260
        // slides up until 199 overlaps, result 200, top 210; preferred top 150 overlaps and slides
        // down until 200 clears, result 199, top 209. With nothing above, the search ends at
        // result 0, top 10.
        log.top = result + verticalItemSpacing
        log.bottom = log.top + height
        return log
    }

    /**
     * True when a placed frame's bottom edge lies strictly inside the candidate's vertical span
     * and the frames share horizontal extent, either by covering the candidate's left edge or by
     * starting inside it. Each call scans every placed frame, and findMinimumY calls it once per
     * pixel step.
     */
    private fun layoutPresentInPosition(position: Position) : Boolean {
        for(index in referenceLayoutMap.keys){
            val current = referenceLayoutMap[index] ?: continue
            if(current.bottom > position.top && current.bottom < position.bottom){
                if(current.left <= position.left && current.right > position.left){
                    return true
                } else if (current.left >= position.left && current.left < position.right){
                    return true
                }
            }
        }
        return false
    }

    /**
     * Adapter position to its frame in content coordinates, rebuilt by prepareLayoutInfo.
     */
    private var referenceLayoutMap = hashMapOf<Int, Position>()

    /**
     * Window bounds as indices into layoutOrder; recycleViewsOutOfBounds re-derives both from
     * laidOutOrder.
     */
    private var firstLoadedIndex = 0
    private var lastLoadedIndex = 0

    /**
     * The target becomes the first loaded index and anchorOffset puts its top one spacing below
     * screen y 0; the requested layout pass rebuilds the views from there.
     */
    override fun scrollToPosition(position: Int) {
        firstLoadedIndex = layoutOrder.indexOf(position)
        referenceLayoutMap[position]?.let {
            anchorOffset = it.top - verticalItemSpacing
        }
        Log.i("Layout 225","First : $firstLoadedIndex , Last : $lastLoadedIndex")
        requestLayout()
    }

    /**
     * Moves anchorOffset and the children together in steps, each limited by how far loaded
     * content reaches past the padding edge, loading new items after each step so the next can go
     * further. Returns the distance moved, which is less than dy at either end of the content.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (dy < 0) {
            val limit = getParentTop()
            var consumed = 0
            while (consumed > dy) {
                val adapterPositionOfFirstLoadedIndex = layoutOrder.getOrNull(firstLoadedIndex) ?: break
                val loadedIndexPosition = referenceLayoutMap[adapterPositionOfFirstLoadedIndex] ?: break
                // Example: padding 0, spacing 10, anchorOffset 300, top 100 gives 210; a dy of -50
                // takes 50 of it and anchorOffset becomes 250.
                var overScroll = max(0, (limit - (loadedIndexPosition.top - verticalItemSpacing - anchorOffset)))
                overScroll = min(overScroll, consumed - dy)
                anchorOffset -= overScroll
                // A negative offset moves children down, matching the smaller anchorOffset.
                offsetChildrenVerticallyBy(-overScroll)
                consumed -= overScroll
                if (firstLoadedIndex == 0) break
                val previousFirstLoadedIndex = firstLoadedIndex
                fillTop(recycler)
                // A step that neither moved nor loaded anything ends the loop, which would
                // otherwise repeat forever.
                if (overScroll == 0 && firstLoadedIndex == previousFirstLoadedIndex) break
            }
            // Also refreshes firstLoadedIndex and lastLoadedIndex after the whole scroll.
            recycleViewsOutOfBounds(recycler)
            return consumed
        } else if (dy > 0) {
            val limit = getParentBottom()
            var consumed = 0
            while (consumed < dy) {
                val adapterPositionOfLastLoadedIndex = layoutOrder.getOrNull(lastLoadedIndex) ?: break
                val loadedIndexPosition = referenceLayoutMap[adapterPositionOfLastLoadedIndex] ?: break
                // Mirrors the upward case: consumes only what the loaded items extend past
                // the bottom padding plus spacing, so scrolling stops at the end of the content.
                val loadedBottom = layoutOrder.take(lastLoadedIndex + 1).maxOf { referenceLayoutMap[it]?.bottom ?: loadedIndexPosition.bottom }
                // Example: loadedBottom 1500, spacing 10, anchorOffset 200 and bottom edge 1000
                // leave 310 px to scroll.
                var overScroll = max(0, loadedBottom + verticalItemSpacing - anchorOffset - limit)
                overScroll = min(overScroll, dy - consumed)
                anchorOffset += overScroll
                offsetChildrenVerticallyBy(overScroll)
                consumed += overScroll
                if (lastLoadedIndex == layoutOrder.size - 1) break
                val previousLastLoadedIndex = lastLoadedIndex
                fillBottom(recycler, layoutOrder.size)
                if (overScroll == 0 && lastLoadedIndex == previousLastLoadedIndex) break
            }
            recycleViewsOutOfBounds(recycler)
            return consumed
        } else {
            return 0
        }
    }

    /**
     * Views are collected first and removed afterwards, since removing inside the loop would shift
     * child indices.
     */
    private fun recycleViewsOutOfBounds(recycler: RecyclerView.Recycler) {
        if(childCount == 0) {
            return
        }
        val parentTop = getParentTop() - extraLoadingSpace
        val parentBottom = getParentBottom() + extraLoadingSpace
        val toBeDetachedViews = ArrayList<View>()
        for (index in 0 until childCount) {
            val view = getChildAt(index) ?: continue
            val viewTop = getDecoratedTop(view)
            val viewBottom = getDecoratedBottom(view)
            if (viewBottom < parentTop || viewTop > parentBottom) {
                toBeDetachedViews.add(view)
            }
        }
        for (toBeDetachedView in toBeDetachedViews) {
            val adapterPosition = getPosition(toBeDetachedView)
            if (laidOutOrder.contains(adapterPosition)) {
                laidOutOrder.remove(adapterPosition)
            }
            Log.i("LayoutView", "Removed at $adapterPosition, $layoutOrder")
            removeAndRecycleView(toBeDetachedView, recycler)
        }
        // laidOutOrder keeps layoutOrder order, so its ends give the new bounds; if it empties,
        // both indices keep their old values.
        laidOutOrder.firstOrNull()?.let {
            firstLoadedIndex = layoutOrder.indexOf(it)
        }
        laidOutOrder.lastOrNull()?.let {
            lastLoadedIndex = layoutOrder.indexOf(it)
        }
    }

    /**
     * Attaches views down layoutOrder until an item's top on screen passes the bottom padding edge
     * plus extraLoadingSpace; since the list is sorted by top, every later item starts lower
     * still. Callers pass layoutOrder.size as adapterItemCount.
     */
    private fun fillBottom(
        recycler: RecyclerView.Recycler,
        adapterItemCount: Int
    ) {
        // An index into layoutOrder: after lastLoadedIndex while views exist, otherwise
        // firstLoadedIndex, or 0 when that is out of range.
        var lastLoadedAdapterPosition = if (childCount > 0) {
            lastLoadedIndex + 1
        } else {
            if(firstLoadedIndex >= adapterItemCount){
                0
            } else {
                firstLoadedIndex
            }
        }
        val parentBottom = getParentBottom() + extraLoadingSpace
        while (lastLoadedAdapterPosition < adapterItemCount) {
            val adapterPositionOfIndex = layoutOrder.getOrNull(lastLoadedAdapterPosition) ?: break
            val bottomMostLayout = referenceLayoutMap[adapterPositionOfIndex] ?: break
            // Only the vertical position is shifted by anchorOffset; left and right are used
            // unchanged.
            val fillLayoutDecoratedTop = (bottomMostLayout.top - anchorOffset)
            val fillLayoutDecoratedLeft = bottomMostLayout.left
            val fillLayoutDecoratedRight = bottomMostLayout.right
            val fillLayoutDecoratedBottom = (bottomMostLayout.bottom - anchorOffset)

            if (fillLayoutDecoratedTop > parentBottom) {
                break
            }
            // Advanced even for items already attached, so lastLoadedIndex reaches the current
            // item.
            lastLoadedIndex = lastLoadedAdapterPosition
            if (laidOutOrder.contains(adapterPositionOfIndex)) {
                lastLoadedAdapterPosition += 1
                continue
            }
            laidOutOrder.add(adapterPositionOfIndex)
            val view = recycler.getViewForPosition(adapterPositionOfIndex)
            addView(view)
            Log.i("LayoutView","Added at $adapterPositionOfIndex  , $laidOutOrder")
            // Measured with no used space, then placed at the precomputed frame.
            measureChildWithMargins(view, 0, 0)
            layoutDecoratedWithMargins(
                 view,
                 fillLayoutDecoratedLeft,
                 fillLayoutDecoratedTop,
                fillLayoutDecoratedRight,
                 fillLayoutDecoratedBottom
            )

            lastLoadedAdapterPosition += 1
        }
    }

    /**
     * Mirror of fillBottom going upward from the index before firstLoadedIndex, stopping at the
     * first item whose bottom on screen is above the top padding edge minus extraLoadingSpace.
     * Views and positions are prepended so child order and laidOutOrder stay in layoutOrder order.
     */
    private fun fillTop(recycler: RecyclerView.Recycler) {
        if(firstLoadedIndex == 0) {
            return
        }
        val parentTop = getParentTop() - extraLoadingSpace
        var topMostIndex = firstLoadedIndex - 1
        while (topMostIndex >= 0) {
            val adapterPositionOfIndex = layoutOrder.getOrNull(topMostIndex) ?: break
            val topMostLayout = referenceLayoutMap[adapterPositionOfIndex] ?: break
            val fillLayoutDecoratedTop = (topMostLayout.top - anchorOffset)
            val fillLayoutDecoratedLeft = topMostLayout.left
            val fillLayoutDecoratedRight = topMostLayout.right
            val fillLayoutDecoratedBottom = (topMostLayout.bottom - anchorOffset)
            if (fillLayoutDecoratedBottom < parentTop || firstLoadedIndex == 0) {
                break
            }
            firstLoadedIndex = topMostIndex
            if (laidOutOrder.contains(adapterPositionOfIndex)) {
                topMostIndex -= 1
                continue
            }
            laidOutOrder.add(0, adapterPositionOfIndex)
            val view = recycler.getViewForPosition(adapterPositionOfIndex)
            addView(view, 0)
            Log.i("LayoutView","Added at $adapterPositionOfIndex  , $laidOutOrder")
            measureChildWithMargins(view, 0, 0)
            layoutDecoratedWithMargins(
                view,
                fillLayoutDecoratedLeft,
                fillLayoutDecoratedTop,
                fillLayoutDecoratedRight,
                fillLayoutDecoratedBottom
            )
            topMostIndex -= 1
        }
    }

    /**
     * SNAP_TO_ANY snaps the target to whichever edge is nearer instead of always to the top.
     */
    private class TopSnappedSmoothScroller(
        context: Context
    ) : LinearSmoothScroller(context) {

        override fun getVerticalSnapPreference() = SNAP_TO_ANY
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller = TopSnappedSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /**
     * A positive dy shifts every child up, in step with anchorOffset += dy.
     */
    private fun offsetChildrenVerticallyBy(dy: Int) {
        for (index in 0 until childCount) {
            getChildAt(index)?.let {
                scrollVerticallyBy(it, dy)
            }
        }
    }

    private fun scrollVerticallyBy(view: View, dy: Int) {
        view.offsetTopAndBottom(-dy)
    }

    /**
     * Checks only the last two children and returns the adapter position of the last one whose
     * bottom, from view.y, is above the bottom padding edge, or -1.
     */
    fun getLastFullyVisibleIndex() : Int {
        var lastFullyVisible = -1
        if(childCount > 0) {
            for(index in childCount-2 until childCount){
                val view = getChildAt(index) ?: continue
                if(view.y + view.height < getParentBottom()){
                    lastFullyVisible = getPosition(view)
                }
            }
        }
        return lastFullyVisible
    }

    /**
     * Returns the adapter position of the first child whose y exceeds -1/5 of getParentBottom;
     * with a bottom of 1000, any view whose top is less than 200 px above the edge. Returns -1
     * when none matches.
     */
    fun getFirstFullyVisibleIndex() : Int {
        var lastFullyVisible = -1
        if(childCount > 0) {
            for(index in 0 until childCount){
                val view = getChildAt(index) ?: continue
                if(view.y > -(getParentBottom()/5) ){
                    return getPosition(view)
                }
            }
        }
        return lastFullyVisible
    }

    /**
     * Same scan with a twelfth of the inner height, e.g. -100 for 1200 px, returning null when
     * none matches.
     */
    private fun getFirstVisibleAdapterPosition(): Int? {
        var firstFullyVisible = null as Int?
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val view = getChildAt(index) ?: continue
                if (view.y > -(getParentHeight()/12)) {
                    firstFullyVisible = getPosition(view)
                    break
                }
            }
            Log.i("VisiblePosition", firstFullyVisible.toString())
        }
        return firstFullyVisible
    }

    /**
     * Spacings used when configLookup is null.
     */
    companion object {
        private const val DEFAULT_VERTICAL_SPACE = 5.0
        private const val DEFAULT_HORIZONTAL_SPACE = 5.0
    }
}

/**
 * The frame of one laid-out item, in content coordinates.
 */
class Position(var left: Int, var top: Int, var right: Int, var bottom: Int)
