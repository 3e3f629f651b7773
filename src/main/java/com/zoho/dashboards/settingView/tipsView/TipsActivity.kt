/*
 * Shows a scrolling list of gesture tips for one chart type, chosen by the "chart_type" string
 * extra on the launching intent. onCreate maps that key to a localized heading and to an ArrayList
 * of TipsData built by one of the private get… methods, then hands the list and an activity-scoped
 * SettingPresenter to TipsAdapter inside a RecyclerView. Each TipsData is built from two string
 * resources and two drawable resources whose names end in _black and _white; this class never
 * chooses between the drawables. The toolbar elevation and background change as scrolling starts
 * and stops, through the TipsViewProtocol callbacks onScroll and scrollStoped.
 */
package com.zoho.dashboards.settingView.tipsView

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.settingView.presenter.SettingPresenter

/**
 * Both an activity and the TipsViewProtocol passed to CustomTipsScrollListener, so scroll state
 * reaches the toolbar without any other object holding the toolbar.
 */
class TipsActivity : BaseActivity(), TipsViewProtocol {
    /**
     * Set at the start of onCreate and read only when TipsAdapter is built; reading it before
     * onCreate runs throws UninitializedPropertyAccessException, as with any unset lateinit
     * property.
     */
    lateinit var presenter: SettingPresenter

