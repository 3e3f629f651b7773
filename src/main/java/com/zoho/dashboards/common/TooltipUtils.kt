/*
 * Builds TooltipDataModel instances describing what a chart or map tooltip shows: a header label
 * and value, parallel lists of row labels, values and swatch colors, indices of hidden rows, and,
 * for entry selections, the ordered entries a user can step through. updateTooltipData and
 * updateUnExpandedTooltipData read the chart's selection state (a selected dataset, selected
 * entries, or nothing) and pass it to one private builder. They then stamp the chart type and call
 * prepareTooltipDataDiffEntries as the last step. Builders prefer an entry's string values, fall
 * back to EntryInfo values, and format through the report's axis formatters, showing '-' where a
 * numeric formatter returns its null text. The companion works out where the tooltip is anchored,
 * which background it uses and how tall it is, while updateMapTooltipData does the same job for
 * map markers.
 */
package com.zoho.dashboards.common

import android.graphics.Point
import androidx.core.content.ContextCompat
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.plotdata.HeatMapPlotOption
import com.zoho.charts.shape.AbstractShape
import com.zoho.charts.shape.BarShape
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape
import com.zoho.dashboards.R
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.DataType
import com.zoho.dashboards.dataModals.EntryInfo
import com.zoho.dashboards.dataModals.ReportDataModal
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.dataModals.ValuesFormatter
import com.zoho.dashboards.reportView.presenter.TooltipDataModel
import com.zoho.maps.zmaps_bean.model.ZMarkersOption
import com.zoho.maps.zmaps_sdk.ZMap
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToLong

/**
 * Declares no fields; each builder starts from a new TooltipDataModel and returns it, so results
 * from different calls share no lists.
 */
class TooltipUtils {
    /**
     * Picks a builder from the chart's selection state. A selected dataset without selected
     * entries gives a whole-series summary, and a selected dataset with entries gives the entry's
     * own tooltip rows. Entries alone give a per-entry view on non-axis charts or a per-x view on
     * axis charts, and no selection gives the default summary. A null chart yields an empty model
     * that still gets chartType and the final prepare call; fromDashboardView only matters for
     * widgets with no selection.
     */
    fun updateTooltipData(chart: ZChart?, entries: List<Entry>?, report: ReportProperties, fromDashboardView: Boolean = false): TooltipDataModel {
        var currentTooltipDataModel = TooltipDataModel()
        val utils = TooltipUtils()
        if (chart != null) {
            if (chart.lastSelectedDataSet != null) {
                if (chart.lastSelectedEntries == null) {
                    // Heat maps summarise the whole chart rather than the selected series, with
                    // the unexpanded extras turned on.
                    if (report.metaChartType == DashboardsChartType.HeatMap) {
                        currentTooltipDataModel = utils.defaultSelection(chart, report.reportData, true)
                    } else {
                        // Other charts get the one-row series summary. Its swatch list is then
                        // cleared and the series' first color moves to entrySelectionColor, so the
                        // row is marked by the selection color instead of a swatch.
                        currentTooltipDataModel = utils.tooltipDataSetSelectionSingleLine(chart, chart.lastSelectedDataSet.values, report)
                        currentTooltipDataModel.entrySelectionColor = chart.lastSelectedDataSet.colors.firstOrNull()
                        currentTooltipDataModel.tooltipColors.clear()
                    }
                } else {
                    // The entries passed in, not chart.lastSelectedEntries, supply the entry whose
                    // EntryInfo rows are shown.
                    currentTooltipDataModel = utils.tooltipDataSetSelection(chart, entries)
                }
            } else {
                if (entries != null) {
                    // Non-axis charts describe the one touched entry; axis charts describe every
                    // series at the touched x position.
                    if (report.metaChartType.isNonAxisChart)
                        currentTooltipDataModel = utils.tooltipSingleEntrySelection(chart, entries, report)
                    else
                        currentTooltipDataModel = utils.tooltipXSelection(chart, entries, report)
                } else {
                    // Widgets shown on the dashboard pass unexpanded as false, which leaves out
                    // the Min, Max and range rows and their colors.
                    currentTooltipDataModel = utils.defaultSelection(chart, report.reportData, !(report.metaChartType.isWidget && fromDashboardView))
                    // For such widgets the header total is repeated as the last row, and color 0
                    // keeps tooltipColors the same length as the labels and values.
                    if (report.metaChartType.isWidget && fromDashboardView) {
                        // A bullet without a target gets a blank spacer row first, either in
                        // portrait or in landscape when the report is taller than 6. The inner
                        // condition reads as (landscape and height > 6) or portrait, so a
                        // landscape report of height 6 gets no spacer.
                        if (report.reportData?.widgetData?.bulletData?.bulletWithTarget == false && (AppDelegate.isLandscape() && report.height > 6 || !AppDelegate.isLandscape())) {
                            currentTooltipDataModel.tooltipLabels.add("")
                            currentTooltipDataModel.tooltipValues.add("")
                            currentTooltipDataModel.tooltipColors.add(0)
                        }
                        currentTooltipDataModel.tooltipColors.add(0)
                        currentTooltipDataModel.tooltipLabels.add(currentTooltipDataModel.totalLabel)
                        currentTooltipDataModel.tooltipValues.add(currentTooltipDataModel.totalValue)
                    }
                }
            }
        }
        // chartType is assigned before prepareTooltipDataDiffEntries runs, and that call is the
        // final step on every path, including the empty model from a null chart.
        currentTooltipDataModel.chartType = report.metaChartType

        currentTooltipDataModel.prepareTooltipDataDiffEntries()
        return currentTooltipDataModel

    }

    /**
     * Builds the compact tooltip. A dataset or entry selection uses the single-line builders and
     * sets expandMode to true; with no selection the default summary is built without the
     * unexpanded extras and expandMode is false.
     */
    fun updateUnExpandedTooltipData(chart: ZChart?, entries: List<Entry>?, report: ReportProperties): TooltipDataModel {
        var currentTooltipDataModel = TooltipDataModel()
        val utils = TooltipUtils()
        if (chart != null) {
            if (chart.lastSelectedDataSet != null) {

                currentTooltipDataModel = utils.tooltipDataSetSelectionSingleLine(chart, chart.lastSelectedDataSet.values, report)
                currentTooltipDataModel.expandMode = true
            } else {
                if (entries != null) {
                    if (report.metaChartType.isNonAxisChart)
                        currentTooltipDataModel = utils.tooltipSingleEntrySelectionSingleLine(chart, entries, report)
                    else

                        currentTooltipDataModel = utils.tooltipXSelectionSingleLine(chart, entries, report)
                    currentTooltipDataModel.expandMode = true
                } else {
                    // Both branches build the same summary; only a chart with at most one dataset,
                    // or no data, discards it when no swatch colors survive. For example,
                    // defaultSelection clears the colors of a single-series bar chart whose
                    // entries all share one color, so an empty model is returned instead.
                    if ((chart.data?.dataSetCount?:0) > 1) {
                        currentTooltipDataModel = utils.defaultSelection(chart, report.reportData, false)
                    } else {
                        currentTooltipDataModel = utils.defaultSelection(chart, report.reportData, false)
                        if (currentTooltipDataModel.tooltipColors.isEmpty()) {
                            currentTooltipDataModel = TooltipDataModel()
                        }
                    }
                    currentTooltipDataModel.expandMode = false
                }
            }
        }
        currentTooltipDataModel.chartType = report.metaChartType
        currentTooltipDataModel.prepareTooltipDataDiffEntries()
        return currentTooltipDataModel
    }

