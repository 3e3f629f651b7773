package com.zoho.dashboards.dashboardView.view

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.ErrorType

class DashboardActivity : BaseActivity(), DashboardViewResizeProtocol {

    /**
     * The resize and move callbacks write this view's margins and size directly; it must be a
     * child of a ConstraintLayout for them to have any effect.
     */
    private lateinit var layoutEditView: ConstraintLayout

    private lateinit var moreOptionTitleView: TextView
    private var moreCardView: CardView? = null
    private var moreContentView: ConstraintLayout? = null
    internal var moreOptionContentView: ConstraintLayout? = null

    private var refreshIcon: ImageView? = null
    private var refreshSection: ConstraintLayout? = null

    internal var infoView: ConstraintLayout? = null
    private var workspaceNameTitle: TextView? = null
    private var workspaceNameValue: TextView? = null
    private var createdOnTitle: TextView? = null
    private var createdOnValue: TextView? = null
    private var modifiedOnTitle: TextView? = null
    private var modifiedOnValue: TextView? = null
    private var createdByTitle: TextView? = null
    private var createdByValue: TextView? = null
    private var sharedByTitle: TextView? = null
    private var sharedByValue: TextView? = null

    private var favouritesSwitch: SwitchCompat? = null
    private var favouritesIcon: ImageView? = null

    private var defaultSwitch: SwitchCompat? = null
    private var defaultIcon: ImageView? = null
    private var defaultSection: ConstraintLayout? = null

    private var infoIcon: ImageView? = null
    private var infoSection: ConstraintLayout? = null

    private var exportSection: ConstraintLayout? = null
    private var exportIcon: ImageView? = null

    private var sortSection: ConstraintLayout? = null

    private var deleteSection: ConstraintLayout? = null
    private var deleteIcon: ImageView? = null

    internal lateinit var recyclerView: RecyclerView
    private lateinit var itemTouchHelperDelegate: Lazy<ItemTouchHelper>

    override fun moveResizeView(y: Int) {
        layoutEditView.layoutParams
            .let {
                // If the edit view's params are not ConstraintLayout params, there is no margin to
                // adjust, so the move is ignored.
                val layoutParam = it as? ConstraintLayout.LayoutParams ?: return
                // A positive y moves the edit view up, since the top margin shrinks by that
                // amount. Reassigning layoutParams is what makes the view pick up the changed
                // margin.
                layoutParam.topMargin -= y
                layoutEditView.layoutParams = layoutParam
            }
    }

    private fun validateErrorView() {
        recyclerView.visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).visibility = View.INVISIBLE
        // This is null when there is no dashboard or report list, which counts as "no reports" for
        // the check below.
        val isReportAvailable = getPresenter().getDashboard()?.getReports()?.isEmpty()?.not()
        // Any loaded report takes precedence over a stored error, so the list stays visible and
        // the error container stays hidden.
        if (isReportAvailable == true) {
            return
        }

