/*
 * Orders items by BarShape y, casting each, so other types throw ClassCastException.
 */
package com.zoho.dashboards.Handlers.Bar

import com.zoho.charts.shape.BarShape

import java.util.Comparator

import kotlin.comparisons.compareValues

class StackPanHandlerYComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as BarShape).y, (o2 as BarShape).y)
}
