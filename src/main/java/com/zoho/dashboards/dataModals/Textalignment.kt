package com.zoho.dashboards.dataModals

/**
 * Text alignment options
 */
enum class Textalignment {
    /**
     * Horizontal text alignment choices.
     */
    Center, Left, Right
}
