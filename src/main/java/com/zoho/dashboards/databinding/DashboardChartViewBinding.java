/*
 * Binds dashboard_chart_view, a CardView holding a report title, a chart container, a tooltip
 * list, next, previous and open-report buttons, and an animator image. Callers inflate through
 * either overload or bind an existing view. bind finds all nine children by id in a fixed order
 * and only then builds the binding, so every public field is non-null once construction succeeds.
 * Any absent child aborts with a NullPointerException naming its resource.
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
 * Class for inflating dashboard_chart_view layout file.
 *
 */
public final class DashboardChartViewBinding implements ViewBinding {

    /**
     * Private; callers reach it through getRoot, which returns it typed as CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView OpenReportButton;

    @NonNull
    public final ImageView chartAnimatorImageView;

    @NonNull
    public final ChartContainer dashboardChartContainer;

    @NonNull
    public final CustomConstraintLayout dashboardCustomConstraintLayout;

    @NonNull
    public final ImageView dashboardNextButton;

    @NonNull
    public final ImageView dashboardPreviousButton;

    @NonNull
    public final ConstraintLayout dashboardReportLayout;

    @NonNull
    public final TextView dashboardReportTitleView;

    /**
     * The binding sets no adapter or layout manager on this list; it only holds the reference.
     */
    @NonNull
    public final RecyclerView dashboardTooltipView;

    /**
     * Only bind calls this, after each argument has been checked for null.
     */
    private DashboardChartViewBinding(@NonNull CardView rootView, @NonNull ImageView OpenReportButton,
            @NonNull ImageView chartAnimatorImageView, @NonNull ChartContainer dashboardChartContainer,
            @NonNull CustomConstraintLayout dashboardCustomConstraintLayout,
            @NonNull ImageView dashboardNextButton,
            @NonNull ImageView dashboardPreviousButton,
            @NonNull ConstraintLayout dashboardReportLayout,
            @NonNull TextView dashboardReportTitleView,
            @NonNull RecyclerView dashboardTooltipView) {
        this.rootView = rootView;
        this.OpenReportButton = OpenReportButton;
        this.chartAnimatorImageView = chartAnimatorImageView;
        this.dashboardChartContainer = dashboardChartContainer;
        this.dashboardCustomConstraintLayout = dashboardCustomConstraintLayout;
        this.dashboardNextButton = dashboardNextButton;
        this.dashboardPreviousButton = dashboardPreviousButton;
        this.dashboardReportLayout = dashboardReportLayout;
        this.dashboardReportTitleView = dashboardReportTitleView;
        this.dashboardTooltipView = dashboardTooltipView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardChartViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout attributes are not turned into layout params,
        // because there is no container to build them from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardChartViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so the flag below decides attachment;
        // attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.dashboard_chart_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardChartViewBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so the code after it can still read the id
        // that failed.
        int id;
        missingId:
        {
            // Lookups run in this order, so when several children are absent only the first one
            // checked is reported.
            id = R.id.OpenReportButton;
            ImageView OpenReportButton = rootView.findViewById(id);
            if (OpenReportButton == null) {
                break missingId;
            }

            id = R.id.chartAnimatorImageView;
            ImageView chartAnimatorImageView = rootView.findViewById(id);
            if (chartAnimatorImageView == null) {
                break missingId;
            }

            id = R.id.dashboardChartContainer;
            // findViewById is generic, so the assignment casts to ChartContainer; a view of
            // another type under this id throws ClassCastException here instead of returning null.
            ChartContainer dashboardChartContainer = rootView.findViewById(id);
            if (dashboardChartContainer == null) {
                break missingId;
            }

            id = R.id.dashboardCustomConstraintLayout;
            CustomConstraintLayout dashboardCustomConstraintLayout = rootView.findViewById(id);
            if (dashboardCustomConstraintLayout == null) {
                break missingId;
            }

            id = R.id.dashboardNextButton;
            ImageView dashboardNextButton = rootView.findViewById(id);
            if (dashboardNextButton == null) {
                break missingId;
            }

            id = R.id.dashboardPreviousButton;
            ImageView dashboardPreviousButton = rootView.findViewById(id);
            if (dashboardPreviousButton == null) {
                break missingId;
            }

            id = R.id.dashboardReportLayout;
            ConstraintLayout dashboardReportLayout = rootView.findViewById(id);
            if (dashboardReportLayout == null) {
                break missingId;
            }

            id = R.id.dashboardReportTitleView;
            TextView dashboardReportTitleView = rootView.findViewById(id);
            if (dashboardReportTitleView == null) {
                break missingId;
            }

            id = R.id.dashboardTooltipView;
            RecyclerView dashboardTooltipView = rootView.findViewById(id);
            if (dashboardTooltipView == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the root cast requires the bound view
            // to be a CardView.
            return new DashboardChartViewBinding((CardView) rootView, OpenReportButton,
                    chartAnimatorImageView, dashboardChartContainer, dashboardCustomConstraintLayout,
                    dashboardNextButton, dashboardPreviousButton, dashboardReportLayout,
                    dashboardReportTitleView, dashboardTooltipView);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // identifies the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
