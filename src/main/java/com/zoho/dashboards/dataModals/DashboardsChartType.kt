/*
 * Enumerates chart kinds and sorts them into groups through membership checks. Each check tests
 * this constant against a fixed list or against one or two constants. A few checks combine others:
 * isChartSupported adds every geo type, and isChart removes text cards, tables and the NoData/None
 * pair. isOrdinalX joins the bar, web, packed bubble and non-axis groups with HeatMap. The
 * property forms at the end delegate to the functions and carry distinct JVM names, so their
 * getters do not clash with the functions' signatures.
 */
package com.zoho.dashboards.dataModals

/**
 * NoData and None belong to no group except isNoDataOrNone.
 */
enum class DashboardsChartType {
    Pie, Funnel, HalfDonut, Donut, Bar, HBar, Stacked, HStacked, Grouped, HGrouped, Line, SmoothLine, Area, SmoothArea, SArea, SSmoothArea, Scatter,
    Bubble, PackedBubble, HeatMap, Combo, Web, WebFill, Table, Pivot, Bullet, Dial, FullDial, TextCard, GeoFilled, GeoScatter, GeoBubble, GeoBubblePie,
    GeoPie, GeoHeatMap, NoData, None;

    fun isGeoChart(): Boolean {
        // Each call builds a new list and searches it linearly; the order of entries has no effect
        // on the result.
        return this in arrayListOf(GeoFilled, GeoScatter, GeoBubble, GeoBubblePie, GeoPie, GeoHeatMap)
    }

    fun isFilledMap(): Boolean {
        return this == GeoFilled
    }

    /**
     * Bullet counts as an axis chart but not as an X-selection chart; Web and WebFill are the
     * reverse.
     */
    fun isAxisChart(): Boolean {
        return this in arrayListOf(
            Bar,
            HBar,
            Grouped,
            HGrouped,
            Stacked,
            HStacked,
            Line,
            SmoothLine,
            Area,
            SmoothArea,
            Scatter,
            Bubble,
            HeatMap,
            Combo,
            Bullet
        )
    }

    fun isXSelectionChart(): Boolean {
        return this in arrayListOf(
            Bar,
            HBar,
            Grouped,
            HGrouped,
            Stacked,
            HStacked,
            Line,
            SmoothLine,
            Area,
            SmoothArea,
            Web,
            WebFill,
            Scatter,
            Bubble,
            HeatMap,
            Combo
        )
    }

    /**
     * Covers every constant except SArea, SSmoothArea, NoData and None.
     */
    fun isChartSupported(): Boolean {
        return this in arrayListOf(
            Pie,
            Donut,
            HalfDonut,
            Funnel,
            Bar,
            HBar,
            Grouped,
            HGrouped,
            Stacked,
            HStacked,
            Line,
            SmoothLine,
            Area,
            SmoothArea,
            Scatter,
            Bubble,
            PackedBubble,
            HeatMap,
            Combo,
            Web,
            WebFill,
            TextCard,
            Bullet,
            Dial,
            FullDial,
            Table,
            Pivot
        ) || isGeoChart()
    }

    fun isNoDataOrNone(): Boolean {
        return this in arrayListOf(NoData, None)
    }

    /**
     * Excludes the widgets (TextCard, Bullet, Dial, FullDial), the geo types, SArea, SSmoothArea,
     * NoData and None.
     */
    fun isInteractiveChart(): Boolean {
        return this in arrayListOf(
            Pie,
            Donut,
            HalfDonut,
            Funnel,
            Bar,
            HBar,
            Grouped,
            HGrouped,
            Stacked,
            HStacked,
            Line,
            SmoothLine,
            Area,
            SmoothArea,
            Scatter,
            Bubble,
            PackedBubble,
            Combo,
            HeatMap,
            Web,
            WebFill,
            Table,
            Pivot
        )
    }

    fun isHorizontal(): Boolean {
        return this in arrayListOf(HBar, HGrouped, HStacked)
    }

    /**
     * SArea and SSmoothArea fall in no line or area group.
     */
    fun isLineFamily(): Boolean {
        return this in arrayListOf(Line, SmoothLine, Area, SmoothArea)
    }

