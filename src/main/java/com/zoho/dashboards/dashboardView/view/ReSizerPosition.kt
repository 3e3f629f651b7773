/*
 * Lists the four edges and four corners, clockwise from Top.
 */
package com.zoho.dashboards.dashboardView.view

enum class ReSizerPosition {
    Top,
    TopRight,
    Right,
    BottomRight,
    Bottom,
    BottomLeft,
    Left,
    TopLeft
}
