/*
 * Holds one table cell's size, colours, font, names and layout settings, all mutable with
 * defaults: zero size, gray background, 12-point black text, -1 type codes, a centred label, left
 * alignment, PLAIN data and border C.
 */
package com.zoho.dashboards.dataModals

import android.graphics.Color

class CellProperty {
    var width: Int = 0
    var height: Int = 0
    var backgroundColor: Int = Color.GRAY
    var fontSize: Int = 12
    var fontColor: Int = Color.BLACK
    var internaltype: Int = -1
    var objectType: Int = -1
    var displayName: String = ""
    var actualName: String = ""
    var formatType: String = ""
    var fontFamily: String = "AvenirNext-Regular"
    var subSetIndeces:ArrayList<Int> = arrayListOf()
    var cellViewt:CellViewType = CellViewType.None
    var labelplace: LabelPosition = LabelPosition.Center
    var alignment: Textalignment = Textalignment.Left
    var type: TableDataType = TableDataType.PLAIN
    var borderType: CellBorderType = CellBorderType.C
}
