/*
 * Wraps an inflated tooltip image cell layout so callers reach its views through typed fields
 * instead of repeated lookups. Either inflate overload creates the layout and hands its root to
 * bind, which casts the root and looks up the one child view it needs, throwing if that child is
 * absent; the private constructor is reached only through bind, so every instance holds non-null
 * views.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class TooltipImageCellViewBinding implements ViewBinding {

    @NonNull

    private final ConstraintLayout rootView;

    /**
     * Same object as the root view: bind casts the root itself rather than searching for a child.
     */
    @NonNull

    public final ConstraintLayout tooltipCellView;

    @NonNull

    public final ImageView tooltipColorHolder;

    private TooltipImageCellViewBinding(@NonNull ConstraintLayout rootView,

                                        @NonNull ConstraintLayout tooltipCellView, @NonNull ImageView tooltipColorHolder) {
        this.rootView = rootView;
        this.tooltipCellView = tooltipCellView;
        this.tooltipColorHolder = tooltipColorHolder;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TooltipImageCellViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TooltipImageCellViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets the inflater use parent to build layout params; attaching
        // is done by hand below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.tooltip_image_cell_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TooltipImageCellViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            ConstraintLayout tooltipCellView = (ConstraintLayout) rootView;
            id = com.zoho.aplusdashboards.R.id.tooltipColorHolder;
            ImageView tooltipColorHolder = rootView.findViewById(id);
            if (tooltipColorHolder == null) {
                break missingId;
            }

            return new TooltipImageCellViewBinding((ConstraintLayout) rootView, tooltipCellView,
                    tooltipColorHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
