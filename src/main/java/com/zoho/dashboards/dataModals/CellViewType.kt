/*
 * Cell view kinds for CellProperty.cellViewt; None is the default.
 */
package com.zoho.dashboards.dataModals

enum class CellViewType {
    PH,
    CH,
    DR,
    DL,
    SL,
    SR,
    TR,
    TRP,
    TL,
    GC,
    SH,
    GS,
    None
}
