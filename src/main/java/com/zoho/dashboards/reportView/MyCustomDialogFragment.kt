/*
 * Presents a drill-target picker for the current chart as a dialog. onCreateView gets the
 * activity-scoped ReportPresenter, wraps it in a DrillEventsHandler and binds every view.
 * setupDialog then fills a "drill down to" row from the chart's x and colour drill info, and a
 * "drill down by" expandable list of dynamic drill columns, which are fetched through the handler
 * when the chart data has none yet. A search panel swaps in over the main panel and filters a
 * flattened copy of those columns. The query is kept in the presenter's drillOptionSearchText, so
 * a rebuilt dialog reopens the search, and it is cleared on close or on a pick; every pick ends in
 * timeListSelected, which calls drillPerformed and dismisses.
 */
package com.zoho.dashboards.reportView

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.DrillUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.SimpleCustomSnackbar
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dataModals.DrillColumnInfo
import com.zoho.dashboards.dataModals.DynamicDrillInfo
import com.zoho.dashboards.reportView.presenter.DrillEventsHandler
import com.zoho.dashboards.reportView.presenter.ReportPresenter

/**
 * Implements TimeListDelegate and passes itself to both list adapters, so row taps come back
 * through timeListSelected and errorView.
 */
class MyCustomDialogFragment : DialogFragment(), TimeListDelegate {
    /**
     * Both start null and are set only in onCreateView when an activity is attached; later code
     * reaches them through safe calls, so without a presenter the sections are left unfilled
     * instead of failing.
     */
    private var reportPresenter: ReportPresenter? = null
    private var drillHandler: DrillEventsHandler? = null
    private lateinit var drillDialogContainer: ConstraintLayout
    private lateinit var closeButton: ImageView
    private lateinit var drillDownToContainer: ConstraintLayout
    private lateinit var drillTownToSubContainer: View
    private lateinit var drillDownToXTitle: TextView
    private lateinit var drillDownToClrTitle: TextView
    private lateinit var drillDialogSearchHeaderSeparator: View


    private lateinit var drillDownByContainer: ConstraintLayout
    private lateinit var drillDownBySearchButton: ImageView
    private lateinit var drillDownByListView: ExpandableListView

    private lateinit var drillDownByProgressBar: ProgressBar

    private lateinit var drillDownSeparator: View

    private lateinit var primaryDrillDialogContainer: ConstraintLayout
    private lateinit var searchDialogContainer: ConstraintLayout
    private lateinit var searchBackButton: ImageView
    private lateinit var searchEditText: SearchView
    private lateinit var searchRecyclerView: RecyclerView
    /**
     * Flattened copies of every dynamic drill column, rebuilt by setUpSearch; searchDrillColumn
     * filters this list and never replaces it.
     */
    var searchDrillInfos: ArrayList<DrillColumnInfo> = ArrayList<DrillColumnInfo>()
    /**
     * Created with the fragment, so it exists before any view; only its drillColumnInfos list is
     * swapped between the full list and filter results.
     */
    val searchViewAdapter: SearchDrillColumnAdapter = SearchDrillColumnAdapter(this)

    private lateinit var errorContainer: ConstraintLayout
    private lateinit var errorImage: ImageView
    private lateinit var errorTitle: TextView
    private lateinit var refreshButton: TextView


    private lateinit var noResultsImage: ImageView
    private lateinit var noResultsText: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is discarded; the layout is inflated with attachToRoot false because the
        // dialog adds the returned view itself.
        super.onCreateView(inflater, container, savedInstanceState)
        var view = inflater.inflate(R.layout.drill_down_dialog, container, false)

        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // Fullscreen is chosen from the orientation at view creation only; rotating rebuilds the
        // view, which runs this check again.
        if (AppDelegate.isLandscape()) {
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }


        // Scoping the provider to the activity returns the same presenter instance as other users
        // of that activity, so report data and the saved search text are shared with the report
        // screen.
        activity?.let { act ->
            reportPresenter = ViewModelProvider(act).get(ReportPresenter::class.java)
        }
        reportPresenter?.let { reportPres ->
            drillHandler = DrillEventsHandler(reportPres)
        }

        primaryDrillDialogContainer = view.findViewById(R.id.primaryDrillDialogContainer)
        searchDialogContainer = view.findViewById(R.id.seacrhDrillDialogContainer)
        searchBackButton = view.findViewById(R.id.searchBackButton)
        searchEditText = view.findViewById(R.id.searchEditText)
        searchRecyclerView = view.findViewById(R.id.searchRecyclerView)
        noResultsImage = view.findViewById(R.id.noResultsImage)
        noResultsText = view.findViewById(R.id.noResultsTitle)