    /**
     * Builds the no-selection summary in one of three shapes: bullet widget rows (target plus
     * optional Min, Max and ranges), one row per series for multi-measure axis charts, or one row
     * per category of the first dataset. Each shape also sets a header total. The model stays
     * empty when reportData is null, when the chart's action listener reports empty data, or when
     * chart.data is null. Setting unexpanded adds rows that the compact view leaves out.
     */
    private fun defaultSelection(chart: ZChart, reportData: ReportDataModal?, unexpanded: Boolean): TooltipDataModel {
        val tooltipDataModel = TooltipDataModel()
        if (reportData != null && !(chart.chartActionListener.checkEmptyData(chart))) {
            (chart.data)?.let {
                var totalLabel = ""
                var totalValue = ""
                val labels = arrayListOf<String>()
                val values = arrayListOf<String>()
                var colors = arrayListOf<Int>()
                val disabledIndices = arrayListOf<Int>()
                var totalEntries = BigDecimal(0)
                // These chart types always take the per-category branch, even when the report has
                // several y measures.
                val basicFunnel = listOf<DashboardsChartType>(
                    DashboardsChartType.Pie,
                    DashboardsChartType.Funnel,
                    DashboardsChartType.Bar,
                    DashboardsChartType.HBar
                )

                if (reportData.chartType.isWidget) {

                    val bulletRanges = reportData.widgetData.bulletData?.bulletRanges ?: arrayListOf<BigDecimal>()
                    // The first formatter formats range values unless a formatter has dataIndex 2
                    // and the column name Ranges; when several match, the loop keeps the last one.
                    var rangeFormatter = reportData.widgetData.valueFormaters?.firstOrNull()
                    reportData.widgetData.valueFormaters?.forEach {
                        if (it.dataIndex != null && it.dataIndex == 2 && it.columnname == "Ranges") {
                            rangeFormatter = it
                        } else {
                            if (it.dataType == DataType.Numeric) {
                                // A numeric formatter with dataIndex 1 supplies the header: the
                                // widget title as label and the bullet value, defaulting to 0, as
                                // value.
                                if (it.dataIndex != null && it.dataIndex == 1) {
                                    val value = reportData.widgetData.bulletData?.bulletValue ?: BigDecimal(0.0)
                                    totalLabel = reportData.widgetData.widgetTitle ?: ""
                                    totalValue = it.getFormattedString(value)
                                    // When formatting yields the formatter's null text for a
                                    // numeric measure, '-' is shown instead; the same substitution
                                    // recurs throughout this class.
                                    totalValue = if (totalValue == it.nullFormatting && (it.dataType == com.zoho.dashboards.dataModals.DataType.Numeric || it.subType == com.zoho.dashboards.dataModals.DataType.Numeric)) "-" else totalValue
                                }
                            }
                        }
                    }
                    rangeFormatter?.let { formatter ->


                        if (unexpanded && bulletRanges.isNotEmpty()) {
                            labels.add(chart.context.getString(R.string.tooltipView_min))
                            // Min is the smallest of the last range, the first range and 0, and
                            // Max is the largest of the same three. For ranges [20, 50, 100] this
                            // gives Min 0 and Max 100; for [-10, 40] it gives Min -10 and Max 40.
                            // Ranges between the first and the last never take part.
                            values.add(formatter.getFormattedString((bulletRanges.lastOrNull() ?: BigDecimal(0)).min((bulletRanges.firstOrNull() ?: BigDecimal(0)).min(BigDecimal(0)))))
                            colors.add(0)
                            labels.add(chart.context.getString(R.string.tooltipView_max))
                            values.add(formatter.getFormattedString((bulletRanges.lastOrNull() ?: BigDecimal(0)).max((bulletRanges.firstOrNull() ?: BigDecimal(0)).max(BigDecimal(0)))))
                            colors.add(0)
                        }
                        // The target row appears in both the expanded and the compact view,
                        // colored with WidgetTargetColor. It needs both the flag and a non-null
                        // target.
                        if (reportData.widgetData.bulletData?.bulletWithTarget == true && reportData.widgetData.bulletData?.bulletTarget != null) {
                            labels.add(chart.context.getString(R.string.tooltipView_target))
                            reportData.widgetData.bulletData?.bulletTarget?.let {
                                values.add(formatter.getFormattedString(it))
                            }
                            colors.add(chart.context.getColor(R.color.WidgetTargetColor))
                        }

                        // Range rows belong only to the expanded summary. Each value gets '-' for
                        // null text, and the labels follow, so index 0 becomes Range 01 and index
                        // 9 becomes Range 10.
                        if (unexpanded) {
                            bulletRanges.forEachIndexed { index, bigDecimal ->
                                val f = formatter.getFormattedString(bigDecimal)
                                values.add(if (f == formatter.nullFormatting && (formatter.dataType == com.zoho.dashboards.dataModals.DataType.Numeric || formatter.subType == com.zoho.dashboards.dataModals.DataType.Numeric)) "-" else f)
                                // Ranges are numbered from 1, zero-padded below 10
                                val rangeNumber = index + 1
                                var rangePrefix = "Range "
                                if (rangeNumber < 10) {
                                    rangePrefix += "0"
                                }
                                labels.add("$rangePrefix$rangeNumber")
                            }
                        }
                    }
                    if (unexpanded && reportData.widgetData.valueFormaters != null) {
                        // Takes the last bulletRanges.size colors of the bullet palette, one per
                        // range row; with a five-color palette and three ranges the first two are
                        // dropped. These colors come after the Min, Max and target colors,
                        // matching the label order.
                        colors.addAll(Colors().bulletColor().drop((Colors().bulletColor().size - bulletRanges.size)))
                    }
                }
                    else
                if (reportData.chartData.yAxisData.size > 1 && !basicFunnel.contains(
                        reportData.chartType
                    )
                ) {
                    // Each dataset gets a row; a hidden dataset still gets one, but its index also
                    // goes into disabledIndices.
                    for (index in 0 until  it.dataSets.size) {
                        val set =  it.dataSets[index]
                        // The y measure is found through the EntryInfo.dataSetIndex of the entry
                        // at this loop position within the set, falling back to the loop position
                        // itself.
                        val i = (it.dataSets[index].getEntryForIndex(index)?.data as? EntryInfo)?.dataSetIndex?: index
                        val entry = reportData.chartData.yAxisData.getOrNull(i)
                        entry?.let {
                            // Percent measures get an average suffix only in the expanded summary,
                            // and not for the range-values format. The literal is used when no
                            // application instance is available.
                            labels.add("${set.label}${if (it.dataFormatter?.valueFormat?.suffix == "%" && unexpanded && it.dataFormatter?.valueFormat?.customFormat != "FORMAT_RANGE_VALUES") AppDelegate.getInstance()?.getString(R.string.tooltipView_average)?:" (Average)" else ""}")
                            // Numeric measures show a total over visible entries; other measures
                            // show how many entries the set holds, visible or not.
                            if (it.dataFormatter?.dataType == com.zoho.dashboards.dataModals.DataType.Numeric || it.dataFormatter?.subType == com.zoho.dashboards.dataModals.DataType.Numeric) {
                                var total = BigDecimal(0)
                                var isNumericData = true
                                var totalCount = 0
                                if (set.entryCount > 0) {
                                    for (index in 0 until set.entryCount) {
                                        val e = set.getEntryForIndex(index)
                                        e?.let { _ ->
                                            if (e.isVisible) {
                                                if (e.getyString() != null) {
                                                    // A y string that parses as a number is added and
                                                    // counted. Any other text that differs from the
                                                    // formatter's null text adds 1 and turns the row
                                                    // into a raw, unformatted total, while text equal to
                                                    // the null text is skipped.
                                                    total = e.getyString()?.toBigDecimalOrNull()?.let {
                                                        totalCount += 1
                                                        total.add(it)
                                                    } ?: if ((e.getyString() != it.dataFormatter?.nullFormatting && e.getyString()?.toDoubleOrNull() == null) || (e.getyString() != it.dataFormatter?.nullFormatting)) {
                                                        isNumericData = false
                                                        total.add(BigDecimal(1))
                                                    } else {
                                                        total
                                                    }
                                                } else {
                                                    // Without a y string, the EntryInfo yValue is read
                                                    // through its text form. A missing EntryInfo or
                                                    // yValue therefore becomes the text null, which does
                                                    // not parse and leaves the total unchanged.
                                                    total = (e.data as? EntryInfo)?.yValue.toString().toBigDecimalOrNull()?.let {
                                                        if (it.toDouble().isNaN()) {
                                                            total
                                                        } else {
                                                            totalCount += 1
                                                            total.add(it)
                                                        }
                                                    } ?: total
                                                }
                                            }
                                        }
                                    }
                                }
                                if (isNumericData) {
                                    if (it.dataFormatter?.valueFormat?.suffix == "%") {

                                        // Percent totals become averages over the counted entries,
                                        // with a divisor of at least 1, rounded half up at the
                                        // scale of the summed values. For example, 10, 20 and 35
                                        // give 65 / 3 = 21.67, shown as 22.
                                        total = total.divide(BigDecimal.valueOf((if (totalCount == 0) 1 else totalCount).toLong()), RoundingMode.HALF_UP)
                                    }
                                    val f = it.dataFormatter?.getFormattedString(total) ?: "-"
                                    values.add(if (f == it.dataFormatter?.nullFormatting && (it.dataFormatter?.dataType == com.zoho.dashboards.dataModals.DataType.Numeric || it.dataFormatter?.subType == com.zoho.dashboards.dataModals.DataType.Numeric)) "-" else f)
                                } else {
                                    // A mix of text and numbers is shown as the raw sum,
                                    // unformatted.
                                    values.add(total.toString())
                                }
                            } else {
                                values.add(set.entryCount.toString())
                            }
                        }
                        set.colors.firstOrNull()?.let {
                            colors.add(it)
                        }
                        if (!set.isVisible) {
                            disabledIndices.add(index)
                        }
                    }
                    // The header counts visible series: four datasets with one hidden gives 3.
                    totalLabel = "${AppDelegate.getInstance()?.getString(R.string.tooltipView_noOfDistributions) ?: ""}"
                    totalValue = "${it.dataSets.size - disabledIndices.size}"
                } else {
                    // Only the first dataset is read in this branch.
                    val set = it.dataSets.firstOrNull()
                    set?.let { dataset ->

                        var sortedEntries = mutableListOf<Entry>()
                        val entries = mutableListOf<Entry>()
                        for (i in 0..dataset.entryCount) {
                            dataset.getEntryForIndex(i)?.let { entries.add(it) }
                        }
                        (chart.xAxis.customCategoryOrder ?: null)?.let {
                            it.forEach { str ->
                                entries.forEach { entry ->
                                    if (entry.getxString() == str) {
                                        sortedEntries.add(entry)
                                    }
                                }
                            }
                        } ?: {
                            if (chart.data.defaultXOrder.isNotEmpty()) {
                                chart.data.defaultXOrder.forEach { str ->
                                    entries.forEach { entry ->
                                        if (entry.getxString() == str) {
                                            sortedEntries.add(entry)
                                        }
                                    }
                                }
                            }
                        }.invoke()
                        // If nothing matched an order, or no order exists, the collection order is
                        // kept.
                        if (sortedEntries.isEmpty())
                            sortedEntries = entries
                        // Holds the last y formatter seen; it decides how the header total is
                        // built and formatted.
                        var formatter: ValuesFormatter? = null

                        sortedEntries.forEachIndexed { index, entry ->
                            val label = entry.let { e ->
                                if (e.getxString() != null) {
                                    val value = e.getxString()
                                    reportData.chartData.xAxis?.formatter?.getFormattedString(value) ?: value
                                } else {
                                    val value = e.x.toString()
                                    // Numeric x values prefer EntryInfo.xValue for formatting and
                                    // fall back to the x double.
                                    reportData.chartData.xAxis?.formatter?.getFormattedString((e.data as? EntryInfo)?.xValue ?: value) ?: value
                                }
                            }
                            val value =
                                entry.let { e ->
                                    if (e.getyString() != null) {

                                        val value = e.getyString()
                                        (e.data as? EntryInfo)?.let {
                                            reportData.chartData.yAxisData.getOrNull(it.dataSetIndex)?.dataFormatter?.let { f ->
                                                formatter = f
                                                val formattedValue = f.getFormattedString(value)
                                                if (formattedValue == f.nullFormatting && (f.dataType == DataType.Numeric || f.subType == DataType.Numeric)) "-" else formattedValue
                                            }
                                        } ?: value
                                    } else {
                                        val value = e.y.toString()
                                        (e.data as? EntryInfo)?.let {
                                            reportData.chartData.yAxisData.getOrNull(it.dataSetIndex)?.dataFormatter?.let { f ->
                                                formatter = f
                                                val formattedValue = f.getFormattedString((e.data as? EntryInfo)?.yValue ?: value)
                                                if (formattedValue == f.nullFormatting && (f.dataType == DataType.Numeric || f.subType == DataType.Numeric)) "-" else formattedValue
                                            }
                                        } ?: value
                                    }
                                }
                            labels.add(label)
                            values.add(value)
                            // Colors cycle over the dataset palette: with three colors, the entry
                            // at index 4 takes color 1.
                            val color = dataset.colors.getOrNull(index % dataset.colors.size)

                            color?.let {
                                colors.add(it)
                            }
                            if (!entry.isVisible) {
                                disabledIndices.add(index)
                            } else {
                                // When the current formatter is numeric, a visible entry adds its
                                // parsed yValue, or 0 when that does not parse. Otherwise each
                                // visible entry adds 1, so the total becomes a count. Before any
                                // formatter has been seen, the null formatter also counts as
                                // non-numeric.
                                totalEntries = totalEntries.add(
                                    if (formatter?.dataType != DataType.Numeric && formatter?.subType != DataType.Numeric) {
                                        BigDecimal(1)
                                    } else {
                                        (entry.data as? EntryInfo)?.yValue.toString().toBigDecimalOrNull() ?: BigDecimal(0.0)
                                    }
                                )
                            }
                        }
                        totalLabel = AppDelegate.getInstance()?.getString(R.string.tooltipView_total) ?: ""
                        // Without any formatter, the header shows the count or sum as a whole
                        // number.
                        totalValue = formatter?.let { f ->
                            val value = if (f.dataType == com.zoho.dashboards.dataModals.DataType.Numeric || f.subType == com.zoho.dashboards.dataModals.DataType.Numeric) {
                                // For percent measures, the total is an average over the visible
                                // rows. For example, rows 40 and 60 show 50
                                // with "(Average)" appended to the label.
                                if (f.valueFormat?.suffix == "%" && f.valueFormat?.customFormat != "FORMAT_RANGE_VALUES") {
                                    totalLabel += AppDelegate.getInstance()?.getString(R.string.tooltipView_average)?:" (Average)"
                                    // Hidden entries are left out of both the sum and the divisor,
                                    // and the divisor stays at least 1 when every entry is hidden.
                                    f.getFormattedString(totalEntries.divide(BigDecimal.valueOf((sortedEntries.size - disabledIndices.size).coerceAtLeast(1).toLong()), RoundingMode.HALF_UP))
                                } else {
                                    f.getFormattedString(totalEntries)
                                }
                            } else {
                                // Non-numeric measures show the count of visible entries,
                                // truncated to an Int.
                                totalEntries.toInt().toString()
                            }
                            if (value == f.nullFormatting && (formatter?.dataType == com.zoho.dashboards.dataModals.DataType.Numeric || formatter?.subType == com.zoho.dashboards.dataModals.DataType.Numeric)) "-" else value
                        } ?: totalEntries.toInt().toString()
                    }
                }
                // Swatch colors are dropped when there is more than one color and all are the
                // same, or when an axis chart that is not a widget has exactly one color. For
                // example, [red, red, red] is cleared on any chart, a lone color is kept on a pie
                // or widget, and [red, blue] is kept.
                colors.firstOrNull()?.let { primary ->
                    if ((colors.count { it == primary } != colors.size || colors.count { it == primary } <= 1) &&
                            (reportData.chartType.isNonAxisChart || colors.size != 1 || reportData.chartType.isWidget)) {
                    } else {
                        colors = arrayListOf()
                    }
                }
                tooltipDataModel.tooltipLabels = labels
                tooltipDataModel.tooltipValues = values
                tooltipDataModel.tooltipColors = colors
                tooltipDataModel.disabledIndices = disabledIndices
                // A drill label, when present, replaces the computed header label; the header
                // value is kept.
                tooltipDataModel.totalLabel = reportData.chartData.drillLabel ?: totalLabel
                tooltipDataModel.totalValue = totalValue
            }
        }
        return tooltipDataModel
    }

