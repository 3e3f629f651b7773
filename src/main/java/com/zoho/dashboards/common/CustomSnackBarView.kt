/*
 * Custom snackbar content view that inflates its own layout into itself and exposes the message,
 * close button and inner layout. As a ContentViewCallback it does no content animation, because
 * both hooks are empty.
 */
package com.zoho.dashboards.common

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.zoho.dashboards.R

class CustomSnackBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    lateinit var message: TextView
    lateinit var closeButton: ImageView
    lateinit var layout: ConstraintLayout

    init {
        inflate(context, R.layout.custom_snack_bar_view, this)
        // Lets children draw into the padding area instead of being clipped at its edge.
        this.clipToPadding = false
        message = findViewById(R.id.message)
        closeButton = findViewById(R.id.closeButton)
        layout = findViewById(R.id.snack_constraint)
    }

    override fun animateContentIn(delay: Int, duration: Int) {}

    override fun animateContentOut(delay: Int, duration: Int) {}

}
