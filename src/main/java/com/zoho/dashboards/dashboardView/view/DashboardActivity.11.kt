package com.zoho.dashboards.dashboardView.view

import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AlertDiaolgActions
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.DialogUtils
import com.zoho.dashboards.common.SimpleCustomSnackbar
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dashboardView.presenter.DashboardPresenter
import com.zoho.dashboards.home.views.ListDataModal
import com.zoho.dashboards.home.views.ListDataType
import kotlin.math.abs

class DashboardActivity : BaseActivity(), DashboardViewResizeProtocol {

    companion object {
        // No-op click listeners
        @JvmField
        val emptyActionBarClickListener = View.OnClickListener {}

        @JvmField
        val emptyMoreOptionClickListener = View.OnClickListener {}
    }

    lateinit var presenter: DashboardPresenter
    lateinit var recyclerView: RecyclerView
    private lateinit var tabListView: RecyclerView
    private lateinit var tabbedDashboardIcon: ImageView

    private var moreCardView: CardView? = null
    private var moreContentView: ConstraintLayout? = null
    var moreOptionContentView: ConstraintLayout? = null
    var infoView: ConstraintLayout? = null
    var isNeeded = false

    /**
     * Switches the more-options card to the info view and resizes the card,
     * taller when the creator line is shown.
     */
    private fun showInfoView(showCreatedBy: Boolean, createdBy: String) {
        moreOptionContentView?.visibility = View.GONE
        infoView?.visibility = View.VISIBLE
        if (moreCardView != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(moreContentView)
            val transition = AutoTransition()
            transition.duration = 300
            transition.interpolator = AccelerateDecelerateInterpolator()
            // A creator name that is a single space counts as absent, so the shorter 94dp card is
            // used instead of 134dp.
            if (showCreatedBy && createdBy != " ") {
                constraintSet.constrainHeight(
                    moreCardView!!.id,
                    Utils.convertDPtoPX(134.0).toInt(),
                )
            } else {
                constraintSet.constrainHeight(
                    moreCardView!!.id,
                    Utils.convertDPtoPX(94.0).toInt(),
                )
            }
            // beginDelayedTransition must come before applyTo so the height change is captured and
            // animated over 300 ms rather than applied at once.
            TransitionManager.beginDelayedTransition(
                moreCardView!!,
                transition,
            )
            constraintSet.applyTo(
                moreContentView,
            )
        }
    }

    private fun onDeleteOptionClick(listDataModal: ListDataModal) {
        val confirmDeleteAction = AlertDiaolgActions()
        confirmDeleteAction.title = getString(R.string.dashboardView_dashboardDeleteButton_title)
        confirmDeleteAction.destructive = true
        confirmDeleteAction.action = DeleteConfirmAction(listDataModal, this)

        val cancelDeleteAction = AlertDiaolgActions()
        cancelDeleteAction.title = getString(R.string.dashboardView_dashboardDelete_cancelButton_title)
        cancelDeleteAction.action = DeleteCancelAction

        // Workspaces use a dedicated delete dialog with their own tap action, while dashboards and
        // non-table reports share the confirm and cancel actions built above.
        when (listDataModal.type) {
            ListDataType.Workspaces -> {
                val title = getString(R.string.workspaceView_delete_alert_title)
                val message = getString(R.string.workspaceView_delete_alert_message)
                DialogUtils.showAlertDialogForDelete(this, title, message, DeleteTapAction(listDataModal, this))
            }
            ListDataType.Dashboard -> {
                val message = getString(R.string.dashboardView_multiDashboardDelete_message)
                DialogUtils.showAlertView(this, null, message, true, arrayListOf(confirmDeleteAction, cancelDeleteAction))
            }
            else -> {
                // Table reports cannot be deleted from here; only a snackbar message appears and
                // no delete action is offered.
                if (listDataModal.reportModal?.reportEntity?.metaChartType?.isTable() == true) {
                    val message = getString(R.string.table_report_delete_message)
                    val snackbar = SimpleCustomSnackbar.make(message, false)
                    snackbar?.show()
                } else {
                    val message = getString(R.string.dashboardView_multiReportDelete_message)
                    DialogUtils.showAlertView(this, null, message, true, arrayListOf(confirmDeleteAction, cancelDeleteAction))
                }
            }
        }
        // The menu is dismissed on every branch, including the table-report snackbar case where no
        // dialog is shown.
        removeMoreView()
    }

    fun removeMoreView() {
        // isNeeded is set before any view checks, so it becomes true even when the card or content
        // view is null.
        isNeeded = true
        presenter.setMoreViewShown(false)
        moreContentView?.setOnClickListener(null)
        val contentView = moreContentView
        // The slide-out animation runs only when both views exist, but the presenter flag and tab
        // selector are reset regardless.
        if (contentView != null) moreCardView?.let { card ->
            val constraintSet = ConstraintSet()
            constraintSet.clone(contentView)
            val transition = AutoTransition()
            // The listener receives the content view and this activity so that teardown runs only
            // after the slide-out animation finishes.
            transition.addListener(RemoveViewTransitionListener(contentView, this))
            transition.duration = 300
            transition.interpolator = AccelerateDecelerateInterpolator()
            // Side 4 is ConstraintSet.BOTTOM; clearing it before connecting TOP to the content's
            // bottom pushes the card below its container so the transition slides it out of view.
            constraintSet.clear(card.id, 4)

            constraintSet.connect(card.id, ConstraintSet.TOP, contentView.id, ConstraintSet.BOTTOM)

            TransitionManager.beginDelayedTransition(
                card,
                transition,
            )

            constraintSet.applyTo(
                contentView,
            )
        }
        // Closing the more menu also collapses the tab selector, so both panels never stay open
        // together.
        removeTabSelectorView()
    }