    /**
     * Describes one touched entry on a non-axis chart. Its rows come from the EntryInfo tooltip
     * lists, and the entries of its dataset, in category order, become prevTooltipEntries with
     * selectedIndex on the touched one. The selection color comes from the entry's palette
     * position.
     */
    private fun tooltipSingleEntrySelection(chart: ZChart, entries: List<Entry>?, report: ReportProperties): TooltipDataModel {
        val tooltipDataModel = TooltipDataModel()
        entries?.let {
            it.firstOrNull()?.let { entry ->
                (entry.data as? EntryInfo)?.let { entryInfo ->
                    tooltipDataModel.tooltipValues.addAll(entryInfo.tooltipData)
                    tooltipDataModel.tooltipLabels.addAll(entryInfo.tooltipLabels)
                    // With two or more rows the first becomes the header: for labels [Region,
                    // Sales] and values [East, 120], the header is Region with East, and one row
                    // remains.
                    if (tooltipDataModel.tooltipValues.size > 1 && tooltipDataModel.tooltipLabels.size > 1) {
                        tooltipDataModel.totalLabel = tooltipDataModel.tooltipLabels.removeAt(0)
                        tooltipDataModel.totalValue = tooltipDataModel.tooltipValues.removeAt(0)
                    }
                }
                (chart.data)?.let { it ->
                    it.getDataSetForEntry(entry)?.let { set ->
                        val sortedEntries = mutableListOf<Entry>()
                        val entries = mutableListOf<Entry>()
                        for (i in 0..set.entryCount) {
                            set.getEntryForIndex(i)?.let { entries.add(it) }
                        }
                        (chart.xAxis.customCategoryOrder ?: null)?.let {
                            it.forEach { str ->
                                entries.forEach { entry ->
                                    if (entry.getxString() == str) {
                                        sortedEntries.add(entry)
                                    }
                                }
                            }
                        } ?: {
                            if (chart.data.defaultXOrder.isNotEmpty()) {
                                chart.data.defaultXOrder.forEach { str ->
                                    entries.forEach { entry ->
                                        if (entry.getxString() == str) {
                                            sortedEntries.add(entry)
                                        }
                                    }
                                }
                            }
                        }.invoke()
                        if (sortedEntries.isEmpty())
                            sortedEntries.addAll(entries)
                        // Entries for which prevEntryContains returns true are not added again,
                        // and selectedIndex is set only when the touched entry itself is added.
                        sortedEntries.forEach { dataSetEntry ->
                            if (!tooltipDataModel.prevEntryContains(dataSetEntry, report.metaChartType)) {
                                tooltipDataModel.prevTooltipEntries.add(dataSetEntry)
                                if (dataSetEntry == entry) {
                                    tooltipDataModel.selectedIndex = tooltipDataModel.prevTooltipEntries.size - 1
                                }
                            }
                        }
                        // The palette index is EntryInfo.xindex when present, else the entry's
                        // position in its set, wrapped by the palette size; with four colors and
                        // xindex 6 this gives color 2.
                        val color = set.colors.getOrNull(((entry.data as? EntryInfo)?.xindex ?: set.getEntryIndex(entry)) % set.colors.size)
                        color?.let {
                            tooltipDataModel.entrySelectionColor = it
                        }
                    }
                }

            }
        }
        // entrySelection is set even when no entry was passed.
        tooltipDataModel.entrySelection = true
        return tooltipDataModel
    }