    /**
     * Steps run in a fixed order: inflate the layout, get the presenter, read the extra, style the
     * toolbar, pick the tips list and heading, then wire the RecyclerView. Each view lookup needs
     * the layout from setContentView, and the adapter needs both the presenter and the final list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tips)
        // ViewModelProvider scoped to this activity returns the same SettingPresenter instance for
        // as long as the activity's ViewModelStore is kept, including across configuration
        // changes, so TipsAdapter always gets that shared instance.
        presenter = ViewModelProvider(this).get(SettingPresenter::class.java)

        // Starts empty and is replaced only when chartType matches a case below, so a missing or
        // unknown key leaves the RecyclerView with no rows.
        var list = ArrayList<TipsData>()

        // Holds the raw key at first and is later overwritten with the localized heading text, so
        // the same variable serves both as the lookup key and as the title. It is null when the
        // intent has no "chart_type" extra.
        var chartType = intent.getStringExtra("chart_type")

        // These lookups find views in the layout inflated from R.layout.activity_tips; called
        // before setContentView they would find nothing.
        val toolbarID=findViewById<Toolbar>(R.id.tipsToolBar)
        val back=findViewById<ImageView>(R.id.tipsBackIcon)
        val heading=findViewById<TextView>(R.id.tipsTitle)
        // The custom back icon behaves like the system back action, so both paths leave the screen
        // the same way.
        back.setOnClickListener {
            onBackPressed()
        }

        // Must come before the supportActionBar calls below; without it supportActionBar is null
        // and the safe calls do nothing.
        setSupportActionBar(toolbarID)
        // Elevation 0 is the resting state; onScroll raises it to 10 and scrollStoped sets it back
        // to 0.
        supportActionBar?.elevation = 0.0F
        // The action bar's own title is hidden because the heading TextView shows the chart name
        // instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The theme is read once here; scrollStoped reads it again, so a toolbar restyled after a
        // scroll follows the current mode rather than this first check.
        if (AppProperties.isNightMode()) {
            supportActionBar?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.toolbarborder_black
                )
            )
            // Back icon variants are swapped together with the toolbar background so the icon
            // matches the dark toolbar (back_bhite) or the light one (back_black).
            back.setImageResource(R.drawable.back_bhite)
        } else {
            // Light mode uses the drop-shadow rectangle background; scrollStoped reapplies the
            // same drawable for the same mode.
            supportActionBar?.setBackgroundDrawable(
                ContextCompat.getDrawable(this, R.drawable.rectanglewith_droshadow)
            )
            back.setImageResource(R.drawable.back_black)
        }

        // Guards the when below so a null extra skips all matching; the heading then gets null,
        // which a TextView shows as empty text, and the list stays empty.
        if(chartType!=null){
            // Keys match exactly and are case-sensitive, and there is no else branch. An unmatched
            // key such as "bar" or "Map" leaves chartType as the raw key, so the heading shows
            // "bar" and the list is empty.
            when(chartType) {
                "Bar" -> {
                    // Each branch does the same two things: replace chartType with a localized
                    // title string and swap in a freshly built tips list. To add a chart type, add
                    // one branch and one builder here.
                    chartType = getString(R.string.tipsViewList_option_barChartTips)
                    list=getBar()
                }
                "HBar" -> {
                    chartType = getString(R.string.tipsViewList_option_horizontalBarChartTips)
                    // Horizontal bar gets its own builder with hBar descriptions; only its
                    // drawables and description strings differ from the "Bar" case, and its titles
                    // are the same.
                    list=getHbar()
                }
                "HStacked" -> {
                    chartType = getString(R.string.tipsViewList_option_horizontalStackedBarChartTips)
                    // Horizontal stacked bar maps to the longest builder, getHstackedbar, with
                    // thirteen entries.
                    list=getHstackedbar()
                }
                "Stacked" -> {
                    chartType = getString(R.string.tipsViewList_option_stackedBarChartTips)
                    list=getStackedbar()
                }
                "Bubble" -> {
                    chartType = getString(R.string.tipsViewList_option_bubbleChartTips)
                    // "Bubble" and "PackedBubble" are separate keys with separate builders; the
                    // plain bubble list has eight entries, the packed one four.
                    list=getBubble()
                }
                "HGrouped" -> {
                    chartType = getString(R.string.tipsViewList_option_horizontalGroupedBarTips)
                    list=getHGbar()
                }
                "Grouped" -> {
                    chartType = getString(R.string.tipsViewList_option_groupedBarChartTips)
                    list=getGbar()
                }
                "PackedBubble" -> {
                    chartType = getString(R.string.tipsViewList_option_packedBubbleChartTips)
                    list=getPackedBubble()
                }
                "Pie" -> {
                    chartType = getString(R.string.tipsViewList_option_pieChartTips)
                    // Pie, Donut and HalfDonut use three builders that share the same pie_
                    // description strings and titles and differ only in drawables.
                    list=getPie()
                }
                "Donut" -> {
                    chartType = getString(R.string.tipsViewList_option_donutChartTips)
                    list=getDonut()
                }
                "Scatter" -> {
                    chartType = getString(R.string.tipsViewList_option_scatterChartTips)
                    list=getScatter()
                }
                "Funnel" -> {
                    chartType = getString(R.string.tipsViewList_option_funnelChartTips)
                    list=getFunnel()
                }
                "Area", "SmoothArea" -> {
                    // "Area" and "SmoothArea" share one heading and one list, so the two keys give
                    // the same screen.
                    chartType = getString(R.string.tipsViewList_option_areaChartTips)
                    list=getArea()
                }
                "Line", "SmoothLine" -> {
                    // "Line" and "SmoothLine" also share one branch; getLine and getArea use the
                    // same lineArea_ description strings.
                    chartType = getString(R.string.tipsViewList_option_lineChartTips)
                    list=getLine()
                }
                "TableView" -> {
                    chartType = getString(R.string.tipsViewList_option_tableViewTips)
                    // The only non-chart key; getTable builds row, column, resize and scroll tips
                    // instead of chart gestures.
                    list=getTable()
                }
                "Combo" -> {
                    chartType = getString(R.string.tipsViewList_option_comboChartTips)
                    list=getCombo()
                }
                "Web", "WebFill" -> {
                    chartType = getString(R.string.tipsViewList_option_webChartTips)
                    // "Web" and "WebFill" share one branch, like the smooth variants above.
                    list=getWeb()
                }
                "HalfDonut" -> {
                    chartType = getString(R.string.tipsViewList_option_halfDonutTips)
                    list=getHalfDonut()
                }
                "HeatMap" -> {
                    chartType = getString(R.string.tipsViewList_option_heatMapTips)
                    list=getHeatMap()
                }
            }

        }
        // Runs after the when, so it shows the localized title on a match, the raw key when
        // nothing matched, and empty text when the extra was null. For example "HBar" shows the
        // horizontal bar tips title, while "Radar" shows "Radar".
        heading.text=chartType

        // The adapter gets the list chosen above; the order of add calls in each builder is the
        // order of the list that TipsAdapter receives.
        findViewById<RecyclerView>(R.id.tipsrecycler).adapter=TipsAdapter(presenter,list)
        // A LinearLayoutManager lays the tips out as a single vertical column, its default
        // orientation.
        findViewById<RecyclerView>(R.id.tipsrecycler).layoutManager= LinearLayoutManager(this)
        // setHasFixedSize(true) tells RecyclerView that adapter content changes do not change the
        // view's own size, so it can skip re-measuring itself on those changes.
        findViewById<RecyclerView>(R.id.tipsrecycler).setHasFixedSize(true)
        // The listener is given this activity, which implements TipsViewProtocol through onScroll
        // and scrollStoped below.
        findViewById<RecyclerView>(R.id.tipsrecycler).addOnScrollListener(CustomTipsScrollListener(this))
    }



    /**
     * Raises the toolbar to elevation 10 so it casts a shadow over content while the list is
     * scrolling; it does not change the background.
     */
    override fun onScroll() {
        supportActionBar?.elevation = 10.0F
    }

