/*
 * Declares an empty class that has no members or behavior.
 */
package com.zoho.dashboards.reportView

class TooltipHanlder
