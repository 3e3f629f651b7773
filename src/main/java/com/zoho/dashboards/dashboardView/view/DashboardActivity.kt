package com.zoho.dashboards.dashboardView.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.TooltipUtils
import com.zoho.dashboards.dashboardView.presenter.DashboardPresenter

class DashboardActivity : BaseActivity() , DashboardViewResizeProtocol {
    /**
     * Declared lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException. It is not private, so code outside this class can
     * reach the presenter.
     */
    lateinit var presenter: DashboardPresenter
    /**
     * Internal rather than private, so other code in the same module can reach the list directly.
     */
    internal lateinit var recyclerView: RecyclerView
    private lateinit var dashboardViewAdapter: DashboardViewAdapter
    private var isNeeded = false

    private lateinit var title: TextView
    private lateinit var done: Button
    private lateinit var more: Button
    private lateinit var filter: Button
    private lateinit var cancel: TextView
    private lateinit var exportIcon: ImageView
    private lateinit var defaultIcon: ImageView
    private lateinit var defaultSwitch: SwitchCompat
    /**
     * Internal, like recyclerView, so code in the same module can show or hide this panel.
     */
    internal lateinit var infoView : ConstraintLayout
    private lateinit var tabListView: RecyclerView
    private lateinit var infoIcon: ImageView
    private lateinit var workspaceNameValue: TextView
    private lateinit var workspaceNameTitle: TextView
    /**
     * Internal, so code in the same module can toggle the more-options panel.
     */
    internal lateinit var moreOptionContentView: ConstraintLayout
    private lateinit var moreCardView: CardView
    private lateinit var moreOptionTitleView: TextView
    private lateinit var swipeContainer: SwipeRefreshLayout
    private lateinit var moreContentView: ConstraintLayout
    private lateinit var deleteIcon: ImageView
    private lateinit var toolbar: Toolbar
    private lateinit var sortSection: ConstraintLayout
    private lateinit var infoSection: ConstraintLayout
    private lateinit var refreshSection: ConstraintLayout
    private lateinit var exportSection: ConstraintLayout
    private lateinit var deleteSection: ConstraintLayout
    private lateinit var defaultSection: ConstraintLayout
    private lateinit var refreshIcon: ImageView
    private lateinit var dashboardContentView: ConstraintLayout
    private lateinit var quickFilterView: RecyclerView
    private lateinit var favouritesSwitch: SwitchCompat
    private lateinit var favouritesIcon: ImageView

    private lateinit var layoutEditView: ConstraintLayout
    private lateinit var navigationBack: Button

    /**
     * Created with the activity, unlike the lateinit views, so it is usable before any view
     * lookup.
     */
    private val tooltipUtils = TooltipUtils()

    /**
     * Eight handles, one for each edge and corner, for the resizing that
     * DashboardViewResizeProtocol covers.
     */
    private lateinit var resizeLeft: View
    private lateinit var resizeBottomLeft: View
    private lateinit var resizeTopLeft: View
    private lateinit var resizeBottom: View
    private lateinit var resizeRight: View
    private lateinit var resizeBottomRight: View
    private lateinit var resizeTopRight: View
    private lateinit var resizeTop: View

    private lateinit var tabbedDashboardIcon: ImageView
    private lateinit var createdOnValue: TextView
    private lateinit var createdOnTitle : TextView
    private lateinit var modifiedOnValue : TextView
    private lateinit var modifiedOnTitle : TextView
    private lateinit var sharedByValue : TextView
    private lateinit var sharedByTitle : TextView
    private lateinit var createdByValue : TextView
    private lateinit var createdByTitle : TextView

    /**
     * Built lazily, so the callback and its helper are created only on first access, after the
     * activity exists, rather than during construction. The 51 passed to SimpleItemTouchCallback
     * is forwarded unchanged; its meaning is defined by that class.
     */
    private val itemTouchHelper by lazy { ItemTouchHelper(SimpleItemTouchCallback(this,51)) }
}
