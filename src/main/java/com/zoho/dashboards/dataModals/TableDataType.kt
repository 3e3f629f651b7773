package com.zoho.dashboards.dataModals

/**
 * This is Column Data Type for Table and Pivot Tables
 */
enum class TableDataType {
    /**
     * Column types for table cells; NONE marks an unset type.
     */
    AUTO,
    PLAIN,
    DATE,
    CURRENCY,
    POSITIVE_NUMBER,
    DECIMAL_NUMBER,
    BOOLEAN,
    PERCENT,
    NUMBER,
    MULTI_LINE,
    EMAIL,
    URL,
    GEO,
    NONE
}
