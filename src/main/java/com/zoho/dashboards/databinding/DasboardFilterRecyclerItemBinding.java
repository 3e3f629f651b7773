/*
 * Binds one dasboard_filter_recycler_item, a ConstraintLayout holding a filter title and its
 * criteria text. The inflate overloads build the view and hand it to bind, which finds both text
 * views and returns them with the root.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

/**
 * Class for inflating dasboard_filter_recycler_item layout file.
 *
 */
public final class DasboardFilterRecyclerItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView filterCriteria;

    @NonNull
    public final TextView filterTitle;

    private DasboardFilterRecyclerItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView filterCriteria, @NonNull TextView filterTitle) {
        this.rootView = rootView;
        this.filterCriteria = filterCriteria;
        this.filterTitle = filterTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DasboardFilterRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DasboardFilterRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for layout params; the view is attached below when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dasboard_filter_recycler_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DasboardFilterRecyclerItemBinding bind(@NonNull View rootView) {
        int id;
        // The block exits early through break on the first null lookup. Reaching the code after it
        // means a child was absent, and id tells which one.
        missingId:
        {
            // Both ids come from com.zoho.aplusdashboards.R, so each lookup succeeds only if the
            // inflated layout gives its text view that same id.
            id = com.zoho.aplusdashboards.R.id.filterCriteria;
            TextView filterCriteria = rootView.findViewById(id);
            if (filterCriteria == null) {
                break missingId;
            }

            id = com.zoho.aplusdashboards.R.id.filterTitle;
            TextView filterTitle = rootView.findViewById(id);
            if (filterTitle == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout; any other view type
            // throws ClassCastException.
            return new DasboardFilterRecyclerItemBinding((ConstraintLayout) rootView, filterCriteria,
                    filterTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