    /**
     * Bullet is in the bar family but is not horizontal, stacked or multi-bar.
     */
    fun isBarFamily(): Boolean {
        return this in arrayListOf(Bar, Stacked, Grouped, HBar, HGrouped, HStacked, Bullet)
    }

    fun isMultiBar(): Boolean {
        return this in arrayListOf(Grouped, HGrouped)
    }

    fun isStacked(): Boolean {
        return this in arrayListOf(Stacked, HStacked)
    }

    fun isNonAxisChart(): Boolean {
        return this in arrayListOf(Pie, Donut, HalfDonut, Funnel)
    }

    fun isDoughNut(): Boolean {
        return this in arrayListOf(Donut, HalfDonut)
    }

    fun isArea(): Boolean {
        return this in arrayListOf(Area, SmoothArea)
    }

    fun isLine(): Boolean {
        return this in arrayListOf(Line, SmoothLine)
    }

    fun isWeb(): Boolean {
        return this in arrayListOf(Web, WebFill)
    }

    /**
     * Web, WebFill and PackedBubble together; isOrdinalX relies on this group.
     */
    fun isWebOrPackedBubble(): Boolean {
        return this == Web || this == WebFill || this == PackedBubble
    }

    fun isPackedBubble(): Boolean {
        return this == PackedBubble
    }

    fun isPackedBubbleOrHeatMap(): Boolean {
        return this == PackedBubble || this == HeatMap
    }

    /**
     * All widgets pass isChartSupported, yet none is in isInteractiveChart, and only Bullet is in
     * isAxisChart.
     */
    fun isWidget(): Boolean {
        return this in arrayListOf(TextCard, Bullet, Dial, FullDial)
    }

    fun isTexCard(): Boolean {
        return TextCard == this
    }

    fun isBullet(): Boolean {
        return Bullet == this
    }

    fun isDial(): Boolean {
        return Dial == this || FullDial == this
    }

    /**
     * Pivot counts as a table here, so isChart rejects it as well.
     */
    fun isTable(): Boolean {
        return Table == this || Pivot == this
    }

    /**
     * isChartSupported already rejects NoData and None, so the result is every supported type
     * minus TextCard, Table and Pivot; e.g. Bullet and GeoPie give true, Pivot gives false.
     */
    fun isChart(): Boolean {
        return !isTexCard() && !isTable() && (!isNoDataOrNone()
                && this.isChartSupported())
    }

    /**
     * Example: Line gives false, Bullet gives true through the bar family, and Pie gives true
     * through the non-axis group.
     */
    fun isOrdinalX(): Boolean {
        return isBarFamily() || isWebOrPackedBubble() || isNonAxisChart() || this == HeatMap
    }

    /**
     * HeatMap is outside the bar family, so only HeatMap gives true.
     */
    fun isOrdinalY(): Boolean {
        return this == HeatMap && !isBarFamily()
    }

    // The callers read these in property form as well as in call form.
    val isGeoChart: Boolean @JvmName("isGeoChartValue") get() = isGeoChart()
    /**
     * The getters recompute on every read; nothing is cached.
     */
    val isAxisChart: Boolean @JvmName("isAxisChartValue") get() = isAxisChart()
    val isXSelectionChart: Boolean @JvmName("isXSelectionChartValue") get() = isXSelectionChart()
    val isBarFamily: Boolean @JvmName("isBarFamilyValue") get() = isBarFamily()
    val isStacked: Boolean @JvmName("isStackedValue") get() = isStacked()
    val isNonAxisChart: Boolean @JvmName("isNonAxisChartValue") get() = isNonAxisChart()
    val isWeb: Boolean @JvmName("isWebValue") get() = isWeb()
    val isWidget: Boolean @JvmName("isWidgetValue") get() = isWidget()
    val isTexCard: Boolean @JvmName("isTexCardValue") get() = isTexCard()
    val isBullet: Boolean @JvmName("isBulletValue") get() = isBullet()
    val isDial: Boolean @JvmName("isDialValue") get() = isDial()
    val isTable: Boolean @JvmName("isTableValue") get() = isTable()
    val isChart: Boolean @JvmName("isChartValue") get() = isChart()
    val isOrdinalX: Boolean @JvmName("isOrdinalXValue") get() = isOrdinalX()
    val isOrdinalY: Boolean @JvmName("isOrdinalYValue") get() = isOrdinalY()
}