    fun removeTabSelectorView() {
        presenter.setTabbedViewShown(false)
        val nightMode = AppProperties.isNightMode()
        // The icon is reset to the down arrow that matches the night-mode state, marking the
        // selector as collapsed.
        tabbedDashboardIcon.setBackgroundResource(
            if (nightMode) {
                R.drawable.drill_list_down_white
            } else {
                R.drawable.drill_list_down_black
            },
        )
        // ChangeBounds animates the list shrinking to height 0 once the new layout params are
        // applied below.
        TransitionManager.beginDelayedTransition(
            tabListView,
            TransitionSet().addTransition(ChangeBounds()),
        )
        val layoutParams = tabListView.layoutParams
        layoutParams.height = 0
        tabListView.layoutParams = layoutParams
    }

    /**
     * To hand over the back press to menu view if its displayed
     */
    override fun onBackPressed() {
        // A back press while the more menu is shown only closes the menu and does not leave the
        // screen.
        if (presenter.getMoreViewShown()) {
            removeMoreView()
        } else {
            super.onBackPressed()
        }
    }

    class CustomScrollListener(private val presenter: DashboardPresenter, private val layoutEditDelegate: DashboardViewResizeProtocol?) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(dashboardView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // A layout manager that is not MyLayoutManager counts as offset 0, so settling
                    // always reports not scrolling.
                    val offset = (dashboardView.layoutManager as? MyLayoutManager)?.anchorOffset ?: 0
                    // An anchor offset within 5 pixels of zero is treated as aligned; anything
                    // further leaves the scroll state true even though scrolling has stopped.
                    if (abs(offset) <= 5) {
                        presenter.isInScrollState().postValue(false)
                    } else {
                        presenter.isInScrollState().postValue(true)
                    }
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    presenter.isInScrollState().postValue(true)
                }
            }
        }

        override fun onScrolled(dashboardView: RecyclerView, dx: Int, dy: Int) {
            // The vertical scroll distance is passed on so that any visible resize handle stays
            // aligned with its item.
            layoutEditDelegate?.moveResizeView(dy)
        }
    }

    class LayoutWidthChangeListener(private val reSizerPosition: ReSizerPosition, private val resizeDelegate: DashboardViewResizeProtocol) : View.OnTouchListener {
        private var initialX: Float = 0f

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (view != null) {
                        initialX = event.rawX
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // Each move sends only the delta since the previous event, then re-bases
                    // initialX, so the delegate receives small increments rather than a running
                    // total; for example, rawX going 100, 104, 109 yields 4 then 5.
                    resizeDelegate.widthResize(event.rawX - initialX, reSizerPosition)
                    if (view != null) {
                        initialX = event.rawX
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // performClick is called on release so accessibility services see the gesture
                    // as a click.
                    view?.performClick()
                    // The flags say which dimension changed: width only here, height only in the
                    // height listener, and both in the combined listener.
                    resizeDelegate.updateDashboardLayoutProperties(true, false)
                }
                else -> {
                    return false
                }
            }
            return true
        }
    }
    class LayoutHeightChangeListener(private val reSizerPosition: ReSizerPosition, private val resizeDelegate: DashboardViewResizeProtocol) : View.OnTouchListener {
        private var initialY: Float = 0f

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (view != null) {
                        initialY = event.rawY
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    resizeDelegate.heightResize(event.rawY - initialY, reSizerPosition)
                    if (view != null) {
                        initialY = event.rawY
                    }
                }

                MotionEvent.ACTION_UP -> {
                    view?.performClick()
                    resizeDelegate.updateDashboardLayoutProperties(false, true)
                }
                else -> {
                    return false
                }
            }
            return true
        }
    }
    class LayoutWidthHeightChangeListener(private val reSizerPosition: ReSizerPosition, private val resizeDelegate: DashboardViewResizeProtocol) : View.OnTouchListener {
        private var initialX: Float = 0f
        private var initialY: Float = 0f

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (view != null) {
                        initialX = event.rawX
                        initialY = event.rawY
                    }
                }
                // Width and height deltas are sent separately for the same move, so a diagonal
                // drag resizes both dimensions in one event.
                MotionEvent.ACTION_MOVE -> {
                    resizeDelegate.widthResize(event.rawX - initialX, reSizerPosition)
                    resizeDelegate.heightResize(event.rawY - initialY, reSizerPosition)
                    if (view != null) {
                        initialX = event.rawX
                        initialY = event.rawY
                    }
                }

                MotionEvent.ACTION_UP -> {
                    view?.performClick()
                    resizeDelegate.updateDashboardLayoutProperties(true, true)
                }
                else -> {
                    return false
                }
            }
            return true
        }
    }
}
