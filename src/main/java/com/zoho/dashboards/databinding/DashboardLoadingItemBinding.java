/*
 * Binds dashboard_loading_item, a CardView placeholder with an image placeholder, a
 * ShimmerFrameLayout for the title and a ConstraintLayout container. inflate builds the card, and
 * bind finds the three children in order, throwing with the resource name of the first missing id.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.dashboards.R;

/**
 * Class for inflating dashboard_loading_item layout file.
 *
 */
public final class DashboardLoadingItemBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView chartViewPlaceHolder;

    /**
     * Typed as the Shimmer library's frame layout, so callers can use its shimmer controls
     * directly through this field.
     */
    @NonNull
    public final ShimmerFrameLayout dashboardReportLoadingCardTitlePlaceHolder;

    @NonNull
    public final ConstraintLayout reportPlaceHolder;

    private DashboardLoadingItemBinding(@NonNull CardView rootView,
            @NonNull ImageView chartViewPlaceHolder,
            @NonNull ShimmerFrameLayout dashboardReportLoadingCardTitlePlaceHolder,
            @NonNull ConstraintLayout reportPlaceHolder) {
        this.rootView = rootView;
        this.chartViewPlaceHolder = chartViewPlaceHolder;
        this.dashboardReportLoadingCardTitlePlaceHolder = dashboardReportLoadingCardTitlePlaceHolder;
        this.reportPlaceHolder = reportPlaceHolder;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params here; with attachToParent true it must be non-null
        // for the addView below.
        View root = inflater.inflate(R.layout.dashboard_loading_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardLoadingItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The first two ids come from com.zoho.aplusdashboards.R and reportPlaceHolder's comes
            // from this package's R; each must resolve to the id the inflated layout uses.
            id = com.zoho.aplusdashboards.R.id.chartViewPlaceHolder;
            ImageView chartViewPlaceHolder = rootView.findViewById(id);
            if (chartViewPlaceHolder == null) {
                break missingId;
            }

            id = com.zoho.aplusdashboards.R.id.dashboardReportLoadingCardTitlePlaceHolder;
            // Assigning the generic findViewById result casts it to ShimmerFrameLayout, so a view
            // of another type under this id throws ClassCastException.
            ShimmerFrameLayout dashboardReportLoadingCardTitlePlaceHolder = rootView.findViewById(id);
            if (dashboardReportLoadingCardTitlePlaceHolder == null) {
                break missingId;
            }

            id = R.id.reportPlaceHolder;
            ConstraintLayout reportPlaceHolder = rootView.findViewById(id);
            if (reportPlaceHolder == null) {
                break missingId;
            }

            // Reached only with all three children found; the bound root must be a CardView.
            return new DashboardLoadingItemBinding((CardView) rootView, chartViewPlaceHolder,
                    dashboardReportLoadingCardTitlePlaceHolder, reportPlaceHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
