/*
 * Eight constants that mix alignment choices (Left, Right, Center) with value kinds, plus None.
 */
package com.zoho.dashboards.dataModals

enum class Type { None, Left, Right, Center, String, Double, Float, Int }
