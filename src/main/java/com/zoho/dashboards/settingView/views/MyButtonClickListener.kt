/*
 * MyButton calls this with the position from its last draw.
 */
package com.zoho.dashboards.settingView.views

interface MyButtonClickListener {
    fun onClick(os: Int)
}
