/*
 * Turns raw values into display strings using one column's formatting settings. getFormattedString
 * and getAxisFormattedString follow the same steps: null and boolean handling first, then a
 * dispatch on dataType, with subType used only when dataType is neither Numeric nor Time. They
 * differ only in using valueFormat or axisFormat for numbers. Time formatting writes the timestamp
 * into the shared customTimeFormat object before it builds the text, so each call changes that
 * object's state.
 */
package com.zoho.dashboards.dataModals

import com.zoho.dashboards.dataModals.Formatters.FormatterHelperFunction
import com.zoho.dashboards.dataModals.Formatters.ZDBDate

/**
 * nullFormatting ("Unknown" by default) is the fallback text for null input, for a value printing
 * as "null", for a non-boolean under the boolean format, for unparseable time and for a numeric
 * formatter returning null.
 */
data class ValuesFormatter(
    var dataType: DataType = DataType.None,
    var subType: DataType = DataType.None,
    var operation: String = "",
    var customFormat: String = "",
    var nullFormatting: String = "Unknown",
    var dataIndex: Int? = null,
    var yIndex: Int? = null,
    var columnname: String? = null,
    var axisFormat: NumericFormatter = NumericFormatter(),
    var valueFormat: NumericFormatter = NumericFormatter(),
    var timeFormat: TimeFormatter = TimeFormatter(),
    var customTimeFormat: ZDBDate = ZDBDate(),
    var isDiscrete: Boolean? = null

) {

    /**
     * Kotlin null and values whose toString() is "null" both yield nullFormatting.
     */
    fun getFormattedString(anyValue: Any?): String {
        anyValue?.let {value->

            var str = value.toString()
            // This runs before the null check and ignores dataType, so "true" gives "Yes", "false"
            // gives "No" and any other text, including "null", gives nullFormatting.
            if (customFormat == "FORMAT_BOOLEAN_VALUES") {
                return when (str) {
                    "true" -> "Yes"
                    "false" -> "No"
                    else -> nullFormatting
                }
            }
            if (str == "null") return nullFormatting
            when (dataType) {
                DataType.Numeric -> {
                    // The numeric formatter can return null, and that null also maps to
                    // nullFormatting.
                    str = valueFormat.getNumberFormattedString(value) ?: nullFormatting
                }
                DataType.Time -> {
                    // The value is parsed as a Double and truncated to a Long, so "1.7E3" becomes
                    // 1700. Text that is not a number returns nullFormatting at once.
                    str = str.toDoubleOrNull()?.let {
                        customTimeFormat.timestamp = it.toLong()
                        FormatterHelperFunction.getTimeString(
                            customTimeFormat,
                            timeFormat.operation
                        )
                    } ?: return nullFormatting
                }
                else -> {
                    // When subType is also neither Numeric nor Time, str stays value.toString()
                    // unchanged, so 42 is returned as "42".
                    when (subType) {
                        DataType.Numeric -> {
                            str = valueFormat.getNumberFormattedString(value) ?: nullFormatting
                        }
                        DataType.Time -> {
                            str = str.toDoubleOrNull()?.let {
                                customTimeFormat.timestamp = it.toLong()
                                FormatterHelperFunction.getTimeString(
                                    customTimeFormat,
                                    timeFormat.operation
                                )
                            } ?: return nullFormatting
                        }
                        else -> {

                        }
                    }
                }
            }
            return str
        }
        return nullFormatting
    }

    /**
     * Follows the same steps as getFormattedString, except that numbers go through axisFormat.
     */
    fun getAxisFormattedString(anyValue: Any?): String {
        anyValue?.let {value->
            var str = value.toString()
            if (customFormat == "FORMAT_BOOLEAN_VALUES") {
                return when (str) {
                    "true" -> "Yes"
                    "false" -> "No"
                    else -> nullFormatting
                }
            }
            if (str == "null") return nullFormatting
            when (dataType) {
                DataType.Numeric -> {
                    str = axisFormat.getNumberFormattedString(value) ?: nullFormatting
                }
                DataType.Time -> {
                    str = str.toDoubleOrNull()?.let {
                        customTimeFormat.timestamp = it.toLong()
                        FormatterHelperFunction.getTimeString(
                            customTimeFormat,
                            timeFormat.operation
                        )
                    } ?: return nullFormatting
                }
                else -> {
                    when (subType) {
                        DataType.Numeric -> {
                            str = axisFormat.getNumberFormattedString(value) ?: nullFormatting
                        }
                        DataType.Time -> {
                            str = str.toDoubleOrNull()?.let {
                                customTimeFormat.timestamp = it.toLong()
                                FormatterHelperFunction.getTimeString(
                                    customTimeFormat,
                                    timeFormat.operation
                                )
                            } ?: return nullFormatting
                        }
                        else -> {

                        }
                    }
                }
            }
            return str
        }
        return nullFormatting
    }

    // The callers set and read these in accessor form as well as in property form.
    @JvmName("getValueFormatCall") fun getValueFormat() = valueFormat
    @JvmName("getNullFormattingCall") fun getNullFormatting() = nullFormatting
    @JvmName("getDataIndexCall") fun getDataIndex() = dataIndex
    @JvmName("getDataTypeCall") fun getDataType() = dataType
    @JvmName("getSubTypeCall") fun getSubType() = subType
    /**
     * Only timeFormat.operation is used in the time conversion above; customTimeFormat carries the
     * timestamp.
     */
    @JvmName("getTimeFormatCall") fun getTimeFormat() = timeFormat
}
