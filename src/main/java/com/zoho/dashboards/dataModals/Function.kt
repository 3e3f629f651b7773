/*
 * Eight choices of aggregation function, Sum through Actualvalues.
 */
package com.zoho.dashboards.dataModals

enum class Function{
    Sum,
    Max,
    Min,
    Avg,
    Std,
    Count,
    DistinctCount,
    Actualvalues
}
