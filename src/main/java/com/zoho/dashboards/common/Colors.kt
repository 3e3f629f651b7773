/*
 * Supplies chart colour sets as parsed ARGB ints: a 15-entry palette list and a 6-entry bullet
 * array. Both are rebuilt on every call, so each caller gets a fresh collection and repeated calls
 * parse the strings again.
 */
package com.zoho.dashboards.common

import android.graphics.Color.parseColor

class Colors {

    fun GreenColorPallete(): List<Int> {
        return listOf(
            parseColor("#11A8AB"),
            parseColor("#80BE8A"),
            parseColor("#AAC469"),
            parseColor("#EBCB65"),
            parseColor("#FFAC5D"),
            parseColor("#E97F5D"),
            parseColor("#CD5A54"),
            parseColor("#DF7A9C"),
            parseColor("#F5A0C8"),
            parseColor("#C97DC1"),
            parseColor("#9B6CD4"),
            parseColor("#6656CF"),
            parseColor("#3C89D3"),
            parseColor("#1EB7F0"),
            parseColor("#65DFE2")
        )
    }

    fun bulletColor(): IntArray {
        // The init lambda runs for indices 0 to 5. Indices 0 to 4 match explicit branches, and
        // index 5 takes the else branch.
        return IntArray(
            size = 6,
            init = { colorIndex ->
                if (colorIndex == 0) {
                    parseColor("#0A6464")
                } else if (colorIndex == 1) {
                    parseColor("#148282")
                } else if (colorIndex == 2) {
                    parseColor("#28A0A0")
                } else if (colorIndex == 3) {
                    parseColor("#3CBEBE")
                } else if (colorIndex == 4) {
                    parseColor("#78DCDC")
                } else {
                    parseColor("#DCFAFA")
                }
            })
    }
}
