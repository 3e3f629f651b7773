/*
 * Parses a loosely typed view map into one widget model by mutating this instance.
 * `generateWidgetData` first reads `LAYOUT` and the dial variables, then branches on the layout.
 * Layouts 1–6 build a `TextCardData` from the operand maps under `DATA.ZAF`, plus an arrow
 * direction from `DATA.KPI`. Layouts 7–9 build a `BulletData` from a positional list and one value
 * formatter per metadata column. Fields whose keys are absent keep their previous values, so
 * `copy` can be used to branch a model before it is regenerated.
 */
package com.zoho.dashboards.dataModals

import com.zoho.dashboards.common.ChartDataUtils
import java.math.BigDecimal

class WidgetData {
    var widgetTitle: String = ""
    var widgetLayout: Int = 0
    /**
     * Set true only when a layout 1–6 widget has a map as `DATA`. Layouts 1–3 clear it again when
     * a required operand is missing, and every other layout, or a missing `DATA`, sets it false.
     */
    var isTextCardSupported: Boolean = false
    var textCardData: TextCardData? = null
    var bulletData: BulletData? = null
    /**
     * Starts true and is cleared only when `DATA` has the wrong shape: a non-map for layouts 1–6,
     * or a non-`ArrayList` for layouts 7–9. An empty list leaves it true.
     */
    var isWidgetWithData: Boolean = true
    /**
     * Becomes 1 for layouts 1–6 and 2 for any other layout, including 0, as long as `DATA` exists.
     * It stays null when `DATA` is absent.
     */
    var widgetType: Int? = null
    var valueFormaters: ArrayList<ValuesFormatter>? = null
    /**
     * Holds the map found at `VARIABLES.VALUE`, stored through an unchecked cast. It is replaced
     * only when that value is a map.
     */
    var dialVariables: Map<String, Any?>? = null
    /**
     * The copy is shallow: the text card, bullet data, formatter list and dial map are the same
     * objects as in the original. Mutating them through either instance affects both.
     */
    fun copy(): WidgetData {
        val copy = WidgetData()
        copy.widgetTitle = this.widgetTitle
        copy.widgetLayout = this.widgetLayout
        copy.dialVariables = this.dialVariables
        copy.isTextCardSupported = this.isTextCardSupported
        copy.valueFormaters = this.valueFormaters
        copy.isWidgetWithData = this.isWidgetWithData
        copy.widgetType = this.widgetType
        copy.textCardData = this.textCardData
        copy.bulletData = this.bulletData
        return copy
    }

