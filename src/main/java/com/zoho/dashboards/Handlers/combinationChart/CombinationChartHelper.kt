/*
 * Works out which chart entry a touch point refers to in a combination chart that can mix bar,
 * line/area, bubble and scatter series, and expands a chosen entry into every entry at the same x
 * position. Each per-type finder walks the shape list of that type's plot object and fills an
 * EntryDetails. It sets tapOnEntry when the touch lands on a shape, and otherwise keeps the
 * nearest candidate along x as a fallback. getClosestEntry runs the finders in a fixed order and
 * lets a bar hit win outright. Failing that, it takes the first direct hit among the other types,
 * or else the fallback whose x value is nearest the touched x. All methods are stateless companion
 * functions.
 */
package com.zoho.dashboards.Handlers.combinationChart

import android.graphics.Point
import android.view.MotionEvent
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.datasetoption.LineRadarDataSetOption
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.shape.BarPlotObject
import com.zoho.charts.shape.BarShape
import com.zoho.charts.shape.BubblePlotObject
import com.zoho.charts.shape.DataPathShape
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.LinePlotObject
import com.zoho.charts.shape.MarkerShape
import com.zoho.charts.shape.PlotSeries
import com.zoho.charts.shape.ScatterPlotObject
import com.zoho.dashboards.common.Utils
import kotlin.math.abs

