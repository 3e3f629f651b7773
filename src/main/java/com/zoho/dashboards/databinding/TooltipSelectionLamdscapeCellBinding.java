/*
 * Gives typed access to a landscape selection tooltip cell made of two background views, a
 * RecyclerView, and a fixed header with label and value texts. Inflation goes through inflate,
 * which passes the root to bind; bind checks each child in declaration order and aborts on the
 * first null, reporting that view's resource name in a NullPointerException. Only a fully resolved
 * set of views reaches the private constructor, so callers may use every field without null
 * checks.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class TooltipSelectionLamdscapeCellBinding implements ViewBinding {

    @NonNull

    private final ConstraintLayout rootView;

    @NonNull

    public final View nonRoundedView;

    @NonNull

    public final View roundedView;

    /**
     * Alias of the root ConstraintLayout; no lookup is done for it, so it cannot be the cause of a
     * missing-view failure.
     */
    @NonNull

    public final ConstraintLayout selectionLandscapeContainer;

    /**
     * The binding only exposes this list; nothing here sets an adapter or layout manager, so that
     * is left to the caller.
     */
    @NonNull

    public final RecyclerView selectionLandscapeRecyclerView;

    @NonNull

    public final ConstraintLayout tooltipFixedView;

    @NonNull

    public final TextView tooltipLabel;

    @NonNull

    public final TextView tooltipValue;

    private TooltipSelectionLamdscapeCellBinding(@NonNull ConstraintLayout rootView,

                                                 @NonNull View nonRoundedView, @NonNull View roundedView,
                                                 @NonNull ConstraintLayout selectionLandscapeContainer,
                                                 @NonNull RecyclerView selectionLandscapeRecyclerView,
                                                 @NonNull ConstraintLayout tooltipFixedView, @NonNull TextView tooltipLabel,
                                                 @NonNull TextView tooltipValue) {
        this.rootView = rootView;
        this.nonRoundedView = nonRoundedView;
        this.roundedView = roundedView;
        this.selectionLandscapeContainer = selectionLandscapeContainer;
        this.selectionLandscapeRecyclerView = selectionLandscapeRecyclerView;
        this.tooltipFixedView = tooltipFixedView;
        this.tooltipLabel = tooltipLabel;
        this.tooltipValue = tooltipValue;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TooltipSelectionLamdscapeCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TooltipSelectionLamdscapeCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent; a
        // true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.tooltip_selection_lamdscape_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TooltipSelectionLamdscapeCellBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the id that failed: for
        // example, if roundedView is found but the RecyclerView is not, the message names
        // selectionLandscapeRecyclerView.
        missingId:
        {
            id = R.id.nonRoundedView;
            View nonRoundedView = rootView.findViewById(id);
            if (nonRoundedView == null) {
                break missingId;
            }

            id = com.zoho.aplusdashboards.R.id.roundedView;
            View roundedView = rootView.findViewById(id);
            if (roundedView == null) {
                break missingId;
            }

            // The cast throws ClassCastException, not the missing-view exception, if the layout
            // root is not a ConstraintLayout.
            ConstraintLayout selectionLandscapeContainer = (ConstraintLayout) rootView;

            id = com.zoho.aplusdashboards.R.id.selectionLandscapeRecyclerView;
            RecyclerView selectionLandscapeRecyclerView = rootView.findViewById(id);
            if (selectionLandscapeRecyclerView == null) {
                break missingId;
            }

            // tooltipFixedView, tooltipLabel and tooltipValue are resolved from the whole subtree
            // of the root, so they only need to exist somewhere inside it, not as direct children.
            id = R.id.tooltipFixedView;
            ConstraintLayout tooltipFixedView = rootView.findViewById(id);
            if (tooltipFixedView == null) {
                break missingId;
            }

            id = R.id.tooltipLabel;
            TextView tooltipLabel = rootView.findViewById(id);
            if (tooltipLabel == null) {
                break missingId;
            }

            id = R.id.tooltipValue;
            TextView tooltipValue = rootView.findViewById(id);
            if (tooltipValue == null) {
                break missingId;
            }

            return new TooltipSelectionLamdscapeCellBinding((ConstraintLayout) rootView,
                    nonRoundedView, roundedView, selectionLandscapeContainer,
                    selectionLandscapeRecyclerView, tooltipFixedView, tooltipLabel, tooltipValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