    /**
     * Describes every series at the touched x on an axis chart, one row per dataset. The header
     * shows the x axis label and the formatted x value. prevTooltipEntries collects entries from
     * all visible datasets for stepping through x positions.
     */
    private fun tooltipXSelection(chart: ZChart, entries: List<Entry>?, reportProperties: ReportProperties): TooltipDataModel {
        val tooltipDataModel = TooltipDataModel()
        (chart.data)?.let { data ->
            entries?.let {
                it.firstOrNull()?.let { entry ->
                    val labels = arrayListOf<String>()
                    val values = arrayListOf<String>()
                    val colors = arrayListOf<Int>()
                    val disabledIndices = arrayListOf<Int>()


                    data.dataSets?.forEach { set ->


                        var decimalValue = BigDecimal(0)

                        // A dataset's y measure comes from its first entry's
                        // EntryInfo.dataSetIndex, or 0. Datasets with no matching measure add no
                        // label or value but still add their color.
                        reportProperties.reportData?.chartData?.yAxisData?.getOrNull((set.getEntryForIndex(0)?.data as? EntryInfo)?.dataSetIndex
                                                                                             ?: 0)?.let { axisDataModel ->
                            set.label?.let { label ->
                                val entries = mutableListOf<Entry>()
                                // Entries match the touched one by x string when they have one,
                                // otherwise by numeric x.
                                for (i in 0..set.entryCount) {
                                    set.getEntryForIndex(i)?.let { e ->
                                        if (e.getxString() != null) {
                                            if (e.getxString() == entry.getxString()) {
                                                entries.add(e)
                                            }
                                        } else if (e.x == entry.x) {
                                            entries.add(e)
                                        }
                                        // Every entry of a visible dataset becomes a navigation
                                        // candidate, not only the matching ones.
                                        if (set.isVisible && !tooltipDataModel.prevEntryContains(e, reportProperties.metaChartType)) {
                                            tooltipDataModel.prevTooltipEntries.add(e)
                                        }
                                    }
                                }
                                // A single match shows its formatted y; several matches are
                                // combined into one value.
                                if (entries.size == 1) {
                                    entries.firstOrNull()?.let { entry ->
                                        entry.getyString()?.let { value ->
                                            axisDataModel.dataFormatter?.let { f ->
                                                val formattedValue = f.getFormattedString(value)
                                                values.add(if (formattedValue == f.nullFormatting && (f.dataType == com.zoho.dashboards.dataModals.DataType.Numeric || f.subType == com.zoho.dashboards.dataModals.DataType.Numeric)) "-" else formattedValue)
                                            }
                                        } ?: run {
                                            val value = entry.y
                                            axisDataModel.dataFormatter?.getFormattedString((entry.data as? EntryInfo)?.yValue ?: value)
                                                ?.let {
                                                    values.add(if (it == axisDataModel.dataFormatter?.nullFormatting && (axisDataModel.dataFormatter?.dataType == com.zoho.dashboards.dataModals.DataType.Numeric || axisDataModel.dataFormatter?.subType == com.zoho.dashboards.dataModals.DataType.Numeric)) "-" else it)
                                                }
                                        }
                                    }
                                } else {
                                    entries.forEach { entry ->
                                        if (entry.getyString() != null || axisDataModel.dataFormatter?.dataType == com.zoho.dashboards.dataModals.DataType.Time) {
                                            decimalValue = decimalValue.add(BigDecimal(1))
                                        } else {
                                            (entry.data as? EntryInfo)?.yValue.toString().toBigDecimalOrNull()?.let {
                                                if (it.toDouble().isNaN()) {
                                                    decimalValue
                                                } else {
                                                    decimalValue = decimalValue.add(it)
                                                }
                                            }
                                        }
                                    }
                                    // Only a Numeric dataType formats the combined value; any
                                    // other measure, including one that is numeric only by
                                    // subType, shows it as a whole number.
                                    if (axisDataModel.dataFormatter?.dataType == com.zoho.dashboards.dataModals.DataType.Numeric) {
                                        axisDataModel.dataFormatter?.getFormattedString(decimalValue)?.let {
                                            values.add(if (it == axisDataModel.dataFormatter?.nullFormatting && (axisDataModel.dataFormatter?.dataType == com.zoho.dashboards.dataModals.DataType.Numeric || axisDataModel.dataFormatter?.subType == com.zoho.dashboards.dataModals.DataType.Numeric)) "-" else it)
                                        }
                                    } else {
                                        values.add(decimalValue.toInt().toString())
                                    }
                                }
                                // An empty series label is replaced by the first axis's label.
                                labels.add(if (label == "") reportProperties.reportData?.chartData?.axisDataList?.firstOrNull()?.axisLabel
                                                   ?: "" else label)
                            }
                        }
                        // This ordering runs once per dataset inside the loop. Entries are sorted
                        // by x, and then, with a custom category order, reduced to the first entry
                        // for each named category in that order.
                        if (tooltipDataModel.prevTooltipEntries.size > 1) {
                            tooltipDataModel.prevTooltipEntries.sortWith(Comparator<Entry> { first, second -> first.x.compareTo(second.x) })
                        }
                        if (chart.xAxis.customCategoryOrder != null) {
                            val sortedEntries = arrayListOf<Entry>()
                            chart.xAxis.customCategoryOrder?.forEach { name ->
                                for (prevEntry in tooltipDataModel.prevTooltipEntries) {
                                    if (prevEntry.getxString() == name) {
                                        sortedEntries.add(prevEntry)
                                        break
                                    }
                                }
                            }
                            tooltipDataModel.prevTooltipEntries = sortedEntries
                        }


                        tooltipDataModel.prevTooltipEntries.let {


                            // selectedIndex becomes the first entry with the same x, or with the
                            // same non-null x string; the && binds before the ||.
                            for (indx in 0 until it.size) {
                                if (it[indx].x == entry.x || it[indx].getxString() == entry.getxString() && it[indx].getxString() != null) {
                                    tooltipDataModel.selectedIndex = indx
                                    break
                                }
                            }
                        }
                        set.colors.firstOrNull()?.let {
                            colors.add(it)
                        }
                        if (!set.isVisible) {
                            // Hidden datasets are recorded by their index in the chart data.
                            disabledIndices.add(data.getIndexOfDataSet(set))
                        }
                    }

                    // The header value is the touched x, formatted by the x axis formatter. A
                    // numeric x uses EntryInfo.xValue when present and falls back to its plain
                    // text when there is no formatter.
                    val totalValue = entry.getxString()?.let {
                        reportProperties.reportData?.chartData?.xAxis?.formatter?.getFormattedString(it)
                    } ?: entry.x.let { x ->
                        reportProperties.reportData?.chartData?.xAxis?.formatter?.getFormattedString(
                            (entry.data as? EntryInfo)?.xValue ?: x
                        ) ?: x.toString()
                    }
                    // The header is filled only when the report has data; its label is the x axis
                    // label.
                    reportProperties.reportData?.let { entryInfo ->
                        tooltipDataModel.totalLabel = entryInfo.chartData.xAxisLabel
                        tooltipDataModel.totalValue = totalValue?:""
                    }

                    tooltipDataModel.tooltipLabels = labels
                    tooltipDataModel.tooltipValues = values
                    // A single color is replaced by an empty list, so a one-series chart shows no
                    // swatches.
                    tooltipDataModel.tooltipColors = if (colors.size == 1) arrayListOf<Int>() else colors
                    tooltipDataModel.disabledIndices = disabledIndices


                }
            }
        }
        tooltipDataModel.entrySelection = true
        return tooltipDataModel
    }

