/*
 * Stores a received filter list as FilterUtils.filters, along with a fresh list of per-filter
 * copies in copyFilters, and reports true. A null list reports false. The error is passed through
 * in both cases.
 */
package com.zoho.dashboards.common

import com.zoho.dashboards.dataModals.Filter

internal class RetrieveFiltersMetaDataCallback(
    private val returnBlock: (Boolean, ErrorType) -> Unit
): (ArrayList<Filter>?, ErrorType) -> Unit {
    override fun invoke(filterList: ArrayList<Filter>?, error: ErrorType) {
        when {
            filterList != null -> {
                FilterUtils.filters = filterList
                // A new list replaces any earlier copies, so copyFilters holds exactly one copy
                // for each filter, in the same order as filters.
                FilterUtils.copyFilters = ArrayList()
                for (filter in filterList) {
                    FilterUtils.copyFilters?.add(filter.copy())
                }
                returnBlock(true, error)
            }

            else -> returnBlock(false, error)
        }
    }
}
