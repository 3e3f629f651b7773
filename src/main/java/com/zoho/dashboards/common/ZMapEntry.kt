/*
 * Holds an id and an optional EntryInfo, both fixed at construction.
 */
package com.zoho.dashboards.common

import com.zoho.dashboards.dataModals.EntryInfo

class ZMapEntry(id: String ,entryInfo: EntryInfo?) {
    val id: String
    val entryInfo: EntryInfo?
    init {
        this.id = id
        this.entryInfo = entryInfo
    }
}