    /**
     * Used when a dataset is selected. Shows the touched entry's EntryInfo rows, splitting off the
     * first row as header as tooltipSingleEntrySelection does. Lists the visible, non-NaN entries
     * of the entry's dataset in set order for navigation.
     */
    private fun tooltipDataSetSelection(chart: ZChart, entries: List<Entry>?): TooltipDataModel {
        val tooltipDataModel = TooltipDataModel()
        entries?.let {
            it.firstOrNull()?.let { entry ->
                (entry.data as? EntryInfo)?.let { entryInfo ->
                    tooltipDataModel.tooltipValues.addAll(entryInfo.tooltipData)
                    tooltipDataModel.tooltipLabels.addAll(entryInfo.tooltipLabels)
                    if (tooltipDataModel.tooltipValues.size > 1 && tooltipDataModel.tooltipLabels.size > 1) {
                        tooltipDataModel.totalLabel = tooltipDataModel.tooltipLabels.removeAt(0)
                        tooltipDataModel.totalValue = tooltipDataModel.tooltipValues.removeAt(0)
                    }
                }
                (chart.data)?.let { it ->
                    it.getDataSetForEntry(entry)?.let { set ->
                        for (i in 0 until set.entryCount) {
                            set.getEntryForIndex(i)?.let {
                                if (it.isVisible && !it.y.isNaN()) {
                                    tooltipDataModel.prevTooltipEntries.add(it)
                                }
                                // When the loop reaches the touched entry, selectedIndex is set to
                                // the index of the last kept entry.
                                if (entry == it) {
                                    tooltipDataModel.selectedIndex = tooltipDataModel.prevTooltipEntries.size - 1
                                }
                            }
                        }
                        // The dataset's first color marks the selection.
                        tooltipDataModel.entrySelectionColor = set.colors.firstOrNull()

                    }
                }
            }
        }
        tooltipDataModel.entrySelection = true
        return tooltipDataModel
    }

