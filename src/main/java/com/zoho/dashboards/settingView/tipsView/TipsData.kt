/*
 * Plain holder of four mutable integer values describing one tip.
 */
package com.zoho.dashboards.settingView.tipsView

class TipsData(var tTitle: Int, var des:Int, var blackImage: Int, var whiteImage:Int ) {
}
