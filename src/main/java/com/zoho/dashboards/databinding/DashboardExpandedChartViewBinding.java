/*
 * Binds dashboard_expanded_chart_view, a CardView whose nine children carry expanded-prefixed ids:
 * chart container, custom constraint layout, report layout and title, tooltip list, next, previous
 * and open-report buttons, and an animator image. Both inflate overloads build the card and pass
 * it to bind. bind walks the ids in a fixed order, stops at the first one missing and throws with
 * its resource name. Otherwise it hands every found view to the private constructor. The fields
 * are final and set once, so a binding always holds the views of the tree it was built from.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.charts.plot.container.ChartContainer;
import com.zoho.dashboards.R;
import com.zoho.dashboards.reportView.CustomConstraintLayout;

/**
 * Class for inflating dashboard_expanded_chart_view layout file.
 *
 */
public final class DashboardExpandedChartViewBinding implements ViewBinding {

    /**
     * Returned by getRoot; this is the same view bind received, cast to CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView expandedChartAnimatorImageView;

    @NonNull
    public final ChartContainer expandedDashboardChartContainer;

    @NonNull
    public final CustomConstraintLayout expandedDashboardCustomConstraintLayout;

    @NonNull
    public final ImageView expandedDashboardNextButton;

    @NonNull
    public final ImageView expandedDashboardPreviousButton;

    @NonNull
    public final ConstraintLayout expandedDashboardReportLayout;

    @NonNull
    public final TextView expandedDashboardReportTitleView;

    @NonNull
    public final RecyclerView expandedDashboardTooltipView;

    @NonNull
    public final ImageView expandedOpenReportButton;

    /**
     * Private, so only bind can create a binding, and only after all nine lookups pass, which
     * keeps every field non-null.
     */
    private DashboardExpandedChartViewBinding(@NonNull CardView rootView,
            @NonNull ImageView expandedChartAnimatorImageView,
            @NonNull ChartContainer expandedDashboardChartContainer,
            @NonNull CustomConstraintLayout expandedDashboardCustomConstraintLayout,
            @NonNull ImageView expandedDashboardNextButton,
            @NonNull ImageView expandedDashboardPreviousButton,
            @NonNull ConstraintLayout expandedDashboardReportLayout,
            @NonNull TextView expandedDashboardReportTitleView,
            @NonNull RecyclerView expandedDashboardTooltipView,
            @NonNull ImageView expandedOpenReportButton) {
        this.rootView = rootView;
        this.expandedChartAnimatorImageView = expandedChartAnimatorImageView;
        this.expandedDashboardChartContainer = expandedDashboardChartContainer;
        this.expandedDashboardCustomConstraintLayout = expandedDashboardCustomConstraintLayout;
        this.expandedDashboardNextButton = expandedDashboardNextButton;
        this.expandedDashboardPreviousButton = expandedDashboardPreviousButton;
        this.expandedDashboardReportLayout = expandedDashboardReportLayout;
        this.expandedDashboardReportTitleView = expandedDashboardReportTitleView;
        this.expandedDashboardTooltipView = expandedDashboardTooltipView;
        this.expandedOpenReportButton = expandedOpenReportButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardExpandedChartViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the caller decides where the card goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardExpandedChartViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given it only supplies layout params here; attaching is done explicitly
        // below, so bind always gets the inflated card itself.
        View root = inflater.inflate(R.layout.dashboard_expanded_chart_view, parent, false);
        // A true flag with a null parent fails on addView, so the flag needs a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardExpandedChartViewBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each break jumps past the return to the error path, carrying the id
        // assigned last.
        missingId:
        {
            // Order matters only for reporting: if the animator image and the chart container are
            // both absent, the message names expandedChartAnimatorImageView because it is checked
            // first.
            id = R.id.expandedChartAnimatorImageView;
            ImageView expandedChartAnimatorImageView = rootView.findViewById(id);
            if (expandedChartAnimatorImageView == null) {
                break missingId;
            }

            id = R.id.expandedDashboardChartContainer;
            // The generic findViewById result is cast to ChartContainer on assignment, so a view
            // of the wrong type under this id throws ClassCastException instead of being reported
            // as missing.
            ChartContainer expandedDashboardChartContainer = rootView.findViewById(id);
            if (expandedDashboardChartContainer == null) {
                break missingId;
            }

            id = R.id.expandedDashboardCustomConstraintLayout;
            CustomConstraintLayout expandedDashboardCustomConstraintLayout = rootView.findViewById(id);
            if (expandedDashboardCustomConstraintLayout == null) {
                break missingId;
            }

            id = R.id.expandedDashboardNextButton;
            ImageView expandedDashboardNextButton = rootView.findViewById(id);
            if (expandedDashboardNextButton == null) {
                break missingId;
            }

            id = R.id.expandedDashboardPreviousButton;
            ImageView expandedDashboardPreviousButton = rootView.findViewById(id);
            if (expandedDashboardPreviousButton == null) {
                break missingId;
            }

            id = R.id.expandedDashboardReportLayout;
            ConstraintLayout expandedDashboardReportLayout = rootView.findViewById(id);
            if (expandedDashboardReportLayout == null) {
                break missingId;
            }

            id = R.id.expandedDashboardReportTitleView;
            TextView expandedDashboardReportTitleView = rootView.findViewById(id);
            if (expandedDashboardReportTitleView == null) {
                break missingId;
            }

            id = R.id.expandedDashboardTooltipView;
            RecyclerView expandedDashboardTooltipView = rootView.findViewById(id);
            if (expandedDashboardTooltipView == null) {
                break missingId;
            }

            id = R.id.expandedOpenReportButton;
            // Checked last, so it is reported only if the other eight views were all found.
            ImageView expandedOpenReportButton = rootView.findViewById(id);
            if (expandedOpenReportButton == null) {
                break missingId;
            }

            // The root cast needs the layout's top view to be a CardView, matching the type of the
            // field and of getRoot.
            return new DashboardExpandedChartViewBinding((CardView) rootView,
                    expandedChartAnimatorImageView, expandedDashboardChartContainer,
                    expandedDashboardCustomConstraintLayout, expandedDashboardNextButton,
                    expandedDashboardPreviousButton, expandedDashboardReportLayout,
                    expandedDashboardReportTitleView, expandedDashboardTooltipView,
                    expandedOpenReportButton);
        }
        // The numeric id is converted to its full resource name, so the message identifies the
        // missing child, for example a name ending in id/expandedOpenReportButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
