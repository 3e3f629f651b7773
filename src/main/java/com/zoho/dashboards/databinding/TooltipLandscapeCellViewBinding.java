/*
 * Holds typed references to the views of a landscape tooltip cell: a divider, a color image, a
 * label inside a container, and a value text. The inflate overloads build the layout and pass its
 * root to bind, which looks up each required child in a fixed order, reusing one id variable, and
 * stops at the first missing one. A complete set of views goes to the private constructor;
 * otherwise the last id tried is turned into its resource name for the exception message.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class TooltipLandscapeCellViewBinding implements ViewBinding {

    @NonNull

    private final ConstraintLayout rootView;

    @NonNull

    public final View entryTooltipSectionDivider;

    /**
     * Refers to the root itself, so getRoot() and this field return the same view.
     */
    @NonNull

    public final ConstraintLayout tooltipCellView;

    @NonNull

    public final ImageView tooltipColorHolder;

    @NonNull

    public final TextView tooltipLabel;

    @NonNull

    public final LinearLayout tooltipLabelContainer;

    @NonNull

    public final TextView tooltipValue;

    private TooltipLandscapeCellViewBinding(@NonNull ConstraintLayout rootView,

                                            @NonNull View entryTooltipSectionDivider, @NonNull ConstraintLayout tooltipCellView,
                                            @NonNull ImageView tooltipColorHolder, @NonNull TextView tooltipLabel,
                                            @NonNull LinearLayout tooltipLabelContainer, @NonNull TextView tooltipValue) {
        this.rootView = rootView;
        this.entryTooltipSectionDivider = entryTooltipSectionDivider;
        this.tooltipCellView = tooltipCellView;
        this.tooltipColorHolder = tooltipColorHolder;
        this.tooltipLabel = tooltipLabel;
        this.tooltipLabelContainer = tooltipLabelContainer;
        this.tooltipValue = tooltipValue;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TooltipLandscapeCellViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TooltipLandscapeCellViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at this point; when attachToParent is true the
        // root is added afterwards, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.tooltip_landscape_cell_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TooltipLandscapeCellViewBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup breaks out with id still naming the view that was not
        // found, e.g. if tooltipLabel is absent the checks end there and tooltipValue is never
        // searched.
        missingId:
        {
            // Two of the ids come from a different package's R class than the imported one; the
            // lookup returns null unless a view with that exact id exists under the root.
            id = com.zoho.aplusdashboards.R.id.entryTooltipSectionDivider;
            View entryTooltipSectionDivider = rootView.findViewById(id);
            if (entryTooltipSectionDivider == null) {
                break missingId;
            }

            ConstraintLayout tooltipCellView = (ConstraintLayout) rootView;

            id = com.zoho.aplusdashboards.R.id.tooltipColorHolder;
            ImageView tooltipColorHolder = rootView.findViewById(id);
            if (tooltipColorHolder == null) {
                break missingId;
            }

            id = R.id.tooltipLabel;
            TextView tooltipLabel = rootView.findViewById(id);
            if (tooltipLabel == null) {
                break missingId;
            }

            id = R.id.tooltipLabelContainer;
            LinearLayout tooltipLabelContainer = rootView.findViewById(id);
            if (tooltipLabelContainer == null) {
                break missingId;
            }

            id = R.id.tooltipValue;
            TextView tooltipValue = rootView.findViewById(id);
            if (tooltipValue == null) {
                break missingId;
            }

            return new TooltipLandscapeCellViewBinding((ConstraintLayout) rootView,
                    entryTooltipSectionDivider, tooltipCellView, tooltipColorHolder, tooltipLabel,
                    tooltipLabelContainer, tooltipValue);
        }
        // getResourceName yields a full package:type/entry name, and itself throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