        // The container is reset to hidden above, so each branch below must show it again
        // explicitly.
        if (getPresenter().getErrorType() != ErrorType.None) {
            recyclerView.visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).visibility = View.VISIBLE
            when (getPresenter().getErrorType()) {
                // Only connectivity errors ask DashboardUtils for a message; every other error
                // type falls back to the generic unknown-error text.
                ErrorType.NoNetworkConnection, ErrorType.HostNotFound -> {
                    findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).apply {
                        findViewById<ImageView>(R.id.dashboardErrorImage)?.setImageResource(R.drawable.no_internet_connection)
                        findViewById<TextView>(R.id.dashboardErrorTitle)?.text = ""
                        findViewById<TextView>(R.id.dashboardErrorMessage)?.text = DashboardUtils.getErrorMessage(getPresenter().getErrorType(), true)
                        val border = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"), null, 22.0)
                        findViewById<TextView>(R.id.refreshButton)?.background = border
                        // Retry hides the error and shows the list before the metadata is
                        // requested again. The next call here then decides what is visible from
                        // the new state.
                        findViewById<TextView>(R.id.refreshButton).setOnClickListener {
                            // The qualifier is needed because inside apply an unqualified
                            // findViewById would search the error container rather than the
                            // activity.
                            this@DashboardActivity.findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).visibility = View.INVISIBLE
                            recyclerView.visibility = View.VISIBLE
                            getPresenter().getDashboardMetaData()
                        }

                    }
                }
                else -> {
                    findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).apply {
                        findViewById<ImageView>(R.id.dashboardErrorImage)?.setImageResource(R.drawable.something_went_wrong)
                        findViewById<TextView>(R.id.dashboardErrorTitle)?.text = ""
                        findViewById<TextView>(R.id.dashboardErrorMessage)?.text = context.getString(R.string.dashboards_unknownError)
                        val border = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"), null, 22.0)
                        findViewById<TextView>(R.id.refreshButton)?.background = border
                        findViewById<TextView>(R.id.refreshButton).setOnClickListener {
                            this@DashboardActivity.findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).visibility = View.INVISIBLE
                            recyclerView.visibility = View.VISIBLE
                            getPresenter().getDashboardMetaData()
                        }
                    }
                }
            }

        } else {
            // Unlike the check above, a null report list counts as empty here.
            val isEmptyReportList = getPresenter().getDashboard()?.getReports().isNullOrEmpty()
            // The empty-state screen is held back while a refresh is running, so the list stays
            // visible during loading instead of flashing "no reports".
            if (isEmptyReportList && !getPresenter().getRefreshInProgress()) {
                recyclerView.visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).apply {
                    findViewById<ImageView>(R.id.dashboardErrorImage)?.setImageResource(R.drawable.no_reports)
                    findViewById<TextView>(R.id.dashboardErrorTitle)?.text = ""
                    findViewById<TextView>(R.id.dashboardErrorMessage)?.text = context.getString(R.string.dashboardView_noReports_nessage)
                    val border = DrawableUtils.getDrawable(1.0, Color.parseColor("#6D6D6D"), null, 22.0)
                    findViewById<TextView>(R.id.refreshButton)?.background = border
                    findViewById<TextView>(R.id.refreshButton).setOnClickListener {
                        this@DashboardActivity.findViewById<ConstraintLayout>(R.id.dashboardErrorContainer).visibility = View.INVISIBLE
                        recyclerView.visibility = View.VISIBLE
                        getPresenter().getDashboardMetaData()
                    }
                }
            }
        }
    }

    override fun widthResize(
        value: Float,
        reSizerPosition: ReSizerPosition
    ) {
        layoutEditView.layoutParams
            .let {
                // Same guard as in moveResizeView: unexpected layout params cancel the resize
                // rather than throwing.
                val layoutParam = it as? ConstraintLayout.LayoutParams ?: return
                // Dragging a left-side handle shifts the start margin so the right edge stays in place
                var widthValue =
                    if (reSizerPosition == ReSizerPosition.TopLeft || reSizerPosition == ReSizerPosition.BottomLeft || reSizerPosition == ReSizerPosition.Left) {
                        (layoutParam.width - value)
                            .apply {
                                // Moves the start margin by the negative of the width change, so a
                                // drag that widens the view by 20 pulls the start edge 20 to the
                                // left. The margin is adjusted before the new width is assigned,
                                // because the old width is read here.
                                layoutParam.marginStart -= (this.toInt() - layoutParam.width)
                            }
                    } else {
                        // Right-side and bottom-only handles grow the view in the drag direction
                        // and leave the start margin alone.
                        layoutParam.width + value
                    }
                // Fractional drag distances are truncated toward zero, so a drag of 0.6 px leaves
                // the width unchanged. Slow drags only take effect once the accumulated value
                // reaches a whole pixel.
                layoutParam.width = widthValue.toInt()
                layoutEditView.layoutParams = layoutParam
            }
    }

    override fun heightResize(
        value: Float,
        reSizerPosition: ReSizerPosition
    ) {
        layoutEditView.layoutParams
            .let {
                val layoutParam = it as? ConstraintLayout.LayoutParams ?: return
                // Dragging a top-side handle shifts the top margin so the bottom edge stays in place
                var heightValue =
                    if (reSizerPosition == ReSizerPosition.TopLeft || reSizerPosition == ReSizerPosition.TopRight || reSizerPosition == ReSizerPosition.Top) {
                        (layoutParam.height - value)
                            .apply {
                                // Same rule on the vertical axis: growing the height by 15 lowers
                                // the top margin by 15, which keeps the bottom edge still.
                                layoutParam.topMargin -= (this.toInt()
                                        - layoutParam.height)
                            }
                    } else {
                        layoutParam.height + value
                    }
                layoutParam.height = heightValue.toInt()
                layoutEditView.layoutParams = layoutParam
            }
    }

    private fun getItemTouchHelper(): ItemTouchHelper {
        // The helper is created on first access and the same instance is reused afterwards.
        // itemTouchHelperDelegate must be assigned before this is called, or the lateinit access
        // throws.
        return itemTouchHelperDelegate.value
    }

    private fun setUpMoreOptionMenu() {
        // The views are looked up once and cached. The nullable fields stay null if the current
        // layout lacks a given id.
        moreContentView = findViewById(R.id.moreContentView)
        moreCardView = findViewById(R.id.moreOptionsView)
        // This lateinit field is only assigned here, so this method must run before
        // moreOptionTitleView is read.
        moreOptionTitleView = findViewById(R.id.moreOptionTitle)
        moreOptionContentView = findViewById(R.id.moreOptionsContentView)

        refreshIcon = findViewById(R.id.refreshIcon)
        refreshSection = findViewById(R.id.refreshSection)

        favouritesIcon = findViewById(R.id.favouritesIcon)
        favouritesSwitch = findViewById(R.id.favouritesSwitch)

        defaultSection = findViewById(R.id.defaultSection)
        defaultIcon = findViewById(R.id.defaultIcon)
        defaultSwitch = findViewById(R.id.defaultSwitch)

        exportSection = findViewById(R.id.exportSection)
        exportIcon = findViewById(R.id.exportIcon)

        infoIcon = findViewById(R.id.infoIcon)
        infoSection = findViewById(R.id.infoSection)

        sortSection = findViewById(R.id.sortSection)

        deleteIcon = findViewById(R.id.deleteIcon)
        deleteSection = findViewById(R.id.deleteSection)

        infoView = findViewById(R.id.infoView)
        workspaceNameTitle = findViewById(R.id.workspaceNameTitle)
        workspaceNameValue = findViewById(R.id.workspaceNameValue)
        createdOnTitle = findViewById(R.id.createdOn)
        createdOnValue = findViewById(R.id.createdOnValue)
        modifiedOnTitle = findViewById(R.id.modifiedOn)
        modifiedOnValue = findViewById(R.id.modifiedOnValue)
        createdByTitle = findViewById(R.id.createdBy)
        createdByValue = findViewById(R.id.createdByValue)
        sharedByTitle = findViewById(R.id.sharedBy)
        sharedByValue = findViewById(R.id.sharedByValue)
    }
}