class CombinationChartHelper {
    companion object {
        /**
         * Returns every entry to highlight along with selectedEntry. When nothing is found it
         * returns null, not an empty list.
         */
        fun getXSelectionEntries(chart: ZChart, selectedEntry: Entry?): ArrayList<Entry>? {
            val list = ArrayList<Entry>()
            // On an ordinal x-axis, entries are matched by their category string rather than by
            // numeric x. For example, selecting an entry whose xString is "Q1" collects the "Q1"
            // entry of each visible data set.
            if (chart.xAxis.scaleType == AxisBase.ScaleType.ORDINAL) {
                (chart.data?.dataSets ?: listOf()).forEach { ds ->
                    if (ds.isVisible) {
                        for (i in 0..(ds.entryCount - 1)) {
                            val e = ds.getEntryForIndex(i)
                            // Nothing is collected when selectedEntry is null or hidden. Hidden
                            // data sets are skipped one level up.
                            if (e != null && selectedEntry?.isVisible == true &&
                                e.xString == selectedEntry?.xString
                            ) {
                                list.add(e)
                            }
                        }
                    }
                }
            } else {
                // On other scales the chart resolves all entries at the selected numeric x. A null
                // selectedEntry leaves the list empty.
                var x: Double?
                selectedEntry?.apply {
                    x = this.x
                    x?.let {
                        list.addAll(chart.getEntriesForX(x as Double))
                    }
                }
            }
            if (list.isNotEmpty()) {
                return list
            }
            return null
        }

        /**
         * Looks for the bubble or scatter marker under the touch point. If no marker is hit, it
         * falls back to the marker closest along x and leaves tapOnEntry false. It returns an
         * empty EntryDetails when the chart has no such plot object.
         */
        fun getBubbleScatterEntry(
            point: Point,
            chart: ZChart,
            isBubble: Boolean
        ): EntryDetails {
            val entryDetails = EntryDetails()

            val shapeList: MutableList<IShape>? = if (isBubble) {
                (chart.plotObjects[ZChart.ChartType.BUBBLE] as? BubblePlotObject)?.bubbleSeries?.shapeList
            } else {
                (chart.plotObjects[ZChart.ChartType.SCATTER] as? ScatterPlotObject)?.scatterSeries?.shapeList
            }

            if (shapeList == null) {
                return entryDetails
            }

            // Large starting distance; each pass accepts a marker only when it is closer than the
            // current minimum.
            var minDist = 1000000.0
            for (i in shapeList.indices) {
                val shape = shapeList[i]
                val markerShape = shape as? MarkerShape
                if (markerShape != null) {
                    val p = Point(markerShape.x.toInt(), markerShape.y.toInt())
                    val dis = Utils.distance(p, point)
                    // A hit means the touch lies within the marker's bound width of the marker's
                    // center, and among several hits the closest wins. Example: a tap at (100,
                    // 200) and a marker at (104, 203) with width 10 give a distance of 5, which is
                    // a hit.
                    if (dis < markerShape.boundSize.width && dis < minDist) {
                        val ds = markerShape.data
                        entryDetails.entry = ds as? Entry
                        entryDetails.iShape = markerShape as IShape
                        entryDetails.tapOnEntry = true
                        minDist = dis
                    }

                }
            }
            // No marker was hit, so the one whose x pixel is nearest the touch is chosen, ignoring
            // y entirely.
            if (entryDetails.entry == null) {
                for (i in shapeList.indices) {
                    val shape = shapeList[i]
                    val markerShape = shape as? MarkerShape
                    if (markerShape != null) {
                        val tempDist = abs(markerShape.x - point.x).toDouble()
                        if (tempDist < minDist) {
                            minDist = tempDist

                            val ds = markerShape.data
                            entryDetails.entry = ds as? Entry
                            entryDetails.iShape = markerShape as IShape
                            entryDetails.tapOnEntry = false
                        }
                    }
                }
            }
            return entryDetails
        }

        /**
         * Finds the line or area point the touch refers to, searching only visible data sets that
         * use LineRadarDataSetOption. A point within 8 dp is a direct hit; otherwise the point
         * nearest along x is kept with tapOnEntry false. Only the LINE plot object is searched.
         * isLine together with drawFilled only picks which of two loops runs, and both loops apply
         * the same matching rules.
         */
        fun getLineAreaEntry(point: Point, chart: ZChart, isLine: Boolean): EntryDetails {
            var minDist = 1000000.0
            val entryDetails = EntryDetails()

            val shapeList: MutableList<IShape>? =
                (chart.plotObjects[ZChart.ChartType.LINE] as? LinePlotObject)?.lineSeries?.shapeList

            if (shapeList == null) {
                return entryDetails
            }
            for (i in shapeList.indices) {
                val shape = shapeList[i]
                val dataPathShape = shape as? DataPathShape
                if (dataPathShape != null) {
                    // A path shape carries its whole data set, so each entry is projected to
                    // pixels here instead of being read from shape positions.
                    val tempDataSet = dataPathShape.data as? DataSet ?: continue
                    if (!tempDataSet.isVisible) {
                        continue
                    }
                    val tempDataSetOption =
                        tempDataSet.dataSetOption as? LineRadarDataSetOption ?: continue

                    if (isLine && !tempDataSetOption.drawFilled) {
                        for (j in 0..(tempDataSet.entryCount - 1)) {
                            val e = tempDataSet.getEntryForIndex(j)
                            if (e != null) {
                                val pX = chart.commonTransformer.getPixelForValue(
                                    e.x, chart.xTransformer
                                )
                                // The y value uses the transformer of the data set's own axis, so
                                // series on a secondary axis are placed where they are drawn.
                                val pY = chart.commonTransformer.getPixelForValue(
                                    e.y, chart.getYTransformer(tempDataSet.axisIndex)
                                )
                                val p = Point(pX.toInt(), pY.toInt())
                                val dis = Utils.distance(point, p)
                                // A direct hit overwrites any earlier choice, so a later point
                                // within 8 dp replaces an earlier hit.
                                if (dis < Utils.convertDPtoPX(8.0)) {
                                    entryDetails.entry = e
                                    entryDetails.dataPathShape = dataPathShape
                                    entryDetails.tapOnEntry = true
                                    minDist = dis
                                } else if (abs(pX - point.x) < minDist) {
                                    // Once a direct hit exists, points that are nearer in x no
                                    // longer replace it.
                                    if (!entryDetails.tapOnEntry) {
                                        minDist = abs(pX - point.x).toDouble()
                                        entryDetails.entry = e
                                        entryDetails.dataPathShape = dataPathShape
                                        entryDetails.tapOnEntry = false
                                    }
                                }
                            }
                        }
                    } else {
                        for (j in 0..(tempDataSet.entryCount - 1)) {
                            val e = tempDataSet.getEntryForIndex(j) ?: continue
                            val pX = chart.commonTransformer.getPixelForValue(e.x, chart.xTransformer)
                            val pY = chart.commonTransformer.getPixelForValue(
                                e.y,
                                chart.getYTransformer(tempDataSet.axisIndex)
                            )
                            val p = Point(pX.toInt(), pY.toInt())
                            val dis = Utils.distance(point, p)
                            if (dis < Utils.convertDPtoPX(8.0)) {
                                entryDetails.entry = e
                                entryDetails.dataPathShape = dataPathShape
                                entryDetails.tapOnEntry = true
                                minDist = dis
                            } else if (abs(pX - point.x) < minDist) {
                                if (!entryDetails.tapOnEntry) {
                                    minDist = abs(pX - point.x).toDouble()
                                    entryDetails.entry = e
                                    entryDetails.dataPathShape = dataPathShape
                                    entryDetails.tapOnEntry = false
                                }
                            }
                        }
                    }
                }
            }
            return entryDetails
        }

        /**
         * Finds the bar that contains the touch point. Failing that, it finds a bar lying in the
         * touch's band across the bars and sets tapOnEntry false. The loops have no break, so the
         * last matching bar in shape-list order wins.
         */
        fun getBarEntry(point: Point, chart: ZChart): EntryDetails {
            val entryDetails = EntryDetails()

            val shapeList: MutableList<IShape>? =
                (chart.plotObjects[ZChart.ChartType.BAR] as? BarPlotObject)?.barSeries?.shapeList

            if (shapeList == null) {
                return entryDetails
            }
            for (i in shapeList.indices) {
                val shape = shapeList[i]
                val barShape = shape as? BarShape
                if (barShape != null) {
                    if (barShape.contains(point.x.toFloat(), point.y.toFloat())) {
                        val ds = barShape.data
                        entryDetails.entry = ds as? Entry
                        entryDetails.barShape = barShape
                        entryDetails.tapOnEntry = true
                    }
                }
            }
            if (entryDetails.entry == null) {
                for (i in shapeList.indices) {
                    val shape = shapeList[i]
                    val barShape = shape as? BarShape
                    if (barShape != null) {
                        // On a rotated chart the test keeps the touch y and uses the bar's center
                        // x; otherwise it keeps the touch x and uses the bar's center y. Example:
                        // an unrotated bar spanning x 40 to 60 matches a touch at x 50 above its
                        // top.
                        if (chart.isRotated) {
                            if (barShape.contains(barShape.centerX(), point.y.toFloat())) {
                                val ds = barShape.data
                                entryDetails.entry = ds as? Entry
                                entryDetails.barShape = barShape
                                entryDetails.tapOnEntry = false
                            }
                        } else {
                            if (barShape.contains(point.x.toFloat(), barShape.centerY())) {
                                val ds = barShape.data
                                entryDetails.entry = ds as? Entry
                                entryDetails.barShape = barShape
                                entryDetails.tapOnEntry = false

                            }
                        }
                    }
                }
            }
            return entryDetails
        }

        /**
         * Resolves one entry for a touch that did not land on a shape. A bar containing the touch
         * wins at once. Next comes the first direct hit among line, area, scatter and bubble, in
         * that order. Otherwise the fallback whose x value is nearest the touched x value is
         * chosen.
         */
        fun getClosestEntry(chart: ZChart, me: MotionEvent): Entry? {
            // The touch x converted to a data value, used to rank the fallback candidates.
            val value = chart.commonTransformer.getValueForPixel(
                me.x, chart.xTransformer
            )

            val p = Point(me.x.toInt(), me.y.toInt())

            val barEntryDetails = getBarEntry(p, chart)

            // A bar's fallback entry is never returned; only a bar that actually contains the
            // touch is used.
            if (barEntryDetails.tapOnEntry) {
                return barEntryDetails.entry
            }

            val lineTrueEntryDetails = getLineAreaEntry(p, chart, false)
            val areaTrueEntryDetails = getLineAreaEntry(p, chart, true)
            val bubbleFalseEntryDetails = getBubbleScatterEntry(p, chart, true)
            val scatterFalseEntryDetails = getBubbleScatterEntry(p, chart, false)
            var finalEntryDetails: EntryDetails? = null

            val allList = arrayListOf(
                lineTrueEntryDetails,
                areaTrueEntryDetails,
                scatterFalseEntryDetails,
                bubbleFalseEntryDetails
            )

            // A direct hit wins; otherwise keep the entry nearest along x
            for (details in allList) {
                val entry = details?.entry ?: continue
                if (details.tapOnEntry) {
                    finalEntryDetails = details
                    break
                }
                if (details.entry != null) {
                    // Candidates are compared by the absolute difference between abs(entry.x) and
                    // abs(value). Example: value 3.2 with fallbacks at x 3 and x 4 gives 0.2 and
                    // 0.8, so the entry at 3 is kept.
                    if (finalEntryDetails == null ||
                        abs(abs(entry.x) - abs(value)) < abs(abs(finalEntryDetails!!.entry!!.x) - abs(
                            value
                        ))
                    ) {
                        finalEntryDetails = details
                    }
                }
            }
            return finalEntryDetails?.entry ?: return null
        }
    }
}