        drillDialogContainer = view.findViewById(R.id.drillDialogContainer)
        closeButton = view.findViewById(R.id.drillDialogCloseButton)
        drillDownSeparator = view.findViewById(R.id.drillDialogHeaderSeparator)
        drillDialogSearchHeaderSeparator = view.findViewById(R.id.drillDialogSearchHeaderSeparator)
        drillDownToContainer = view.findViewById(R.id.drillDownToContainer)
        drillTownToSubContainer = view.findViewById(R.id.drillTownToSubContainer)
        drillDownToXTitle = view.findViewById(R.id.drillDownToXTitle)
        drillDownToClrTitle = view.findViewById(R.id.drillDownToClrTitle)

        drillDownByContainer = view.findViewById(R.id.drillDownByContainer)
        drillDownBySearchButton = view.findViewById(R.id.drillDownBySearchButton)
        drillDownByListView = view.findViewById(R.id.drillDownByListView)
        drillDownByProgressBar = view.findViewById(R.id.drillDownByProgressbar)

        errorContainer = view.findViewById(R.id.drillErrorContainer)
        errorImage = view.findViewById(R.id.drillErrorImage)
        errorTitle = view.findViewById(R.id.drillErrorTitle)
        refreshButton = view.findViewById(R.id.drillErrorRefresh)

