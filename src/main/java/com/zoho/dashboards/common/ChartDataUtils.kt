/*
 * Turns a loosely typed map of chart formatting settings into a new ValuesFormatter, one per call.
 * The single companion function first copies the shared keys, then branches on the "datatype"
 * string into time, ordinal or numeric handling. Each branch reads a nested map and copies only
 * values of the expected runtime type into the formatter's timeFormat, axisFormat or valueFormat,
 * or into its top-level fields. Missing keys and wrongly typed values are skipped, so those fields
 * keep the formatter's defaults. A missing required nested map ends a branch early, and whatever
 * was set before that point is kept.
 */
package com.zoho.dashboards.common

import com.zoho.dashboards.dataModals.DataType
import com.zoho.dashboards.dataModals.Formatters.FormatterHelperFunction
import com.zoho.dashboards.dataModals.ValuesFormatter

/**
 * Holds no state; all work happens in the stateless companion function, so callers never need an
 * instance.
 */
class ChartDataUtils {

    companion object {
        /**
         * Every cast is a safe cast or a toString conversion, so odd input leaves fields at their
         * defaults rather than throwing. Map lookups are exact and case-sensitive, so each key
         * must match the incoming data character for character.
         */
        fun getValueFormatter(formatData: Map<String, Any?>) : ValuesFormatter{
            val valueFormatter = ValuesFormatter()
            if(formatData.containsKey("dataindex")) {
                val dataIndex = formatData["dataindex"].toString().toDoubleOrNull()?.toInt()
                valueFormatter.dataIndex = dataIndex
            }

            if(formatData.containsKey("columnname")) {
                // Any value type is accepted here through toString; for example, the number 5
                // becomes the text "5".
                valueFormatter.columnname = formatData["columnname"].toString()
            }

            if(formatData.containsKey("operation")) {
                // Stored as text from any value type. The time branch reads the same key again,
                // but only when it is truly a String, and puts it into timeFormat.operation.
                valueFormatter.operation = formatData["operation"].toString()
            }

            if(formatData.containsKey("datatype")) {
                val datatype = formatData["datatype"].toString()
                // isDiscrete is only ever set to true, and only for "time" data. For every other
                // datatype, or when the flag is false or not a Boolean, the default is kept.
                if(formatData.containsKey("useDiscrete")) {
                    val useDiscrete = formatData["useDiscrete"] as? Boolean
                    if(useDiscrete != null) {
                        if(useDiscrete && datatype == "time") {
                            valueFormatter.isDiscrete = useDiscrete
                        }
                    }
                }
                // Matching is exact, so "Time" or "NUMERIC" fall to the else branch. When the
                // "datatype" key is absent, this block is skipped and dataType is never assigned.
                when(datatype) {
                    "time" -> {
                        valueFormatter.dataType = DataType.Time
                        if(formatData.containsKey("operation"))  {
                            val operation = formatData["operation"] as? String
                            if(operation != null) {
                                valueFormatter.timeFormat.operation = operation
                            }
                        }
                        // If "time" is absent, null or not a map, the formatter is returned with
                        // only dataType Time, the discrete flag and the operation set. Every later
                        // time setting depends on this nested map.
                        val time = (formatData["time"] ?: return valueFormatter) as? Map<String, Any> ?: return valueFormatter
                        // The whole nested time map is handed to the helper. The specific fields
                        // below are then copied into timeFormat as well.
                        valueFormatter.customTimeFormat = FormatterHelperFunction.constructTimeFormatObject(time)
                        val nullFormatting = time["nullformatting"] as? String
                        if(nullFormatting != null ) {
                            valueFormatter.nullFormatting = nullFormatting
                        }
                        // This is assigned even when "weekMode" is missing or non-numeric, in
                        // which case it becomes null and replaces any default. A stored 1.0 or "1"
                        // becomes 1.
                        valueFormatter.timeFormat.weekMode = time["weekMode"].toString().toDoubleOrNull()?.toInt()
                        val useUTCTime = time["useUTC"] as? Boolean
                        if(useUTCTime != null) {
                            valueFormatter.timeFormat.useUTC = useUTCTime
                        }
                        // A missing or non-String input format returns early. Since this is the
                        // last step, the result matches the normal return on the next line.
                        val defaultInputFormat = time["inputformat"] as? String ?: return valueFormatter
                        valueFormatter.timeFormat.inputFormat = defaultInputFormat
                        return valueFormatter
                    }
                    "ordinal" -> {
                        valueFormatter.dataType = DataType.Ordinal
                        // Both this check and the elvis on the next line lead to the same early
                        // return, for an absent key and for a key whose value is null.
                        if(!formatData.containsKey("ordinal")) return valueFormatter
                        val ordinal = (formatData["ordinal"] ?: return  valueFormatter) as? Map<String,Any> ?: return valueFormatter
                        val ordinalKeys = ordinal.keys
                        if(ordinalKeys.contains("nullformatting"))  {
                            val nullFormatting = ordinal["nullformatting"] as? String
                            if(nullFormatting != null ) {
                                valueFormatter.nullFormatting = nullFormatting
                            }
                        }
                        // The subtype is chosen by which keys are present, and the order of the
                        // checks matters. Having both "format" and "axisformat" means numeric,
                        // otherwise "weekMode" plus "useUTC" means time, otherwise text. A map
                        // holding all four keys is treated as numeric.
                        if (ordinalKeys.contains("format")&&ordinalKeys.contains("axisformat")) { //numeric
                            valueFormatter.subType = DataType.Numeric
                            // These are the same fields the numeric datatype branch reads, written
                            // here into axisFormat for ordinal data with a numeric subtype.
                            val axisFormat = ordinal["axisformat"] as? Map<String, Any>
                            if (axisFormat != null) {
                                val decimalSeperator = axisFormat["decimalSeperator"] as? String
                                if (decimalSeperator != null) {
                                    valueFormatter.axisFormat.decimalSeparator = decimalSeperator
                                }

                                val currencyCode = axisFormat["currency"] as? String
                                if (currencyCode != null) {
                                    valueFormatter.axisFormat.currency = currencyCode
                                }

                                val indianSubContUser = axisFormat["ISINDIANSUBCONTUSER"] as? Boolean
                                if (indianSubContUser != null) {
                                    valueFormatter.axisFormat.isIndianSubContUser = indianSubContUser
                                }

                                val unitsFormat = axisFormat["unitsFormat"] as? String
                                if (unitsFormat != null) {
                                    valueFormatter.axisFormat.unitsFormat = unitsFormat
                                }

                                // Parsing goes through toString and toIntOrNull, so 2 and "2" are
                                // accepted. A Double 2.0 becomes "2.0", which toIntOrNull rejects,
                                // so decimalPlaces keeps its default. Unlike weekMode, this value
                                // is not parsed through Double.
                                val decimalPlaces = axisFormat["decimalPlaces"].toString().toIntOrNull()
                                if (decimalPlaces != null) {
                                    valueFormatter.axisFormat.decimalPlaces = decimalPlaces
                                }

                                val thSeparator = axisFormat["thousandSeperator"] as? String
                                if (thSeparator != null) {
                                    valueFormatter.axisFormat.thousandSeparator = thSeparator
                                }

                                val customFormat = axisFormat["customFormat"] as? String
                                if (customFormat != null) {
                                    valueFormatter.axisFormat.customFormat = customFormat
                                }

                                val trailingZeros = axisFormat["trailingZeros"] as? Boolean
                                if (trailingZeros != null) {
                                    valueFormatter.axisFormat.trailingZeros = trailingZeros
                                }
                                val suffix = axisFormat["suffix"] as? String
                                if (suffix != null) {
                                    valueFormatter.axisFormat.suffix = suffix
                                }

                            }

                            // The keys match the axis block above, but the values land in
                            // valueFormat. The axis and value settings can therefore differ for
                            // the same column.
                            val format = ordinal["format"] as? Map<String, Any>
                            if (format != null) {
                                val decimalSeperator = format["decimalSeperator"] as? String
                                if (decimalSeperator != null) {
                                    valueFormatter.valueFormat.decimalSeparator = decimalSeperator
                                }

                                val currencyCode = format["currency"] as? String
                                if (currencyCode != null) {
                                    valueFormatter.valueFormat.currency = currencyCode
                                }

                                val indianSubContUser = format["ISINDIANSUBCONTUSER"] as? Boolean
                                if (indianSubContUser != null) {
                                    valueFormatter.valueFormat.isIndianSubContUser = indianSubContUser
                                }

                                val unitsFormat = format["unitsFormat"] as? String
                                if (unitsFormat != null) {
                                    valueFormatter.valueFormat.unitsFormat = unitsFormat
                                }

                                val decimalPlaces = format["decimalPlaces"].toString().toIntOrNull()
                                if (decimalPlaces != null) {
                                    valueFormatter.valueFormat.decimalPlaces = decimalPlaces
                                }

                                val thSeparator = format["thousandSeperator"] as? String
                                if (thSeparator != null) {
                                    valueFormatter.valueFormat.thousandSeparator = thSeparator
                                }

                                val customFormat = format["customFormat"] as? String
                                if (customFormat != null) {
                                    valueFormatter.valueFormat.customFormat = customFormat
                                }

                                val trailingZeros = format["trailingZeros"] as? Boolean
                                if (trailingZeros != null) {
                                    valueFormatter.valueFormat.trailingZeros = trailingZeros
                                }
                                val suffix = format["suffix"] as? String
                                if (suffix != null) {
                                    valueFormatter.valueFormat.suffix = suffix
                                }
                            }
                        } else
                            if (ordinalKeys.contains("weekMode")&&ordinalKeys.contains("useUTC"))  { //time
                            // dataType stays Ordinal, and only subType records that the ordinal
                            // values are times.
                            valueFormatter.subType = DataType.Time
                            // For this subtype the ordinal map itself carries the time settings,
                            // so it is passed whole instead of a nested "time" map.
                            valueFormatter.customTimeFormat = FormatterHelperFunction.constructTimeFormatObject(ordinal)
                            if(ordinalKeys.contains("operation"))  {
                                val operation = ordinal["operation"] as? String
                                if(operation != null) {
                                    valueFormatter.timeFormat.operation = operation
                                }
                            }
                            // nullformatting was already read at the top of the ordinal branch.
                            // This reads the same key into the same field again, so the result is
                            // unchanged.
                            if(ordinalKeys.contains("nullformatting"))  {
                            val nullFormatting = ordinal["nullformatting"] as? String
                            if(nullFormatting != null ) {
                                valueFormatter.nullFormatting = nullFormatting
                            }
                        }
                            // The branch condition guarantees that "weekMode" exists, but its
                            // value may still be null or non-numeric, which stores null.
                            valueFormatter.timeFormat.weekMode = ordinal["weekMode"].toString().toDoubleOrNull()?.toInt()
                            val useUTCTime = ordinal["useUTC"] as? Boolean
                            if(useUTCTime != null) {
                                valueFormatter.timeFormat.useUTC = useUTCTime
                            }
                            // Unlike the time datatype branch, a missing input format here does
                            // not return early. Control continues to the shared return after the
                            // subtype branches.
                            val defaultInputFormat = ordinal["inputformat"] as? String
                            if(defaultInputFormat != null) {
                                valueFormatter.timeFormat.inputFormat = defaultInputFormat
                            }
                        } else { //text
                            // The text subtype leaves subType unset. It copies only customFormat,
                            // and puts it into the top-level customFormat field rather than
                            // valueFormat.
                            val format = ordinal["format"] as? Map<String,Any>
                            if(format != null) {
                                if(format.keys.contains("customFormat")) {
                                    val customFormat = format["customFormat"] as? String
                                    if(customFormat != null) {
                                        valueFormatter.customFormat = customFormat
                                    }
                                }
                            }

                        }
                        return valueFormatter
                    }
                    "numeric" -> {
                        valueFormatter.dataType = DataType.Numeric
                        // Without a "numeric" map, only dataType is set, along with the shared
                        // fields copied before the branch.
                        val numeric = (formatData["numeric"] ?: return valueFormatter) as? Map<String,Any> ?: return valueFormatter
                        val nullFormatting = numeric["nullformatting"] as? String
                        if(nullFormatting != null ) {
                            valueFormatter.nullFormatting = nullFormatting
                        }
                        // The axis format is optional. When it is absent or not a map, this block
                        // is skipped and value formatting is still read below.
                        val axisFormat = numeric["axisformat"] as? Map<String, Any>
                        if (axisFormat != null) {
                            val decimalSeperator = axisFormat["decimalSeperator"] as? String
                            if (decimalSeperator != null) {
                                valueFormatter.axisFormat.decimalSeparator = decimalSeperator
                            }

                            val currencyCode = axisFormat["currency"] as? String
                            if (currencyCode != null) {
                                valueFormatter.axisFormat.currency = currencyCode
                            }

                            val indianSubContUser = axisFormat["ISINDIANSUBCONTUSER"] as? Boolean
                            if (indianSubContUser != null) {
                                valueFormatter.axisFormat.isIndianSubContUser = indianSubContUser
                            }

                            val unitsFormat = axisFormat["unitsFormat"] as? String
                            if (unitsFormat != null) {
                                valueFormatter.axisFormat.unitsFormat = unitsFormat
                            }

                            val decimalPlaces = axisFormat["decimalPlaces"].toString().toIntOrNull()
                            if (decimalPlaces != null) {
                                valueFormatter.axisFormat.decimalPlaces = decimalPlaces
                            }

                            val thSeparator = axisFormat["thousandSeperator"] as? String
                            if (thSeparator != null) {
                                valueFormatter.axisFormat.thousandSeparator = thSeparator
                            }

                            val customFormat = axisFormat["customFormat"] as? String
                            if (customFormat != null) {
                                valueFormatter.axisFormat.customFormat = customFormat
                            }

                            val trailingZeros = axisFormat["trailingZeros"] as? Boolean
                            if (trailingZeros != null) {
                                valueFormatter.axisFormat.trailingZeros = trailingZeros
                            }

                            val suffix = axisFormat["suffix"] as? String
                            if (suffix != null) {
                                valueFormatter.axisFormat.suffix = suffix
                            }
                        }

                        // An absent or non-map "format" returns early, keeping any axis settings
                        // already copied above.
                        val format = (numeric["format"] ?: return valueFormatter) as? Map<String, Any> ?: return valueFormatter
                        val decimalSeperator = format["decimalSeperator"] as? String
                        if (decimalSeperator != null) {
                            valueFormatter.valueFormat.decimalSeparator = decimalSeperator
                        }

                        val currencyCode = format["currency"] as? String
                        if (currencyCode != null) {
                            valueFormatter.valueFormat.currency = currencyCode
                        }

                        val indianSubContUser = format["ISINDIANSUBCONTUSER"] as? Boolean
                        if (indianSubContUser != null) {
                            valueFormatter.valueFormat.isIndianSubContUser = indianSubContUser
                        }

                        val unitsFormat = format["unitsFormat"] as? String
                        if (unitsFormat != null) {
                            valueFormatter.valueFormat.unitsFormat = unitsFormat
                        }

                        // This follows the same parsing rule as the axis block: an Int or a
                        // numeric string is accepted, and a Double such as 2.0 is ignored.
                        val decimalPlaces = format["decimalPlaces"].toString().toIntOrNull()
                        if (decimalPlaces != null) {
                            valueFormatter.valueFormat.decimalPlaces = decimalPlaces
                        }

                        val thSeparator = format["thousandSeperator"] as? String
                        if (thSeparator != null) {
                            valueFormatter.valueFormat.thousandSeparator = thSeparator
                        }

                        val customFormat = format["customFormat"] as? String
                        if (customFormat != null) {
                            valueFormatter.valueFormat.customFormat = customFormat
                        }

                        val trailingZeros = format["trailingZeros"] as? Boolean
                        if (trailingZeros != null) {
                            valueFormatter.valueFormat.trailingZeros = trailingZeros
                        }

                        val suffix = format["suffix"] as? String
                        if (suffix != null) {
                            valueFormatter.valueFormat.suffix = suffix
                        }

                    }
                    else -> {
                        // Any unrecognised datatype string marks the formatter as None. The shared
                        // fields and any discrete flag set above are still kept.
                        valueFormatter.dataType = DataType.None
                    }
                }
            }
            // This is reached when there is no "datatype" key, at the end of the numeric branch,
            // or after the else branch. The time and ordinal branches always return inside the
            // when.
            return valueFormatter
        }
    }
}