    /**
     * Compact form of tooltipXSelection. It has one label, the formatted touched x, and one value
     * built from the entries at that x across all datasets, formatted by the first y measure only.
     * It adds no colors and leaves entrySelection at its default.
     */
    private fun tooltipXSelectionSingleLine(chart: ZChart, entries: List<Entry>?, reportProperties: ReportProperties): TooltipDataModel {
        val tooltipDataModel = TooltipDataModel()
        (chart.data)?.let { data ->
            entries?.let {
                it.firstOrNull()?.let { entry ->
                    val labels = arrayListOf<String>()
                    val values = arrayListOf<String>()
                    val colors = arrayListOf<Int>()
                    val disabledIndices = arrayListOf<Int>()
                    val value = entry.getxString()?.let {
                        reportProperties.reportData?.chartData?.xAxis?.formatter?.getFormattedString(it)
                    } ?: entry.x.let { x ->
                        reportProperties.reportData?.chartData?.xAxis?.formatter?.getFormattedString(
                            (entry.data as? EntryInfo)?.xValue ?: x
                        ) ?: x.toString()
                    }
                    labels.add(value?:"")
                    var decimalValue = BigDecimal(0)


                    val entries = mutableListOf<Entry>()
                    // Unlike tooltipXSelection, matches are gathered from every dataset, visible
                    // or hidden, into one list.
                    data.dataSets?.forEach { set ->
                        for (i in 0 until set.entryCount) {
                            set.getEntryForIndex(i)?.let { e ->
                                if (e.getxString() != null) {
                                    if (e.getxString() == entry.getxString()) {
                                        entries.add(e)
                                    }
                                } else if (e.x == entry.x) {
                                    entries.add(e)
                                }
                            }
                        }
                    }
                    val axisDataModel = reportProperties.reportData?.chartData?.yAxisData?.getOrNull(0)
                    axisDataModel?.let {

                        // Without a first y measure no value is added, leaving a label with no
                        // value.
                        if (entries.size == 1) {
                            entries.firstOrNull()?.let { matchedEntry ->
                                // The matched entry's y value is formatted with the selected entry's data
                                val value = matchedEntry.getyString()?.let { value ->
                                    axisDataModel.dataFormatter?.getFormattedString(value)
                                } ?: run {
                                    val value = matchedEntry.y
                                    axisDataModel.dataFormatter?.getFormattedString((entry.data as? EntryInfo)?.yValue ?: value)

                                }
                                value?.let {
                                    values.add(value)
                                }
                            }
                        } else {
                            // Several matches are combined as in tooltipXSelection. A non-Numeric
                            // result keeps its BigDecimal text, so summed decimals such as 2.5
                            // stay fractional.
                            entries.forEach { entry ->
                                if (entry.getyString() != null || axisDataModel.dataFormatter?.dataType == com.zoho.dashboards.dataModals.DataType.Time) {
                                    decimalValue = decimalValue.add(BigDecimal(1))
                                } else {
                                    (entry.data as? EntryInfo)?.yValue.toString().toBigDecimalOrNull()?.let {
                                        if (it.toDouble().isNaN()) {
                                            decimalValue
                                        } else {
                                            decimalValue = decimalValue.add(it)
                                        }
                                    }
                                }
                            }
                            if (axisDataModel.dataFormatter?.dataType == com.zoho.dashboards.dataModals.DataType.Numeric) {
                                axisDataModel.dataFormatter?.getFormattedString(decimalValue)?.let {
                                    values.add(it)
                                }
                            } else {
                                values.add(decimalValue.toString())
                            }


                        }
                    }



                    tooltipDataModel.tooltipLabels = labels
                    tooltipDataModel.tooltipValues = values
                    tooltipDataModel.tooltipColors = colors
                    tooltipDataModel.disabledIndices = disabledIndices

                }
            }
        }

        return tooltipDataModel
    }