        // Must run after every lateinit view above is bound, or reading one throws
        // UninitializedPropertyAccessException.
        setupDialog()
        return view
    }


    private fun setupDialog() {
        //UI Updation...
        drillDownSeparator.setBackgroundColor(AppProperties.drillDownDialogGroupBorderColor)
        drillDialogSearchHeaderSeparator.setBackgroundColor(AppProperties.drillDownDialogGroupBorderColor)

        drillTownToSubContainer.background = DrawableUtils.getDrawable(
            null, null,
            AppProperties.drillDownDialogTimeBackgroundColor, 5.0
        )

        drillDownToXTitle.background = DrawableUtils.getDrawable(
            null, null,
            Color.parseColor("#7D7D7D"), 5.0
        )

        drillDownToClrTitle.background = DrawableUtils.getDrawable(
            null, null,
            Color.parseColor("#7D7D7D"), 5.0
        )
        // Search and close icons are chosen from night mode so they contrast with the dialog
        // background.
        if (AppProperties.isNightMode()) {
            drillDownBySearchButton.setImageResource(R.drawable.home_search)
        } else {
            drillDownBySearchButton.setImageResource(R.drawable.home_search_black)
        }
        if (AppProperties.isNightMode()) {
            closeButton.setImageResource(R.drawable.close_white)
        } else {
            closeButton.setImageResource(R.drawable.close_black)
        }
        closeButton.setOnClickListener {
            close()
        }
        setUpDrillDownToSection()
        setupDrillDownBySection()
    }

    /**
     * In x-selection mode the colour option is hidden outright; later branches may also hide it
     * when no colour drill info exists.
     */
    private fun setUpDrillDownToSection() {
        drillDownToClrTitle.visibility =
            if (DrillEventsHandler.xSelection) View.INVISIBLE else View.VISIBLE
        val chartData = reportPresenter?.reportProperties?.reportData?.chartData
        if (chartData != null) {
            // Collapsing uses height 0 plus a percent height of 0.001 so the section takes almost
            // no space. In x-selection mode it collapses when x info alone is missing; otherwise
            // only when both x and colour info are missing. The early return skips the title
            // setup.
            if (DrillEventsHandler.xSelection) {
                if (chartData.xDrillInfo == null) {
                    ConstraintSet().run {
                        clone(drillDialogContainer)
                        constrainHeight(drillDownToContainer.id, 0)
                        constrainPercentHeight(drillDownToContainer.id, 0.001f)
                        applyTo(drillDialogContainer)
                    }
                    return
                }
            } else {
                if (chartData.xDrillInfo == null && chartData.clrDrillInfo == null) {
                    ConstraintSet().run {
                        clone(drillDialogContainer)
                        constrainHeight(drillDownToContainer.id, 0)
                        constrainPercentHeight(drillDownToContainer.id, 0.001f)
                        applyTo(drillDialogContainer)
                    }
                    return
                }
            }
        }

        // When formatString changes the operation, the title becomes displayName followed by the
        // formatted operation in parentheses; when it returns the operation unchanged, only
        // displayName is shown.
        val xDrillInfo = reportPresenter?.reportProperties?.reportData?.chartData?.xDrillInfo
        if (xDrillInfo != null) {
            val operation = DrillUtils.formatString(xDrillInfo.operation)
            if (operation != xDrillInfo.operation) {
                val operationValue = "${xDrillInfo.displayName}(${operation})"
                drillDownToXTitle.text = operationValue
            } else {
                drillDownToXTitle.text = xDrillInfo.displayName
            }
            // Tapping a title drills with the info as-is, since a null timeOperation keeps its own
            // operation.
            drillDownToXTitle.setOnClickListener {
                timeListSelected(xDrillInfo, null)
            }
        } else {
            // With no x info, the x title is squeezed to zero width. The colour title is
            // re-anchored to the container start with a 20dp margin, half the width and start
            // bias, so it sits where the x title would be.
            ConstraintSet().run {
                clone(drillDownToContainer)
                clear(drillDownToXTitle.id, ConstraintSet.END)
                connect(
                    drillDownToClrTitle.id,
                    ConstraintSet.START,
                    drillDownToContainer.id,
                    ConstraintSet.START
                )
                setMargin(
                    drillDownToClrTitle.id,
                    ConstraintSet.START,
                    Utils.convertDPtoPX(20.0).toInt()
                )

                constrainPercentWidth(drillDownToXTitle.id, 0.0f)
                constrainPercentWidth(drillDownToClrTitle.id, 0.5f)
                setHorizontalBias(drillDownToClrTitle.id, 0.0f)
                applyTo(drillDownToContainer)
            }

        }

        val clrDrillInfo = reportPresenter?.reportProperties?.reportData?.chartData?.clrDrillInfo
        if (clrDrillInfo != null) {
            val operation = DrillUtils.formatString(clrDrillInfo.operation)
            if (operation != clrDrillInfo.operation) {
                val operationValue = "${clrDrillInfo.displayName}(${operation})"
                drillDownToClrTitle.text = operationValue
            } else {
                drillDownToClrTitle.text = clrDrillInfo.displayName
            }
            drillDownToClrTitle.setOnClickListener {
                timeListSelected(clrDrillInfo, null)
            }
        } else {
            // INVISIBLE keeps the title's space so the x title's constraints stay valid.
            drillDownToClrTitle.visibility = View.INVISIBLE
        }
    }

    /**
     * Cached dynamic drill info on the chart data is used directly; only a null list triggers a
     * network load. An empty list counts as cached.
     */
    private fun setupDrillDownBySection() {
        val chartData = reportPresenter?.reportProperties?.reportData?.chartData
        var initialDynamicDrills: ArrayList<DynamicDrillInfo>? = null
        if (chartData != null) {
            initialDynamicDrills = chartData.dynamicDrillInfo
        }
        if (initialDynamicDrills != null) {
            updateDrillDownBySection()
        } else {
            getDynamicDrillInfos()
        }

    }

    /**
     * The progress bar shows until the callback hides it. On failure both the inline error view
     * and a snackbar appear when getErrorMessage returns a message; with no message nothing is
     * shown on failure.
     */
    private fun getDynamicDrillInfos() {
        drillDownByProgressBar.visibility = View.VISIBLE
        reportPresenter?.reportProperties?.let { reportProps ->
            drillHandler?.getDynamicDrillColumnData(reportProps) { isSuccess, error ->
                drillDownByProgressBar.visibility = View.INVISIBLE
                validateErrorView(error)
                if (isSuccess) {
                    updateDrillDownBySection()
                } else {
                    val errorMessage =
                        DashboardUtils.getErrorMessage(error)
                    if (errorMessage != null) {
                        val snackbar = SimpleCustomSnackbar.make(
                            errorMessage,
                            isSuccess,
                            primaryDrillDialogContainer
                        )
                        snackbar?.show()
                    }
                }
            }
        }
    }


    /**
     * Starts hidden on each call, so a successful result with no error message clears an earlier
     * error view. While an error is shown the list and search button are hidden.
     */
    private fun validateErrorView(emptyData: ErrorType) {
        errorContainer.visibility = View.INVISIBLE
        val errorMessage = DashboardUtils.getErrorMessage(emptyData)
        if (errorMessage != null) {
            errorContainer.visibility = View.VISIBLE
            drillDownByListView.visibility = View.INVISIBLE
            drillDownBySearchButton.visibility = View.INVISIBLE
            // Only network-loss and host-not-found errors get the no-connection image; every other
            // error gets the generic image.
            if (emptyData == ErrorType.NoNetworkConnection || emptyData == ErrorType.HostNotFound) {
                errorImage.setImageResource(R.drawable.no_internet_connection)
            } else {
                errorImage.setImageResource(R.drawable.something_went_wrong)
            }
            errorTitle.text = errorMessage
            val refreshButtonAttr: GradientDrawable
            if (AppProperties.isNightMode()) {
                refreshButtonAttr = DrawableUtils.getDrawable(
                    1.0,
                    Color.parseColor("#1A000000"),
                    Color.parseColor("#515151"),
                    22.0
                )
            } else {
                refreshButtonAttr = DrawableUtils.getDrawable(
                    1.0,
                    Color.parseColor("#1AFFFFFF"),
                    Color.parseColor("#8E8E8E"),
                    22.0
                )
            }

            refreshButton.background = refreshButtonAttr
            refreshButton.visibility = View.VISIBLE
            // Retry restores the list and search button, then reloads through
            // getDynamicDrillInfos, which calls this method again with the new result.
            refreshButton.setOnClickListener {
                errorContainer.visibility = View.INVISIBLE
                drillDownByListView.visibility = View.VISIBLE
                drillDownBySearchButton.visibility = View.VISIBLE
                getDynamicDrillInfos()
            }
        }


    }

    /**
     * If dynamicDrillInfo is still null nothing changes. The section is hidden when the chart is
     * not dynamically drillable for the current selection mode (x/y or colour) or the list is
     * empty, and search is then never set up.
     */
    private fun updateDrillDownBySection() {
        drillDownByProgressBar.visibility = View.INVISIBLE
        val dynamicDrill =
            reportPresenter?.reportProperties?.reportData?.chartData?.dynamicDrillInfo
        if (dynamicDrill != null) {
            val isDynamicDrillable = if (DrillEventsHandler.xSelection) {
                reportPresenter?.reportProperties?.reportData?.chartData?.isXYDynDrillable() == true

            } else {
                reportPresenter?.reportProperties?.reportData?.chartData?.isClrDynDrillable() == true
            }
            if (isDynamicDrillable.not()) {
                drillDownByContainer.visibility = View.INVISIBLE
                return
            }
            if (dynamicDrill.isEmpty()) {
                drillDownByContainer.visibility = View.INVISIBLE
            } else {
                // Colour 0 is fully transparent in Android's ARGB ints, so groups get no visible
                // divider line.
                drillDownByListView.setDivider(DrawableUtils.getDrawable(null, null, 0, null))
                val adapter =
                    CustomExpandableListAdapter(
                        drillDownByListView.context,
                        dynamicDrill,
                        this,
                        drillDownByListView
                    )
                drillDownByListView.setAdapter(adapter)
                // Group 0 exists here because the empty case is handled above; expanding it shows
                // the first group's columns on open.
                drillDownByListView.expandGroup(0, true)
                setUpSearch(dynamicDrill)
            }
        }
    }

    /**
     * Clearing the saved query means the next dialog opens on the main panel instead of restoring
     * the search.
     */
    private fun close() {
        reportPresenter?.drillOptionSearchText = null
        dismiss()
    }

    /**
     * The two panels share space and are toggled with INVISIBLE, so only one is visible at a time.
     */
    private fun search() {
        drillDialogContainer.visibility = View.INVISIBLE
        searchDialogContainer.visibility = View.VISIBLE
    }

    private fun setUpSearch(dynamicDrillInfos: ArrayList<DynamicDrillInfo>) {

        // The query is cleared before the panel opens, so each manual search starts with the full
        // list.
        drillDownBySearchButton.setOnClickListener {
            searchEditText.setQuery("", false)
            search()
        }

        if (AppProperties.isNightMode()) {
            searchBackButton.setImageResource(R.drawable.back_bhite)
        } else {
            searchBackButton.setImageResource(R.drawable.back_black)
        }
        searchBackButton.setOnClickListener {
            searchEditText.clearFocus()
            searchEditText.setQuery("", false)
            drillDialogContainer.visibility = View.VISIBLE
            searchDialogContainer.visibility = View.INVISIBLE
        }

        searchEditText.background = DrawableUtils.getDrawable(
            null, null, AppProperties.filterSearchBackgroundColor,
            10.0
        )

        // Back only swaps panels and leaves the typed query in place; the search button clears it
        // on the next open.
        searchBackButton.setOnClickListener {
            searchDialogContainer.visibility = View.INVISIBLE
            drillDialogContainer.visibility = View.VISIBLE
        }

        // Columns from all groups go into one flat list. expanded is reset on each copy so search
        // rows start collapsed whatever state the grouped list was in.
        searchDrillInfos = ArrayList()
        for (dynamicDrillInfo in dynamicDrillInfos) {
            for (drillInfo in dynamicDrillInfo.drillInfos) {
                val copiedDrillInfo = drillInfo.copy()
                copiedDrillInfo.expanded = false
                searchDrillInfos.add(copiedDrillInfo)
            }
        }

        searchRecyclerView.layoutManager = LinearLayoutManager(searchRecyclerView.context)
        searchViewAdapter.drillColumnInfos = searchDrillInfos
        searchRecyclerView.adapter = searchViewAdapter


        // Empty or null text restores the full list instead of filtering on "", which would match
        // everything. Submitting filters the same way and also hides the soft keyboard through the
        // current BaseActivity's view, if there is one.
        searchEditText.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText != null && newText != "") {
                    searchDrillColumn(newText)
                } else {
                    searchViewAdapter.drillColumnInfos = searchDrillInfos
                    searchViewAdapter.notifyDataSetChanged()
                }
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query != null && query != "") {
                    searchDrillColumn(query)
                } else {
                    searchViewAdapter.drillColumnInfos = searchDrillInfos
                    searchViewAdapter.notifyDataSetChanged()
                }

                val currentActivity = AppDelegate.getInstance()?.currentActivity
                (currentActivity as? BaseActivity)?.getView()?.let { activityView ->
                    ContextCompat.getSystemService(activityView.context, InputMethodManager::class.java)
                        ?.hideSoftInputFromWindow(activityView.windowToken, 0)
                }
                return true
            }
        })

        // A saved query reopens the search panel. setQuery with submit false still fires
        // onQueryTextChange, so the saved filter is applied and an empty string shows the full
        // list.
        val searchString = reportPresenter?.drillOptionSearchText
        if (searchString != null) {
            search()
            searchEditText.setQuery(searchString, false)
        } else {
            searchEditText.setQuery("", false)
        }
    }

    /**
     * Matching is case-insensitive. Names starting with the query come first, then names
     * containing it, then entries whose table title contains it, each kept in list order. Example:
     * query "reg" over Region, Sales Region, and Amount (table Regional Data) gives Region, Sales
     * Region, Amount. Every entry's expanded is reset, matched or not.
     */
    fun searchDrillColumn(query: String) {
        // Saving the query in the presenter lets a recreated dialog restore it through
        // setUpSearch.
        reportPresenter?.drillOptionSearchText = query
        val searchResultStartWith = ArrayList<DrillColumnInfo>()
        val searchResultContains = ArrayList<DrillColumnInfo>()
        val searchResults = ArrayList<DrillColumnInfo>()
        for (drillInfo in searchDrillInfos) {
           drillInfo.expanded = false
            if (drillInfo.displayName.lowercase().startsWith(query.lowercase())) {
                searchResultStartWith.add(drillInfo)
            } else if (drillInfo.displayName.lowercase().contains(query.lowercase())) {
                searchResultContains.add(drillInfo)
            }
            else if(drillInfo.tableTitle.lowercase().contains(query.lowercase())) {
                searchResultContains.add(drillInfo)
            }
        }
        searchResults.addAll(searchResultStartWith)
        searchResults.addAll(searchResultContains)
        searchViewAdapter.drillColumnInfos = searchResults
        searchViewAdapter.notifyDataSetChanged()
    }

    /**
     * Without report properties it returns before dismissing. With a time operation it drills on a
     * copy carrying that operation, so the shared drill info's own operation is not overwritten;
     * null drills with the info unchanged. Either way the saved query is cleared and the dialog
     * closes.
     */
    override fun timeListSelected(drillColumnInfo: DrillColumnInfo, timeOperation: String?) {
        val reportProps = reportPresenter?.reportProperties ?: return
        if (timeOperation != null) {
            val copiedDrillInfo = drillColumnInfo.copy()
            copiedDrillInfo.operation = timeOperation
            drillHandler?.drillPerformed(reportProps, null, copiedDrillInfo)
        } else {
            drillHandler?.drillPerformed(reportProps, null, drillColumnInfo)
        }
        reportPresenter?.drillOptionSearchText = null
        dismiss()
    }

    /**
     * Shows or hides the no-results image and text together, with INVISIBLE keeping their layout
     * space.
     */
    override fun errorView(show: Boolean) {
        noResultsImage.visibility = if (show) View.VISIBLE else View.INVISIBLE
        noResultsText.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }
}
