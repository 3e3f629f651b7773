/*
 * Map marker that also carries the entry it stands for. Both constructors pass the position, and
 * optionally an id, to ZMarker and store the entry, which is null by default.
 */
package com.zoho.dashboards.common

import androidx.annotation.Keep

import com.zoho.dashboards.dataModals.EntryInfo
import com.zoho.maps.zmaps_bean.model.ZMarker

@Keep
class DZMarker : ZMarker {

    var entryInfo: EntryInfo? = null

    constructor(markerId: String, lat: Double, lon: Double, entryInfo : EntryInfo? = null) : super(markerId, lat, lon) {
        this.entryInfo = entryInfo
    }

    constructor(lat: Double, lon: Double, entryInfo: EntryInfo? = null) : super(lat, lon) {
        this.entryInfo = entryInfo
    }
}
