/*
 * Exposes entry info, a center coordinate and a ZMapEntry on map markers and shapes by
 * safe-casting to DZMarker or DZMapsShape, so any other instance yields null. mapEntry pairs the
 * object's id with that possibly-null entry info.
 */
package com.zoho.dashboards.common

import com.zoho.dashboards.dataModals.Coordinate
import com.zoho.dashboards.dataModals.EntryInfo
import com.zoho.maps.zmaps_bean.model.ZMapsShape
import com.zoho.maps.zmaps_bean.model.ZMarker

val ZMarker.entryInfo:EntryInfo?
    get(){
        return (this as? DZMarker)?.entryInfo
    }
val ZMarker.mapEntry:ZMapEntry
    get(){
        return ZMapEntry(this.markerId, this.entryInfo)
    }

val ZMapsShape.centerCoordinate:Coordinate?
    get(){
        return (this as? DZMapsShape)?.centerCoordinate
    }
val ZMapsShape.entryInfo:EntryInfo?
    get(){
        return (this as? DZMapsShape)?.entryInfo
    }
val ZMapsShape.mapEntry:ZMapEntry
    get(){
        return ZMapEntry(this.zMapsShapeId, this.entryInfo)
    }

// The callers read these in accessor form as well as in property form.
@JvmName("getEntryInfoCall") fun ZMarker.getEntryInfo() = entryInfo
/**
 * The JvmName renames avoid clashing with the property getters' own JVM signatures, and both
 * getMapEntryCall overloads coexist because their receiver types differ.
 */
@JvmName("getMapEntryCall") fun ZMarker.getMapEntry() = mapEntry
@JvmName("getCenterCoordinateCall") fun ZMapsShape.getCenterCoordinate() = centerCoordinate
@JvmName("getMapEntryCall") fun ZMapsShape.getMapEntry() = mapEntry
