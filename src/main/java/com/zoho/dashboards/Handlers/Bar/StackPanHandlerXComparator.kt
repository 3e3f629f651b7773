/*
 * Orders items by BarShape x, casting each, so other types throw ClassCastException.
 */
package com.zoho.dashboards.Handlers.Bar

import com.zoho.charts.shape.BarShape

import java.util.Comparator

import kotlin.comparisons.compareValues

class StackPanHandlerXComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as BarShape).x, (o2 as BarShape).x)
}
