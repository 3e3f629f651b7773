/*
 * Lets RecyclerView rows be swiped left to show a strip of buttons painted behind them, and sends
 * taps to those buttons. While a row is dragged, onChildDraw asks the subclass for that position's
 * buttons once and caches them in buttonBuffer. It then scales the drag so the row slides no
 * farther than the buttons' total width, and paints the buttons. onSwiped records the open row in
 * swipePosition and moves its buttons into buttonList. The RecyclerView touch listener passes
 * touches inside that row to a gesture detector whose single tap is offered to each button. A
 * touch outside queues the row in removerQueue, and recoverSwipeItem then rebinds it.
 */
package com.zoho.dashboards.settingView.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

abstract class Swipehelper(trashActivity: TrashActivity, context: Context, private val recyclerView: RecyclerView, buttonWidth: Int) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Width of one button in pixels; it scales both the drag offset and the swipeThreshold value.
     */
    internal var buttonWidth: Int
    lateinit var gestureDetector: GestureDetector
    /**
     * Adapter position of the row held open; a negative value means none, and the touch listener
     * then lets every event pass untouched.
     */
    var swipePosition = -1
    var swipeThreshold = 2f
    var istoremove = false
    var isThresholdCalled = false
    /**
     * Positions waiting to be rebound by recoverSwipeItem, which drains the queue.
     */
    lateinit var removerQueue: LinkedList<Int>

    var lastPosition = 0f
    var defaultinc = 0

    /**
     * Buttons built per adapter position while drawing; onSwiped empties it, so the next drag of
     * any row asks the subclass again.
     */
    val buttonBuffer: MutableMap<Int, MutableList<MyButton>> = HashMap()

    val trashActivit = trashActivity




    /**
     * A single tap is offered to the open row's buttons in order, and the loop stops at the first
     * whose onclick returns true.
     */
    private val gestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            for (buton in buttonList!!) {
                if (buton.onclick(e!!.x, e.y))
                    break
            }
            return true

        }
    }

    private var buttonList: MutableList<MyButton>? = ArrayList()

    class IntLinkedList : LinkedList<Int>() {
        override val size: Int
            get() = super.size

        override fun add(element: Int): Boolean {
            return if (contains(element)) false else super.add(element)
        }

        override fun contains(element: Int): Boolean {
            return false
        }

        override fun indexOf(element: Int): Int {
            return element
        }

        override fun lastIndexOf(element: Int): Int {
            return element
        }

        override fun remove(element: Int): Boolean {
            return false
        }

        override fun removeAt(index: Int): Int {
            return super.removeAt(index)
        }
    }

    /**
     * Set on the RecyclerView itself, so it sees every touch before ItemTouchHelper's own
     * handling.
     */
    private val onTouchListener: View.OnTouchListener = object : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            Log.d("CREATION", "onTouchListener step 1")
            if (swipePosition < 0) {
                Log.d("CREATION", "onTouchListener step 2 " + swipePosition)

                return false
            }
            // Raw coordinates are used because they are compared with the row's global visible
            // rect below.
            val point = Point(event.rawX.toInt(), event.rawY.toInt())

            val swipeViewHolder = recyclerView.findViewHolderForAdapterPosition(swipePosition)

            val viewRect = Rect()
            // If the open row has no holder on screen, the rect stays all zeros, so no touch falls
            // inside it and the row is queued for closing.
            swipeViewHolder?.itemView?.getGlobalVisibleRect(viewRect)

            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_UP) {
                // Only the vertical band is tested, so a touch anywhere across the open row's
                // height goes to the gesture detector.
                if (viewRect.top < point.y && viewRect.bottom > point.y)
                    gestureDetector.onTouchEvent(event)
                else {
                    removerQueue.add(swipePosition)
                    swipePosition = -1
                    recoverSwipeItem()
                }
            }
            // Returning false leaves each event to the RecyclerView and ItemTouchHelper as well.
            return false
        }

    }

    /**
     * The property initializers above run first, so both listeners and buttonList exist before the
     * touch listener is set and swiping is attached.
     */
    init {
        gestureDetector = GestureDetector(context, gestureListener)
        this.recyclerView.setOnTouchListener(onTouchListener)
        removerQueue = IntLinkedList()
        this.buttonWidth = buttonWidth
        this.attachSwipe()
    }

    private fun attachSwipe() {
        val itemTouchHelper = ItemTouchHelper(this)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * No drag directions; a left swipe is allowed only while the adapter is out of long-press
     * selection mode, and this call needs the activity's adapter to be set.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        var swipeFlag = 0
        if (trashActivit.adapter?.isLonPressed!! == false) {
            swipeFlag = swipeFlag or ItemTouchHelper.LEFT
        }

        return ItemTouchHelper.SimpleCallback.makeMovementFlags(0, swipeFlag)


    }

    /**
     * Negative entries, such as the -1 queued when no row was open, are skipped; each other
     * position is rebound by the adapter.
     */
    @Synchronized
    private fun recoverSwipeItem() {
        while (!removerQueue.isEmpty()) {
            val pos = removerQueue.poll()!!
            if (pos > -1) {
                recyclerView.adapter!!.notifyItemChanged(pos)
            }
        }
    }


    /**
     * Example: with row 3 open, swiping row 5 queues 3, sets swipePosition to 5, takes row 5's
     * cached buttons, and rebinds row 3.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.adapterPosition
        if (swipePosition != pos) removerQueue.add(swipePosition)
        swipePosition = pos
        if (buttonBuffer.containsKey(swipePosition))
            buttonList = buttonBuffer[swipePosition]
        else
            buttonList!!.clear()
        buttonBuffer.clear()
        // For example, 2 buttons of 200 px give 0.1 × 2 × 200 = 40.
        swipeThreshold = 0.1f * buttonList!!.size * buttonWidth
        recoverSwipeItem()
    }



    /**
     * Example: a 1080 px wide row with 2 buttons of 200 px dragged by dX = -540 is drawn at -540 ×
     * 2 × 200 / 1080 = -200; a full drag gives -400, the buttons' total width.
     */
    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val pos = viewHolder.adapterPosition
        var translationX = dX
        val itemView = viewHolder.itemView
        viewHolder.itemView.translationZ = 0f
        itemView.translationZ = 0f
        itemView.elevation = 0f

        // A holder with no adapter position stores that negative value, which closes the open-row
        // state, and nothing is drawn.
        if (pos < 0) {
            swipePosition = pos
            return
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (dX < 0) {
                var buffer: MutableList<MyButton> = ArrayList()


                if (!buttonBuffer.containsKey(pos)) {
                    instantianteMyButton(viewHolder, buffer)
                    buttonBuffer[pos] = buffer
                } else {
                    buffer = buttonBuffer[pos]!!

                }

                translationX = dX * buffer.size * buttonWidth / itemView.width
                draeButton(c, itemView, buffer, pos, translationX)
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)

    }

    /**
     * Lays the buttons from the row's right edge leftward, so the first button in the list is the
     * rightmost; at -200 with 2 buttons, each gets 100 px.
     */
    private fun draeButton(c: Canvas, itemView: View, buffer: List<MyButton>, pos: Int, translationX: Float) {

        var right = itemView.right.toFloat()
        val buttonWidthWithoutPadding = -1 * translationX / buffer.size.toFloat()
        for (button in buffer) {
            val left = right - buttonWidthWithoutPadding
            button.onDraw(
                    c,
                    RectF(
                            left, itemView.top.toFloat(),
                            right, itemView.bottom.toFloat()), pos)

            right = left

        }
    }

    /**
     * Rows are never reordered by dragging.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    /**
     * A row must be dragged past 60% of its width to count as swiped.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return 0.6f
    }

    /**
     * Both velocity settings keep ItemTouchHelper's default unchanged.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        return 1f * defaultValue
    }

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        return defaultValue * 1f
    }

    /**
     * The subclass fills the buffer with the buttons for this row; it runs once per position until
     * buttonBuffer is next cleared.
     */
    abstract fun instantianteMyButton(viewHolder: RecyclerView.ViewHolder, buffer: MutableList<MyButton>)


}
