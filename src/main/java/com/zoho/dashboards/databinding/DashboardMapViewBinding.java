/*
 * Binds dashboard_map_view, a CardView holding a ZMapView map preview inside a map container, a
 * report title and layout, an open-report button, an animator image and two legend areas. One is a
 * list legend with its container and dismiss button. The other is a heat-map legend holding a
 * plain view plus lowest and highest value labels. bind finds all fourteen children in a fixed
 * order before constructing, so the public fields are non-null on any returned binding. The first
 * absent child aborts with a NullPointerException naming it.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;
import com.zoho.dashboards.reportView.CustomConstraintLayout;
import com.zoho.maps.zmaps_sdk.ZMapView;

/**
 * Class for inflating dashboard_map_view layout file.
 *
 */
public final class DashboardMapViewBinding implements ViewBinding {

    /**
     * Returned by getRoot as a CardView; it is the view bind was given.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView OpenReportButton;

    @NonNull
    public final ImageView chartAnimatorImageView;

    @NonNull
    public final CustomConstraintLayout dashboardCustomConstraintLayout;

    @NonNull
    public final ConstraintLayout dashboardReportLayout;

    @NonNull
    public final TextView dashboardReportTitleView;

    @NonNull
    public final ImageButton dismissLegend;

    /**
     * Held as a plain View, so bind accepts any view type under this id, and callers cast it if
     * they need more.
     */
    @NonNull
    public final View heatLegendView;

    @NonNull
    public final ConstraintLayout heatMapLegend;

    @NonNull
    public final TextView highestValue;

    @NonNull
    public final RecyclerView legendView;

    @NonNull
    public final ConstraintLayout legendViewContainer;

    @NonNull
    public final TextView lowestValue;

    @NonNull
    public final ConstraintLayout mapContainer;

    /**
     * The map view from the ZMapView SDK; the binding only keeps the reference and calls none of
     * its lifecycle methods.
     */
    @NonNull
    public final ZMapView mappreview;

    /**
     * Private; bind passes the views in the same order it looks them up.
     */
    private DashboardMapViewBinding(@NonNull CardView rootView, @NonNull ImageView OpenReportButton,
            @NonNull ImageView chartAnimatorImageView,
            @NonNull CustomConstraintLayout dashboardCustomConstraintLayout,
            @NonNull ConstraintLayout dashboardReportLayout,
            @NonNull TextView dashboardReportTitleView,
            @NonNull ImageButton dismissLegend,
            @NonNull View heatLegendView,
            @NonNull ConstraintLayout heatMapLegend,
            @NonNull TextView highestValue,
            @NonNull RecyclerView legendView,
            @NonNull ConstraintLayout legendViewContainer,
            @NonNull TextView lowestValue,
            @NonNull ConstraintLayout mapContainer,
            @NonNull ZMapView mappreview) {
        this.rootView = rootView;
        this.OpenReportButton = OpenReportButton;
        this.chartAnimatorImageView = chartAnimatorImageView;
        this.dashboardCustomConstraintLayout = dashboardCustomConstraintLayout;
        this.dashboardReportLayout = dashboardReportLayout;
        this.dashboardReportTitleView = dashboardReportTitleView;
        this.dismissLegend = dismissLegend;
        this.heatLegendView = heatLegendView;
        this.heatMapLegend = heatMapLegend;
        this.highestValue = highestValue;
        this.legendView = legendView;
        this.legendViewContainer = legendViewContainer;
        this.lowestValue = lowestValue;
        this.mapContainer = mapContainer;
        this.mappreview = mappreview;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardMapViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the card's XML layout attributes are not applied as layout params, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardMapViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated card, not the parent, is returned and bound;
        // attaching is left to the flag, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dashboard_map_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardMapViewBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so after a break it still names the child that failed.
        int id;
        missingId:
        {
            // Checked first, so if OpenReportButton and mappreview are both absent, the message
            // names OpenReportButton.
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

            id = R.id.dashboardCustomConstraintLayout;
            CustomConstraintLayout dashboardCustomConstraintLayout = rootView.findViewById(id);
            if (dashboardCustomConstraintLayout == null) {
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

            id = R.id.dismissLegend;
            // The assignment casts to ImageButton; a plain ImageView under dismissLegend would
            // throw ClassCastException rather than count as missing.
            ImageButton dismissLegend = rootView.findViewById(id);
            if (dismissLegend == null) {
                break missingId;
            }

            id = R.id.heatLegendView;
            // Only the null check applies here, since View matches anything findViewById returns.
            View heatLegendView = rootView.findViewById(id);
            if (heatLegendView == null) {
                break missingId;
            }

            id = R.id.heatMapLegend;
            ConstraintLayout heatMapLegend = rootView.findViewById(id);
            if (heatMapLegend == null) {
                break missingId;
            }

            id = R.id.highestValue;
            TextView highestValue = rootView.findViewById(id);
            if (highestValue == null) {
                break missingId;
            }

            id = R.id.legendView;
            // The binding sets no adapter or layout manager on this list; it only holds the
            // reference.
            RecyclerView legendView = rootView.findViewById(id);
            if (legendView == null) {
                break missingId;
            }

            id = R.id.legendViewContainer;
            ConstraintLayout legendViewContainer = rootView.findViewById(id);
            if (legendViewContainer == null) {
                break missingId;
            }

            id = R.id.lowestValue;
            TextView lowestValue = rootView.findViewById(id);
            if (lowestValue == null) {
                break missingId;
            }

            id = R.id.mapContainer;
            ConstraintLayout mapContainer = rootView.findViewById(id);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.mappreview;
            // Last lookup; the cast to ZMapView needs the layout to declare that type, or a
            // subclass of it, for this id.
            ZMapView mappreview = rootView.findViewById(id);
            if (mappreview == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed; the root must be a CardView for
            // this cast.
            return new DashboardMapViewBinding((CardView) rootView, OpenReportButton,
                    chartAnimatorImageView, dashboardCustomConstraintLayout, dashboardReportLayout,
                    dashboardReportTitleView, dismissLegend, heatLegendView, heatMapLegend,
                    highestValue, legendView, legendViewContainer, lowestValue, mapContainer,
                    mappreview);
        }
        // The failing numeric id is turned into its full resource name, for example one ending in
        // id/heatMapLegend when that container is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
