package com.zoho.dashboards.common

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.zoho.dashboards.R
import com.zoho.dashboards.dataModals.DeviceType

class SimpleCustomSnackbar(parent: ViewGroup, content: CustomSnackBarView) :
    BaseTransientBottomBar<SimpleCustomSnackbar>(parent, content, content) {

    init {
        // Set the background color of the Snackbar view
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        view.setPadding(0, 0, 0, 0) // Remove padding
    }

    companion object {
        /**
         * Creates a custom snackbar with the specified message.
         *
         * @param message The text to be displayed in the Snackbar.
         * @param isPositive Determines whether the message is positive (green) or negative (red).
         * @param customView An optional view to attach the Snackbar to. If null, the root view is used.
         * @return The SimpleCustomSnackbar instance or null if the message is blank, no root view is found or creation fails.
         */
        fun make(message: String, isPositive: Boolean, customView: View? = null): SimpleCustomSnackbar? {
            if (message.isBlank()) return null // Return null early if the message is blank

            // A blank message or a missing anchor yields null, but an anchor with no FrameLayout
            // or CoordinatorLayout above it throws instead.
            val anchorView = customView ?: getRootView() ?: return null // Return null if no valid root view
            val parentView = findSuitableParent(anchorView) ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

            try {
                // Inflate the custom layout for the Snackbar
                val customLayoutView = LayoutInflater.from(anchorView.context).inflate(
                    R.layout.custom_snack_bar,
                    parentView,
                    false
                ) as? CustomSnackBarView

                // Set the message text
                customLayoutView?.message?.text = message
                // Set the background color based on whether the message is positive or negative
                val backgroundColor = if (isPositive) {
                    Color.parseColor("#068787") // Green for positive
                } else {
                    Color.parseColor("#E53B45") // Red for negative
                }
                customLayoutView?.layout?.setBackgroundColor(backgroundColor) // Set background color

                // Create the SimpleCustomSnackbar instance
                val snackbar = customLayoutView?.let {
                    // With a duration of 0, the bar stays until the close button or other code
                    // dismisses it.
                    SimpleCustomSnackbar(parentView, it).setDuration(0) // Use the long display duration
                }

                // Set up the close button to dismiss the Snackbar
                customLayoutView?.closeButton?.setOnClickListener {
                    snackbar?.dismiss()
                }

                // On larger devices the bar spans the parent, and the top margin pushes it to the
                // bottom edge: screen height minus the text height minus 20dp.
                if(AppProperties.deviceType != DeviceType.SmartPhones)
                {
                    //Set the width of the snackbar
                    val snackBarLayoutParams = snackbar?.view?.layoutParams as? ViewGroup.MarginLayoutParams
                    snackBarLayoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // The text width is the screen width less 23dp on each side, e.g. a 600dp
                    // screen gives 554dp converted to pixels.
                    customLayoutView?.message?.setWidth((Utils.convertDPtoPX(parentView.context.resources.configuration.screenWidthDp - 23.0 * 2)).toInt())
                    // Measuring with unspecified specs gives the wrapped text height used for the
                    // margin below.
                    customLayoutView?.message?.measure(0,0)
                    val screenHeight = (Utils.convertDPtoPX(parentView.context.resources.configuration.screenHeightDp.toDouble())).toInt()
                    val textViewHeight = customLayoutView?.message?.measuredHeight ?: 0
                    snackBarLayoutParams?.setMargins(0,screenHeight - (textViewHeight + Utils.convertDPtoPX(20.0).toInt()),0,0)
                    snackBarLayoutParams?.let { snackbar?.view?.layoutParams = it }
                }

                return snackbar
            } catch (e: Exception) {
                // Inflation or layout failures are logged and the method returns null instead of
                // propagating.
                Log.v("exception ",e.message ?:"")
            }

            return null
        }

        /**
         * Finds a suitable parent view for the Snackbar.
         *
         * @param view The initial view to start the search from.
         * @return A ViewGroup that is suitable for attaching the Snackbar, or null if none found.
         */
        private fun findSuitableParent(view: View): ViewGroup? {
            // Remembers the last non-content FrameLayout seen, the fallback when no
            // CoordinatorLayout or content frame is found.
            var parentView: ViewGroup? = null
            var currentView: View? = view

            // Traverse up the view hierarchy to find a suitable parent
            while (true) {
                // A CoordinatorLayout wins over any FrameLayout, and the first one met walking
                // upward is used.
                if (currentView is CoordinatorLayout) {
                    // Return the CoordinatorLayout if found
                    return currentView
                } else if (currentView is FrameLayout) {
                    // The activity content frame ends the search because it is the highest useful
                    // container.
                    if (currentView.id == android.R.id.content) {
                        // Return the FrameLayout that acts as the activity's content view
                        return currentView
                    } else {
                        // Save the FrameLayout as a potential parent
                        parentView = currentView
                    }
                }

                // Move up the view hierarchy if a parent exists
                if (currentView != null) {
                    // Parents that are not Views, such as the view root, end the walk.
                    currentView = currentView.parent as? View
                }

                // If we've reached the root of the view hierarchy, return the last found parentView
                if (currentView == null) {
                    return parentView
                }
            }
        }

        /**
         * Retrieves the root view of the current activity.
         *
         * @return The root view or null if no valid root view is found.
         */
        private fun getRootView(): View? {
            val currentActivity = AppDelegate.instance?.currentActivity
            // Only activities extending BaseActivity supply a root view; others give null.
            return (currentActivity as? BaseActivity)?.getView()
        }
    }
}