    /**
     * Compact summary of the selected dataset, as a single row. The row's value is the visible
     * total, average or count computed as in defaultSelection's per-series branch, and its label
     * is the series label. The entries argument only needs a first element, since values are read
     * from chart.lastSelectedDataSet.
     */
    private fun tooltipDataSetSelectionSingleLine(chart: ZChart, entries: List<Entry>?, reportProperties: ReportProperties): TooltipDataModel {
        val tooltipDataModel = TooltipDataModel()
        (chart.data)?.let { data ->
            entries?.let {
                it.firstOrNull()?.let { entry ->
                    val labels = arrayListOf<String>()
                    val values = arrayListOf<String>()
                    val colors = arrayListOf<Int>()
                    val disabledIndices = arrayListOf<Int>()

                    var set = chart.lastSelectedDataSet

                    set?.let {
                        // The measure index starts as the dataset's position in the chart data and
                        // is replaced by the first value's EntryInfo.dataSetIndex when present.
                        var index = data.getIndexOfDataSet(set)
                        (set.values.firstOrNull()?.data as? EntryInfo)?.let { entry ->
                            index = entry.dataSetIndex
                        }
                        reportProperties.reportData?.chartData?.yAxisData?.getOrNull(index)?.let { axisDataModel ->
                            if (axisDataModel.dataFormatter?.dataType == com.zoho.dashboards.dataModals.DataType.Numeric || axisDataModel.dataFormatter?.subType == com.zoho.dashboards.dataModals.DataType.Numeric) {
                                var total = BigDecimal(0)
                                var isNumericData = true
                                var totalCount = 0
                                if (it.entryCount > 0) {
                                    for (index in 0 until it.entryCount) {
                                        it.getEntryForIndex(index)?.let { e ->
                                            if (e.isVisible) {
                                                if (e.getyString() != null) {
                                                    total = e.getyString()?.toBigDecimalOrNull()?.let {
                                                        totalCount += 1
                                                        total.add(it)
                                                    } ?: if (e.getyString() != axisDataModel.dataFormatter?.nullFormatting) {
                                                        isNumericData = false
                                                        total.add(BigDecimal(1))
                                                    } else {
                                                        total
                                                    }
                                                } else {
                                                    total = (e.data as? EntryInfo)?.yValue.toString().toBigDecimalOrNull()?.let {

                                                        if (it.toDouble().isNaN()) {
                                                            total
                                                        } else {
                                                            totalCount += 1
                                                            total.add(it)
                                                        }
                                                    } ?: total
                                                }
                                            }
                                        }
                                    }
                                }
                                if (isNumericData) {
                                    if (axisDataModel.dataFormatter?.valueFormat?.suffix == "%") {
                                        // Percent measures are averaged over the counted entries,
                                        // with a divisor of at least 1, as in defaultSelection.
                                        total = total.divide(BigDecimal.valueOf((if (totalCount == 0) 1 else totalCount).toLong()), RoundingMode.HALF_UP)
                                    }
                                    val f = axisDataModel.dataFormatter?.getFormattedString(total) ?: "-"
                                    values.add(if (f == axisDataModel.dataFormatter?.nullFormatting && (axisDataModel.dataFormatter?.dataType == com.zoho.dashboards.dataModals.DataType.Numeric || axisDataModel.dataFormatter?.subType == com.zoho.dashboards.dataModals.DataType.Numeric)) "-" else f)
                                } else {
                                    values.add(total.toString())
                                }
                            } else {
                                // Non-numeric measures show the number of entries in the set.
                                values.add(set.entryCount.toString())
                            }
                            var label = set.label
                            // Unlike defaultSelection, the average suffix here does not depend on
                            // an unexpanded flag.
                            if (reportProperties.reportData?.chartData?.yAxisData?.getOrNull(index)?.dataFormatter?.valueFormat?.suffix == "%" && reportProperties.reportData?.chartData?.yAxisData?.getOrNull(index)?.dataFormatter?.valueFormat?.customFormat != "FORMAT_RANGE_VALUES") {
                                label += AppDelegate.getInstance()?.getString(R.string.tooltipView_average)?:" (Average)"
                            }
                            // An empty label is replaced by the formatted x string of the selected
                            // entry, but only when exactly one entry is selected and it has an x
                            // string. The suffix is appended first, so this check sees the label
                            // with the suffix.
                            if (label == "") {
                                if (chart.lastSelectedEntries?.size == 1) {
                                    chart.lastSelectedEntries?.firstOrNull()?.let {e->
                                        if (e.getxString() != null) {
                                            reportProperties.reportData?.chartData?.xAxis?.formatter?.getFormattedString(e.getxString()!! )?.let {
                                                label = "$it"
                                            }

                                        }
                                    }
                                }
                            }



                            labels.add(label)
                        }
                        set.colors.firstOrNull()?.let {
                            colors.add(it)
                        }

                    }
                    // Both flags are set only when an entry was passed and chart data exists;
                    // otherwise the model keeps its defaults.
                    tooltipDataModel.entrySelection = true
                    tooltipDataModel.dataSetSelection = true
                    tooltipDataModel.tooltipLabels = labels
                    tooltipDataModel.tooltipValues = values
                    tooltipDataModel.tooltipColors = colors
                    tooltipDataModel.disabledIndices = disabledIndices


                }
            }
        }
        return tooltipDataModel
    }

    /**
     * Compact form for a touched entry on a non-axis chart. The label is the entry's formatted x,
     * the value is its y formatted by the first y measure, and the swatch is the first dataset's
     * color at the entry's index.
     */
    private fun tooltipSingleEntrySelectionSingleLine(chart: ZChart, entries: List<Entry>?, reportProperties: ReportProperties): TooltipDataModel {
        val tooltipDataModel = TooltipDataModel()
        (chart.data)?.let { it ->

            entries?.let {
                it.firstOrNull()?.let { entry ->
                    val labels = arrayListOf<String>()
                    val values = arrayListOf<String>()
                    val colors = arrayListOf<Int>()
                    val disabledIndices = arrayListOf<Int>()
                    // A string x without an x formatter adds no label, while a numeric x falls
                    // back to its plain text.
                    entry.getxString()?.let { x ->
                        reportProperties.reportData?.chartData?.xAxis?.formatter?.getFormattedString(x)?.let { labels.add(it) }

                    } ?: run {

                        val x = entry.x
                        labels.add(reportProperties.reportData?.chartData?.xAxis?.formatter?.getFormattedString((entry.data as? EntryInfo)?.xValue?:x)?: x.toString())
                    }
                    // Likewise, a string y needs the first y measure's formatter, while a numeric
                    // y falls back to its text.
                    entry.getyString()?.let { y ->
                        reportProperties.reportData?.chartData?.yAxisData?.firstOrNull()?.dataFormatter?.getFormattedString(y)?.let { values.add(it) }

                    } ?: run {
                        val y = entry.y
                        val value = reportProperties.reportData?.chartData?.yAxisData?.firstOrNull()?.dataFormatter?.getFormattedString((entry.data as? EntryInfo)?.yValue?:y)
                        values.add(value?:y.toString())
                    }
                    (chart.data)?.dataSets?.firstOrNull()?.let {
                        // The color is read at the entry's index in the first dataset without
                        // wrapping, so an index beyond the palette adds no color.
                        val d = it.getEntryIndex(entry)


                        (d)?.let {
                            val color = (chart.data)?.dataSets?.firstOrNull()?.colors?.getOrNull(d)
                            color?.let {
                                colors.add(it)
                            }
                        }
                    }
                    tooltipDataModel.tooltipLabels = labels
                    tooltipDataModel.tooltipValues = values
                    tooltipDataModel.tooltipColors = colors
                    tooltipDataModel.disabledIndices = disabledIndices

                }
            }
        }

        return tooltipDataModel
    }

