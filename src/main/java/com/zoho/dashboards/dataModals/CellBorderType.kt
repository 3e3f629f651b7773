/*
 * Seven border kinds, A to G; CellProperty defaults to C.
 */
package com.zoho.dashboards.dataModals

enum class CellBorderType {
    A,
    B,
    C,
    D,
    E,
    F,
    G
}