    /**
     * Nothing is reset before parsing, so a second call on the same instance keeps earlier values
     * wherever the new map lacks a key. Layout must be read before the branches below, since every
     * branch depends on it.
     */
    fun generateWidgetData(viewData: Map<String, Any?>) {
        // `LAYOUT` may be a number or a string, because it goes through `toString` first: 3 or "3"
        // gives 3. A `Double` 3.0 becomes "3.0", which fails `toIntOrNull`, so the layout stays at
        // its old value (0 by default).
        viewData["LAYOUT"]?.toString()?.toIntOrNull()?.let { widgetLayout = it }
        (viewData["VARIABLES"] as? Map<String, Any?>)?.get("VALUE")?.let { value ->
            (value as? Map<*, *>)?.let { map ->
                @Suppress("UNCHECKED_CAST")
                dialVariables = map as Map<String, Any?>
            }
        }

        // When `DATA` is missing, only `isTextCardSupported` is cleared; no card, bullet or type
        // is produced.
        val tempDataObj = viewData["DATA"]
        when {
            tempDataObj != null -> {
                // The empty default lets layouts 7–9 pass through. They re-read `DATA` themselves
                // as a list rather than using `tempData`.
                var tempData: Map<*, *> = emptyMap<String, Any?>()
                // Layouts 1-6 are text cards and need their data as a map
                if (widgetLayout > 0 && widgetLayout < 7) {
                    widgetType = 1
                    val dataMap = tempDataObj as? Map<*, *>
                    if (dataMap != null) {
                        tempData = dataMap
                        isTextCardSupported = true
                    } else {
                        // This `return` leaves the whole method, so a text-card layout whose
                        // `DATA` is not a map gets no `textCardData` at all.
                        isWidgetWithData = false
                        return
                    }
                } else {
                    widgetType = 2
                }

                when (widgetLayout) {
                    1 -> {
                        // Layout 1 shows only the main value. The card is assigned even when
                        // `opr1` is missing, because `return@apply` leaves only the `apply` block,
                        // so the card keeps just its flags.
                        textCardData = TextCardData().apply {
                            setTextCardArrowEnabled(false)
                            setTextCardBottomTextEnabled(false)
                            val zafData = tempData["ZAF"] as? Map<*, *>
                            val opr1 = zafData?.get("opr1") as? Map<*, *>
                            if (opr1 == null) {
                                isTextCardSupported = false
                                return@apply
                            }
                            widgetTitle = opr1["LABEL"] as? String ?: ""
                            // Only string values count: if `VALUE` is the number 42, the `as?
                            // String` fails and `OPERATION` is tried, then "" if neither is a
                            // string.
                            setTextCardValue(opr1["VALUE"] as? String ?: opr1["OPERATION"] as? String ?: "")
                        }
                    }
                    // Layout 2 needs both `opr1` and `opr2`. `opr2`'s label becomes the bottom
                    // text, and the title and value come from `opr1`.
                    2 -> {
                        textCardData = TextCardData().apply {
                            setTextCardArrowEnabled(false)
                            setTextCardBottomTextEnabled(true)
                            val zafData = tempData["ZAF"] as? Map<*, *>
                            val opr1 = zafData?.get("opr1") as? Map<*, *>
                            val opr2 = zafData?.get("opr2") as? Map<*, *>
                            if (opr1 == null || opr2 == null) {
                                isTextCardSupported = false
                                return@apply
                            }
                            widgetTitle = opr1["LABEL"] as? String ?: ""
                            setTextCardValue(opr1["VALUE"] as? String ?: opr1["OPERATION"] as? String ?: "")
                            setTextCardBottomText(opr2["LABEL"] as? String ?: "")
                        }
                    }
                    // Layout 3 requires three operands: `opr2`'s label fills the top text and
                    // `opr3`'s label fills the bottom text.
                    3 -> {
                        textCardData = TextCardData().apply {
                            setTextCardArrowEnabled(false)
                            setTextCardBottomTextEnabled(true)
                            setTextCardTopTextEnabled(true)
                            val zafData = tempData["ZAF"] as? Map<*, *>
                            val opr1 = zafData?.get("opr1") as? Map<*, *>
                            val opr2 = zafData?.get("opr2") as? Map<*, *>
                            val opr3 = zafData?.get("opr3") as? Map<*, *>
                            if (opr1 == null || opr2 == null || opr3 == null) {
                                isTextCardSupported = false
                                return@apply
                            }
                            widgetTitle = opr1["LABEL"] as? String ?: ""
                            setTextCardValue(opr1["VALUE"] as? String ?: opr1["OPERATION"] as? String ?: "")
                            setTextCardTopText(opr2["LABEL"] as? String ?: "")
                            setTextCardBottomText(opr3["LABEL"] as? String ?: "")
                        }
                    }
                    // Layout 4 looks for `opr1` directly under `ZAF` and falls back to the one
                    // nested under `ZAF.zacf`. Unlike layouts 1–3, missing operands do not clear
                    // `isTextCardSupported`.
                    4 -> {
                        textCardData = TextCardData().apply {
                            setTextCardArrowEnabled(true)
                            setTextCardBottomTextEnabled(false)
                            (tempData["ZAF"] as? Map<*, *>)?.let { zafData ->
                                (zafData["opr1"] as? Map<*, *>)?.let { opr1 ->
                                    widgetTitle = opr1["LABEL"] as? String ?: ""
                                    setTextCardValue(opr1["VALUE"] as? String ?: opr1["OPERATION"] as? String ?: "")
                                } ?: (zafData["zacf"] as? Map<*, *>)?.let { zacf ->
                                    (zacf["opr1"] as? Map<*, *>)?.let { opr1 ->
                                        widgetTitle = opr1["LABEL"] as? String ?: ""
                                        setTextCardValue(opr1["VALUE"] as? String ?: opr1["OPERATION"] as? String ?: "")
                                    }
                                }
                            }
                            // The arrow is enabled above and switched off here when
                            // `KPI.OPERATION` is absent or not a string. "POSITIVE" sets a
                            // positive direction; any other string, such as "NEGATIVE", passes
                            // false.
                            val kpiData = tempData["KPI"] as? Map<*, *>
                            (kpiData?.get("OPERATION") as? String)?.let { 
                                setArrowDirectionPositive(it == "POSITIVE")
                            } ?: setTextCardArrowEnabled(false)
                        }
                    }
                    // Layout 5 takes the bottom text from `opr2` in the same submap that supplied
                    // `opr1`, either `ZAF` or `ZAF.zacf`. A missing `opr2` just leaves the bottom
                    // text unset.
                    5 -> {
                        textCardData = TextCardData().apply {
                            setTextCardArrowEnabled(true)
                            setTextCardBottomTextEnabled(true)
                            (tempData["ZAF"] as? Map<*, *>)?.let { zafData ->
                                (zafData["opr1"] as? Map<*, *>)?.let { opr1 ->
                                    widgetTitle = opr1["LABEL"] as? String ?: ""
                                    setTextCardValue(opr1["VALUE"] as? String ?: opr1["OPERATION"] as? String ?: "")
                                    (zafData["opr2"] as? Map<*, *>)?.let { opr2 ->
                                        setTextCardBottomText(opr2["LABEL"] as? String ?: "")
                                    }
                                } ?: (zafData["zacf"] as? Map<*, *>)?.let { zacf ->
                                    (zacf["opr1"] as? Map<*, *>)?.let { opr1 ->
                                        widgetTitle = opr1["LABEL"] as? String ?: ""
                                        setTextCardValue(opr1["VALUE"] as? String ?: opr1["OPERATION"] as? String ?: "")
                                        (zacf["opr2"] as? Map<*, *>)?.let { opr2 ->
                                            setTextCardBottomText(opr2["LABEL"] as? String ?: "")
                                        }
                                    }
                                }
                            }
                            val kpiData = tempData["KPI"] as? Map<*, *>
                            (kpiData?.get("OPERATION") as? String)?.let { 
                                setArrowDirectionPositive(it == "POSITIVE")
                            } ?: setTextCardArrowEnabled(false)
                        }
                    }
                    // Layout 6 has no `zacf` fallback and needs all three operands directly under
                    // `ZAF`. If any is missing, no title, value or texts are set, but the arrow
                    // logic below still runs.
                    6 -> {
                        textCardData = TextCardData().apply {
                            setTextCardArrowEnabled(true)
                            setTextCardBottomTextEnabled(true)
                            setTextCardTopTextEnabled(true)
                            (tempData["ZAF"] as? Map<*, *>)?.let { zafData ->
                                (zafData["opr1"] as? Map<*, *>)?.let { opr1 ->
                                    (zafData["opr2"] as? Map<*, *>)?.let { opr2 ->
                                        (zafData["opr3"] as? Map<*, *>)?.let { opr3 ->
                                            widgetTitle = opr1["LABEL"] as? String ?: ""
                                            setTextCardValue(opr1["VALUE"] as? String ?: opr1["OPERATION"] as? String ?: "")
                                            setTextCardTopText(opr2["LABEL"] as? String ?: "")
                                            setTextCardBottomText(opr3["LABEL"] as? String ?: "")
                                        }
                                    }
                                }
                            }
                            val kpiData = tempData["KPI"] as? Map<*, *>
                            (kpiData?.get("OPERATION") as? String)?.let { 
                                setArrowDirectionPositive(it == "POSITIVE")
                            } ?: setTextCardArrowEnabled(false)
                        }
                    }
                    7 -> {
                        // Bullet layouts take their title from `formattedTitle`, not from the
                        // operand labels, and use "Unknown" when it is absent or not a string.
                        widgetTitle = (viewData["formattedTitle"] as? String) ?: "Unknown"
                        // Only an `ArrayList` passes this cast; any other value, including a map,
                        // is treated like a missing list.
                        val data = viewData["DATA"] as? ArrayList<*>
                        when {
                            data == null -> isWidgetWithData = false
                            // An empty list produces no bullet and no formatters, yet
                            // `isWidgetWithData` stays true.
                            data.size > 0 -> {
                                bulletData = BulletData().apply {
                                    // Index 0 is skipped. For `["Sales", "120.5", [50, 100],
                                    // "150"]` the value is 120.5, and a missing or unparseable
                                    // entry gives 0.
                                    setBulletValue(data.getOrNull(1)?.toString()?.toBigDecimalOrNull() ?: BigDecimal(0.0))
                                    (data.getOrNull(2) as? ArrayList<*>)?.let { ranges ->
                                        setBulletRanges(ArrayList())
                                        // Every range element yields one entry so the count
                                        // matches the input: `[50, "x", 200]` becomes 50, 0, 200.
                                        ranges.forEach { range ->
                                            range.toString().toBigDecimalOrNull()?.let { value ->
                                                getBulletRanges()?.add(value) ?: getBulletRanges()?.add(BigDecimal(0.0))
                                            } ?: getBulletRanges()?.add(BigDecimal(0.0))
                                        }
                                    }
                                    setBulletType(1)
                                    // The target is read only when a fourth element exists, and
                                    // the with-target flag is set even if that element fails to
                                    // parse, leaving a target of 0.
                                    if (data.size > 3) {
                                        setBulletTarget(data[3].toString().toBigDecimalOrNull() ?: BigDecimal(0.0))
                                        setBulletWithTarget(true)
                                    }
                                }
                                // One formatter is built per metadata column, in column order. The
                                // list is replaced only when `columns` is an `ArrayList`, so
                                // without it earlier formatters survive.
                                val metaData = viewData["metadata"] as? Map<*, *>
                                @Suppress("UNCHECKED_CAST")
                                val columns = metaData?.get("columns") as? ArrayList<Map<String, Any>>
                                if (columns != null) {
                                    valueFormaters = ArrayList()
                                    columns.forEach { column ->
                                        valueFormaters?.add(ChartDataUtils.getValueFormatter(column))
                                    }
                                }
                            }
                        }
                        // Bullet layouts never render as text cards, whatever happened above.
                        isTextCardSupported = false
                    }
                    // Layout 8 parses exactly like layout 7; only the bullet type differs (2
                    // instead of 1).
                    8 -> {
                        widgetTitle = (viewData["formattedTitle"] as? String) ?: "Unknown"
                        val data = viewData["DATA"] as? ArrayList<*>
                        when {
                            data == null -> isWidgetWithData = false
                            data.size > 0 -> {
                                bulletData = BulletData().apply {
                                    setBulletValue(data.getOrNull(1)?.toString()?.toBigDecimalOrNull() ?: BigDecimal(0.0))
                                    (data.getOrNull(2) as? ArrayList<*>)?.let { ranges ->
                                        setBulletRanges(ArrayList())
                                        ranges.forEach { range ->
                                            range.toString().toBigDecimalOrNull()?.let { value ->
                                                getBulletRanges()?.add(value) ?: getBulletRanges()?.add(BigDecimal(0.0))
                                            } ?: getBulletRanges()?.add(BigDecimal(0.0))
                                        }
                                    }
                                    setBulletType(2)
                                    if (data.size > 3) {
                                        setBulletTarget(data[3].toString().toBigDecimalOrNull() ?: BigDecimal(0.0))
                                        setBulletWithTarget(true)
                                    }
                                }
                                val metaData = viewData["metadata"] as? Map<*, *>
                                @Suppress("UNCHECKED_CAST")
                                val columns = metaData?.get("columns") as? ArrayList<Map<String, Any>>
                                if (columns != null) {
                                    valueFormaters = ArrayList()
                                    columns.forEach { column ->
                                        valueFormaters?.add(ChartDataUtils.getValueFormatter(column))
                                    }
                                }
                            }
                        }
                        isTextCardSupported = false
                    }
                    // Layout 9 differs from 7 and 8: it reads no target, and its value has no zero
                    // fallback.
                    9 -> {
                        widgetTitle = (viewData["formattedTitle"] as? String) ?: "Unknown"
                        val data = viewData["DATA"] as? ArrayList<*>
                        when {
                            data == null -> isWidgetWithData = false
                            data.size > 0 -> {
                                bulletData = BulletData().apply {
                                    // A missing or unparseable value is passed as null here,
                                    // instead of 0 as in layouts 7 and 8.
                                    setBulletValue(data.getOrNull(1)?.toString()?.toBigDecimalOrNull())
                                    // The ranges list is set to an empty list before reading, so
                                    // it exists even when index 2 is missing or not a list.
                                    // Unparseable entries still become 0.
                                    setBulletRanges(ArrayList())
                                    (data.getOrNull(2) as? ArrayList<*>)?.map { it.toString().toBigDecimalOrNull() }?.forEach { range ->
                                        getBulletRanges()?.add(range ?: BigDecimal(0.0))
                                    }
                                    setBulletType(3)
                                }
                                val metaData = viewData["metadata"] as? Map<*, *>
                                @Suppress("UNCHECKED_CAST")
                                val columns = metaData?.get("columns") as? ArrayList<Map<String, Any>>
                                if (columns != null) {
                                    valueFormaters = ArrayList()
                                    columns.forEach { column ->
                                        valueFormaters?.add(ChartDataUtils.getValueFormatter(column))
                                    }
                                }
                            }
                        }
                        // Layout 9 output is a bullet only, never a text card.
                        isTextCardSupported = false
                    }
                    else -> isTextCardSupported = false
                }
            }
            else -> isTextCardSupported = false
        }
    }
}