    companion object {
        /**
         * Returns the pixel the tooltip points at for an entry. Shape-based placement applies when
         * the entry has an AbstractShape and the chart has one plot object or a selected dataset;
         * otherwise the position is computed from the entry's values. Shapes other than bars and
         * markers, and entries without a dataset, leave the default Point at 0, 0.
         */
        fun getPoint(chart: ZChart, entry: Entry): Point {
            var point = Point()
            val shape: IShape? = chart.getShapeForObject(entry)
            if (shape is AbstractShape && (chart.plotObjects.size == 1 || chart.lastSelectedDataSet != null)) {
                // Without a dataset selection on a non-heat-map chart, bars point at their
                // horizontal center: at the shape's y when rotated, at the content bottom
                // otherwise. Markers point at their x on the content bottom.
                if (chart.lastSelectedDataSet == null && chart.plotOptions[ZChart.ChartType.HEAT_MAP] !is HeatMapPlotOption) {

                    when (shape) {
                        is BarShape -> {
                            point = if (chart.isRotated) {
                                Point(
                                    (shape.x + (shape.width / 2)).toInt(), shape.y.toInt()
                                )
                            } else {
                                Point(
                                    (shape.x + (shape.width / 2)).toInt(),
                                    chart.viewPortHandler.contentBottom().toInt()
                                )
                            }
                        }

                        is MarkerShape -> {
                            point = Point(shape.x.toInt(), chart.viewPortHandler.contentBottom().toInt())
                        }
                    }
                } else {
                    // With a dataset selected, or on a heat map, heat-map cells point at their
                    // center, other bars at their center x and shape y, and markers at their own
                    // position.
                    when (shape) {
                        is BarShape -> {
                            point = if (chart.plotOptions[ZChart.ChartType.HEAT_MAP] is HeatMapPlotOption) {
                                Point(
                                    (shape.x + (shape.width / 2)).toInt(),
                                    (shape.y + (shape.height / 2)).toInt()
                                )
                            } else {
                                Point(
                                    (shape.x + (shape.width / 2)).toInt(),
                                    shape.y.toInt()
                                )
                            }
                        }

                        is MarkerShape -> {
                            point = Point(shape.x.toInt(), shape.y.toInt())
                        }
                    }
                }
            } else {
                val dataset = chart.data.getDataSetForEntry(entry)
                dataset?.let {
                    // The x value is rounded to a whole number before conversion, so 2.6 maps to
                    // 3.0. NaN is passed through unrounded because roundToLong throws on NaN. The
                    // y pixel uses the transformer of the dataset's axis.
                    val x = chart.commonTransformer.getPixelForValue((if (entry.x.isNaN()) entry.x else entry.x.roundToLong().toDouble()), chart.xTransformer)
                    val y = chart.commonTransformer.getPixelForValue(entry.y, chart.getYTransformer(dataset.axisIndex))
                    // The exact y pixel is used only with a selected dataset; otherwise the
                    // tooltip points at the content bottom.
                    point = if (chart.lastSelectedDataSet != null) {
                        Point(x.toInt(), y.toInt())


                    } else {
                        Point(x.toInt(), chart.viewPortHandler.contentBottom().toInt())
                    }
                }
            }
            return point
        }

        /**
         * Non-axis and geo charts get the circular holder and all others the rectangular one; the
         * result is null when no application instance is available.
         */
        fun getDrawable(type: DashboardsChartType) = if (type.isNonAxisChart || type.isGeoChart) {
            AppDelegate.getInstance()?.let { ContextCompat.getDrawable(it, R.drawable.circle_tooltip_holder) }
        } else {
            AppDelegate.getInstance()?.let { ContextCompat.getDrawable(it, R.drawable.rectangle_tooltip_holder) }
        }

        /**
         * Returns the tooltip area height in pixels, truncated to Int. It is 0 for the minimum
         * height, 13dp for widgets in landscape with report height exactly 6, 32dp for other
         * widgets, and 62dp or 16dp for charts depending on expandMode.
         */
        fun getTooltipViewHeight(report: ReportProperties, isMinimumHeight: Boolean, expandMode: Boolean): Int {
            if (isMinimumHeight) {
                return 0
            } else {
                val height = if (report.metaChartType.isWidget) {
                    if (AppDelegate.isLandscape() && report.height == 6) Utils.convertDPtoPX(13.0) else Utils.convertDPtoPX(32.0)
                } else Utils.convertDPtoPX(if (expandMode) 62.0 else 16.0)
                return height.toInt()
            }
        }
    }

    /**
     * Builds a map tooltip. With no marker entry it summarises each y measure, taking swatch
     * colors from the green palette and recording their indices. With an entry it shows the
     * entry's EntryInfo rows, splitting off the first as header, and sets entrySelectionColor from
     * the palette.
     */
    fun updateMapTooltipData(map: ZMap, report: ReportProperties, mapEntry: ZMapEntry?): TooltipDataModel {
        val tooltipDataModel = TooltipDataModel()

        var labels = arrayListOf<String>()
        var values = arrayListOf<String>()
        val colors = arrayListOf<Int>()
        val colorIndexes = arrayListOf<Int>()
        val colorPalette = Colors().GreenColorPallete()
        if (mapEntry == null) {
            val reportData = report.reportData ?: return tooltipDataModel

            val groupMarkerIds = (map.markerIDsByType[ZMarkersOption.ZMarkerType.GROUP] as ArrayList<String>?)?.toSet()?.toMutableList() ?: mutableListOf()
            // Every y measure with a formatter gets a label, but a value is added only when the
            // formatter has a dataIndex.
            for (index in 0 until reportData.chartData.yAxisData.size) {
                val entry = reportData.chartData.yAxisData.get(index)
                entry.dataFormatter?.let {
                    val ent = reportData.chartData.yAxisData.get(index)
                    labels.add(it.getFormattedString(ent.name))
                    var value = 0.0
                    if(it.dataIndex != null) {
                        val finalIndex = it.dataIndex!!
                        if(it.dataType == com.zoho.dashboards.dataModals.DataType.Numeric || it.subType == com.zoho.dashboards.dataModals.DataType.Numeric){
                            // Numeric measures sum the column at dataIndex over all rows, counting
                            // unparseable or missing cells as 0, so rows holding 10, x and 5 at
                            // that index give 15. Other measures show the measure's count.
                            reportData.chartData.yAxisData.get(index).data.forEach {

                                value += it.getOrNull(finalIndex)?.toString()?.toDoubleOrNull()?:0.0
                            }

                            values.add(it.getFormattedString(value))
                        }else{
                            values.add(ent.count.toString())
                        }
                    }
                    // Palette colors cycle by measure index, and colorIndexes records that index
                    // for each color.
                    colors.add(colorPalette[index % colorPalette.size])
                    colorIndexes.add(index)
                }
            }
            tooltipDataModel.entrySelection = false
            tooltipDataModel.tooltipColorIndices = colorIndexes
        } else {
            tooltipDataModel.entrySelection = true

            // The id text before the first # picks the palette color when it parses as an integer;
            // an id starting with 7# uses color 7, wrapped by the palette size.
            mapEntry.id.split("#").firstOrNull()?.let {
                it.toIntOrNull()?.let {
                    tooltipDataModel.entrySelectionColor = colorPalette[it % colorPalette.size]
                }
            }
            // The EntryInfo lists are copied, so removing the header row below leaves the entry's
            // own lists untouched.
            labels = ArrayList(mapEntry.entryInfo?.tooltipLabels ?: arrayListOf())
            values = ArrayList(mapEntry.entryInfo?.tooltipData ?: arrayListOf())
            // With more than one label, the first label and the first value become the header.
            if(labels.size > 1) {
                tooltipDataModel.totalLabel = labels.removeFirst()
                tooltipDataModel.totalValue = values.removeFirst()
            }

        }


        tooltipDataModel.tooltipLabels = labels
        tooltipDataModel.tooltipValues = values
        tooltipDataModel.tooltipColors = colors
        tooltipDataModel.chartType = report.metaChartType
        tooltipDataModel.prepareTooltipDataDiffEntries()
        return tooltipDataModel
    }
}