    /**
     * Restores the resting look: elevation back to 0 and the background drawable for the current
     * night-mode setting, the same pair onCreate applies.
     */
    override fun scrollStoped() {
        supportActionBar?.elevation = 0.0F
        // Checking the mode again here, not caching it from onCreate, keeps the restored
        // background in step with the current setting.
        if (AppProperties.isNightMode()) {
            supportActionBar?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.toolbarborder_black
                )
            )
        } else {
            supportActionBar?.setBackgroundDrawable(
                ContextCompat.getDrawable(this, R.drawable.rectanglewith_droshadow)
            )

        }
    }

    /**
     * Handles action-bar menu selections; only the home item is acted on here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The home item runs the same back action as the custom back icon.
            android.R.id.home -> onBackPressed()
        }
        // super is still called for every item, including home after onBackPressed has run, and
        // its result is what the method returns.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds eight tips for the vertical bar chart: entry select, x-label select, magnify select,
     * previous/next, drill down, filter out, sort and scroll preview, in that order.
     */
    private fun getBar():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()
        // TipsData takes its arguments in a fixed order: title string, description string, then
        // the _black drawable and the _white drawable. Swapping them would pair the wrong text or
        // image.
        list.add(
            TipsData(
                R.string.tipsView_title_entrySelect,
                R.string.tipsView_description_bar_entry_select,
                R.drawable.entryselect_bar_black,
                R.drawable.entryselect_bar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_xLabelSelect,
                R.string.tipsView_description_bar_xLabel_select,
                R.drawable.x_select_bar_black,
                R.drawable.x_select_bar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect,
                R.string.tipsView_description_bar_zoomSelect,
                R.drawable.zoom_bar_black,
                R.drawable.zoom_bar_white
            )
        )
        // The previous/next tip reuses the shared prevNext_entry description that most entry-based
        // builders also use; only the drawables are bar-specific.
        list.add(
            TipsData(
                R.string.tipsView_title_prevNext,
                R.string.tipsView_description_prevNext_entry,
                R.drawable.title_bar_black,
                R.drawable.title_bar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_drillDown,
                R.string.tipsView_description_bar_drill,
                R.drawable.drill_bar_black,
                R.drawable.drill_bar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_filterOut,
                R.string.tipsView_description_bar_filter,
                R.drawable.filter_bar_black,
                R.drawable.filter_bar_white
            )
        )
        // Sort appears only in the vertical and horizontal bar builders.
        list.add(
            TipsData(
                R.string.tipsView_title_Sort,
                R.string.tipsView_description_bar_sort,
                R.drawable.sort_bar_black,
                R.drawable.sort_bar_white
            )
        )
        // Scroll preview closes the bar list; the grouped and stacked bar builders also end with a
        // scroll preview tip.
        list.add(
            TipsData(
                R.string.tipsView_title_scrollPreview,
                R.string.tipsView_description_bar_scrollPreview,
                R.drawable.scroll_bar_black,
                R.drawable.scroll_bar_white
            )
        )
        // Each call returns a new list, so changes made through TipsAdapter cannot leak into a
        // later call.
        return list
    }
    /**
     * Builds seven tips for area charts (used for both "Area" and "SmoothArea"): single select,
     * previous/next, x select, drill down, then three zoom gestures.
     */
    private  fun getArea():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()
        // Titles and descriptions here are the same lineArea_ strings getLine uses; only the
        // drawables carry the _area names.
        list.add(
            TipsData(
                R.string.tipsView_title_select,
                R.string.tipsView_description_lineArea_singleSelect,
                R.drawable.sselect_area_black,
                R.drawable.sselect_area_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_prevNext,
                R.string.tipsView_description_prevNext_entry,
                R.drawable.title_area_black,
                R.drawable.title_area_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_selectX,
                R.string.tipsView_description_lineArea_select,
                R.drawable.mselect_area_black,
                R.drawable.mselect_area_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_drillDown,
                R.string.tipsView_description_lineArea_drill,
                R.drawable.drill_area_black,
                R.drawable.drill_area_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect,
                R.string.tipsView_description_lineArea_zoomSelect,
                R.drawable.zoom_area_black,
                R.drawable.zoom_area_white
            )
        )
        // Vertical magnify select pairs its title with the entireDistribution description variant,
        // separate from the plain magnify select entry above it.
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect_vertically,
                R.string.tipsView_description_lineArea_zoomSelect_entireDistribution,
                R.drawable.zoomv_area_black,
                R.drawable.zoomv_area_white
            )
        )
        // Horizontal zoom is the last of the three zoom tips and uses its own lineArea_zoom
        // description.
        list.add(
            TipsData(
                R.string.tipsView_title_zoom_horizontaly,
                R.string.tipsView_description_lineArea_zoom,
                R.drawable.pzoom_area_black,
                R.drawable.pzoom_area_white
            )
        )
        return list
    }

    /**
     * Builds seven tips for line charts (used for both "Line" and "SmoothLine"), in the same order
     * and with the same strings as getArea.
     */
    private  fun getLine():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()
        list.add(
            TipsData(
                R.string.tipsView_title_select,
                R.string.tipsView_description_lineArea_singleSelect,
                R.drawable.sselect_line_black,
                R.drawable.sselect_line_white
            )
        )
        // Its drawables are the select_scatter pair, not a line-named pair, so a change to those
        // images also changes this tip.
        list.add(
            TipsData(
                R.string.tipsView_title_prevNext,
                R.string.tipsView_description_prevNext_entry,
                R.drawable.select_scatter_black,
                R.drawable.select_scatter_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_selectX,
                R.string.tipsView_description_lineArea_select,
                R.drawable.mselect_line_black,
                R.drawable.mselect_line_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_drillDown,
                R.string.tipsView_description_lineArea_drill,
                R.drawable.drill_line_black,
                R.drawable.drill_line_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect,
                R.string.tipsView_description_lineArea_zoomSelect,
                R.drawable.zoom_line_black,
                R.drawable.zoom_line_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect_vertically,
                R.string.tipsView_description_lineArea_zoomSelect_entireDistribution,
                R.drawable.zoomv_line_black,
                R.drawable.zoomv_line_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_zoom_horizontaly,
                R.string.tipsView_description_lineArea_zoom,
                R.drawable.pzoom_line_black,
                R.drawable.pzoom_line_white
            )
        )
        return list
    }

    /**
     * Builds four tips for web charts ("Web" and "WebFill"): single select, axis select,
     * previous/next and magnify select.
     */
    private  fun getWeb():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()
        list.add(
            TipsData(
                R.string.tipsView_title_select,
                R.string.tipsView_description_web_singleSelect,
                R.drawable.select_web_black,
                R.drawable.select_web_white
            )
        )
        // The x select tip uses a web-specific description string, unlike the area and line
        // builders.
        list.add(
            TipsData(
                R.string.tipsView_title_selectX,
                R.string.tipsView_description_web_xSelect,
                R.drawable.axis_select_web_black,
                R.drawable.axis_select_web_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_prevNext,
                R.string.tipsView_description_prevNext_entry,
                R.drawable.title_web_black,
                R.drawable.title_web_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect,
                R.string.tipsView_description_web_zoomSelect,
                R.drawable.zoom_select_web_black,
                R.drawable.zoom_select_web_white
            )
        )

        return list
    }

    /**
     * Builds eight tips for bubble charts: select, previous/next, x select, drill down, filter out
     * and three zoom tips.
     */
    private  fun getBubble():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()
        list.add(
            TipsData(
                R.string.tipsView_title_select,
                R.string.tipsView_description_bubble_select,
                R.drawable.select_bubble_black,
                R.drawable.select_bubble_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_prevNext,
                R.string.tipsView_description_prevNext_entry,
                R.drawable.title_bubble_black,
                R.drawable.title_bubble_white
            )
        )

        // The x select title is paired with the bubble entireDistribution description, one of the
        // two entireDistribution strings in this builder.
        list.add(
            TipsData(
                R.string.tipsView_title_selectX,
                R.string.tipsView_description_bubble_select_entireDistribution,
                R.drawable.select2_bubble_black,
                R.drawable.select2_bubble_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_drillDown,
                R.string.tipsView_description_bubble_drill,
                R.drawable.drill_bubble_black,
                R.drawable.drill_bubble_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_filterOut,
                R.string.tipsView_description_bubble_filter,
                R.drawable.filter_bubble_black,
                R.drawable.filter_bubble_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect,
                R.string.tipsView_description_bubble_zoomSelect,
                R.drawable.zoomh_bubble_black,
                R.drawable.zoomh_bubble_white
            )
        )
        // Vertical magnify select uses the zoomv_bubble drawables, while the plain magnify select
        // above uses zoomh_bubble.
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect_vertically,
                R.string.tipsView_description_bubble_zoomSelect_entireDistribution,
                R.drawable.zoomv_bubble_black,
                R.drawable.zoomv_bubble_white
            )
        )

        list.add(
            TipsData(
                R.string.tipsView_title_zoom_horizontaly,
                R.string.tipsView_description_bubble_zoom,
                R.drawable.magnify_bubble_black,
                R.drawable.magnify_bubble_white
            )
        )



        return list
    }

    /**
     * Builds four tips for packed bubble charts; it has no drill, filter or x select entries.
     */
    private  fun getPackedBubble():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()
        list.add(
            TipsData(
                R.string.tipsView_title_select,
                R.string.tipsView_description_packedBubble_select,
                R.drawable.select_packed_bubble_black,
                R.drawable.select_packed_bubble_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_prevNext,
                R.string.tipsView_description_prevNext_entry,
                R.drawable.title_packed_bubble_black,
                R.drawable.title_packed_bubble_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect,
                R.string.tipsView_description_packedBubble_zoomSelect,
                R.drawable.zoom_select_packed_bubble_black,
                R.drawable.zoom_select_packed_bubble_white
            )
        )
        // Uses the plain zoom title, shared with the heat map builder, rather than the horizontal
        // zoom title.
        list.add(
            TipsData(
                R.string.tipsView_title_zoom,
                R.string.tipsView_description_packedBubble_zoom,
                R.drawable.zoom_packed_bubble_black,
                R.drawable.zoom_packed_bubble_white
            )
        )


        return list
    }

    /**
     * Builds three tips for combo charts: select, switching the displayed chart, and magnify
     * select.
     */
    private  fun getCombo():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()
        // The select tip uses the generic select_black and select_white drawables, which have no
        // chart name in them.
        list.add(
            TipsData(
                R.string.tipsView_title_select,
                R.string.tipsView_description_combo_select,
                R.drawable.select_black,
                R.drawable.select_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_description_choose_chart,
                R.string.tipsView_description_combo_switch_chart,
                R.drawable.combo_chart_switch_black,
                R.drawable.combo_chart_switch
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect,
                R.string.tipsView_description_combo_zoomSelect,
                R.drawable.zoom_combo_black,
                R.drawable.zoom_combo_white
            )
        )
        return list
    }

    /**
     * Builds five tips for donut charts: select, previous/next slice, drill down, filter out and
     * magnify select.
     */
    private  fun getDonut():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()
        list.add(
            TipsData(
                R.string.tipsView_title_select,
                R.string.tipsView_description_pie_select,
                R.drawable.select_doughnut_black,
                R.drawable.select_doughnut_white
            )
        )
        // The pie-family builders use prevNext_slice instead of prevNext_entry.
        list.add(
            TipsData(
                R.string.tipsView_title_prevNext,
                R.string.tipsView_description_prevNext_slice,
                R.drawable.title_doughnut_black,
                R.drawable.title_doughnut_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_drillDown,
                R.string.tipsView_description_pie_drill,
                R.drawable.drill_doughnut_black,
                R.drawable.drill_doughnut_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_filterOut,
                R.string.tipsView_description_pie_filter,
                R.drawable.filter_doughnut_black,
                R.drawable.filter_doughnut_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect,
                R.string.tipsView_description_pie_zoomSelect,
                R.drawable.zoom_doughnut_black,
                R.drawable.zoom_doughnut_white
            )
        )
        return list
    }

    /**
     * Builds four tips for funnel charts: select, previous/next section, filter out and magnify
     * select.
     */
    private  fun getFunnel():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()
        list.add(
            TipsData(
                R.string.tipsView_title_select,
                R.string.tipsView_description_funnel_select,
                R.drawable.select_funnel_black,
                R.drawable.select_funnel_white
            )
        )
        // The funnel has its own previous/next description, for sections, instead of the shared
        // entry or slice text.
        list.add(
            TipsData(
                R.string.tipsView_title_prevNext,
                R.string.tipsView_description_funnel_prevNext_section,
                R.drawable.title_funnel_black,
                R.drawable.title_funnel_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_filterOut,
                R.string.tipsView_description_funnel_filter,
                R.drawable.filter_funnel_black,
                R.drawable.filter_funnel_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect,
                R.string.tipsView_description_funnel_zoomSelect,
                R.drawable.zoom_funnel_black,
                R.drawable.zoom_funnel_white
            )
        )


        return list
    }

    /**
     * Builds seven tips for grouped bar charts. The list opens with the entireDistribution select,
     * not with the entry select that the plain bar list starts with.
     */
    private  fun getGbar():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()
        list.add(
            TipsData(
                R.string.tipsView_title_select_entireDistribution,
                R.string.tipsView_description_gBar_select_entireDistribution,
                R.drawable.entryselect_gbar_black,
                R.drawable.entryselect_gbar_white
            )
        )
        // The x-label select title is paired with the gBar entry_select description.
        list.add(
            TipsData(
                R.string.tipsView_title_xLabelSelect,
                R.string.tipsView_description_gBar_entry_select,
                R.drawable.selectlabel_gbar_black,
                R.drawable.selectlabel_gbar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect,
                R.string.tipsView_description_gBar_zoomSelect,
                R.drawable.zoom_gbar_black,
                R.drawable.zoom_gbar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_prevNext,
                R.string.tipsView_description_prevNext_entry,
                R.drawable.title_gbar_black,
                R.drawable.title_gbar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_drillDown,
                R.string.tipsView_description_gBar_drill,
                R.drawable.drill_gbar_black,
                R.drawable.drill_gbar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_filterOut,
                R.string.tipsView_description_gBar_filter,
                R.drawable.filter_gbar_black,
                R.drawable.filter_gbar_white
            )
        )
        // Ends with scroll preview, as in getBar and getHGbar.
        list.add(
            TipsData(
                R.string.tipsView_title_scrollPreview,
                R.string.tipsView_description_gBar_scrollPreview,
                R.drawable.scroll_gbar_black,
                R.drawable.scroll_gbar_white
            )
        )
        return list
    }

    /**
     * Builds four tips for heat maps: tap select, zoom, range filter and band filter; it is the
     * only builder with filter tips of those two kinds.
     */
    private  fun getHeatMap():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()
        list.add(
            TipsData(
                R.string.tipsView_title_select,
                R.string.tipsView_description_heatMap_select,
                R.drawable.tapselect_heatmap_black,
                R.drawable.tapselect_heatmap_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_zoom,
                R.string.tipsView_description_heatMap_zoom,
                R.drawable.zoom_heatmap_black,
                R.drawable.zoom_heatmap_white
            )
        )
        // The range filter entry uses the slidefilter drawables and its own title and description.
        list.add(
            TipsData(
                R.string.tipsView_title_rangeFilter,
                R.string.tipsView_description_heatMap_filter_eange,
                R.drawable.slidefilter_heatmap_black,
                R.drawable.slidefilter_heatmap_white
            )
        )
        // The band filter uses tapfilter drawables, which distinguishes it from the slide-based
        // range filter above.
        list.add(
            TipsData(
                R.string.tipsView_title_bandFilter,
                R.string.tipsView_description_heatMap_filter_band,
                R.drawable.tapfilter_heatmap_black,
                R.drawable.tapfilter_heatmap_white
            )
        )


        return list
    }

    /**
     * Builds five tips for half-donut charts with the same pie_ strings and order as getPie and
     * getDonut; only the halfdoughnut drawables differ.
     */
    private  fun getHalfDonut():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()
        list.add(
            TipsData(
                R.string.tipsView_title_select,
                R.string.tipsView_description_pie_select,
                R.drawable.select_halfdoughnut_black,
                R.drawable.select_halfdoughnut_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_prevNext,
                R.string.tipsView_description_prevNext_slice,
                R.drawable.title_halfdoughnut_black,
                R.drawable.title_halfdoughnut_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_drillDown,
                R.string.tipsView_description_pie_drill,
                R.drawable.drill_halfdoughnut_black,
                R.drawable.drill_halfdoughnut_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_filterOut,
                R.string.tipsView_description_pie_filter,
                R.drawable.filter_halfdoughnut_black,
                R.drawable.filter_halfdoughnut_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect,
                R.string.tipsView_description_pie_zoomSelect,
                R.drawable.zoom_halfdoughnut_black,
                R.drawable.zoom_halfdoughnut_white
            )
        )
        return list
    }

    /**
     * Builds eight tips for horizontal bar charts, in the same order and with the same titles as
     * getBar but with hBar descriptions and hbar drawables.
     */
    private  fun getHbar():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()

        list.add(
            TipsData(
                R.string.tipsView_title_entrySelect,
                R.string.tipsView_description_hBar_entry_select,
                R.drawable.entryselect_hbar_black,
                R.drawable.entryselect_hbar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_xLabelSelect,
                R.string.tipsView_description_hBar_xLabel_select,
                R.drawable.x_select_hbar_black,
                R.drawable.x_select_hbar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect,
                R.string.tipsView_description_hBar_zoomSelect,
                R.drawable.zoom_hbar_black,
                R.drawable.zoom_hbar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_prevNext,
                R.string.tipsView_description_prevNext_entry,
                R.drawable.title_hbar_black,
                R.drawable.title_hbar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_drillDown,
                R.string.tipsView_description_hBar_drill,
                R.drawable.drill_hbar_black,
                R.drawable.drill_hbar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_filterOut,
                R.string.tipsView_description_hBar_filter,
                R.drawable.filter_hbar_black,
                R.drawable.filter_hbar_white
            )
        )
        // Sort is kept in the horizontal list as well, so the two bar builders stay in step.
        list.add(
            TipsData(
                R.string.tipsView_title_Sort,
                R.string.tipsView_description_hBar_sort,
                R.drawable.sort_hbar_black,
                R.drawable.sort_hbar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_scrollPreview,
                R.string.tipsView_description_hBar_scrollPreview,
                R.drawable.scroll_hbar_black,
                R.drawable.scroll_hbar_white
            )
        )
        return list
    }

    /**
     * Builds seven tips for horizontal grouped bars, in the same order and with the same titles as
     * getGbar but with hGBar descriptions.
     */
    private  fun getHGbar():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()

        list.add(
            TipsData(
                R.string.tipsView_title_select_entireDistribution,
                R.string.tipsView_description_hGBar_select_entireDistribution,
                R.drawable.hentryselect_gbar_black,
                R.drawable.hentryselect_gbar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_xLabelSelect,
                R.string.tipsView_description_hGBar_xLabel_select,
                R.drawable.hselectlabel_gbar_black,
                R.drawable.hselectlabel_gbar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect,
                R.string.tipsView_description_hGBar_zoomSelect,
                R.drawable.hzoom_gbar_black,
                R.drawable.hzoom_gbar_white
            )
        )
        // Drawable names here use the htiltle spelling; resource lookups must use these names
        // exactly as written.
        list.add(
            TipsData(
                R.string.tipsView_title_prevNext,
                R.string.tipsView_description_prevNext_entry,
                R.drawable.htiltle_gbar_black,
                R.drawable.htiltle_gbar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_drillDown,
                R.string.tipsView_description_hGBar_drill,
                R.drawable.hdrill_gbar_black,
                R.drawable.hdrill_gbar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_filterOut,
                R.string.tipsView_description_hGBar_filter,
                R.drawable.hfilter_gbar_black,
                R.drawable.hfilter_gbar_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_scrollPreview,
                R.string.tipsView_description_hGBar_scrollPreview,
                R.drawable.hscroll_gbar_black,
                R.drawable.hscroll_gbar_white
            )
        )
        return list
    }

    /**
     * Builds thirteen tips for horizontal stacked bars, adding segmented select, segmented zoom
     * select and whole-distribution filter in and filter out to the usual bar gestures.
     */
    private  fun getHstackedbar():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()

        list.add(
            TipsData(
                R.string.tipsView_title_entrySelect,
                R.string.tipsView_description_hSBar_entry_select,
                R.drawable.hentryselect_stack_black,
                R.drawable.hentryselect_stack_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_xLabelSelect,
                R.string.tipsView_description_hSBar_xLabel_select,
                R.drawable.x_hselect_stack_black,
                R.drawable.x_hselect_stack_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_select_entireDistribution,
                R.string.tipsView_description_hSBar_select_entireDistribution,
                R.drawable.hselectstack_stack_black,
                R.drawable.hselectstack_stack_white
            )
        )

        // The segmented select tip uses the segBar_select description shared with getStackedbar,
        // but with its own drawables (getStackedbar uses the …1 variants).
        list.add(
            TipsData(
                R.string.tipsView_title_select_segmented,
                R.string.tipsView_description_segBar_select,
                R.drawable.selectsegmented_stack_black,
                R.drawable.selectsegmented_stack_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect,
                R.string.tipsView_description_hSBar_zoomSelect,
                R.drawable.hzoom_stack_black,
                R.drawable.hzoom_stack_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect_vertically,
                R.string.tipsView_description_hSBar_zoomSelect_entireDistribution,
                R.drawable.hzoomstack_stack_black,
                R.drawable.hzoomstack_stack_white
            )
        )
        // The segmented zoom select here uses the hSegBar_zoomSelect description.
        list.add(
            TipsData(
                R.string.tipsView_title_zoomSelect_segmented,
                R.string.tipsView_description_hSegBar_zoomSelect,
                R.drawable.zoomsegmented_stack_black,
                R.drawable.zoomsegmented_stack_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_prevNext,
                R.string.tipsView_description_prevNext_entry,
                R.drawable.htiltle_stack_black,
                R.drawable.htiltle_stack_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_drillDown,
                R.string.tipsView_description_hSBar_drill,
                R.drawable.hdrill_stack_black,
                R.drawable.hdrill_stack_white
            )
        )

        list.add(
            TipsData(
                R.string.tipsView_title_filterOut,
                R.string.tipsView_description_hSBar_filter,
                R.drawable.hfilter_stack_black,
                R.drawable.hfilter_stack_white
            )
        )
        // The whole-distribution filter-in tip uses the hdrillstack drawables, not a filter-named
        // pair.
        list.add(
            TipsData(
                R.string.tipsView_title_filterIn_entireDistribution,
                R.string.tipsView_description_hSBar_filterIn_entireDistribution,
                R.drawable.hdrillstack_stack_black,
                R.drawable.hdrillstack_stack_white
            )
        )
        // The whole-distribution filter-out tip follows the filter-in tip, using the hfilterstack
        // drawables.
        list.add(
            TipsData(
                R.string.tipsView_title_filterOut_entireDistribution,
                R.string.tipsView_description_hSBar_filterOut_entireDistribution,
                R.drawable.hfilterstack_stack_black,
                R.drawable.hfilterstack_stack_white
            )
        )

        // The closing scroll preview uses the hscroll_bar drawables, not a stack-named pair.
        list.add(
            TipsData(
                R.string.tipsView_title_scrollPreview,
                R.string.tipsView_description_hSBar_scrollPreview,
                R.drawable.hscroll_bar_black,
                R.drawable.hscroll_bar_white
            )
        )
        return list
    }

    /**
     * Builds five tips for pie charts; getDonut and getHalfDonut repeat this exact string sequence
     * with their own drawables.
     */
    private  fun getPie():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()

        list.add(
            TipsData(
                R.string.tipsView_title_select,
                R.string.tipsView_description_pie_select,
                R.drawable.select_pie_black,
                R.drawable.select_pie_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_prevNext,
                R.string.tipsView_description_prevNext_slice,
                R.drawable.title_pie_black,
                R.drawable.title_pie_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_drillDown,
                R.string.tipsView_description_pie_drill,
                R.drawable.drill_pie_black,
                R.drawable.drill_pie_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_filterOut,
                R.string.tipsView_description_pie_filter,
                R.drawable.filter_pie_black,
                R.drawable.filter_pie_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect,
                R.string.tipsView_description_pie_zoomSelect,
                R.drawable.zoom_pie_black,
                R.drawable.zoom_pie_white
            )
        )
        return list
    }

    /**
     * Builds eight tips for scatter charts: select, previous/next, x select, drill down, filter
     * out and three zoom tips, like getBubble.
     */
    private  fun getScatter():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()
        // Drawables here are the …1 suffixed select_scatter pair; the unsuffixed select_scatter
        // pair is the one getLine uses.
        list.add(
            TipsData(
                R.string.tipsView_title_select,
                R.string.tipsView_description_scatter_select_entireDistribution,
                R.drawable.select_scatter_black1,
                R.drawable.select_scatter_white1
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_prevNext,
                R.string.tipsView_description_prevNext_entry,
                R.drawable.title_scatter_black,
                R.drawable.title_scatter_white
            )
        )
        // The x select entry reuses the scatter_zoomSelect description, the same string as the
        // magnify select entry below.
        list.add(
            TipsData(
                R.string.tipsView_title_selectX,
                R.string.tipsView_description_scatter_zoomSelect,
                R.drawable.select2_scatter_black,
                R.drawable.select2_scatter_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_drillDown,
                R.string.tipsView_description_scatter_drill,
                R.drawable.drill_scatter_black,
                R.drawable.drill_scatter_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_filterOut,
                R.string.tipsView_description_scatter_filter,
                R.drawable.filter_scatter_black,
                R.drawable.filter_scatter_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect,
                R.string.tipsView_description_scatter_zoomSelect,
                R.drawable.zoom_scatter_black,
                R.drawable.zoom_scatter_white
            )
        )

        // Vertical magnify select uses the zoomh_scatter drawables with the entireDistribution
        // description.
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect_vertically,
                R.string.tipsView_description_scatter_zoomSelect_entireDistribution,
                R.drawable.zoomh_scatter_black,
                R.drawable.zoomh_scatter_white
            )
        )

        list.add(
            TipsData(
                R.string.tipsView_title_zoom_horizontaly,
                R.string.tipsView_description_scatter_zoom,
                R.drawable.pzoom_scatter_black,
                R.drawable.pzoom_scatter_white
            )
        )
        return list
    }

    /**
     * Builds thirteen tips for vertical stacked bars, in the same order and with the same titles
     * as getHstackedbar.
     */
    private  fun getStackedbar():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()

        list.add(
            TipsData(
                R.string.tipsView_title_entrySelect,
                R.string.tipsView_description_sBar_entry_select,
                R.drawable.entryselect_stack_black,
                R.drawable.entryselect_stack_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_xLabelSelect,
                R.string.tipsView_description_sBar_select,
                R.drawable.x_select_stack_black,
                R.drawable.x_select_stack_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_select_entireDistribution,
                R.string.tipsView_description_sBar_select_entireDistribution,
                R.drawable.selectstack_stack_black,
                R.drawable.selectstack_stack_white
            )
        )

        list.add(
            TipsData(
                R.string.tipsView_title_select_segmented,
                R.string.tipsView_description_segBar_select,
                R.drawable.selectsegmented_stack_black1,
                R.drawable.selectsegmented_stack_white1
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect,
                R.string.tipsView_description_sBar_zoomSelect,
                R.drawable.zoom_stack_black,
                R.drawable.zoom_stack_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_magnifySelect_vertically,
                R.string.tipsView_description_sBar_zoom_select_entireDistribution,
                R.drawable.zoomstack_stack_black,
                R.drawable.zoomstack_stack_white
            )
        )
        // The segmented zoom select tip uses the hSegBar_zoomSelect description, the same string
        // getHstackedbar uses.
        list.add(
            TipsData(
                R.string.tipsView_title_zoomSelect_segmented,
                R.string.tipsView_description_hSegBar_zoomSelect,
                R.drawable.zoomsegmented_stack_black1,
                R.drawable.zoomsegmented_stack_white1
            )
        )
        list.add(
            TipsData(
            R.string.tipsView_title_prevNext,
                R.string.tipsView_description_prevNext_entry,
                R.drawable.tiltle_stack_black,
                R.drawable.tiltle_stack_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_drillDown,
                R.string.tipsView_description_sBar_drill,
                R.drawable.drill_stack_black,
                R.drawable.drill_stack_white
            )
        )

        list.add(
            TipsData(
                R.string.tipsView_title_filterOut,
                R.string.tipsView_description_sBar_filter,
                R.drawable.filter_stack_black,
                R.drawable.filter_stack_white
            )
        )

        // The description resource name uses the entrie spelling; it is the string paired with the
        // filter-in title here.
        list.add(
            TipsData(
                R.string.tipsView_title_filterIn_entireDistribution,
                R.string.tipsView_description_sBar_filterIn_entrieDistribution,
                R.drawable.drillstack_stack_black,
                R.drawable.drillstack_stack_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_filterOut_entireDistribution,
                R.string.tipsView_description_sBar_filterOut_entireDistribution,
                R.drawable.filterstack_stack_black,
                R.drawable.filterstack_stack_white
            )
        )
        // Scroll preview closes the stacked list, matching the other bar-family builders.
        list.add(
            TipsData(
                R.string.tipsView_title_scrollPreview,
                R.string.tipsView_description_sBar_scrollPreview,
                R.drawable.scroll_stack_black,
                R.drawable.scroll_stack_white
            )
        )
        return list
    }

    /**
     * Builds six tips for table views: select row, select column, resize row height, resize column
     * width, and horizontal and vertical scrolling.
     */
    private  fun getTable():ArrayList<TipsData>{
        val list=ArrayList<TipsData>()
        list.add(
            TipsData(
                R.string.tipsView_title_table_selectRow,
                R.string.tipsView_description_table_selectRow,
                R.drawable.select_h_black,
                R.drawable.select_h_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_table_selectColumn,
                R.string.tipsView_description_table_selectColumn,
                R.drawable.select_v_black,
                R.drawable.select_v_white
            )
        )
        // The resize tips follow the select tips in the same h-then-v order, with resize_h for row
        // height and resize_v for column width.
        list.add(
            TipsData(
                R.string.tipsView_title_table_row_height,
                R.string.tipsView_description_table_resizeRow,
                R.drawable.resize_h_black,
                R.drawable.resize_h_white
            )
        )
        list.add(
            TipsData(
                R.string.tipsView_title_table_column_width,
                R.string.tipsView_description_table_resizeColumn,
                R.drawable.resize_v_black,
                R.drawable.resize_v_white
            )
        )

        list.add(
            TipsData(
                R.string.tipsView_title_table_scroll_horizontal,
                R.string.tipsView_description_table_scroll_horizontal,
                R.drawable.scroll_h_black,
                R.drawable.scroll_h_white
            )
        )

        // The vertical scroll title resource is spelled verical, and the code must use that name
        // as it stands.
        list.add(
            TipsData(
                R.string.tipsView_title_table_scroll_verical,
                R.string.tipsView_description_table_scroll_vertical,
                R.drawable.scroll_v_black,
                R.drawable.scroll_v_white
            )
        )
        // Returns a new list on each call, like every other builder, so onCreate can replace its
        // default empty list with it.
        return list
    }

}
