/*
 * Holds what a hit lookup at a tap point found: the entry, the shapes involved, and whether the
 * tap landed on the entry itself.
 */
package com.zoho.dashboards.Handlers.combinationChart

import com.zoho.charts.model.data.Entry
import com.zoho.charts.shape.BarShape
import com.zoho.charts.shape.DataPathShape
import com.zoho.charts.shape.IShape

class EntryDetails {

    var entry : Entry? = null
    var  barShape  : BarShape? = null
    var  iShape  : IShape? = null
    /**
     * When false, the tap handler selects every entry at the entry's x instead of the single
     * entry.
     */
    var tapOnEntry=false
    var dataPathShape : DataPathShape? = null

    // Destructured as (shape, entry) by the packed bubble handlers
    operator fun component1() = iShape
    operator fun component2() = entry
}
