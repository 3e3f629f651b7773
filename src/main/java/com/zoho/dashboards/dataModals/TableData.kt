/*
 * Turns a view-data map into rows of CellProperty cells for a grid, held in rowDatas together with
 * paging numbers, column count and column alignments. generateTableData handles flat tables: it
 * reads the column descriptions in "colHead", optional grouped header rows from "grid_param", and
 * data rows from "dataText". generatePivotData builds the same header rows, then walks the nested
 * "dataTextNew" tree through getRows, getSummarryRow and getGrandSummarryRow. Every cell's look
 * comes from a border string passed through getCellViewType and findBorderType, where the order of
 * the substring checks decides the result. tableType must be set before either generate call,
 * because findTableDataType reads it to decide how date columns are typed.
 */
package com.zoho.dashboards.dataModals

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Mutable holder for one page of table or pivot data. Each generate call replaces rowDatas, but
 * fields it does not reach keep the values set by earlier calls or by the caller.
 */
class TableData {
    /**
     * Set at the end of generation to the number of cells in the column header row, which is the
     * number of visible colHead columns whose type is not AUTO.
     */
    var columnCount = 0
    /**
     * Each inner list is one display row. When startRow is 1 the grid header rows come first, then
     * the column header row, then the data rows; on later pages only data rows are present.
     */
    var rowDatas: ArrayList<ArrayList<CellProperty>>? = null
    /**
     * Neither this map nor columnWidth is filled by the methods here, and copy() hands the same
     * map instances to the new object.
     */
    var rowHeight: MutableMap<Int, Int> =  mutableMapOf()
    var columnWidth: MutableMap<Int,Int> =  mutableMapOf()
    /**
     * findTableDataType reads this value. "SummaryView" or "Pivot" turn DATE and DATE_AS_DATE
     * columns into PLAIN, so it has to be set before generating.
     */
    var tableType: String = ""
    var tableSubType: String = ""
    var category: String= ""
    /**
     * Raw server rows and column order from response.result. They are replaced only when both
     * "rows" and "column_order" are present.
     */
    var rowValues: ArrayList<ArrayList<String>>? = null
    var headerValues: ArrayList<String>? = null
    /**
     * Raised once for each grid header row and once for the column header row. This happens even
     * on pages where startRow is not 1, when those rows are left out of rowDatas.
     */
    var tableHeaderCount = 0
    /**
     * Holds one entry per visible non-AUTO column that carries an alignment string at colHead
     * position 27. Columns without one add nothing, so the list can be shorter than the header
     * row.
     */
    var columnAlign:ArrayList<Textalignment>? = null
    /**
     * This field, together with startRow, endRow and newRowCount, comes from navigInfo positions
     * 2, 0, 1 and 5. A missing or non-numeric entry gives 0.
     */
    var totalRows = 0
    var startRow = 0
    var endRow = 0
    var newRowCount = 0
    /**
     * The lists are new ArrayLists, but their elements are shared with this object. The inner row
     * lists of rowDatas and their CellProperty objects are the same instances, so editing a cell
     * through the copy also changes it here.
     */
    fun copy():TableData{
        val object_table = TableData()
        object_table.tableType = this.tableType
        object_table.tableSubType = this.tableSubType
        object_table.category = this.category
        object_table.rowValues = if (this.rowValues != null) ArrayList(this.rowValues!!) else this.rowValues
        object_table.headerValues = if (this.headerValues != null) ArrayList(this.headerValues!!) else this.headerValues
        object_table.columnCount = this.columnCount
        object_table.tableHeaderCount = this.tableHeaderCount
        object_table.columnAlign = if (this.columnAlign != null) ArrayList(this.columnAlign!!) else this.columnAlign
        object_table.totalRows = this.totalRows
        object_table.startRow = this.startRow
        object_table.endRow = this.endRow
        object_table.newRowCount = this.newRowCount
        object_table.rowDatas = if (this.rowDatas != null) ArrayList(this.rowDatas!!) else this.rowDatas
        // rowHeight and columnWidth are assigned by reference, so both objects see the same map.
        object_table.rowHeight = this.rowHeight
        object_table.columnWidth = this.columnWidth
        return object_table
    }
    /**
     * Builds a flat table. The steps run in order: take the raw rows and order, read paging from
     * "navigInfo", build the grouped header rows from "grid_param", build one header cell per
     * visible column from "colHead", then build one row per "dataText" entry using only the
     * columns that got a header cell.
     */
    fun generateTableData(viewData: Map<String, Any?>) {
        val response = viewData["response"] as? Map<*, *>
        val result = response?.get("result") as? Map<*, *>
        val rows = result?.get("rows") as? ArrayList<ArrayList<String>>
        val columnOrder = result?.get("column_order") as? ArrayList<String>
        // Both keys must parse for the raw values to be taken. If either is missing, the previous
        // rowValues and headerValues stay.
        if (rows != null && columnOrder != null) {
            rowValues = rows
            headerValues = columnOrder

        }

         // rowDatas starts empty on every call, so rows from an earlier page are dropped.
         rowDatas = ArrayList<ArrayList<CellProperty>>()
        val columnRows = ArrayList<ArrayList<CellProperty>>()

        val navigInfo = viewData["navigInfo"] as? ArrayList<*>
        if (navigInfo != null){
            // getOrNull gives null for a short list, and its toString "null" fails toIntOrNull,
            // which leaves 0. For example, [1, 50, 230, a, b, 20] gives startRow 1, endRow 50,
            // totalRows 230 and newRowCount 20.
            startRow = navigInfo.getOrNull(0).toString().toIntOrNull() ?: 0
            endRow = navigInfo.getOrNull(1).toString().toIntOrNull() ?: 0
            totalRows = navigInfo.getOrNull(2).toString().toIntOrNull() ?: 0
            newRowCount = navigInfo.getOrNull(5).toString().toIntOrNull() ?: 0
        }

        // Each colHead entry is a list describing one column. Position 2 is its name, 6 its type,
        // 12 its visibility flag, 27 its alignment and 31 its date format. Without colHead nothing
        // below runs, and rowDatas stays empty.
        val colHead = viewData["colHead"] as? ArrayList<*>

        if (colHead != null) {
            val columnRowData = ArrayList<CellProperty>()
            // On every path through the column loop, this list and tableHeaderDateFormat get
            // exactly one entry per colHead entry. That lets data cell index j look up its own
            // column's type and format directly.
            val tableHeaderDataType = ArrayList<TableDataType>()
            val tableHeaderDateFormat = ArrayList<String>()
            val columnAlignment = ArrayList<Textalignment>()
            // Holds the colHead indices that received a header cell. Data cells are built only at
            // these indices, which keeps every data row aligned with the column header row.
            val tableColumnVisibleCount = ArrayList<Int>()
            var pivotCurrentCount = 0
            var aggreSum = 0
            val gridParam = viewData["grid_param"] as? Map<String, Any>

            if (gridParam != null){

                val gridHeaderRows = gridParam["gridHeaderRows"] as? ArrayList<ArrayList<ArrayList<*>>>
                if(gridHeaderRows != null){
                    // offset is the number of leading columns that the first grid header row does
                    // not span. For example, 5 colHead entries with spans 2 and 1 give offset 2,
                    // so each grid header row begins with two blank cells.
                    var offset = 0
                    val firstRow = gridHeaderRows.firstOrNull()
                    if (firstRow != null){
                        for(head in firstRow){
                            val headerTemp = head
                            // An entry whose span does not parse as an integer is left out of the
                            // sum.
                            val columnCount = headerTemp.getOrNull(2).toString().toIntOrNull() ?: continue
                            aggreSum += columnCount
                        }
                        offset = colHead.size - aggreSum
                    }

                    // Each grid header row becomes one display row made of placeholder cells
                    // followed by one cell per header entry.
                    for (data in gridHeaderRows){
                        val headerRow = ArrayList<CellProperty>()
                        this.tableHeaderCount += 1

                        if (offset > 0){
                            for(i in 0 until offset){
                                val cProperty = CellProperty()
                                cProperty.cellViewt = CellViewType.PH
                                cProperty.borderType = CellBorderType.C
                                cProperty.alignment = Textalignment.Center
                                headerRow.add(cProperty)
                            }
                        }
                        // The counter restarts at offset for every header row, so subSetIndeces
                        // hold absolute column positions. With offset 2 and spans 2 and 1, the
                        // first header cell covers [2, 3] and the second covers [4].
                        pivotCurrentCount = offset
                        for (header in data){
                            val headerTemp = header
                            val headerName = headerTemp.getOrNull(1) as? String ?: ""
                            // A span that does not parse becomes 0. The header cell is still
                            // added, with empty subSetIndeces.
                            val columnCount = headerTemp.getOrNull(2).toString().toIntOrNull() ?: 0
                            val cProperty = CellProperty()
                            if (columnCount > 0){
                                for (i in 0 until columnCount){
                                    cProperty.subSetIndeces.add(pivotCurrentCount)
                                    pivotCurrentCount++
                                }
                            }
                            cProperty.cellViewt = CellViewType.PH
                            cProperty.borderType = CellBorderType.C
                            cProperty.alignment = Textalignment.Center
                            cProperty.displayName = headerName
                            headerRow.add(cProperty)
                        }
                        // Header rows are kept only for the first page. Later pages add only data
                        // rows.
                        if (this.startRow == 1) {
                            rowDatas?.add(headerRow)
                        }

                    }
                }
            }

            this.tableHeaderCount += 1
            // This local counter is the running colHead index and hides the property of the same
            // name, which is assigned after the loop.
            var columnCount = 0

            for (column in colHead){
                val columnTemp = column as List<Any>

                // A missing or non-Boolean visibility flag counts as hidden. The column still
                // records NONE and an empty format so the indexes stay aligned.
                val columnVisible = columnTemp.elementAtOrNull(12) as? Boolean

                if (columnVisible == null || !columnVisible){
                    tableHeaderDataType.add(TableDataType.NONE)
                    tableHeaderDateFormat.add("")
                    columnCount += 1
                    continue
                }

                val cellProperty = CellProperty()
                cellProperty.cellViewt = CellViewType.CH
                cellProperty.borderType = CellBorderType.C
                cellProperty.labelplace = LabelPosition.Center
                val columnType = columnTemp.elementAtOrNull(6) as? String
                // A visible column without a type string still gets a header cell and its index is
                // kept. Its cells therefore appear with no type conversion.
                if (columnType == null){
                    tableHeaderDataType.add(TableDataType.NONE)
                    tableHeaderDateFormat.add("")
                    tableColumnVisibleCount.add(columnCount)
                    columnCount += 1
                }else{
                    val type = findTableDataType(columnType)
                    tableHeaderDataType.add(type)
                    if (type == TableDataType.DATE){
                        val format = columnTemp.elementAtOrNull(31) as? String ?: ""
                        tableHeaderDateFormat.add(format)
                    }else{
                        tableHeaderDateFormat.add("")
                    }
                    // An AUTO column records its type and format but gets no header cell, and its
                    // index is not kept. Its values are therefore left out of every data row.
                    if (type == TableDataType.AUTO){
                        columnCount += 1
                        continue
                    }else{
                        tableColumnVisibleCount.add(columnCount)
                        columnCount += 1
                        cellProperty.type = type
                    }
                }

                val columnNaame = columnTemp.elementAtOrNull(2) as? String
                if (columnNaame != null){
                    cellProperty.displayName = columnNaame
                }
                // The header cell itself is always centred when an alignment string exists. The
                // column's own alignment goes to columnAlignment, where any value other than
                // "Left", "Center" or "Right" becomes Center.
                val thAlignment = columnTemp.elementAtOrNull(27) as? String
                if (thAlignment != null) {
                    cellProperty.alignment = Textalignment.Center
                    when (thAlignment) {
                        "Left" -> {
                            columnAlignment.add(Textalignment.Left)
                        }
                        "Center" -> {
                            columnAlignment.add(Textalignment.Center)
                        }
                        "Right" -> {
                            columnAlignment.add(Textalignment.Right)
                        }
                        else -> {
                            columnAlignment.add(Textalignment.Center)
                        }
                    }
                }
                columnRowData.add(cellProperty)
            }
            columnRows.add(columnRowData)
            this.columnAlign = columnAlignment
            if (this.startRow == 1) {
                rowDatas?.add(columnRowData)
            }
            // Counts the header cells built, for example 3 when colHead has 5 entries with one
            // hidden and one AUTO.
            this.columnCount = columnRowData.size


            // Each entry is either a list of cell entries or a map whose "values" key holds that
            // list. The two forms are read the same way, except that only the list form converts
            // BOOLEAN and DATE values.
            val dataText = viewData["dataText"] as? ArrayList<*>
            if (dataText != null){
                for (i in dataText){
                    val rowData = ArrayList<CellProperty>()
                    if (i is ArrayList<*>){
                        val rowTemp = i

                        // A row shorter than colHead yields fewer cells than the header row,
                        // because only indices that exist in the row are visited.
                        val ii = rowTemp.size
                        if (ii > 0){
                            for (j in 0 until ii){
                                // The plain index into tableHeaderDataType below stays in range,
                                // because every value in tableColumnVisibleCount is below
                                // colHead.size, which is also that list's size.
                                if (tableColumnVisibleCount.contains(j)){
                                    val cellProperty = CellProperty()
                                    val cellData = rowTemp.elementAtOrNull(j) as? ArrayList<*>
                                    // A cell entry that is not a list, or that has a size other
                                    // than 7, 6, 2 or 1, still adds a blank CellProperty. This
                                    // keeps later cells in their column.
                                    if (cellData != null){
                                        // The 7- and 6-entry forms read the same positions: 0 the
                                        // actual value, 1 the display text, 2 a border string that
                                        // sets both view type and border type, and 3 an optional
                                        // integer.
                                        if (cellData.size == 7){
                                            val actualName  = cellData.elementAtOrNull(0) as? String
                                            if (actualName != null) cellProperty.actualName = actualName
                                            val displayName = cellData.elementAtOrNull(1) as? String

                                            if (displayName != null) {
                                                // DATE text is used as sent. BOOLEAN shows the
                                                // localized yes string only for exactly "true" and
                                                // the no string for anything else, or "" when no
                                                // AppDelegate instance exists.
                                                if (tableHeaderDataType.elementAtOrNull(j) == TableDataType.DATE) {
                                                    cellProperty.displayName = displayName
                                                }else if (tableHeaderDataType[j] == TableDataType.BOOLEAN) {
                                                    cellProperty.displayName = if (displayName == "true") {
                                                        AppDelegate.getInstance()?.getString(R.string.reportData_table_boolean_yes) ?: ""
                                                    } else {
                                                        AppDelegate.getInstance()?.getString(R.string.reportData_table_boolean_no) ?: ""
                                                    }
                                                }else {
                                                    cellProperty.displayName = displayName
                                                }
                                            }

                                            val cellBorder = cellData.elementAtOrNull(2) as? String
                                            if (cellBorder != null) {
                                                cellProperty.cellViewt = this.getCellViewType(cellBorder)
                                                cellProperty.borderType = this.findBorderType(cellBorder)
                                            }
                                            // A non-integer value at position 3 fails toIntOrNull,
                                            // so internaltype keeps its default.
                                            cellData.elementAtOrNull(3).toString().toIntOrNull()?.let { cellProperty.internaltype = it }
                                        }else if (cellData.size == 6){
                                            val actualName  = cellData.elementAtOrNull(0) as? String
                                            if (actualName != null) cellProperty.actualName = actualName
                                            val displayName = cellData.elementAtOrNull(1) as? String

                                            if (displayName != null) {
                                                if (tableHeaderDataType.elementAtOrNull(j) == TableDataType.DATE) {
                                                    cellProperty.displayName = displayName
                                                }else if (tableHeaderDataType[j] == TableDataType.BOOLEAN) {
                                                    cellProperty.displayName = if (displayName == "true") {
                                                        AppDelegate.getInstance()?.getString(R.string.reportData_table_boolean_yes) ?: ""
                                                    } else {
                                                        AppDelegate.getInstance()?.getString(R.string.reportData_table_boolean_no) ?: ""
                                                    }
                                                }else {
                                                    cellProperty.displayName = displayName
                                                }
                                            }

                                            val cellBorder = cellData.elementAtOrNull(2) as? String
                                            if (cellBorder != null) {
                                                cellProperty.cellViewt = this.getCellViewType(cellBorder)
                                                cellProperty.borderType = this.findBorderType(cellBorder)
                                            }
                                            cellData.elementAtOrNull(3).toString().toIntOrNull()?.let { cellProperty.internaltype = it }
                                        }else if (cellData.size == 2){
                                            val actualName  = cellData.elementAtOrNull(0) as? String
                                            if (actualName != null) cellProperty.actualName = actualName
                                            val displayName = cellData.elementAtOrNull(1) as? String

                                            if (displayName != null) {
                                                if (tableHeaderDataType.elementAtOrNull(j) == TableDataType.DATE) {
                                                    cellProperty.displayName = displayName
                                                }else if (tableHeaderDataType[j] == TableDataType.BOOLEAN) {
                                                    cellProperty.displayName = if (displayName == "true") {
                                                        AppDelegate.getInstance()?.getString(R.string.reportData_table_boolean_yes) ?: ""
                                                    } else {
                                                        AppDelegate.getInstance()?.getString(R.string.reportData_table_boolean_no) ?: ""
                                                    }
                                                }else {
                                                    cellProperty.displayName = displayName
                                                }
                                            }

                                        }else if (cellData.size == 1){
                                            // The 1-entry form derives the display text from the
                                            // actual value. DATE columns are reformatted with the
                                            // column's own pattern through convertDateFormater,
                                            // which gives "" when parsing or formatting fails.
                                            val actualName  = cellData.elementAtOrNull(0) as? String

                                            if (actualName != null) {
                                                cellProperty.actualName = actualName

                                                if (tableHeaderDataType.elementAtOrNull(j) == TableDataType.DATE) {
                                                    val dateString =  tableHeaderDateFormat.elementAtOrNull(j)
                                                    if (dateString == null){
                                                        cellProperty.displayName = actualName
                                                    }else{
                                                        cellProperty.displayName =
                                                            dateString.let { this.convertDateFormater(actualName, it) }
                                                    }
                                                }else if (tableHeaderDataType[j] == TableDataType.BOOLEAN) {
                                                    cellProperty.displayName = if (actualName == "true") {
                                                        AppDelegate.getInstance()?.getString(R.string.reportData_table_boolean_yes) ?: ""
                                                    } else {
                                                        AppDelegate.getInstance()?.getString(R.string.reportData_table_boolean_no) ?: ""
                                                    }
                                                }else {
                                                    cellProperty.displayName = actualName
                                                }
                                            }

                                        }
                                    }
                                    rowData.add(cellProperty)
                                }
                            }
                        }


                    }else {
                        // In the map form, display text is taken exactly as sent, with no BOOLEAN
                        // or DATE conversion.
                        val rowTemp = i as? Map<String, Any>
                        if (rowTemp != null) {
                            val values = rowTemp["values"] as? ArrayList<*>
                            if (values != null){
                                val ii = values.size
                                if (ii > 0) {
                                    for (j in 0 until ii) {
                                        if (tableColumnVisibleCount.contains(j)) {
                                            val cellProperty = CellProperty()
                                            val cellData = values.elementAtOrNull(j) as? ArrayList<*>
                                            if (cellData != null) {
                                                if (cellData.size == 7) {
                                                    val actualName = cellData.elementAtOrNull(0) as? String
                                                    if (actualName != null) cellProperty.actualName = actualName
                                                    val displayName = cellData.elementAtOrNull(1) as? String
                                                    if (displayName != null) cellProperty.displayName =
                                                        displayName
                                                    val cellBorder = cellData.elementAtOrNull(2) as? String
                                                    if (cellBorder != null) {
                                                        cellProperty.cellViewt =
                                                            getCellViewType(cellBorder)
                                                        cellProperty.borderType =
                                                            findBorderType(cellBorder)
                                                    }
                                                    cellData.elementAtOrNull(3).toString()
                                                        .toIntOrNull()?.let { cellProperty.internaltype = it }
                                                } else if (cellData.size == 6) {
                                                    val actualName = cellData.elementAtOrNull(0) as? String
                                                    if (actualName != null) cellProperty.actualName = actualName
                                                    val displayName = cellData.elementAtOrNull(1) as? String
                                                    if (displayName != null) cellProperty.displayName =
                                                        displayName
                                                    val cellBorder = cellData.elementAtOrNull(2) as? String
                                                    if (cellBorder != null) {
                                                        cellProperty.cellViewt =
                                                            getCellViewType(cellBorder)
                                                        cellProperty.borderType =
                                                            findBorderType(cellBorder)
                                                    }
                                                    cellData.elementAtOrNull(3).toString()
                                                        .toIntOrNull()?.let { cellProperty.internaltype = it }
                                                } else if (cellData.size == 2) {
                                                    val actualName = cellData.elementAtOrNull(0) as? String
                                                    if (actualName != null) cellProperty.actualName = actualName
                                                    val displayName = cellData.elementAtOrNull(1) as? String
                                                    if (displayName != null) cellProperty.displayName =
                                                        displayName

                                                } else if (cellData.size == 1) {
                                                    val actualName = cellData.elementAtOrNull(0) as? String
                                                    if (actualName != null) {
                                                        cellProperty.actualName = actualName
                                                        cellProperty.displayName = actualName
                                                    }

                                                }
                                            }
                                            rowData.add(cellProperty)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Every dataText entry adds one row, including an empty row when the entry is
                    // neither a list nor a map.
                    rowDatas?.add(rowData)
                }
            }
        }


    }

    /**
     * Builds pivot data. Header handling matches generateTableData, except that it also records
     * the span of the header named "Summary". Data comes from the "dataTextNew" tree, whose nodes
     * hold "n", a "v" list of value maps, and child nodes keyed "0", "1" and so on.
     */
    fun generatePivotData(viewData: Map<String, Any?>) {
         rowDatas = ArrayList<ArrayList<CellProperty>>()
        val columnRows = ArrayList<ArrayList<CellProperty>>()
        val navigInfo = viewData["navigInfo"] as? ArrayList<*>
        if (navigInfo != null){
            startRow = navigInfo.getOrNull(0).toString().toIntOrNull() ?: 0
            endRow = navigInfo.getOrNull(1).toString().toIntOrNull() ?: 0
            totalRows = navigInfo.getOrNull(2).toString().toIntOrNull() ?: 0
            newRowCount = navigInfo.getOrNull(5).toString().toIntOrNull() ?: 0
        }

        val colHead = viewData["colHead"] as? ArrayList<*>

        if (colHead != null) {

            val columnRowData = ArrayList<CellProperty>()
            val tableHeaderDataType = ArrayList<TableDataType>()
            val tableHeaderDateFormat = ArrayList<String>()
            val columnAlignment = ArrayList<Textalignment>()
            val tableColumnVisibleCount = ArrayList<Int>()
            // Receives the span of the last grid header cell named exactly "Summary".
            // getGrandSummarryRow uses it to place a padding cell before that many trailing cells.
            var summaryIndex = 0
            var pivotCurrentCount = 0
            var aggreSum = 0
            val gridParam = viewData["grid_param"] as? Map<String, Any?>
            if (gridParam != null) {

                val gridHeaderRows = gridParam["gridHeaderRows"] as? ArrayList<ArrayList<ArrayList<*>>>

                if (gridHeaderRows != null) {
                    var offset = 0
                    val firstRow = gridHeaderRows.firstOrNull()
                    if (firstRow != null){
                        for(head in firstRow){
                            val headerTemp = head
                            val columnCount = headerTemp.getOrNull(2).toString().toIntOrNull() ?: continue
                            aggreSum += columnCount
                        }
                        offset = colHead.size - aggreSum
                    }

                    for (data in gridHeaderRows) {
                        val headerRow = ArrayList<CellProperty>()
                        this.tableHeaderCount += 1

                        if (offset > 0) {
                            for (i in 0 until offset) {
                                val cProperty = CellProperty()
                                cProperty.cellViewt = CellViewType.PH
                                cProperty.borderType = CellBorderType.C
                                cProperty.alignment = Textalignment.Center
                                headerRow.add(cProperty)
                            }
                        }

                        pivotCurrentCount = offset
                        for (header in data) {
                            val headerTemp = header
                            val headerName = headerTemp.getOrNull(1) as? String ?: ""
                            val parsedCount = headerTemp.getOrNull(2).toString().toIntOrNull()
                            val columnCount = parsedCount ?: 0
                            if (parsedCount != null){
                                // A "Summary" header whose span does not parse leaves summaryIndex
                                // unchanged.
                                if (headerName == "Summary"){
                                    summaryIndex = columnCount
                                }
                            }
                            val cProperty = CellProperty()
                            if (columnCount > 0) {
                                for (i in 0 until columnCount) {
                                    cProperty.subSetIndeces.add(pivotCurrentCount)
                                    pivotCurrentCount++
                                }
                            }
                            cProperty.cellViewt = CellViewType.PH
                            cProperty.borderType = CellBorderType.C
                            cProperty.alignment = Textalignment.Center
                            cProperty.displayName = headerName
                            headerRow.add(cProperty)
                        }
                        if (this.startRow == 1) {
                            rowDatas?.add(headerRow)
                        }

                    }
                }
            }

            this.tableHeaderCount += 1
            var columnCount = 0

            for (column in colHead) {
                val columnTemp = column as List<Any>

                val columnVisible = columnTemp.elementAtOrNull(12) as? Boolean

                if (columnVisible == null || !columnVisible) {
                    tableHeaderDataType.add(TableDataType.NONE)
                    tableHeaderDateFormat.add("")
                    columnCount += 1
                    continue
                }

                val cellProperty = CellProperty()
                cellProperty.cellViewt = CellViewType.CH
                cellProperty.borderType = CellBorderType.C
                cellProperty.labelplace = LabelPosition.Center
                val columnType = columnTemp.elementAtOrNull(6) as? String
                if (columnType == null) {
                    tableHeaderDataType.add(TableDataType.NONE)
                    tableHeaderDateFormat.add("")
                    tableColumnVisibleCount.add(columnCount)
                    columnCount += 1
                } else {

                    val type = this.findTableDataType(columnType)
                    tableHeaderDataType.add(type)
                    if (type == TableDataType.DATE) {
                        val format = columnTemp.elementAtOrNull(31) as? String ?: ""
                        tableHeaderDateFormat.add(format)
                    } else {
                        tableHeaderDateFormat.add("")
                    }
                    if (type == TableDataType.AUTO) {
                        columnCount += 1
                        continue
                    } else {
                        tableColumnVisibleCount.add(columnCount)
                        columnCount += 1
                        cellProperty.type = type
                    }
                }

                val columnNaame = columnTemp.elementAtOrNull(2) as? String
                if (columnNaame != null) {
                    cellProperty.displayName = columnNaame
                }
                val thAlignment = columnTemp.elementAtOrNull(27) as? String
                if (thAlignment != null) {
                    cellProperty.alignment = Textalignment.Center
                    when (thAlignment) {
                        "Left" -> {
                            columnAlignment.add(Textalignment.Left)
                        }
                        "Center" -> {
                            columnAlignment.add(Textalignment.Center)
                        }
                        "Right" -> {
                            columnAlignment.add(Textalignment.Right)
                        }
                        else -> {
                            columnAlignment.add(Textalignment.Center)
                        }
                    }
                }
                columnRowData.add(cellProperty)
            }
            columnRows.add(columnRowData)
            this.columnAlign = columnAlignment
            if (this.startRow == 1) {
                rowDatas?.add(columnRowData)
            }
            this.columnCount = columnRowData.size


            // Without dataTextNew, only the header rows (on page one) are produced.
            val dataTextNew = viewData["dataTextNew"] as? MutableMap<String, Any?>
            if (dataTextNew != null) {

                // When the top node is itself a leaf (at most two keys, holding "n" or "v", or no
                // keys at all), its "v" list becomes a single row. Those cells get the "dR
                // bottomLine" border, which findBorderType maps to C.
                if (dataTextNew.keys.size <= 2 &&
                    (dataTextNew["n"] != null || dataTextNew["v"] != null || dataTextNew.keys.isEmpty())) {
                    val vList = dataTextNew["v"] as? ArrayList<MutableMap<String, Any?>>
                    if(vList != null) {
                        rowDatas?.add(getCells(vList, CellViewType.DR, "dR bottomLine"))
                    }
                } else {
                    var rows: ArrayList<ArrayList<CellProperty>> = ArrayList()
                    // The children "0" through count-1 are expanded one after another in key
                    // order. A child key that is missing or not a map is skipped.
                    val subRowsCount = subRowCount(dataTextNew)

                    if (subRowsCount > 0) {
                        for (i in 0 until subRowsCount) {
                            val sub = dataTextNew["$i"] as? MutableMap<String, Any?>
                            if(sub != null) rows.addAll(getRows(sub, 1))
                        }
                    }

                    // When no child produced a row, the whole top node is expanded as a single
                    // subtree.
                    if (rows.size == 0) {
                        rows = getRows(dataTextNew, 1)
                    }

                    rowDatas?.addAll(rows)
                }
                // The grand total row is added only when the top node has both "n" and "v". This
                // also applies in the single-row case above.
                if(dataTextNew["n"] != null && dataTextNew["v"] != null) {
                    rowDatas?.add(getGrandSummarryRow(dataTextNew,summaryIndex))
                }
            }
        }
    }

    /**
     * Lays out the grand total row as follows: one cell from "n", then getLCount(dict) - 1 blank
     * cells, then one cell per value in "v". With one nesting level, no blanks are added, because
     * getEmptyCells ignores counts of 0 or less.
     */
    fun getGrandSummarryRow(dict: Map<String, Any?>,count:Int):  ArrayList<CellProperty> {
        val rowCells: ArrayList<CellProperty> = ArrayList<CellProperty>()
        val nData = dict["n"] as? Map<String, Any?>
        rowCells.add(prepareCell(nData, CellViewType.TR, "tr"))
        rowCells.addAll(getEmptyCells(getLCount(dict) - 1, CellViewType.TR, "tr"))
        // rowCells already holds the "n" cell, so last() cannot fail. The cell closing the label
        // part becomes padding, which findBorderType maps to F.
        rowCells.last().cellViewt = CellViewType.TRP
        rowCells.last().borderType = findBorderType("tr padding")
        val vValue = dict["v"] as? ArrayList<MutableMap<String, Any?>>
        if (vValue != null) {
            rowCells.addAll(
                getCells(vValue, CellViewType.TR,  "tr")
            )
        }
        if (count > 0){
            // This marks the cell just before the last count cells. For example, 8 cells with
            // count 3 mark index 4, leaving cells 5 to 7 as the summary block.
            val cell = rowCells.getOrNull( rowCells.size - (count + 1))
            if(cell != null){
                cell.cellViewt = CellViewType.TRP
                cell.borderType = findBorderType("tr padding")
            }
        }
        // The final value cell is padded too. This runs after the value cells were added, so it
        // can be a different cell from the one padded earlier.
        rowCells.last().cellViewt = CellViewType.TRP
        rowCells.last().borderType = findBorderType("tr padding")
        return rowCells
    }

    /**
     * Each value map yields one cell, with actualName from "ov" and displayName from "fv". A
     * missing or non-string entry gives "".
     */
    fun getCells(
        dicts: ArrayList<MutableMap<String, Any?>>,
        type: CellViewType,
        borderString: String
    ):  ArrayList<CellProperty> {
        val row: ArrayList<CellProperty> = ArrayList<CellProperty>()
        for (v in dicts) {
            val cell = CellProperty()
            cell.actualName = v["ov"] as? String ?: ""
            cell.displayName = v["fv"] as? String ?: ""
            cell.cellViewt = type
            cell.borderType = findBorderType(borderString)
            row.add(cell)
        }
        return row
    }

    /**
     * Builds one cell from "n" followed by one cell per "v" entry. An empty borderString gives "dL
     * " and "dR ", which still contain "dL" and "dR" and map to border A; "bottomLine" gives "dL
     * bottomLine" and "dR bottomLine", which map to C.
     */
    fun getCells(dict: Map<String, Any?>, borderString: String):  ArrayList<CellProperty> {
        val rowCells: ArrayList<CellProperty> = ArrayList<CellProperty>()
        val nData = dict["n"] as? Map<String, Any?>

        rowCells.add(prepareCell(nData, CellViewType.DL, "dL $borderString"))
        val vData = dict["v"] as? ArrayList<MutableMap<String, Any?>>

        if (vData != null) {
            rowCells.addAll(getCells(vData, CellViewType.DR, "dR $borderString"))
        }
        return rowCells
    }

    /**
     * True when the node has children. For example, {n, v} is false, {v} is false and {} is false,
     * while {n, 0} is true, {0} is true and {n, v, 0} is true. The last clause is parenthesized as
     * written, so && binds only within it.
     */
    fun hasDepth(dataText: Map<String, Any?>):Boolean {
        return dataText.keys.size > 2 || ((dataText["n"] == null && dataText["v"] == null) && dataText.keys.isNotEmpty())  ||
                (dataText["n"] == null || dataText["v"] == null) && dataText.keys.size > 1
    }

    /**
     * A null dict gives a cell with both names set to "".
     */
    fun prepareCell(dict: Map<String, Any?>?, type: CellViewType, borderString: String): CellProperty {
        val cell = CellProperty()
        cell.cellViewt = type
        cell.actualName = dict?.get("ov") as? String ?: ""
        cell.displayName = dict?.get("fv") as? String ?: ""
        cell.borderType = findBorderType(borderString)
        return cell
    }


    // Counts how many nested levels are followed through the "0" entries until a leaf node is reached.
    fun getLCount(dict: Map<String, Any?>):Int {
        // For example, {n, 0: {n, v}, 1: {...}} counts 1: the root has three keys, so the loop
        // steps into "0", which is a leaf. A missing "0" makes tree null, which has no keys and
        // ends the loop.
        var count = 0
        var tree: Map<String, Any?>? = dict
        while (true) {
            val nValue = tree?.get("n")
            val vValue = tree?.get("v")

            val hasDepth = (vValue == null && (tree?.keys?.size ?: 0) > 1) ||
                    ((nValue == null && (tree?.keys?.size ?: 0) > 1))

            if ((tree?.keys?.size ?: 0) <= 2 && !hasDepth &&
                (nValue != null || vValue != null || tree?.keys.isNullOrEmpty())
            ) {
                break
            }
            count += 1
            // Only the "0" branch is followed, so the depth of the first child stands for the
            // whole node.
            tree = tree?.get("0") as? Map<String, Any?>
        }

        return count
    }

    /**
     * The row is 1 + getLCount(dict) + the size of "v" cells wide. For {n, v of 2, 0: {n, v of 2},
     * 1: {...}}, that is 1 + 1 + 2 = 4, which matches the width of its data rows.
     */
    fun getSummarryRow(dict: Map<String, Any?>):  ArrayList<CellProperty> {
        val rowCells: ArrayList<CellProperty> = ArrayList<CellProperty>()
        val nData = dict["n"] as? Map<String, Any?>
        rowCells.add(prepareCell(nData, CellViewType.SL, "sL"))
        rowCells.addAll(getEmptyCells(getLCount(dict), CellViewType.SL, "sL"))
        val vValue = dict["v"] as? ArrayList<MutableMap<String, Any?>>
        if (vValue != null) {
            rowCells.addAll(
                getCells(vValue, CellViewType.SR, "sL")
            )
        }
        return rowCells
    }

    /**
     * A count of zero or less returns an empty list. Callers rely on this when they pass
     * getLCount(dict) - 1.
     */
    fun getEmptyCells(count:Int, type: CellViewType,borderString: String): ArrayList<CellProperty> {
        val cells: ArrayList<CellProperty> = ArrayList<CellProperty>()

        if (count > 0) {
            for (i in 0..<count) {
                val cell = CellProperty()
                cell.actualName = ""
                cell.displayName = ""
                cell.cellViewt = type
                cell.borderType = findBorderType(borderString)
                cells.add(cell)
            }
        }
        return cells
    }

    /**
     * Expands a node into rows. A leaf becomes one row. A node whose first child has children of
     * its own is expanded recursively and gets a label column. A node whose children are leaves
     * becomes one row per child.
     */
    fun getRows(dict: Map<String, Any?>, level:Int): ArrayList<ArrayList<CellProperty>> {
        var rowsCollection: ArrayList<ArrayList<CellProperty>> = ArrayList()
        if (hasDepth(dict)) {
            // When "0" is not a map, map0 is empty and both branches below fail, so the node
            // yields no rows.
            val map0 = dict["0"] as? Map<String, Any?> ?: mapOf()
            if ((dict["0"] is Map<*, *> && map0.keys.size > 2) ||
                (map0["v"] == null && map0.keys.size > 1) ||
                (map0["n"] == null && map0.keys.size > 1) ||
                (map0["n"] == null && map0["v"] == null && map0.keys.isNotEmpty())

            ) {
                // Each child is expanded as a new subtree at level 1.
                val subRowsCount = subRowCount(dict)

                if (subRowsCount > 0) {
                    for (i in 0..<subRowsCount) {
                        val sub = dict[i.toString()] as? Map<String, Any?>
                        if (sub != null) {
                            rowsCollection.addAll(getRows(sub, 1))
                        }
                    }
                }

                // Label cells are added only when rows came back and the node has "n". Without
                // "n", the child rows are passed up unchanged.
                if (rowsCollection.size > 0) {
                    val nData = dict["n"] as? Map<String, Any?>
                    if (nData != null) {
                        val y: CellProperty =
                            prepareCell(nData, CellViewType.DL, if (rowsCollection.size == 1) "dL bottomLine" else "dL")

                        val row: ArrayList<CellProperty> =
                            ArrayList<CellProperty>()
                        row.add(y)
                        row.addAll(rowsCollection[0])
                        rowsCollection[0] = row


                        if (1 < rowsCollection.size) {
                            for (current in 1..<rowsCollection.size) {
                                val cell: CellProperty =
                                    prepareCell(null, CellViewType.DL, if (current + 1 == rowsCollection.size && level == 1) "dL bottomLine" else "dL")

                                val row1: ArrayList<CellProperty> =
                                    ArrayList<CellProperty>()
                                row1.add(cell)
                                row1.addAll(rowsCollection[current])
                                rowsCollection[current] = row1
                            }
                        }
                    }
                }

                // A node holding both "n" and "v" closes its block with a summary row.
                if (dict["n"] != null && dict["v"] != null) {
                    rowsCollection.add(getSummarryRow(dict))
                }
            } else if (dict["0"] is Map<*, *>) {
                val firstChild = dict["0"] as? Map<String, Any?>
                if (firstChild != null) {
                    val subRowsCount = subRowCount(dict)
                    val row: ArrayList<CellProperty> =
                        ArrayList<CellProperty>()
                    val nData = dict["n"] as? Map<String, Any?>

                    row.add(
                        prepareCell(
                            nData,
                            CellViewType.DL,
                            if(subRowsCount == 1) "dL bottomLine" else "dL"
                        )
                    )
                    // getCells adds the child's own "n" cell and its value cells after the
                    // parent's label.
                    row.addAll(
                        getCells(
                            firstChild,
                            if(subRowsCount == 1) "bottomLine" else ""
                        )
                    )
                    rowsCollection.add(row)

                    if (1 < subRowsCount) {
                        for (i in 1..<subRowsCount) {
                            val child = dict["$i"] as? Map<String, Any?>

                            if (child != null) {
                                val subRow: ArrayList<CellProperty> =
                                    ArrayList<CellProperty>()
                                // `level` blank cells take the place of the parent's label column,
                                // so this row's cells stay under the first row's cells.
                                subRow.addAll(
                                    getEmptyCells(
                                        level,
                                        CellViewType.DL,
                                        if(subRowsCount == i + 1) "dL bottomLine" else "dL"
                                    )
                                )
                                subRow.addAll(
                                    getCells(
                                        child,
                                        if(subRowsCount == i + 1) "bottomLine" else ""
                                    )
                                )
                                rowsCollection.add(subRow)
                            }

                        }
                    }

                    if (dict["n"] != null && dict["v"] != null) {
                        rowsCollection.add(getSummarryRow(dict))
                    }
                }

            }
        } else {
            // A leaf node becomes a single row whose cells all carry the bottom line.
            rowsCollection.add(getCells(dict, "bottomLine"))
        }
        return rowsCollection
    }


    // Number of child entries, not counting the "n" and "v" keys.
    fun subRowCount(dict: Map<String, Any?>): Int {

        var subRows = dict.keys.size
        // A key "n" whose value is null is still counted as a child. For example, {n, v, 0, 1}
        // gives 2.
        if (dict["n"] != null) subRows -= 1
        if (dict["v"] != null) subRows -= 1

        return subRows
    }

    /**
     * This matches by substring in the order shown. "tr padding" is tested before "tr", and
     * "groupCellEnd" matches "groupCell", giving GC.
     */
    fun getCellViewType(celltype: String):CellViewType {
        return when {
            celltype.contains("groupCell") -> return CellViewType.GC
            celltype.contains("sectionHeader") -> return CellViewType.SH
            celltype.contains("dL") -> return CellViewType.DL
            celltype.contains("dR") -> return CellViewType.DR
            celltype.contains("sR") -> return CellViewType.SR
            celltype.contains("sL") -> return CellViewType.SL
            celltype.contains("groupColStartCell") -> return CellViewType.GC
            celltype.contains("groupSummary") -> return CellViewType.GS
            celltype.contains("groupSumPrevRowExists") -> return CellViewType.GS
            celltype.contains("tr padding") -> return CellViewType.TRP
            celltype.contains("tr") -> return CellViewType.TR
            else -> return CellViewType.None
        }
    }

    /**
     * This also matches by substring in the order shown, and more specific strings are tested
     * first. For example, "groupCellEnd" gives C while "groupCell" gives A, "dL bottomLine" gives
     * C while "dL" gives A, and "tr padding" gives F while "tr" gives D.
     */
    fun findBorderType(type: String): CellBorderType {
        return when {
            type.contains("groupCellEnd") -> CellBorderType.C
            type.contains("groupCell") -> CellBorderType.A
            type.contains("sectionHeader") -> CellBorderType.E
            type.contains("dL bottomLine") -> CellBorderType.C
            type.contains("dR bottomLine") -> CellBorderType.C
            type.contains("dL") -> CellBorderType.A
            type.contains("dR") -> CellBorderType.A
            type.contains("sR") -> CellBorderType.C
            type.contains("sL") -> CellBorderType.C
            type.contains("groupColStartCell") -> CellBorderType.C
            type.contains("groupSummary") -> CellBorderType.C
            type.contains("groupSumPrevRowExists") -> CellBorderType.C
            type.contains("tr padding") -> CellBorderType.F
            type.contains("tr")-> CellBorderType.D
            else -> CellBorderType.C
        }
    }

    /**
     * Matching is exact and case-sensitive. Any unlisted string, including a lowercase one,
     * becomes PLAIN.
     */
    fun findTableDataType(type: String): TableDataType {
        return when (type){
            "NUMBER" -> TableDataType.NUMBER
            "POSITIVE_NUMBER" -> TableDataType.POSITIVE_NUMBER
            "DECIMAL_NUMBER" -> TableDataType.DECIMAL_NUMBER
            "GEO" -> TableDataType.GEO
            "URL" -> TableDataType.URL
            "AUTO" -> TableDataType.AUTO
            "MULTI_LINE" -> TableDataType.MULTI_LINE
            "DATE" -> if (tableType != "SummaryView" && tableType != "Pivot") TableDataType.DATE else TableDataType.PLAIN
            "PERCENT" -> TableDataType.PERCENT
            "EMAIL" -> TableDataType.EMAIL
            "PLAIN" -> TableDataType.PLAIN
            "BOOLEAN" -> TableDataType.BOOLEAN
            "CURRENCY" -> TableDataType.CURRENCY
            "DATE_AS_DATE" -> if (tableType != "SummaryView" && tableType != "Pivot") TableDataType.DATE else TableDataType.PLAIN

            else -> TableDataType.PLAIN
        }
    }

    /**
     * The input must look like "05 Mar 2024 14:30:00.000". The input is read with English month
     * names, the output uses the default locale, and any parse or pattern failure returns "".
     */
    fun convertDateFormater(dateVal: String, toFprmat: String): String {
        val fromFormat = SimpleDateFormat("dd MMM yyyy HH:mm:ss.SSS", Locale.ENGLISH)
        return try {
            val date = fromFormat.parse(dateVal) ?: return ""
            val formatter = SimpleDateFormat(toFprmat)
            date.let { formatter.format(it) }
        } catch (_: Exception) {
            ""
        }
    }

}
